/*
 * Private pair of a round id and its name.
 */
package iwin.vn.json.message.tournament;

public class RoundData {
	private Integer roundId;
	private String name;
}
