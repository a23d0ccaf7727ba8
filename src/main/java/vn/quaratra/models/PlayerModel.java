/*
 * One player as game and list screens see it: seat and table, display name, money and ruby
 * balances, experience and status flags. The balance setters clamp negatives to zero and rebuild
 * the text fields. setExp derives the level and percent that getLevelText reports. As a
 * DisplayItem it shows the name, the formatted money, the level text and a VIP or level icon.
 */
package vn.quaratra.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaririx.iwin.GameController;
import vn.quaratra.common.DisplayItem;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.services.ImageService;
import vn.me.util.Utils;

public class PlayerModel implements DisplayItem {
    public String name = "";
    /**
     * Set only by setName; it stays null until then.
     */
    public String shortName;
    public int tableId = -1;
    public byte seatIndex = -1;
    public byte tier = -1;
    public byte badge = -1;
    public byte status = -1;
    /**
     * Write these three only through setExp, so the level fields match the total.
     */
    private int totalExp;
    private int levelNumber;
    private int levelPercent;
    protected long money;
    protected long ruby;
    public int rank;
    public String rawName = "";
    public boolean hasAvatar = true;
    public boolean isHidden = false;
    public int seat;
    public boolean isVip;
    /**
     * Both setMoney and setRuby rewrite moneyText and rubyText, so these hold whatever the later
     * of the two calls produced.
     */
    public String moneyText;
    public String rubyText;
    public int wins;
    public int losses;
    public boolean isBot;
    public boolean isFriend;
    public PlayerData guild;
    /** Server data shown with the player in lists (status text, ...). */
    public PlayerData playerData;
    public boolean online;
    /** Position of the player in a paged list, counted across pages. */
    public int index;
    /** Where the player is playing: zone, room, game type and its label. */
    public byte zoneId = -1;
    public byte roomId = -1;
    public byte gameType = -1;
    public String gameName = "";
    public boolean playing;
    public int avatarId;
    public int score;

    @Override
    public TextureRegion getIcon() {
        return ImageService.getDefaultAvatar();
    }

    @Override
    public String getTitle() {
        return name;
    }

    public void setName(String name) {

        this.name = name;
        // Names of 8 or more characters keep their first 7; for example, "abcdefgh" becomes
        // "abcdefg". A 7-character name is kept whole. A null name throws here.
        if (name.length() >= 8) {
            this.shortName = name.substring(0, 7);
        } else {
            shortName = name;
        }
    }

    public int getExp() {
        return totalExp;
    }

    public void setExp(int totalExp) {
        this.totalExp = totalExp;
        int[] result = computeLevel(totalExp);
        this.levelNumber = result[0];
        this.levelPercent = result[1];
    }

    public String getLevelText() {
        // A level with progress reads like "3+40%"; with zero percent it reads only "3".
        if (levelPercent > 0) {
            return levelNumber + "+" + levelPercent + "%";
        } else {
            return levelNumber + "";
        }
    }

    // each level costs 100 more points than the previous one; returns {level, percent towards next}
    public static final int[] computeLevel(int exp) {
        int level = 1;
        while (true) {
            int v = (exp - 100 * level);
            if (v < 0) {
                return new int[]{level, exp * 100 / (level * 100)};
            }
            level++;
            exp = v;
        }

    }

    @Override
    public String toString() {
        return name;
    }

    public int getLevelPercent() {
        return levelPercent;
    }

    public void setRuby(long ruby) {
        Gdx.app.log("Player", "setRuby: " + ruby + " for " + name);
        this.ruby = ruby;
        // Negative and zero inputs both end as 0 before the texts are built.
        if (this.ruby <= 0) {
            this.ruby = 0;
        }
        String number = String.valueOf(this.ruby);
        moneyText = number + MessageText.getText(202);
        this.rubyText = number + " " + MessageText.getText(1217);
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public void setMoney(long money) {
        Gdx.app.log("Player", "setMoney: " + money + " for " + name);
        this.money = money;
        if (this.money <= 0) {
            this.money = 0;
        }
        String number = String.valueOf(this.money);
        moneyText = number + MessageText.getText(202);
        this.rubyText = number + " " + MessageText.getText(395);
    }

    public void addMoney(long money) {
        // Goes through setMoney, so the sum is clamped and the texts refresh. For example, 50 plus
        // -80 stores 0.
        setMoney(this.money + money);
    }

    public long getMoney() {
        return money;
    }

    public long getRuby() {
        return ruby;
    }

    @Override
    public String getSubtitle() {

        return TextUtils2.formatCurrency(money);
    }

    @Override
    public TextureRegion getSecondaryIcon() {
        // Needs GameController.game assets loaded. It picks the VIP icon when isVip is set and the
        // level icon otherwise.
        return isVip ? GameController.game.assets.vipIcon.getRegion() : GameController.game.assets.levelIcon.getRegion();
    }

    @Override
    public String getInfo() {
        return "Level : " + getLevelText();
    }

    @Override
    public String getDetail() {

        // rawName wins when it is not empty; otherwise the guild's path is shown, or empty text
        // when there is no guild.
        return Utils.isEmpty(rawName) ? guild == null ? "" : guild.path : rawName;
    }

    public boolean isSeated() {

        // A new object has seat 0, so it counts as seated as soon as it has a name.
        return seat != -1 && name.length() > 0;
    }
}
