package vn.quaratra.models;

/**
 * A player's record in one game as the server sends it (command 40/6), the fields in the order they
 * are read: the game id, six counters (wins, losses, draws, leaves, score, level), the rank title
 * and the rank.
 */
public class FriendStats {
    public byte gameId;
    public int win;
    public int lose;
    public int draw;
    public int leave;
    public int score;
    public int level;
    public String title;
    public int rank;

    public FriendStats(byte gameId, int win, int lose, int draw, int leave, int score, int level, String title,
            int rank) {
        this.gameId = gameId;
        this.win = win;
        this.lose = lose;
        this.draw = draw;
        this.leave = leave;
        this.score = score;
        this.level = level;
        this.title = title;
        this.rank = rank;
    }
}
