/*
 * Draws a prize wheel as a scene2d group: a clipped wheel group holds the wheel art, background,
 * sector dividers and quest labels, with a pointer on top and a spin button in the centre. A spin
 * starts in prepareSpin, which stores the target sector and results and calls startSpin to plan a
 * two-phase motion. draw then calls updateSpin every frame: the wheel first slows from a high
 * speed to maxSpeed over targetAngle degrees, then brakes to zero over stopOffset more degrees,
 * while the pointer tilts as dividers pass. On stop, buildSectors lights the sectors whose item
 * ids are in the results and refreshes the shared LuckyCircleDialog; resetWheel jumps straight to
 * that end state.
 */
package vn.quaratra.luckycircle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.luckycircle.LuckyCircleQuestListItem;
import iwin.vn.json.message.luckycircle.LuckyCircleResultListItem;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.ToastUtil;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

public class LuckyCircleWidget extends Group {

    /**
     * Names the twelve possible sector positions; angleForIndex turns one into a wheel angle.
     */
    public static enum WheelIndex {
        IND0(0),
        IND1(1),
        IND2(2),
        IND3(3),
        IND4(4),
        IND5(5),
        IND6(6),
        IND7(7),
        IND8(8),
        IND9(9),
        IND10(10),
        IND11(11);
        private int index;

        WheelIndex(int index) {
            this.index = index;
        }

        /**
         * Maps 0..11 to the matching constant and returns null for any other value; a null target
         * later throws NullPointerException at the switch in angleForIndex.
         */
        public static WheelIndex fromIndex(int index) {
            WheelIndex wIndex = null;
            switch (index) {
                case 0:
                    wIndex = WheelIndex.IND0;
                    break;
                case 1:
                    wIndex = WheelIndex.IND1;
                    break;
                case 2:
                    wIndex = WheelIndex.IND2;
                    break;
                case 3:
                    wIndex = WheelIndex.IND3;
                    break;
                case 4:
                    wIndex = WheelIndex.IND4;
                    break;
                case 5:
                    wIndex = WheelIndex.IND5;
                    break;
                case 6:
                    wIndex = WheelIndex.IND6;
                    break;
                case 7:
                    wIndex = WheelIndex.IND7;
                    break;
                case 8:
                    wIndex = WheelIndex.IND8;
                    break;
                case 9:
                    wIndex = WheelIndex.IND9;
                    break;
                case 10:
                    wIndex = WheelIndex.IND10;
                    break;
                case 11:
                    wIndex = WheelIndex.IND11;
                    break;
            }
            return wIndex;
        }
    }//WheelIndex

    public String rewardText;
    /**
     * Every angle uses the integer 360 / sectorCount, so zero throws ArithmeticException and
     * counts that do not divide 360 leave a gap (7 gives 51-degree sectors covering 357 degrees).
     */
    public int sectorCount;
    /**
     * Total degrees turned since the spin began; the wheel is drawn rotated by its negative.
     */
    private double angle = 0.00;
    /**
     * Random extra degrees within one sector, from randomOffset, so the stop point varies inside
     * the target sector.
     */
    private double jitter = 0.00;
    /**
     * Pointer tilt in degrees, kept between 0 and 50 by updateFlap.
     */
    private double flapAngle = 0.00;
    private final int initialState = 0;
    private final int spinningState = 1;
    /**
     * initialState runs until targetAngle is reached; spinningState then brakes to a stop over
     * stopOffset.
     */
    private int phase = initialState;
    /**
     * Degrees turned in the braking phase after targetAngle.
     */
    private double stopOffset;
    private double spinDuration;
    private boolean running = false;
    public int targetIndex;
    public int eventId;
    /**
     * Item id for each sector, indexed like itemImages; buildSectors and indexOfItem match against
     * it.
     */
    public Array<Integer> itemIds = new Array<Integer>();
    public Array<LuckyCircleResultListItem> results;
    public int resultIndex;
    private Image[] itemImages;
    /**
     * Per-second change in speed during the first phase; startSpin makes it negative, so speed
     * falls toward maxSpeed.
     */
    private double deceleration;
    /**
     * Constant braking per second in the second phase, chosen so speed reaches zero after exactly
     * stopOffset degrees.
     */
    private double brakeRate;
    /**
     * Speed in degrees per second at which the first phase hands over to braking.
     */
    double maxSpeed = 100.0;
    private double speed;
    private Image wheelImage;
    public ClipGroup wheelGroup;
    private Image pointerImage;
    public TextButton spinButton;
    private Label titleLabel;
    private Image bottomBar;
    public long sessionId;
    private ActionCallback onSpinEnd;
    private WheelIndex targetSector;
    /**
     * Degrees for the first phase, 3600 or 3420, set by startSpin.
     */
    private double targetAngle;
    private TextureRegion backgroundRegion;
    /**
     * True from prepareSpin until buildSectors finishes.
     */
    public boolean resultPending = false;

