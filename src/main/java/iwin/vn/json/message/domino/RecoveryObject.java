/*
 * Holds userId and userCards as two nullable Integer fields.
 */
package iwin.vn.json.message.domino;

public class RecoveryObject {
    public Integer userId;
    public Integer userCards;
}
