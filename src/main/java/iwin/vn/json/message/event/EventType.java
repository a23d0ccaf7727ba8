package iwin.vn.json.message.event;

/**
 * Plain int codes; each value must stay unique among the four.
 */
public class EventType {
	public static final int NEWYEAR_ENVELOPE = 1;//QUA DAU NAM
	public static final int DOMINO_RANKING = 2;// event domino
	public static final int DOMINO_RECEIVE_CARD = 3;// event domino
	public static final int DANG_TRONG_DEN_HUNG = 4;// event trong cay hung vuong
}