    public LuckyCircleWidget() {
        wheelImage = new Image(GameController.game.assets.wheelTexture);
        wheelGroup = new ClipGroup();
        wheelGroup.setSize(wheelImage.getWidth(), wheelImage.getHeight());
        wheelGroup.addActor(wheelImage);
        // A centre origin makes wheelGroup.setRotation spin the wheel around its middle.
        wheelGroup.setOrigin(wheelGroup.getWidth() / 2.0f, wheelGroup.getHeight() / 2.0f);

        pointerImage = new Image(GameController.game.assets.pointerTexture);
        // The pointer pivots at 70% of its height rather than its centre when flapAngle tilts it.
        pointerImage.setOrigin(pointerImage.getWidth() / 2.0f, pointerImage.getHeight() * 0.7f);

        // Taps go to SpinClickListener, which asks the server for a spin.
        spinButton = UiFactory.createButton(new TextureRegionDrawable(GameController.game.assets.spinButtonTexture), GameController.game.assets.buttonStyle, Color.RED, MessageText.getText(1191), new SpinClickListener(this));
        spinButton.setOrigin(spinButton.getWidth() / 2.0f, spinButton.getHeight() * 0.7f);

        titleLabel = UiFactory.createLabel(GameController.game.assets.labelStyle, "");
        titleLabel.setWidth(AbstractScreen.VIEWPORT_WIDTH * 3 / 4 + ScreenMetrics.margin);
        titleLabel.setWrap(true);

        bottomBar = new Image(GameController.game.assets.bottomBarTexture);
        bottomBar.setWidth(AbstractScreen.VIEWPORT_WIDTH * 3 / 4 + ScreenMetrics.margin);
        bottomBar.setHeight(AbstractScreen.VIEWPORT_HEIGHT * 1 / 8);

        // Later load and add methods append to wheelGroup, so what they add draws over the wheel
        // image.
        addActor(wheelGroup);
        addActor(pointerImage);
        addActor(spinButton);

        layout();
    }

    /**
     * Sizes the widget to the wheel, makes the button square from its width and centres it, and
     * centres the pointer on the top edge with half of it above the widget.
     */
    public void layout() {
        setSize(wheelGroup.getWidth(), wheelGroup.getHeight());
        spinButton.setHeight(spinButton.getWidth());
        spinButton.setPosition(getWidth() / 2.0f - spinButton.getWidth() / 2, getHeight() / 2.0f - spinButton.getHeight() / 2);
        pointerImage.setPosition(getWidth() / 2.0f - pointerImage.getWidth() / 2, getHeight() - pointerImage.getHeight() / 2);
    }

    /**
     * Removes the previous spin's highlight images first, so only this spin's results are lit when
     * it stops.
     */
    public void prepareSpin(WheelIndex target, Array<LuckyCircleResultListItem> results) {
        resultPending = true;
        if (itemImages != null) {
            for (int i = 0; i < itemImages.length; i++) {
                if (itemImages[i] != null) {
                    wheelGroup.removeActor(itemImages[i]);
                }
            }
        }
        this.targetSector = target;
        this.results = new Array<LuckyCircleResultListItem>();
        // Keeps the caller's array itself; buildSectors reads it when the wheel stops.
        this.results = results;
        startSpin();
    }

    /**
     * Clears all motion values and both rotations; with running false, updateSpin does nothing
     * until startSpin sets it again.
     */
    public void resetState() {
        running = false;
        phase = initialState;
        targetAngle = 0.00;
        stopOffset = 0.00;
        spinDuration = 0.00;
        deceleration = 0.00;
        brakeRate = 0.00;
        speed = 0.00;
        angle = 0.00;
        jitter = 0.00;
        flapAngle = 0.00;
        pointerImage.setRotation(0.00f);
        wheelGroup.setRotation(0.00f);
    }

    /**
     * Returns a random fraction of one sector, raised to at least 0.35: with 12 sectors the result
     * lies from 10.5 up to but not including 30 degrees.
     */
    private double randomOffset() {
        double offset = Math.random();
        offset = offset < 0.35 ? 0.35 : offset;
        return offset * (360 / sectorCount);
    }

