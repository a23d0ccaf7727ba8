package vn.quaratra.b.blockgame;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;

public class BrickSender {
	
	/**
	 * Packs a piece placement into command 21: seven bytes in parameter order, then count as an
	 * int. The receiver must read them in this same order.
	 */
	public static void sendBrick(byte type,byte leftblock,byte midblock,byte rightblock,byte rotateTimes,byte pieceX,byte pieceY,int count){
		Message msg = new Message(21);
		msg.writeByte2(type);
		msg.writeByte2(leftblock);
		msg.writeByte2(midblock);
		msg.writeByte2(rightblock);
		msg.writeByte2(rotateTimes);
		msg.writeByte2(pieceX);
		msg.writeByte2(pieceY);
		msg.writeInt2(count);
		NetworkService.sendPacket(msg);
		
		Gdx.app.log("Send Brick", "rotate: "+rotateTimes+",x: "+pieceX+",y: "+pieceY);
	}
}
