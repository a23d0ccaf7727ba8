/*
 * Packs one brick placement into a command 21 Message. The fields are type, the three block bytes,
 * rotation, x and y as single bytes, then count as an int. It sends the message through
 * NetworkService and logs rotation and position.
 */
package vn.quaratra.b.blockgame;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;

public class BrickSender {
	
	public static void sendBrick(byte type,byte leftblock,byte midblock,byte rightblock,byte rotateTimes,byte pieceX,byte pieceY,int count){
		Message msg = new Message(21);
		msg.writeByte(type);
		msg.writeByte(leftblock);
		msg.writeByte(midblock);
		msg.writeByte(rightblock);
		msg.writeByte(rotateTimes);
		msg.writeByte(pieceX);
		msg.writeByte(pieceY);
		msg.writeInt(count);
		NetworkService.sendPacket(msg);
		
		Gdx.app.log("Send Brick", "rotate: "+rotateTimes+",x: "+pieceX+",y: "+pieceY);
	}
}