    /**
     * Gives a sector's angle as (sectorCount - i) sector widths: with 12 sectors IND3 gives 270
     * and IND0, keeping i = 0, gives 360.
     */
    private double angleForIndex(WheelIndex index) {
        int i = 0;
        switch (index) {
            case IND1:
                i = 1;
                break;
            case IND2:
                i = 2;
                break;
            case IND3:
                i = 3;
                break;
            case IND4:
                i = 4;
                break;
            case IND5:
                i = 5;
                break;
            case IND6:
                i = 6;
                break;
            case IND7:
                i = 7;
                break;
            case IND8:
                i = 8;
                break;
            case IND9:
                i = 9;
                break;
            case IND10:
                i = 10;
                break;
            case IND11:
                i = 11;
                break;
        }
        return (sectorCount - i) * (360 / sectorCount);
    }

    // Tilts the pointer while it passes over a sector divider.
    private void updateFlap() {
        float sSize = 360 / sectorCount;
        // Position inside the current sector: the angle reduced to one turn, then to one sector
        // width; with 30-degree sectors an angle of 3702 gives 102, then 12.
        float cSector = (float) (angle % 360 % sSize);
        float slotWithCenter = sSize / 2;
        float slotWidth;
        float minOverlap, halfOverlap, overlap, flapMax;

        minOverlap = sSize * 0.30f;

        // halfOverlap and overlap bound the window in which the pointer tilts; the window widens
        // as the count grows, from 0.48..0.55 of a sector for 2 to 0.35..0.80 for 12, and other
        // counts use 0.30..0.80.
        switch (sectorCount) {
            case 2:
                halfOverlap = sSize * 0.48f;
                overlap = sSize * 0.55f;
                break;
            case 4:
                halfOverlap = sSize * 0.46f;
                overlap = sSize * 0.60f;
                break;
            case 6:
                halfOverlap = sSize * 0.44f;
                overlap = sSize * 0.65f;
                break;
            case 8:
                halfOverlap = sSize * 0.41f;
                overlap = sSize * 0.70f;
                break;
            case 10:
                halfOverlap = sSize * 0.38f;
                overlap = sSize * 0.75f;
                break;
            case 12:
                halfOverlap = sSize * 0.35f;
                overlap = sSize * 0.80f;
                break;
            default:
                halfOverlap = minOverlap;
                overlap = sSize * 0.80f;
                break;
        }

        // With 12 sectors, sSize 30 gives halfOverlap 10.5, middle 15 and slotWidth 4.5, the run
        // over which the tilt rises.
        slotWidth = slotWithCenter - halfOverlap;
        flapMax = sSize * 0.5f;

        // Outside the window the pointer rests upright.
        if ((cSector < halfOverlap) || (cSector > overlap)) {
            flapAngle = 0;
        } else {
            float cSectorWithCenter = slotWithCenter - cSector;
            if (cSectorWithCenter > 0) {
                // Before the middle the tilt rises linearly to 50: with 12 sectors cSector 12 is 3
                // short of the middle and gives (1 - 3 / 4.5) * 50, about 16.7.
                flapAngle = (1 - (cSectorWithCenter / slotWidth)) * 50;
            } else {
                // Past the middle, the distance from centre is at most overlap - sSize / 2, below
                // flapMax, so max picks flapMax and the tilt stays 50 until the window ends.
                float cSectorAbsolute = Math.max(Math.abs(cSectorWithCenter), flapMax);
                flapAngle = (1 - ((cSectorAbsolute - flapMax) / (slotWidth - flapMax))) * 50;
            }
        }
    }

    /**
     * Targets above 180 degrees get ten full turns; the rest get nine and a half and add 180 to
     * stopOffset so the stop still lands on the sector. stopOffset backs up half a sector (integer
     * division, 15 with 12 sectors) and adds jitter: with 12 sectors IND3 gives 270 - 15 + jitter,
     * from 265.5 to under 285.
     */
    private void startSpin() {
        resetState();
        jitter = randomOffset();

        if (angleForIndex(targetSector) > 180) {
            targetAngle = 360 * 10;
            stopOffset = angleForIndex(targetSector) - 360 / sectorCount / 2 + jitter;
        } else {
            targetAngle = 360 * 9.5;
            stopOffset = angleForIndex(targetSector) + 180 - 360 / sectorCount / 2 + jitter;
        }

        spinDuration = 5;

        // acceleration so that targetAngle is covered in spinDuration, ending at maxSpeed
        double d = 2 * (spinDuration * maxSpeed - targetAngle) / (Math.pow(spinDuration, 2));

        deceleration = d;

        // With spinDuration 5, maxSpeed 100 and targetAngle 3600, d is 2 * (500 - 3600) / 25 =
        // -248 and the start speed is 100 + 1240 = 1340; the average speed 720 over 5 seconds
        // covers exactly 3600 degrees.
        speed = maxSpeed - ((deceleration) * spinDuration);
        // Set only after every value is ready, since updateSpin starts moving the wheel on the
        // next draw.
        running = true;
    }

