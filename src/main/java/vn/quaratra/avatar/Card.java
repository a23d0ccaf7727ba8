/*
 * Represents one playing card as a scene2d actor. setCard decodes a byte index into suit (index %
 * 4) and rank (index / 4), then picks textures through a per-layout rank order. draw builds the
 * face from the frame, face art, rank glyph and suit glyph, each scaled by the card size relative
 * to the frame texture, or draws the back when face down or when the index is negative. Touch and
 * gesture listeners attached in the constructor call press, dragBy, drop, tap and fling, which
 * forward to the optional CardListener, and static helpers turn indexes into text labels.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import vn.quaririx.iwin.GameController;
import vn.me.a.screen.AbstractScreen;

/**
 * A playing card actor. Draws the card face or its back and reports touches to a {@link CardListener}.
 */
public class Card extends Actor {
    /**
     * Width and height the constructor gives every new card.
     */
    public static int tileWidth;
    public static int tileHeight;
    public static int tileSpacingX;
    public static int tileSpacingY;
    /**
     * Natural card size: the size of the card frame texture. Callers keep its aspect ratio when
     * they size cards, e.g. width = baseWidth * height / baseHeight.
     */
    public static final int baseWidth = GameController.game.assets.cardFrame.getRegionWidth();
    /**
     * These fields and the default backTexture read GameController.game.assets when the class
     * loads, so the assets must be ready before Card is first used.
     */
    public static final int baseHeight = GameController.game.assets.cardFrame.getRegionHeight();

