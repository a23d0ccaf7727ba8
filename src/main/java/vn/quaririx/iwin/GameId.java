package vn.quaririx.iwin;

/**
 * The game types the client knows, each with the byte id the server uses for it (game list, command
 * 61 setGameType, table joins). fromId maps an id back to its type; an id no type has gives NULL_TYPE.
 *
 * Ids the code itself gives: 30 is the hidden-chess tournament (MessageHandler sends setGameType(30)
 * when GET_HIDDEN_CHESS_INFO opens it); 5 and 20 are the two games whose lobby shows the game-record
 * (co pho) list (ScreenManager), that is co tuong and co up, the newer co up taking the higher id as
 * its tournament does; 3 is lieng (LiengMessageHandler builds its cards with
 * GAMEID_LIENG.getServiceIdValue() where the lines beside it pass 3); -1 is "no game" (TableSync,
 * getCurrentGameType().getId() != -1) and 0 is "every game" (GameController.getGameEvent). The other
 * ids are this client's own numbering, kept free of those values; the server stand-in reads them
 * from this class.
 */
public enum GameId {
	GAMEID_TIENLEN(1),
	GAMEID_PHOM_MB(2),
	GAMEID_LIENG(3),
	GAMEID_BAICAO(4),
	GAMEID_CHESS(5),
	GAMEID_TIENLEN_MB(6),
	GAMEID_CARO(7),
	GAMEID_COVUA(8),
	GAMEID_BLACKJACK(9),
	GAMEID_POKER(10),
	GAMEID_BINH(11),
	GAMEID_BAUCUA(12),
	GAMEID_TETRIS(13),
	GAMEID_BAICAORUA(14),
	GAMEID_XAM(15),
	GAMEID_DOMINO(16),
	GAMEID_TIENLEN_SOLO(17),
	GAMEID_CATTE(18),
	GAMEID_POKER_HK(19),
	GAMEID_CO_UP(20),
	GAMEID_TUXI(21),
	GAMEID_OPENPOKER(22),
	GAMEID_PHOM_SOLO(23),
	GAMEID_LUCKYCIRCLE(24),
	GAMEID_VONGQUAYTAILOC(25),
	GAMEID_WORLDCUP_CUOCCHAUA(26),
	GAMEID_WORLDCUP_COPHIEU(27),
	GAMEID_GIAI_DAU_CO_UP(30),
	NULL_TYPE(-1);

	private final byte id;

	GameId(int id) {
		this.id = (byte) id;
	}

	public byte getId() {
		return id;
	}

	/** The id as a plain value (lieng passes it to its cards). */
	public int getServiceIdValue() {
		return id;
	}

	public static GameId fromId(int id) {
		for (GameId type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return NULL_TYPE;
	}
}