    /**
     * Steps speed and angle by the frame's delta time, so the motion follows elapsed time rather
     * than frame count.
     */
    private void updateSpin() {
        if (!running) {
            return;
        }
        switch (phase) {
            case initialState:
                speed += deceleration * Gdx.graphics.getDeltaTime();
                angle += speed * Gdx.graphics.getDeltaTime();

                // Either test ends the first phase, since one frame can step past targetAngle or
                // below maxSpeed; snapping to targetAngle keeps the final stop exact.
                if (angle >= targetAngle || speed <= maxSpeed) {
                    angle = targetAngle;
                    phase = spinningState;
                    // From v² = 2as, braking at speed² / (2 * stopOffset) reaches zero after
                    // stopOffset degrees: speed 100 and stopOffset 270 give about 18.5 degrees per
                    // second squared.
                    brakeRate = Math.pow(speed, 2) / (2 * stopOffset);
                }
                break;
            case spinningState:
                speed -= brakeRate * Gdx.graphics.getDeltaTime();
                // Clamped so speed becomes exactly 0, which the end test below checks.
                speed = Math.max(speed, 0.0);
                angle += speed * Gdx.graphics.getDeltaTime();

                // On stop the angle snaps to the planned end, highlights are built and history
                // refreshed before the callback runs; running is cleared so this block runs once
                // per spin.
                if (angle >= (targetAngle + stopOffset) || speed == 0) {
                    angle = (targetAngle + stopOffset);
                    buildSectors();
                    closeLoading();
                    if (onSpinEnd != null) {
                        onSpinEnd.actionPerformed(this);
                    }
                    running = false;
                }
                break;
        }

        // Negative so a growing angle turns the wheel clockwise.
        wheelGroup.setRotation((float) -angle);

        updateFlap();

        pointerImage.setRotation((float) flapAngle);
    }

    /**
     * Builds one pulsing highlight per sector and adds only those whose item id appears in
     * results, then refreshes the dialog's quest list, tickets and pending tickets, shows a burst
     * when resultIndex is not -1 and toasts rewardText. Counts not listed reuse the 12-sector art.
     */
    private void buildSectors() {
        TextureRegionDrawable spinTextureDrawable = null;
        switch (sectorCount) {
            case 2:
                spinTextureDrawable = GameController.game.assets.sector2Texture;
                break;
            case 4:
                spinTextureDrawable = GameController.game.assets.sector4Texture;
                break;
            case 6:
                spinTextureDrawable = GameController.game.assets.sector6Texture;
                break;
            case 8:
                spinTextureDrawable = GameController.game.assets.sector8Texture;
                break;
            case 10:
                spinTextureDrawable = GameController.game.assets.sector10Texture;
                break;
            case 12:
                spinTextureDrawable = GameController.game.assets.sector12Texture;
                break;
            default:
                spinTextureDrawable = GameController.game.assets.sector12Texture;
                break;
        }

        itemImages = new Image[sectorCount];

        for (int i = 0; i < itemImages.length; i++) {
            itemImages[i] = new Image(spinTextureDrawable);
        }

        for (int i = 0; i < itemImages.length; i++) {
            // Each highlight fades to red, waits, then fades to yellow, repeating forever.
            SequenceAction seqAction = Actions.sequence(Actions.color(Color.RED, 0.8f),
                    Actions.delay(0.4f),
                    Actions.color(Color.YELLOW, 0.55f));

            itemImages[i].clearActions();
            itemImages[i].addAction(Actions.forever(seqAction));
            // A bottom-centre origin placed at the wheel centre makes each highlight pivot on the
            // hub and point along its sector, at the same (sectorCount - i) widths as
            // angleForIndex.
            itemImages[i].setOrigin(itemImages[i].getWidth() / 2.0f, 0.0f);
            itemImages[i].setRotation((sectorCount - i) * (360 / sectorCount));
            itemImages[i].setPosition((wheelGroup.getWidth() - itemImages[i].getWidth()) / 2.0f, wheelGroup.getHeight() / 2.0f);
        }

        // A result whose item id is in no sector adds nothing; an id repeated in itemIds lights
        // each of those sectors.
        for (int i = 0; i < results.size; i++) {
            for (int j = 0; j < itemIds.size; j++) {
                if (results.get(i).itemId == itemIds.get(j)) {
                    wheelGroup.addActor(itemImages[j]);
                }
            }
        }

        resultPending = false;

        LuckyCircleDialog.getInstance().showQuestList(LuckyCircleDialog.getInstance().data);
        LuckyCircleDialog.getInstance().setTickets(eventId);

        if (resultIndex != -1) {
            LuckyCircleDialog.getInstance().createBurstEffect(sessionId);
        }

        ToastUtil.createLongToast(rewardText);

        LuckyCircleDialog.getInstance().showPendingTickets();
    }

