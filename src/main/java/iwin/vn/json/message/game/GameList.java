/*
 * Groups game ids into category lists such as popular, card, chess, hot, new and tournaments.
 */
package iwin.vn.json.message.game;

import java.util.ArrayList;
import java.util.List;

public class GameList {
	public List<Byte> gamePopular;
	public List<Byte> gameCard;
	public List<Byte> gameChess;
	public List<Byte> gameOther;
	public List<Byte> gameHot;
	public List<Byte> gameNew;
	public List<Byte> gameUpdate;
	public List<Byte> gameHasNewLobby;
	public List<Byte> gameHasRuby;
	/**
	 * The constructor does not set gameTournaments, so it stays null until assigned, while the
	 * nine other lists start empty.
	 */
	public List<Byte> gameTournaments;

	public GameList() {
		this.gamePopular = new ArrayList<Byte>();
		this.gameCard = new ArrayList<Byte>();
		this.gameChess = new ArrayList<Byte>();
		this.gameOther = new ArrayList<Byte>();
		this.gameHot = new ArrayList<Byte>();
		this.gameNew = new ArrayList<Byte>();
		this.gameUpdate = new ArrayList<Byte>();
		this.gameHasNewLobby = new ArrayList<Byte>();
		this.gameHasRuby = new ArrayList<Byte>();
	}
}