    /**
     * Each rank order maps a rank (index / 4) to a texture slot, and setCard picks one by layout.
     * ALT moves rank 0 to slot 12 and shifts the rest down by one; SHIFTED moves ranks 0 and 1 to
     * slots 11 and 12 and the rest down by two.
     */
    public static final int[] ALT_RANK_ORDER = {12, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    public static final int[] RANK_ORDER = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    public static final int[] SHIFTED_RANK_ORDER = {11, 12, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    /**
     * Shared instances: touchUp hides DRAG_GHOST, passes DROP_SLOT to onTouchUp, then removes
     * DROP_SLOT from its parent.
     */
    public static final Card DRAG_GHOST = new Card(), DROP_SLOT = new Card();

    public int[] rankOrder;
    /**
     * Set by setCard. colorIndex is 0 for suits 0 and 1 and 1 for suits 2 and 3, and it selects
     * which half of rankTextures is used.
     */
    public int suit, rank, layout = 0, colorIndex;
    /**
     * faceCard is assigned only for layout 0, and in draw it moves the face art flush into the
     * frame corner. dragging is true from a drag event until the next touch-up.
     */
    public boolean pinned = false, mirrored = false, faceCard = false, dragging = false;
    /** Whether the player may pick up and drag this card. */
    public boolean movable = true;
    /**
     * lastTouch is the reference point for drag deltas; pressPoint holds the press position until
     * touch-up resets it to (0, 0).
     */
    public Vector2 lastTouch = new Vector2(), pressPoint = new Vector2(0, 0);
    public CardListener listener = null;
    public TextureRegion backTexture = GameController.game.assets.cardBack;
    TextureRegion rankTexture, faceTexture, suitTexture;
    /**
     * Card id; -1 stands for an unknown card drawn as its back, and suit and rank are derived from
     * it.
     */
    public byte cardIndex;
    
    private float offsetY;

    /**
     * The constructor clears this when the index is negative.
     */
    protected boolean faceUp = true;
    /** Raised out of the hand (CardRules.selectCard); the light-up of setSelected is its own flag. */
    public boolean selected = false;
    /**
     * Drives the highlight in draw; read and written through isSelected and setSelected.
     */
    private boolean lit = false;

    /**
     * Builds the clone through copy rather than Object.clone.
     */
    @Override
    public Object clone(){
    	return copy();
    }
    /**
     * A negative index skips setCard, so the textures, rank and suit stay unset and the card shows
     * its back. The two listeners added here route input back into this card.
     */
    public Card(byte cardIndex, int layout) {
        if (cardIndex > -1) {
            setCard(cardIndex, layout);
        } else {
            this.cardIndex = -1;
            this.faceUp = false;
        }
        setSize(tileWidth, tileHeight);
        addListener(new CardTouchListener(this));
        addListener(new CardGestureListener(this));
    }

    public Card() {
        this((byte) -1, 0);
    }

    /**
     * The copy gets the same index, layout, position and size, and it shares this card's lastTouch
     * and pressPoint objects, so touch tracking on one moves both. The listener, faceUp, lit and
     * other flags take their constructor defaults.
     */
    public Card copy() {
        Card dupe = new Card(cardIndex, layout);
        dupe.lastTouch = lastTouch;
        dupe.pressPoint = pressPoint;
        dupe.setPosition(getX(), getY());
        dupe.setSize(getWidth(), getHeight());
        return dupe;
    }

    public void setFaceUp(boolean up) {
        faceUp = up;
    }

    /**
     * Records the touch before notifying, so the first drag delta is measured from this point.
     */
    public void press(float x, float y) {
        lastTouch.set(x, y);
        if (listener != null) {
            listener.onTouchDown(this);
        }
    }

    public void setListener(CardListener l) {
        listener = l;
    }

    public void tap() {
        if (listener != null) {
            listener.onTap(this);
        }
    }

    /**
     * Passes the shared DROP_SLOT as the drop target.
     */
    final void drop() {
        if (listener != null) {
            listener.onTouchUp(this, DROP_SLOT);
        }
    }

    /**
     * Expects a layout from 0 to 3. The first switch has no default, so any other value leaves
     * rankOrder as it was.
     */
    public void setCard(byte index, int layout) {

        this.layout = layout;

        cardIndex = index;
        switch (layout) {
            case 1:
            case 3:
                rankOrder = ALT_RANK_ORDER; break;
            case 2:
                rankOrder = SHIFTED_RANK_ORDER; break;
            case 0:
                rankOrder = RANK_ORDER;
        }

        // Example: index 38 gives suit 2, rank 9 and colorIndex 1. In layout 0, rankOrder[9] is 9,
        // so tenTextures is used, faceCard becomes true and rankIndex is 9 + 13 = 22.
        if (cardIndex >= 0) {
            suit = cardIndex % 4;
            rank = cardIndex / 4;
            colorIndex = suit < 2 ? 0 : 1;

            TextureRegion[] faceTextures = null;

            // Layouts 1 to 3 choose the art with the same test as layout 0 but leave faceCard
            // unchanged.
            switch (layout) {
                case 1:
                    faceTextures = rankOrder[rank] == 8 ?
                            GameController.game.assets.nineTextures :
                            rankOrder[rank] == 9 ?
                                    GameController.game.assets.tenTextures :
                                    rankOrder[rank] == 10 ?
                                            GameController.game.assets.jackTextures :
                                            GameController.game.assets.numberTextures;
                    break;
                case 2:
                    faceTextures = rankOrder[rank] == 8 ?
                            GameController.game.assets.nineTextures :
                            rankOrder[rank] == 9 ?
                                    GameController.game.assets.tenTextures :
                                    rankOrder[rank] == 10 ?
                                            GameController.game.assets.jackTextures :
                                            GameController.game.assets.numberTextures;
                    break;
                case 3:
                    // Swaps suits 2 and 3 after colorIndex was taken from the original suit. The
                    // rank colour therefore follows the index while the face and suit art use the
                    // swapped suit; the label methods recompute suit from cardIndex and don't see
                    // the swap.
                    if (suit == 2) {
                        suit = 3;
                    } else if (suit == 3) {
                        suit = 2;
                    }
                    faceTextures = rankOrder[rank] == 8 ?
                            GameController.game.assets.nineTextures :
                            rankOrder[rank] == 9 ?
                                    GameController.game.assets.tenTextures :
                                    rankOrder[rank] == 10 ?
                                            GameController.game.assets.jackTextures :
                                            GameController.game.assets.numberTextures;
                    break;
                case 0:
                    if (rankOrder[rank] == 8) {
                        faceTextures = GameController.game.assets.nineTextures;
                        faceCard = true;
                    } else if (rankOrder[rank] == 9) {
                        faceTextures = GameController.game.assets.tenTextures;
                        faceCard = true;
                    } else if (rankOrder[rank] == 10) {
                        faceTextures = GameController.game.assets.jackTextures;
                        faceCard = true;
                    } else {
                        faceTextures = GameController.game.assets.numberTextures;
                        faceCard = false;
                    }
            }

            // Indexes 0 to 12 of rankTextures serve colorIndex 0, and 13 to 25 serve colorIndex 1.
            int rankIndex = colorIndex == 0 ? rankOrder[rank] : rankOrder[rank] + 13;

            rankTexture = GameController.game.assets.rankTextures[rankIndex];

            // One card in each of layouts 0 to 2 gets specialTexture, tested on the raw rank:
            // index 44 in layout 0, 48 in layout 1 and 0 in layout 2.
            if ((layout == 0) && (rank == 11) && (suit == 0)) {
                faceTexture = GameController.game.assets.specialTexture;
            } else if ((layout == 1) && (rank == 12) && (suit == 0)) {
                faceTexture = GameController.game.assets.specialTexture;
            } else if ((layout == 2) && (rank == 0) && (suit == 0)) {
                faceTexture = GameController.game.assets.specialTexture;
            } else {
                faceTexture = faceTextures[suit];
            }

            suitTexture = GameController.game.assets.suitTextures[suit];
        }
    }

    /**
     * CardTouchListener passes deltas already truncated to whole units.
     */
    void dragBy(int deltaX, int deltaY) {
        if (listener != null) {
            listener.onDrag(this, deltaX, deltaY);
        }
    }

    void fling(float velX, float velY) {
        if (listener != null) {
            listener.onFling(this, velX, velY);
        }
    }

    /**
     * Only toggles the highlight drawn in draw; the selected field is separate.
     */
    public void setSelected(boolean state) {
        lit = state;
    }

    public boolean isSelected() {
        return lit;
    }

    @Override
    public String toString() {
        return describeCard(cardIndex, layout);
    }

    /**
     * Example: two entries give size= 2 [a,b], with each entry described by describeCard; an empty
     * array gives size= 0 [].
     */
    public static String describeAll(Array<Byte> cards, int layout) {
        String result = "size= " + cards.size + " [";
        if (cards.size == 0) {
            result += "]";
        } else {
            for (int i = 0; i < cards.size; i++) {
                result += describeCard(cards.get(i), layout) + ((i == cards.size - 1) ? "]" : ",");
            }
        }
        return result;
    }

    /**
     * Returns only the rank text, or the face-down placeholder for a negative index.
     */
    public  String getLabel() {
        if (cardIndex > -1) {
            int suit = cardIndex % 4;
            int rank = cardIndex / 4;

            // Layout 1 remaps ranks so that rank + 1 runs from 3 to 15: rank 0 is labelled 2,
            // ranks 1 to 8 are labelled 3 to 10, then come J, Q and K, and rank 12 is labelled A.
            // In other layouts rank 0 is labelled A and ranks 10 to 12 are labelled J, Q and K.
            if (layout == 1) {
                rank = ALT_RANK_ORDER[rank] + 2;
            }

            String result =  "";
            switch (rank + 1) {
                case 1:
                    result += "A"; break;
                case 11:
                    result += "J"; break;
                case 12:
                    result += "Q"; break;
                case 13:
                    result += "K"; break;
                // Cases 14 and 15 arise only in layout 1. The break sits outside the if, so no
                // case falls through.
                case 14:
                    if (layout == 1) result += "A"; break;
                case 15:
                    if (layout == 1) result += "2"; break;
                default:
                    result += "" + (rank + 1);
            }
            
            return result;
        }
        return   "úp";
    }
    /**
     * Builds the rank label with the same mapping as getLabel, adds a space, then the name of suit
     * 0, 1 or 2, or a fourth name for any other value. A negative index yields the same
     * placeholder as getLabel.
     */
    public static String describeCard(byte index, int layout) {
        if (index > -1) {
            int suit = index % 4;
            int rank = index / 4;

            if (layout == 1) {
                rank = ALT_RANK_ORDER[rank] + 2;
            }

            String result =  "";
            switch (rank + 1) {
                case 1:
                    result += "A"; break;
                case 11:
                    result += "J"; break;
                case 12:
                    result += "Q"; break;
                case 13:
                    result += "K"; break;
                case 14:
                    if (layout == 1) result += "A"; break;
                case 15:
                    if (layout == 1) result += "2"; break;
                default:
                    result += "" + (rank + 1);
            }

            result += " ";

            switch (suit) {
                case 0:
                    result += "Bích";
                    break;

                case 1:
                    result += "Chuồn";
                    break;

                case 2:
                    result +=  "Rô";
                    break;
                default:
                	result +=  "Cơ";
                	break;
            }

            return result;
        }
        return   "úp";
    }

    @Override
    public void draw(Batch batch, float alpha) {

        // Multiplies the actor's alpha by the parent alpha, so fading a group also fades its
        // cards.
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * alpha);

        float x = getX(), y = getY();
        float w = getWidth(), h = getHeight();

        if (faceUp) {
            // A face-up card with a negative index still shows the back.
            if (cardIndex < 0) {
                batch.draw(backTexture, x, y, getOriginX(), getOriginY(),
                        w, h, getScaleX(), getScaleY(), getRotation());
            } else {
                //Light up
                if (lit) {
                    // The highlight extends 2 units per side below a viewport height of 480 and 6
                    // units otherwise. It is drawn before the frame, so the frame sits on top of
                    // it.
                    if (AbstractScreen.VIEWPORT_HEIGHT < 480) {
                        GameController.game.assets.smallHighlight.draw(batch, x - 2,
                                y - 2, w + 4, h + 4);
                    } else {
                        GameController.game.assets.largeHighlight.draw(batch, x - 6,
                                y - 6, w + 12, h + 12);
                    }
                }

                //Frame
                batch.draw(GameController.game.assets.cardFrame, x, y, getOriginX(), getOriginY(),
                        w, h, getScaleX(), getScaleY(), getRotation());

                int px = 0, py = 0;
                int pw = 0, ph = 0;

                //Middle texture
                if (faceTexture != null) {
                    // Face art is scaled by the card size relative to the frame texture, with its
                    // width capped at w - 4, and anchored to the bottom-right corner. Example: w
                    // 60, frame width 60, art width 40, tall viewport and a non-face card give pw
                    // 40, px = 60 - 40 - 2 - 2 = 16 and py = 4.
                    pw = Math.round(Math.min(w - 4, Math.round(faceTexture
                            .getRegionWidth()
                            * w
                            / GameController.game.assets.cardFrame.getRegionWidth())));
                    ph = Math.round(faceTexture.getRegionHeight() * h
                            / GameController.game.assets.cardFrame.getRegionHeight());
                    int d = AbstractScreen.VIEWPORT_HEIGHT >= 480 ? 2 : 1;
                    int dc = AbstractScreen.VIEWPORT_HEIGHT >= 480 ? 2 : 1;

                    px =  Math.round(w - pw - d - (faceCard ? 0 : dc));
                    py =  d + (faceCard ? 0 : dc);

                    // Subtracting px and py from the origin keeps rotation and scale pivoting
                    // about the card's own origin rather than the corner of the sub-image.
                    batch.draw(faceTexture, x + px, y + py, getOriginX() - px, getOriginY() - py, pw, ph, getScaleX(), getScaleY(), getRotation());
                }

                //Point counter
                if (rankTexture != null) {
                    pw = Math.round(rankTexture.getRegionWidth() * w
                            / GameController.game.assets.cardFrame.getRegionWidth());
                    ph = Math.round(rankTexture.getRegionHeight() * h
                            / GameController.game.assets.cardFrame.getRegionHeight());
                    // The rank glyph sits 3 units in from the left and top edges. Its px, py, pw
                    // and ph stay in these locals for the suit step.
                    px = 3;
                    py = Math.round(h - px - ph);
                    batch.draw(rankTexture, x + px, y + py, getOriginX() - px, getOriginY() - py, pw, ph, getScaleX(), getScaleY(), getRotation());

                }
                
                //Suit
                if (suitTexture != null) {

                    //Mirrored
                    if (mirrored) {
                        // Mirrored: the suit glyph goes to the right of the rank glyph, one px gap
                        // beyond it, centred vertically on it.
                        int sw = Math.round(suitTexture.getRegionWidth() * w
                                / GameController.game.assets.cardFrame.getRegionWidth());
                        int sh = Math.round(suitTexture.getRegionHeight() * h
                                / GameController.game.assets.cardFrame.getRegionHeight());
                        offsetY = py;
                        batch.draw(suitTexture, x + pw + (px * 2),
                                y + py + (ph - sh) / 2, getOriginX() - pw - (px * 2),
                                getOriginY() - py - (ph - sh) / 2, sw, sh, getScaleX(),
                                getScaleY(), getRotation());
                    } else {
                        int sw = Math.round(suitTexture.getRegionWidth() * w
                                / GameController.game.assets.cardFrame.getRegionWidth());
                        int sh = Math.round(suitTexture.getRegionHeight() * h
                                / GameController.game.assets.cardFrame.getRegionHeight());
                        // Otherwise the suit glyph is centred under the rank glyph with a 1-unit
                        // gap.
                        int sx = px + (pw - sw) / 2;
                        int sy = py - (sh + 1);
                        offsetY = sy;
                        batch.draw(suitTexture, x + sx, y + sy, getOriginX() - sx, getOriginY() - sy, sw, sh, getScaleX(), getScaleY(), getRotation());
                    }
                }
            }
        } else {
            batch.draw(backTexture, x, y, getOriginX(), getOriginY(), w, h,
                    getScaleX(), getScaleY(), getRotation());
        }
    }

    /**
     * Recomputes the bottom edge of the non-mirrored suit glyph and returns the share of card
     * height from that edge to the top. It needs rankTexture and suitTexture, which setCard sets
     * only for an index of 0 or more. Example: h 100, frame height 100, rank height 20 and suit
     * height 15 give 100 - 3 - 20 - 16 = 61, so the result is 0.39. Returns 0 when tileHeight or
     * that edge is 0.
     */
    public float getCoveredRatio() {
        float h = getHeight();

        float pp = 0, ph = 0;
        ph = Math.round(rankTexture.getRegionHeight() * h / GameController.game.assets.cardFrame.getRegionHeight());
        pp = Math.round(h - 3 - ph);
        ph =  Math.round(suitTexture.getRegionHeight() * h / GameController.game.assets.cardFrame.getRegionHeight());
        pp -= (ph + 1);
        return  tileHeight != 0 && pp != 0 ? (h - pp) / h : 0f;
    }

    /**
     * Callbacks from the card's touch and gesture handlers; onTouchUp receives the shared
     * DROP_SLOT as its slot.
     */
    public interface CardListener {
        void onTouchDown(Card card);

        void onFling(Card card, float velX, float velY);

        void onTouchUp(Card card, Card slot);

        void onTap(Card card);

        void onDrag(Card dragCard, float deltaX, float deltaY);
    }
    
    /**
     * Alias for movable.
     */
    public void setInteractive(boolean interactive){
    	this.movable = interactive;
    }
    
    public boolean isInteractive(){
    	return movable;
    }
}