    /**
     * Only asks the dialog to refresh its history.
     */
    private void closeLoading() {
        LuckyCircleDialog.getInstance().updateHistory();
    }

    /**
     * Children draw before updateSpin, so a rotation set in this frame shows in the next; the
     * wheel only moves while the widget is drawn.
     */
    @Override
    public void draw(Batch batch, float delta) {
        super.draw(batch, delta);
        updateSpin();
    }

    public void loadBackground(String backgroundUrl) {
        // getWebImage receives the default wheel background region and WheelImageLoader; the
        // region it returns here is added at once as a full-size image, drawing over actors added
        // before it.
        backgroundRegion = ImageService.getWebImage(GameController.game.assets.wheelBackground.getRegion(), backgroundUrl, new WheelImageLoader(this));
        backgroundRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image wheelBackground = new Image(backgroundRegion);
        wheelBackground.setSize(wheelGroup.getWidth(), wheelGroup.getHeight());
        wheelBackground.setPosition(0.0f, 0.0f);
        wheelGroup.addActor(wheelBackground);
    }

    /**
     * Sets the quest as this widget's user object, so the last call wins. The container's
     * left-middle origin sits at the wheel centre and is turned 90 degrees past the sector angle,
     * so it points the same way as that sector's highlight; right alignment with margin padding
     * puts the text near the rim.
     */
    public void addQuestLabel(LuckyCircleQuestListItem q, int i) {
        setUserObject(q);
        Label text = UiFactory.createLabel(GameController.game.assets.questLabelStyle, q.name);
        Container container = new Container(text);
        container.setTransform(true);
        container.setSize(wheelGroup.getWidth() / 2.0f, wheelGroup.getWidth() / 2.0f);
        container.setOrigin(0.0f, container.getHeight() / 2.0f);
        container.setRotation((sectorCount - i) * (360 / sectorCount) + 90);
        container.setPosition(wheelGroup.getWidth() / 2.0f, (wheelGroup.getHeight() - container.getHeight()) / 2);
        container.align(Align.right);
        container.padRight(ScreenMetrics.margin);
        wheelGroup.addActor(container);
    }

    /**
     * Adds one divider per sector, turned half a sector past each sector angle so it lies on a
     * boundary, reaching from the centre to a margin short of the rim. Each TextureRegion copy
     * shares the asset's texture, so setFilter changes that texture.
     */
    public void addSectorImages() {
        for (int i = 0; i < sectorCount; i++) {
            TextureRegion sectTexture = new TextureRegion(GameController.game.assets.sectorTexture.getRegion());
            sectTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image sector = new Image(sectTexture);
            sector.setHeight(wheelGroup.getHeight() / 2.0f - ScreenMetrics.margin);
            sector.setPosition(wheelGroup.getWidth() / 2.0f, wheelGroup.getHeight() / 2.0f);
            sector.setRotation((sectorCount - i) * (360 / sectorCount) + 360 / sectorCount / 2);
            wheelGroup.addActor(sector);
        }
    }

    /**
     * Returns the last sector whose id equals itemid, or -1 if none.
     */
    public int indexOfItem(int itemid) {
        Gdx.app.log(" ", "___________________________________ itemId = " + itemid);
        int index = -1;
        for (int i = 0; i < itemIds.size; i++) {
            if (itemIds.get(i) == itemid) {
                index = i;
            }
        }
        return index;
    }

    public void refreshButtonText() {
        spinButton.setText(MessageText.getText(1191));
    }

    /**
     * Ends a running spin at once: shows the target sector's base angle with the pointer upright,
     * builds highlights as a normal stop would and re-enables the spin button. It does nothing
     * when no spin runs and does not call the end callback.
     */
    public void resetWheel() {
        if (running) {
            resetState();
            double initAngle = angleForIndex(targetSector);

            wheelGroup.setRotation((float) -initAngle);

            buildSectors();
            closeLoading();

            spinButton.setTouchable(Touchable.enabled);
        }
    }

}
