/*
 * Stateless static senders that serialize JSON messages: a star-balance query with no payload, and
 * a bet that carries the stake in a BetStars body's numStars.
 */
package vn.quaratra.dice;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.dice.BetStars;

import vn.quaratra.network.NetworkService;

public class DiceNetwork {

	public static void requestMyStars() {
		NetworkService.sendJsonString( new JsonMessage(
				IWINCommand.GET_MY_STARS ).serialize() );
	}

	public static void requestBet( final long betStar ) {
		final BetStars betStars = new BetStars();
		betStars.numStars = new Long( betStar );
		NetworkService.sendJsonString( new JsonMessage(
				IWINCommand.BET_STARS, betStars ).serialize() );
	}
}
