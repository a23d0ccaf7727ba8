package vn.quaratra.models;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates accessors for level, exp and enabled. The class-level annotations skip the
 * static fields.
 */
@Getter
@Setter
public class PlayerProgress {
    public static int defaultValue = 1;
    public static int zeroValue = 0;

    private int level;

    private int exp;

    private boolean enabled;

    // An achievements row of the profile: the game and its record.
    public int gameId;
    public String code = "";
    public String title = "";
    public int winCount;
    public int loseCount;
    public int drawCount;
    public int leaveCount;
}
