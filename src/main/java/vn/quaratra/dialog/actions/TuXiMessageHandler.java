/*
 * Decodes incoming game packets by command number and hands each decoded event to the TuXiScreen
 * that GameController currently shows. Most commands start with a zone byte and a table byte, and
 * the event is passed on only when both match the screen's zoneId and tableId. Command 261 carries
 * no zone or table, and command 2200 passes them on to the screen without comparing them. The two
 * card commands read up to two card and type pairs into fixed two-slot arrays.
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;

import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;

// Forwards game packets to the current screen when they concern its zone and table.
public class TuXiMessageHandler implements MessageHandler {

	@Override
	public void onMessage(Message m) {
		// Any exception ends handling of this message and is logged. That includes reading past
		// the end of the data, or the current screen not being a TuXiScreen.
		try{
			byte zone;
			byte table;
			int broadcastId;
			
			byte numXats;
			
			// Two slots hold every card pair that a result or restore packet may carry, and any
			// larger count drops the packet.
			int[] cards = new int[2];
			byte[] types = new byte[2];
			
			switch (m.command) {
			case 19:
				zone = m.readByte();
				table = m.readByte();
				broadcastId = m.readInt();
				if(getGame().zoneId == zone 
						&& getGame().tableId == table){
					getGame().placeBet(broadcastId);
				}				
				break;

			case 20:
				zone = m.readByte();
				table = m.readByte();
				broadcastId = m.readInt();
				if(getGame().zoneId == zone 
				&& getGame().tableId == table){
					getGame().onStart(broadcastId);
				}				
				break;

			case 21:
				
				zone = m.readByte();
				table = m.readByte();
				int position = m.readInt();
				byte state = m.readByte();
				
				if(getGame().zoneId == zone 
				&& getGame().tableId == table){
					getGame().markPlayer(position, state);
				}
				
				break;
				
			case 50:
				zone = m.readByte();
				table = m.readByte();
				broadcastId = m.readInt();
				numXats = m.readByte();
				// A count above two ends the case before any card is read, so the screen gets
				// nothing. For example, a count of 3 is dropped, while a count of 0 forwards the
				// empty arrays.
				if (numXats > cards.length) {
					break;
				}
				for (int i = 0; i < numXats; i++) {
					cards[i] = m.readInt();
					types[i] = m.readByte();
				}
				
				if(getGame().zoneId == zone 
						&& getGame().tableId == table){
					getGame().onResult(broadcastId, numXats, cards, types);
				}	
				
				break;
				
				
			// Time-left updates go to the current screen with no zone or table check.
			case 261:
				byte time = m.readByte();
				getGame().onTimeLeft(time);
				break;
			case 2200:
				zone = m.readByte();
				table = m.readByte();
				byte status = m.readByte();
				if (status > cards.length) {
					break;
				}
				for (int i = 0; i < status; i++) {
					cards[i] = m.readInt();
					types[i] = m.readByte();
				}
				// Restore is forwarded without comparing zone and table, and both are handed to
				// the screen along with the card pairs.
				getGame().onRestore(zone, table, status, cards, types);
				break;
			}
			
		}catch(Exception e){
			Gdx.app.error("TuXiMsgHandler", "Failed to handle command " + m.command, e);
		}

	
	}

	/**
	 * The screen is looked up anew on each call, so every check and call in onMessage targets
	 * whatever screen is current at that moment.
	 */
	private TuXiScreen getGame() {
		return (TuXiScreen)GameController.currentScreen;
	}
}
