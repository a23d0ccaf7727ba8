/*
 * Runs the table screen for a six-animal dice betting game: a board of six animal tokens with
 * per-seat bet counts, a slider-and-confirm bet bar, and a full-screen dice panel with a shaking
 * bowl and a sliding cover. buildScreen must run first, since every other method uses the actors
 * it creates. Server events arrive through the public methods and set shared flags (isRoundOver,
 * isGameRunning, isRolling, bettingClosed, betPending, bankerPending), which decide what is shown
 * and what update() counts down. A round runs from startRound (bets open to non-bankers), through
 * onBetTimeout or showDiceResult (dice panel up, bowl shaking), to syncBetSlider when the
 * six-second wait ends (cover slides off, win or lose). endRound then pays out bonuses held in
 * seat2 and name2 and calls resetRound.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.SliderEx;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActorAligner;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;
import vn.me.util.Utils;

/**
 * Seat slots are the six AvatarView entries in playerGroups. Slot 3 is always the banker's place,
 * and a non-banker's own slot is 5. Every playerList entry is cast to DiceBets, so the list must
 * hold only that type.
 */
public class BauCuaScreen extends GameScreen {

    public BauCuaScreen(final IWinGame game) {
        super(game);
    }

    @Override
    public void buildScreen() {
        // The inherited actors used below (bottomControlBar, tableLayer, mainActionButton,
        // chipPot) are read after the base build.
        super.buildScreen();
        // Maps each of the six seat slots to an index in playerList; layoutSeats fills it.
        seatPlayerIndexes = new int[6];
        // The bar is detached from its parent, but its height is still read below to raise the
        // table.
        bottomControlBar.remove();
        rawData = new byte[3];
        rawData[0] = 0;
        rawData[1] = 2;
        rawData[2] = 3;
        // init table
        if (boardImage == null) {
            // Created once, so later calls keep the same image and only move it.
            boardImage = new Image(GameController.game.assets.boardTexture);
            tableLayer.addActor(boardImage);
        }
        // On the first build, getTableRect creates the six seats. boardImage already exists at
        // that point, so the seats are also placed there.
        if (tableBounds == null) {
            tableBounds = new Rectangle();
            getTableRect(tableLayer);
        }
        // The table rectangle starts as the board image, centred horizontally and raised by half
        // the bar height. It is then inset by padx on every side. Example: buttonSize 60 gives
        // padx 30, and a 600x300 board becomes a 540x240 rectangle. The image is set back by padx
        // so it keeps its full size around the smaller rectangle.
        tableBounds.width = boardImage.getWidth();
        tableBounds.height = boardImage.getHeight();
        tableBounds.x = getWidth() / 2 - tableBounds.width / 2;
        tableBounds.y = bottomControlBar.getHeight() * 0.5f;
        int padx = buttonSize / 2;
        tableBounds.x += padx;
        tableBounds.y += padx;
        tableBounds.width -= padx * 2;
        tableBounds.height -= padx * 2;
        boardImage.setPosition(tableBounds.x - padx, tableBounds.y - padx);

        // Places the seats again against the board's new position. This covers rebuilds, where
        // getTableRect is not called.
        if (playerGroups != null) {
            positionPlayers(tableLayer);
        }

        // When seat 0 runs past the right edge on viewports taller than 240, the whole layer is
        // squeezed horizontally and shifted. Example: width 800 and a right edge at 900 give scale
        // 800/1000 = 0.8 and layer x = 100.
        if (VIEWPORT_HEIGHT > 240 && playerGroups[0].getRight() > getWidth()) {
            tableLayer.setScale(getWidth() / (playerGroups[0].getRight() * 2 - getWidth()), 1);
            tableLayer.setPosition(playerGroups[0].getRight() - getWidth(), 0);
        }

        // Tokens form two rows of three. spaceH is the gap that makes three tokens span the table
        // width, and sapcey is the height left between the two rows. Example: width 540 and token
        // 120 give spaceH = (540 - 360) / 2 = 90, so tokens sit at x offsets 0, 210 and 420.
        float baseX = tableBounds.x;
        float tokenW = GameController.game.assets.animalRegions[0].getRegionWidth();
        float tokenH = GameController.game.assets.animalRegions[0].getRegionHeight();
        float basey = tableBounds.y + tableBounds.height - tokenH;
        float spaceH = (tableBounds.width - 3 * tokenW) / 2;
        float sapcey = tableBounds.height - 2 * tokenH;
        // Positions are set only when the tokens are created, so later builds leave them in place.
        if (animalImages == null) {
            animalImages = new Image[6];
            for (int i = 0; i < 6; i++) {
                animalImages[i] = new Image(GameController.game.assets.animalRegions[i]);
                if (i < 3) {
                    animalImages[i].setPosition(baseX + i * (spaceH + tokenW), basey);
                } else {
                    // The bottom row lands on tableBounds.y: basey - tokenH - (height - 2 *
                    // tokenH) equals the table's bottom edge.
                    animalImages[i].setPosition(baseX + (i - 3) * (spaceH + tokenW), basey - tokenH - sapcey);
                }
                // A centred origin makes any rotation turn the token about its middle;
                // setBettingEnabled puts the rotation back to 0.
                animalImages[i].setOrigin(animalImages[i].getWidth() / 2f, animalImages[i].getHeight() / 2f);
                // Index i is also the animal id. It is the column in betLabels and player.bets,
                // and the value BetSelectListener receives.
                switch (i) {
                    case 0:
                        animalImages[i].setName("Nai");
                        break;
                    case 1:
                        animalImages[i].setName("Bầu");
                        break;
                    case 2:
                        animalImages[i].setName("Gà");
                        break;
                    case 3:
                        animalImages[i].setName("Cá");
                        break;
                    case 4:
                        animalImages[i].setName("Cua");
                        break;
                    case 5:
                        animalImages[i].setName("Tôm");
                        break;
                }
                animalImages[i].addListener(new BetSelectListener(this, i));
            }
        }

        // Places the arrow halfway into the board's left margin and at half the board's top.
        createLeftArrow(-boardImage.getX() / 2, boardImage.getTop() / 2);

        if (betLabels == null) {
            // The bet sheet is cut into five horizontal strips of full width and one fifth the
            // height. slices[i][0] is strip i, which serves as both the background of row i's
            // labels and divider i.
            TextureRegion[][] slices = GameController.game.assets.betSheet.split(MathUtils.round(GameController.game.assets.betSheet.getRegionWidth()),
                    MathUtils.round(GameController.game.assets.betSheet.getRegionHeight() / 5));
            float iw = slices[0][0].getRegionWidth();
            float ih = slices[0][0].getRegionHeight();
            betLabels = new Label[5][6];
            Label.LabelStyle[] style = new Label.LabelStyle[5];
            // Row i of labels sits i label-widths along from the token, moved left by space.
            // Example: token 120 and label 30 give five labels 150 wide, so space is 15 and they
            // overhang each side of the token by 15.
            float space = Math.abs(animalImages[0].getWidth() - iw * 5) / 2;
            for (int i = 0; i < 5; i++) {
                style[i] = new Label.LabelStyle();
                style[i].background = new TextureRegionDrawable(slices[i][0]);
                style[i].font = GameController.game.assets.font;
                style[i].fontColor = Color.WHITE;
                for (int j = 0; j < 6; j++) {
                    // betLabels[row][animal]. Rows 0 to 2 belong to seat slots 0 to 2, and rows 3
                    // and 4 to slots 4 and 5, because callers subtract one from slot indexes above
                    // 3.
                    betLabels[i][j] = new Label("0", style[i]);
                    betLabels[i][j].setAlignment(Align.center);
                    betLabels[i][j].setSize(iw, ih);
                    float x = animalImages[j].getX() + i * iw - space;
                    float y;
                    if (j < 3) {
                        // Labels for top-row tokens sit just above the token and those for
                        // bottom-row tokens just below, each overlapping it by 15 pixels.
                        y = animalImages[j].getY() + animalImages[j].getHeight() - 15;
                    } else {
                        y = animalImages[j].getY() - ih + 15;
                    }
                    betLabels[i][j].setPosition(x, y);
                }
            }
            if (dividerImages == null) {
                dividerImages = new Image[5];
                for (int i = 0; i < 5; i++) {
                    dividerImages[i] = new Image(slices[i][0]);
                    // Taps pass through the divider images to whatever is under them.
                    dividerImages[i].setTouchable(Touchable.disabled);
                    switch (i) {
                        case 0:
                        case 1:
                        case 2:
                            // Dividers 0 to 2 go beside the avatars of slots 0 to 2. Each is set
                            // near the avatar's right edge and overlaps it by 40% of its own
                            // width.
                            dividerImages[i].setPosition(playerGroups[i].getX() + playerGroups[i].getAvatarImage().getX()
                                            + playerGroups[i + 1].getAvatarImage().getWidth() - dividerImages[i].getWidth() * 0.4f,
                                    playerGroups[i].getY() + playerGroups[i].getAvatarImage().getY());
                            break;
                        case 3:
                        case 4:
                            // Dividers 3 and 4 skip slot 3, the banker's place, and mark slots 4
                            // and 5, matching the label rows.
                            dividerImages[i].setPosition(playerGroups[i + 1].getX() + playerGroups[i + 1].getAvatarImage().getX()
                                            + playerGroups[i + 1].getAvatarImage().getWidth() - dividerImages[i].getWidth() * 0.4f,
                                    playerGroups[i + 1].getY() + playerGroups[i].getAvatarImage().getY());
                            break;
                    }
                }
            }
        }

        if (gestureListener == null) {
            // Created once. syncBetSlider attaches it to the dice panel after the reveal, and
            // endRound removes it.
            gestureListener = new ShowTapListener(this);
        }

        // The slider spans the middle token and both gaps beside it, plus two thirds of a token.
        // Example: gap 90 and token 120 give 300 + 80 = 380. Its height is the gap between the two
        // token rows.
        float sliderW = animalImages[2].getX() - animalImages[0].getRight() + animalImages[0].getWidth() * 2 / 3;
        float sliderH = tableBounds.height - animalImages[0].getHeight() * 2;
        if (betSlider == null) {
            SliderEx.SliderStyleEx sliderStyleEx = new SliderEx.SliderStyleEx(GameController.game.assets.skin);
            sliderStyleEx.background = new NinePatchDrawable(GameController.game.assets.sliderBackground);
            sliderStyleEx.knob = new TextureRegionDrawable(GameController.game.assets.sliderKnob);
            sliderStyleEx.fontNumber = VIEWPORT_HEIGHT <= 320 ? GameController.game.assets.smallFont : GameController.game.assets.largeFont;
            sliderStyleEx.leftValueBG = new TextureRegionDrawable(GameController.game.assets.leftValueBg);
            sliderStyleEx.centerValueBG = new TiledDrawable(GameController.game.assets.centerValueBg);
            sliderStyleEx.rightValueBG = new TextureRegionDrawable(GameController.game.assets.rightValueBg);
            // The first arguments give a 0 to 9 range with step 1, not vertical. sendBet turns the
            // rounded value into money by multiplying it by currentBet.
            betSlider = new SliderEx(0, 9, 1, false, sliderStyleEx, 1);
            betSlider.setUseLabels(true);
            betSlider.setSize(sliderW, sliderH);
            betSlider.addListener(new BetSliderListener(this));
        }

        if (confirmButton == null) {
            // Passing this as the action target sends clicks to actionPerformed. The height
            // animalImages[0].getY() - animalImages[3].getTop() equals the gap between the rows,
            // so the button fills it.
            confirmButton = UiFactory.createPrimaryButton(GameController.game.assets.skin, MessageText.getText(713), this);
            confirmButton.setName(MessageText.getText(713));
            confirmButton.setSize(animalImages[0].getWidth() * 2 / 3, animalImages[0].getY() - animalImages[3].getTop());
        } else {
            // On rebuilds only the text is refreshed, which picks up a language change.
            confirmButton.setText(MessageText.getText(713));
        }

        if (maxBetButton == null) {
            maxBetButton = UiFactory.createSecondaryButton(GameController.game.assets.skin, MessageText.getText(805), this);
            maxBetButton.setName(MessageText.getText(805));
            maxBetButton.setSize(confirmButton.getWidth(), confirmButton.getHeight());
        }

        if (betControls == null) {
            betControls = new Group();
            // The group is as wide as the table. The max button stays at its left end, the slider
            // is centred, and the confirm button sits at the right end. Centring the group on the
            // table puts it in the gap between the token rows.
            betControls.setSize(tableBounds.width, confirmButton.getHeight());
            confirmButton.setPosition(betControls.getWidth() - confirmButton.getWidth(), 0);
            ActorAligner.centerOn(betSlider, betControls.getWidth() / 2, betControls.getHeight() / 2);
            betControls.addActor(maxBetButton);
            betControls.addActor(betSlider);
            betControls.addActor(confirmButton);
            ActorAligner.centerOn(betControls, tableBounds.x + tableBounds.width / 2, tableBounds.y + tableBounds.height / 2);
        }

        if (dicePanel == null) {
            // The dice panel covers the whole screen. It is created once, added to overlayLayer
            // when the dice are shown, and removed in endRound.
            dicePanel = new ModalLayer(getWidth(), getHeight());
            dicePanel.applyDefaultBackground();
            bowlImage = new Image(GameController.game.assets.bowlTexture);
            bowlImage.setPosition((dicePanel.getWidth() - bowlImage.getWidth()) / 2, (dicePanel.getHeight() - bowlImage.getHeight()) /
                    2);
            bowlImage.setOrigin(bowlImage.getWidth() / 2, bowlImage.getHeight() / 2);
            // Scaling.none draws the bowl at its texture size whatever the actor's size.
            bowlImage.setScaling(Scaling.none);
            dicePanel.addActor(bowlImage);
            coverImage = new Image(GameController.game.assets.coverTexture);
            // The cover is the actor that ConfirmClickListener listens on.
            coverImage.addListener(new ConfirmClickListener(this));
            coverImage.setPosition((dicePanel.getWidth() - coverImage.getWidth()) / 2, (dicePanel.getHeight() - coverImage.getHeight()) /
                    2);
            coverImage.setScaling(Scaling.none);
            timerImage = new Image(GameController.game.assets.timerTexture);
            timerImage.setOrigin(timerImage.getWidth() / 2, timerImage.getHeight() / 2);
            // Places the timer half its height from the left edge and from the top of the screen.
            timerImage.setPosition(timerImage.getHeight() / 2, getHeight() - timerImage.getHeight() * 3 / 2);
            dicePanel.addActor(timerImage);
            diceBodies = new Image[3];
            diceFaces = new Image[3];
            for (int i = 0; i < 3; i++) {
                diceBodies[i] = new Image(GameController.game.assets.diceBodyTexture);
                // The dice stay hidden until syncBetSlider reveals them.
                diceBodies[i].setVisible(false);
                dicePanel.addActor(diceBodies[i]);
                diceFaces[i] = new Image();
                diceFaces[i].setVisible(false);
                // Every face image gets the size of face region 0; initLayers picks which region
                // each face shows.
                diceFaces[i].setSize(GameController.game.assets.diceFaceRegions[0].getRegionWidth(), GameController.game.assets
                        .diceFaceRegions[0].getRegionHeight());
                dicePanel.addActor(diceFaces[i]);
            }
            ImageButton.ImageButtonStyle[] animalStyles = new ImageButton.ImageButtonStyle[6];

            float spaceL = (bowlImage.getX() - GameController.game.assets.animalRegions[0].getRegionWidth()) / 2;
            float spaceR = bowlImage.getX() + bowlImage.getWidth() + (dicePanel.getWidth() - (bowlImage.getX() + bowlImage.getWidth()) -
                    GameController.game.assets.animalRegions[0].getRegionWidth()) / 2;
            spaceL = Math.max(0, spaceL);
            spaceR = Math.min(dicePanel.getWidth() - GameController.game.assets.animalRegions[0].getRegionWidth() / 2, spaceR);
            NinePatchDrawable selectEffectDrawable = new NinePatchDrawable(GameController.game.assets.bettingPatch);
            int padding = VIEWPORT_HEIGHT <= 320 ? 2 : 5;
            for (int i = 0; i < animalStyles.length; i++) {
                animalStyles[i] = new ImageButton.ImageButtonStyle();
                animalStyles[i].up = animalStyles[i].down = new TextureRegionDrawable(GameController.game.assets.animalRegions[i]);
                animalStyles[i].checked = new PaddedRegionDrawable(this, GameController.game.assets.animalRegions[i],
                        selectEffectDrawable, padding);
            }
            // The cover is added after the bowl, timer and dice, so it draws over them until it
            // slides away. The countdown label added next draws above the cover.
            dicePanel.addActor(coverImage);
            Label.LabelStyle style = new Label.LabelStyle();
            style.font = GameController.game.assets.labelFont;
            countdownLabel = new Label("3", style);
            // The countdown starts at "3" and is centred under the timer, a quarter of the timer's
            // height below it.
            countdownLabel.setPosition(timerImage.getX() + (timerImage.getWidth() - countdownLabel.getPrefWidth()) / 2,
                    timerImage.getY() - countdownLabel.getPrefHeight() - timerImage.getHeight() / 4);
            dicePanel.addActor(countdownLabel);
        }

        mainActionButton.remove();
        // The main action button is resized to a third of the layer width minus 20 and one cell
        // high. layout() runs after the resize so its contents fit before it is centred on the
        // table.
        mainActionButton.setWidth(tableLayer.getWidth() / 3 - 20);
        mainActionButton.setHeight(ScreenMetrics.cellSize);
        mainActionButton.layout();
        mainActionButton.setPosition(tableBounds.x + (tableBounds.width - mainActionButton.getWidth()) / 2, tableBounds.y + (tableBounds
                .height - mainActionButton.getHeight()) / 2);

        // The pot's width is the table width minus 60. The position set on the next line is
        // replaced by the one chosen below.
        chipPot.setWidth(MathUtils.round(tableBounds.width - 60));
        chipPot.setPosition(MathUtils.round(tableBounds.x + 30), MathUtils.round(tableBounds.y - 35 - chipPot.getHeight()));

        if (VIEWPORT_HEIGHT == 240) {
            // On 240-high viewports the pot is centred in the strip under the board image.
            // Elsewhere it is centred between the screen bottom and tableBounds.y.
            chipPot.setPosition(tableBounds.x + (tableBounds.width - chipPot.getWidth()) / 2, boardImage.getY() / 2 - chipPot.getHeight() /
                    2);
        } else {
            chipPot.setPosition(tableBounds.x + (tableBounds.width - chipPot.getWidth()) / 2, (tableBounds.y - chipPot.getHeight()) / 2);
        }

        // Adding in this order draws the labels over the animals, with the dividers and controls
        // above both; an actor already in tableLayer is moved, not duplicated, when buildScreen runs
        // again.
        for (int i = 0; i < animalImages.length; i++) {
            tableLayer.addActor(animalImages[i]);
        }
        for (int i = 0; i < betLabels.length; i++) {
            for (int j = 0; j < betLabels[i].length; j++) {
                tableLayer.addActor(betLabels[i][j]);
            }
        }
        for (int i = 0; i < dividerImages.length; i++) {
            tableLayer.addActor(dividerImages[i]);
        }
        tableLayer.addActor(betControls);
        tableLayer.addActor(mainActionButton);
        // After a rebuild the dice panel and main button are left detached. Only onBetTimeout and
        // showDiceResult attach the panel again.
        dicePanel.remove();
        mainActionButton.remove();
        if (dialogTapListener == null) {
            dialogTapListener = new DialogTapListener(this);
        }
        // The same listener instance is reused on every build; scene2d does not add a listener
        // that is already registered.
        addCaptureListener(dialogTapListener);
        // Added last, so the loading label draws above the table content.
        tableLayer.addActor(getLoadingLabel());
    }

    @Override
    public void centerLoadingLabel() {
        // Centres the label horizontally on the board and places it just below the board's bottom
        // edge.
        getLoadingLabel().setPosition(boardImage.getX() + boardImage.getWidth() / 2 - getLoadingLabel().getWidth() / 2, boardImage
                .getY() - getLoadingLabel().getHeight());
    }

    private void setDividersVisible(final boolean visible) {
        // Does nothing before buildScreen has made the dividers.
        if (dividerImages != null) {
            for (int i = 0; i < dividerImages.length; i++) {
                dividerImages[i].setVisible(visible);
            }
        }
    }

    private void setBettingEnabled(final boolean enabled) {
        // The bet bar shows only when a round is in progress (isRoundOver) and enabled is true.
        // Tokens follow enabled alone. Each call also stops any token action and resets rotation,
        // so a selected token stops moving.
        if (!isRoundOver) {
            this.betControls.setVisible(false);
        } else {
            if (enabled) {
                this.betControls.setVisible(true);
            } else {
                this.betControls.setVisible(false);
            }
        }
        for (int i = 0; i < 6; i++) {
            animalImages[i].setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
            animalImages[i].clearActions();
            animalImages[i].setRotation(0);
        }
    }

    @Override
    protected void layoutSeats() {
        // When this user is the banker, slots map straight to list indexes, then this user's index
        // is swapped into slot 3. Example: six players with this user at index 1 give [0, 3, 2, 1,
        // 4, 5]. If no entry has this user's seat, the map stays in list order.
        if (myPlayerInfo.seat == currentTurnPlayerId) {
            for (int i = 0; i < playerList.size; i++) {
                seatPlayerIndexes[i] = i;
            }
            for (int i = 0; i < playerList.size; i++) {
                PlayerModel p = playerList.get(i);
                if (p != null && p.seat == myPlayerInfo.seat) {
                    seatPlayerIndexes[3] = i;
                    seatPlayerIndexes[i] = 3;
                    break;
                }
            }
        } else {
            // For a non-banker, this user goes to slot 5, the banker to slot 3, and everyone else
            // fills slots 0, 1, 2 and 4 in list order. The inner check for slot 3 is never true
            // here, because this branch runs only when this user is not the banker. Entries are
            // read without null checks, and exactly four other entries are needed. Example: this
            // user at index 0 and the banker at 2 give [1, 3, 4, 2, 5, 0].
            Array<Integer> indexs = new Array<>();
            for (int i = 0; i < playerList.size; i++) {
                PlayerModel p = playerList.get(i);
                if (p.seat == myPlayerInfo.seat) {
                    if (currentTurnPlayerId == myPlayerInfo.seat) {
                        seatPlayerIndexes[3] = i;
                    } else {
                        seatPlayerIndexes[5] = i;
                    }
                } else if (p.seat == currentTurnPlayerId) {
                    seatPlayerIndexes[3] = i;
                } else {
                    indexs.add(i);
                }
            }
            int count = 0;
            for (int i = 0; i < seatPlayerIndexes.length; i++) {
                if (i != 5 && i != 3) {
                    seatPlayerIndexes[i] = indexs.get(count);
                    count++;
                }
            }
        }

        // All six slots are read, so playerList must hold six non-null entries. The banker's VIP
        // icon is always hidden, and other players show theirs from isVip.
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            PlayerModel player = playerList.get(seatPlayerIndexes[i]);
            AvatarView avatarView = playerGroups[i];
            avatarView.setPlayer(player);
            if (player.seat != currentTurnPlayerId) {
                avatarView.updateIconVisibility(player.isVip);
            } else {
                avatarView.updateIconVisibility(false);
            }
        }
        updateButtons();
    }

    public void startRound(final long time) {
        // A new round first flushes a previous one that endRound has not closed yet. That case
        // applies when no result phase is running and the dice panel exists.
        hideCountDown();
        if (!isGameRunning && dicePanel != null) {
            endRound();
        }
        setDividersVisible(true);
        GameController.playSound(SoundManager.SoundEffect.BAI_START_GAME);
        GameController.vibrateShort();

        resetReadyStates();
        // time is multiplied by 1000 for the pot, while betCountdown keeps the raw value. Example:
        // 15 becomes 15000.
        long bet = time * 1000;
        addToPot(bet);
        betCountdown = time;
        lastTickMillis = TimeUtils.millis();
        // Marks the betting phase. bettingClosed being true is what lets bets through, because
        // updateBet and sendInitCommand pass it to setBettingEnabled as the enable flag.
        isRoundOver = true;
        roundFinished = false;
        bettingClosed = true;
        betPending = true;
        // The banker cannot bet, so the bet bar opens only for other players.
        setBettingEnabled(myPlayerInfo.seat == currentTurnPlayerId ? false : true);
        hideMainButton();
        hideStartControls();
    }

    public void resetRoundTimer() {
        // While the dice are rolling, the six-second reveal wait restarts from now. Outside both
        // rolling and the result phase, the round is closed at once.
        if (isRolling) {
            lastTickMillis = TimeUtils.millis();
            betCountdown = 6;
        } else if (!isRolling && !isGameRunning) {
            endRound();
        }
    }

    public void onBetTimeout() {
        AppLog.info("BauCuaScreen", "onReceiveMsgBetTimeOut ");
        GameController.playSound(SoundManager.SoundEffect.BET);
        // Closes betting. The tokens lock and the bet bar hides, because setBettingEnabled gets
        // false.
        bettingClosed = false;
        resetPot();
        setBettingEnabled(bettingClosed);
        // Zero in both betCountdown and lastTickMillis marks the reveal wait as not started.
        // showDiceResult checks for that to start its own six seconds.
        betCountdown = 0;
        lastTickMillis = 0;
        if (myPlayerInfo.seat == currentTurnPlayerId) {
            // Only the banker sees the timer rock between +20 and -20 degrees every 0.2 s, with a
            // 3-second count that update() lowers once per second.
            timerImage.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(20, 0.2f), Actions.rotateTo(-20, 0.2f))));
            countdownLabel.setText("3");
            countdownLabel.setVisible(true);
            bankerCountdown = 3;
            bankerTickMillis = TimeUtils.millis();
        }
        overlayLayer.addActor(dicePanel);
        // isBanker is true only when the signed-in user's seat holds the turn.
        isBanker = GameController.currentUser.seat == currentTurnPlayerId;
    }

    public void showDiceResult(final byte[] dice) {
        DialogUtil.hideWaitDialog();
        // Each byte is an index into diceFaceRegions, used by initLayers for dice 0 to 2.
        diceValues = dice;
        if (betCountdown == 0 && lastTickMillis == 0) {
            lastTickMillis = TimeUtils.millis();
            betCountdown = 6;
        }
        // With isRolling set, update() counts betCountdown down and calls syncBetSlider when it
        // reaches 0.
        isRolling = true;
        GameController.vibrateShort();
        // When the dice panel is not up yet, the same steps as onBetTimeout run here, apart from
        // the banker countdown and with the six-second wait started; if the panel is already up,
        // isBanker is cleared.
        if (!dicePanel.hasParent()) {
            bettingClosed = false;
            resetPot();
            setBettingEnabled(bettingClosed);
            betCountdown = 6;
            lastTickMillis = TimeUtils.millis();
            overlayLayer.addActor(dicePanel);
            isBanker = GameController.currentUser.seat == currentTurnPlayerId;
        } else {
            isBanker = false;
        }
        // Starts the shaking and places the dice under the cover, so they are in place when the
        // cover slides off.
        initLayers();
    }

    private void initLayers() {
        // space is the margin between the cover and the panel edge. Bowl and cover move down, up,
        // up, down by that amount, 0.1 s each, and return to the start every 0.4 s until
        // syncBetSlider clears the actions.
        float space = (dicePanel.getHeight() - coverImage.getHeight()) / 2.0f;
        bowlImage.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -space, 0.1f), Actions.moveBy(0, space, 0.1f), Actions
                .moveBy(0, space, 0.1f), Actions.moveBy(0, -space, 0.1f))));
        coverImage.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -space, 0.1f), Actions.moveBy(0, space, 0.1f), Actions
                .moveBy(0, space, 0.1f), Actions.moveBy(0, -space, 0.1f))));
        // The banker's timer and count are hidden while the dice shake.
        timerImage.setVisible(false);
        countdownLabel.setVisible(false);
        float width = diceBodies[0].getWidth() / 2.0f;
        float height = diceBodies[0].getHeight() / 2.0f;
        Vector2 center = new Vector2(bowlImage.getX() + bowlImage.getWidth() / 2.0f, bowlImage.getY() + bowlImage.getHeight() / 2.0f);
        // three dice spread around the bowl centre, 120 degrees apart with some jitter
        Vector2[] vectors = new Vector2[3];
        // The first die sits straight above the bowl centre, a random third to half of the bowl's
        // height away, less half a die.
        vectors[0] = new Vector2(center.x, center.y + MathUtils.random(bowlImage.getHeight() / 3.0f, bowlImage.getHeight() / 2.0f) -
                height);
        vectors[1] = new Vector2(vectors[0]);
        TextUtils2.rotateAround(vectors[1], center, -120.0);
        vectors[2] = new Vector2(vectors[0]);
        TextUtils2.rotateAround(vectors[2], center, 120.0);
        for (int i = 0; i < 3; i++) {
            // Each position is turned by a further random -30 to 30 degrees about the centre so
            // the three do not form an exact triangle.
            TextUtils2.rotateAround(vectors[i], center, MathUtils.random(-30, 30));
            // The body is centred on its point. The face is inset 4 pixels from the body's left
            // edge and sits 2 pixels below its top.
            diceBodies[i].setPosition(vectors[i].x - width, vectors[i].y - height);
            diceFaces[i].setDrawable(new TextureRegionDrawable(GameController.game.assets.diceFaceRegions[diceValues[i]]));
            diceFaces[i].setPosition(diceBodies[i].getX() + 4, diceBodies[i].getY() + diceBodies[0].getHeight() - diceFaces[i].getHeight() -
                    2);
        }
    }

    private void syncBetSlider() {
        // Clearing isRolling stops update() from calling this again. Bowl and cover return to the
        // centre before the cover's one-second slide.
        isRolling = false;
        bowlImage.clearActions();
        bowlImage.setPosition((dicePanel.getWidth() - bowlImage.getWidth()) / 2, (dicePanel.getHeight() - bowlImage.getHeight()) / 2);
        coverImage.clearActions();
        coverImage.setPosition((dicePanel.getWidth() - coverImage.getWidth()) / 2, (dicePanel.getHeight() - coverImage.getHeight()) / 2);
        // Moving by the panel width plus 1 carries the cover fully off the panel, which uncovers
        // the dice.
        coverImage.addAction(Actions.moveBy(dicePanel.getWidth() + 1, 0, 1));
        for (int i = 0; i < 3; i++) {
            diceFaces[i].setVisible(true);
            diceBodies[i].setVisible(true);
        }
        Array<Byte> _tDiceValues = new Array<>(new Byte[]{-1, -1, -1});
        for (int i = 0; i < 3; i++) {
            if (!_tDiceValues.contains(diceValues[i], true)) {
                int count = countOccurrences(diceValues, diceValues[i]);
                if (count > 0) {
                    _tDiceValues.set(i, diceValues[i]);
                }
            }
        }
        // The tap listener goes on only after the reveal and is removed in endRound.
        dicePanel.addListener(gestureListener);

        int myResult = 0;

        // This user's net result is the held bonus (seat2) minus total, which onMoneyBonus sets to
        // the absolute bonus while betting is closed. Example: seat2 500 and total 200 give 300, a
        // win. A zero result plays neither sound.
        for (int i = 0; i < playerList.size; i++) {
            DiceBets player = (DiceBets) playerList.get(i);
            if (player != null && player.seat != -1) {
                if (GameController.currentUser.seat == player.seat) {
                    myResult = player.seat2 - player.total;
                    break;
                }
            }
        }

        if (myResult > 0) {
            resultText = "Tôi đã thắng ván này!";
            onWin();
        } else if (myResult < 0) {
            resultText = "Tôi đã thua ván này!";
            onLose();
        }
    }

    /**
     * Counts how many entries of array equal value. For a value taken from the array itself, the
     * count is at least 1.
     */
    private static final int countOccurrences(byte[] array, byte value) {
        int count = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                count++;
            }
        }
        return count;
    }

    public void setBanker(final int newTurnPlayerId) {
        // The new banker is always recorded. During a round or its result phase the change waits
        // for resetRound to apply it.
        this.pendingBanker = newTurnPlayerId;
        this.bankerPending = true;
        if (isRoundOver || isGameRunning) {
            return;
        }
        this.setCurrentTurn(newTurnPlayerId);
        this.bankerPending = false;
        layoutSeats();
        // Every seated player other than the new banker loses the VIP flag. getSeatByPlayerId is
        // used without a null check, so each seated player needs a seat view.
        for (int i = 0; i < playerList.size; i++) {
            DiceBets player = (DiceBets) playerList.get(i);
            if (player != null && player.seat != -1) {
                if (player.seat != newTurnPlayerId) {
                    player.isVip = false;
                    getSeatByPlayerId(player.seat).updateIconVisibility(player.isVip);
                }
            }
        }
        updateButtons();
    }

    public void initBottomBar() {
        // Puts the screen into a locked state with the bet bar hidden and the tokens locked. Both
        // phase flags are set, so updateButtons leaves the buttons alone.
        isGameRunning = true;
        isRoundOver = true;
        bettingClosed = false;
        setBettingEnabled(false);
        hideMainButton();
        hideStartControls();
        for (int i = 0; i < playerList.size; i++) {
            DiceBets player = (DiceBets) playerList.get(i);
            if (player != null && player.seat != -1 && player.seat != currentTurnPlayerId) {
                // Slot 3 is the banker's place and is skipped here. Slots 4 and 5 therefore use
                // label rows 3 and 4.
                int index = getSeatIndex(player.seat);
                if (index > 3) {
                    index -= 1;
                }
                for (int j = 0; j < 6; j++) {
                    if (betLabels[index][j] != null) {
                        betLabels[index][j].setText("" + player.bets[j]);
                        betLabels[index][j].setVisible(player.bets[j] > 0);
                    }
                }
            }
        }
    }

    public void updateBet(final int playerId, final int animalId, final int value) {
        for (int i = 0; i < playerList.size; i++) {
            DiceBets player = (DiceBets) playerList.get(i);
            if (player != null && player.seat == playerId) {
                if (value > 0) {
                    // value is money, and the label shows it in bet units by integer division.
                    // Example: 2500 with currentBet 1000 shows 2. A value of 0 or less clears the
                    // count.
                    player.bets[animalId] = value / currentBet;
                } else {
                    player.bets[animalId] = 0;
                }
                int index = getSeatIndex(player.seat);
                if (index > 3) {
                    index -= 1;
                }
                betLabels[index][animalId].setText("" + player.bets[animalId]);
                betLabels[index][animalId].setVisible(player.bets[animalId] > 0);
                GameController.playSound(SoundManager.SoundEffect.BAI_CHIP);
                break;
            }
        }
        // When the bet is this user's own, betPending is set again so another bet can be sent. The
        // bar reopens only while bettingClosed is still true.
        if (playerId == myPlayerInfo.seat) {
            betPending = true;
            setBettingEnabled(bettingClosed);
        }
    }

    public void sendInitCommand() {
        // Reopens the bet bar for a non-banker during the betting phase, before any result phase.
        if (isRoundOver && !isGameRunning && myPlayerInfo.seat != currentTurnPlayerId) {
            betPending = true;
            setBettingEnabled(bettingClosed);
        }
    }

    /** Bau Cua marks its round (bets, then the roll) with isRoundOver and its result with isGameRunning, as updateButtons reads them. */
    @Override
    protected boolean isHandPlaying() {
        return isRoundOver || isGameRunning;
    }

    @Override
    public void onPlayerJoin(final int seat, final PlayerModel player) {
        // The joining player is cast to DiceBets, so any other model type fails here.
        super.onPlayerJoin(seat, (DiceBets) player);
        updateButtons();
        refreshLayout();
    }

    @Override
    public void onPlayerLeave(final int playerId, final int newOwnerId) {
        // A new owner different from the current banker is queued as the pending banker.
        if (newOwnerId != currentTurnPlayerId) {
            this.pendingBanker = newOwnerId;
            this.bankerPending = true;
        }
        // If the dice are rolling before the result, the countdown is zeroed and the reveal runs
        // at once.
        if (isRolling && !isGameRunning) {
            betCountdown = 0;
            syncBetSlider();
        } else if (!isRoundOver && !isGameRunning) {
            // Between rounds, the queued banker takes over at once: icons refresh, the turn moves,
            // and the seats are laid out again. This happens before the leaving player is removed.
            if (bankerPending) {
                for (int i = 0; i < playerList.size; i++) {
                    DiceBets player = (DiceBets) playerList.get(i);
                    if (player != null && player.seat != -1) {
                        if (player.seat != newOwnerId) {
                            getSeatByPlayerId(player.seat).updateIconVisibility(player.isVip);
                        }
                    }
                }
                setCurrentTurn(newOwnerId);
                bankerPending = false;
            }
            updateButtons();
            layoutSeats();
        }
        removePlayerById(playerId);
        GameController.playSound(SoundManager.SoundEffect.LEAVE_BOARD);
        updateLeaveButton();
        int count = 0;
        for (int i = 0; i < playerList.size; i++) {
            PlayerModel playerModel = playerList.get(i);
            // Counts seated players (seat 0 or above); with only one left the start countdown is
            // hidden.
            if (playerModel != null && playerModel.seat >= 0) {
                count++;
            }
        }
        if (count == 1) {
            hideCountDown();
        }
        refreshLayout();
    }

    final void endRound() {
        // Hides the dice panel and stops its tap listener before the payout.
        dicePanel.remove();
        dicePanel.removeListener(gestureListener);
        // isGameRunning stays true through the payout. resetRound clears it, and setBanker,
        // updateButtons and isHandPlaying read it until then.
        isRoundOver = false;
        isGameRunning = true;
        roundFinished = true;
        for (int i = 0; i < playerList.size; i++) {
            DiceBets player = (DiceBets) playerList.get(i);
            if (player != null && player.seat != -1) {
                // The bonus held by onMoneyBonus is added to the player and, for this user, to the
                // signed-in user's money too. It is then shown and cleared so it is never paid
                // twice.
                player.addMoney(player.seat2);
                if (GameController.currentUser.seat == player.seat) {
                    GameController.currentUser.addMoney(player.seat2);
                }
                AvatarView seat = getSeatByPlayerId(player.seat);
                if (seat != null) {
                    seat.setMoneyCountdown(player.getMoney());
                }
                if (player.seat2 != 0) {
                    showSeatBonus(player.seat2, player.seat);
                    player.seat2 = 0;
                }
                // A message held by onMoneyBonus shows as a bubble once, then is cleared.
                if (!Utils.isEmpty(player.name2)) {
                    showBubble(player.seat, player.name2);
                    player.name2 = "";
                }
            }
        }
        resetRound();
        if (GameController.currentUser.seat == currentTurnPlayerId) {
            // The banker asks for the table limits again, as setCurrentTurn does when the turn
            // passes to this user.
            BoardCommands.requestMinMaxBoard();
        }
    }

    @Override
    public void onMoneyBonus(final int userId, final int bonus, final String message, long money, final int levelscore) {
        // nullCount counts entries that are null or unseated. The matching player is found by seat
        // and skipped in that count.
        DiceBets player = null;
        int nullCount = 0;
        for (int i = 0; i < playerList.size; i++) {
            DiceBets _player = (DiceBets) playerList.get(i);
            if (_player != null && _player.seat != -1 && _player.seat == userId) {
                player = _player;
                continue;
            }
            if (_player != null && _player.seat != -1) {
                continue;
            }
            nullCount++;
        }
        if (player != null) {
            // The bonus and message are stored first. Cases that apply them at once clear them
            // again, and the others leave them for endRound.
            player.seat2 = bonus;
            player.name2 = message;
            // outside the betting phase the bonus is kept for endRound unless it comes without a message
            if (!isRoundOver || isRolling || isGameRunning || bankerPending) {
                // Outside the betting phase, a bonus without a message is applied now. One with a
                // message stays stored for endRound.
                if (Utils.isEmpty(message)) {
                    this.showSeatBonus(bonus, player.seat);
                    player.addMoney(bonus);
                    if (player.seat == GameController.currentUser.seat) {
                        GameController.currentUser.addMoney(bonus);
                    }
                    final AvatarView seat = this.getSeatByPlayerId(player.seat);
                    if (seat != null) {
                        seat.setMoneyCountdown(player.getMoney());
                    }
                    player.seat2 = 0;
                }
                return;
            }
            // bettingClosed false means betting has closed for the roll. The player's money is set
            // to the given absolute amount, and total keeps the bonus size for syncBetSlider's
            // result.
            if (!bettingClosed) {
                player.total = Math.abs(bonus);
                player.setMoney(money);
                if (player.seat == GameController.currentUser.seat) {
                    GameController.currentUser.setMoney(money);
                }
                final AvatarView seat = this.getSeatByPlayerId(player.seat);
                if (seat != null) {
                    seat.setMoneyCountdown(player.getMoney());
                }
                showSeatBonus(bonus, player.seat);
                if (!Utils.isEmpty(message)) {
                    showBubble(userId, message);
                }
                player.seat2 = 0;
                player.name2 = "";
            } else {
                // While bets are still open, the bonus is applied only when fewer than five
                // entries are empty, that is, with at least two seated players among six entries.
                // Otherwise it stays stored for endRound.
                if (nullCount < 5) {
                    player.addMoney(bonus);
                    if (player.seat == GameController.currentUser.seat) {
                        GameController.currentUser.addMoney(bonus);
                    }
                    final AvatarView seat = this.getSeatByPlayerId(player.seat);
                    if (seat != null) {
                        seat.setMoneyCountdown(player.getMoney());
                    }
                    showSeatBonus(bonus, player.seat);
                    if (!Utils.isEmpty(message)) {
                        showBubble(userId, message);
                    }
                    player.seat2 = 0;
                    player.name2 = "";
                }
            }
        }
    }

    @Override
    public void setupBoard(final byte gameStatus, final byte b, final int bet, final int seatCount, final Array<PlayerModel> playerList) {
        // This user's entry is found before the base setup, so that updateButtons and later
        // layouts compare against the right seat. If no entry matches, the previous myPlayerInfo
        // is kept.
        for (int i = 0; i < playerList.size; i++) {
            DiceBets aPlayerList = (DiceBets) playerList.get(i);
            if (aPlayerList.seat == GameController.currentUser.seat) {
                myPlayerInfo = aPlayerList;
                break;
            }
        }
        super.setupBoard(gameStatus, b, bet, seatCount, playerList);
        updateButtons();
        // Every board setup starts from a clean round.
        this.resetRound();
    }

    private void updateButtons() {
        // Nothing changes during a round or its result phase.
        if (isRoundOver || isGameRunning) {
            return;
        }
        // A non-banker gets the button for the state given by their own isVip flag. The banker's
        // main button is hidden and the action button refreshed instead.
        if (this.currentTurnPlayerId != myPlayerInfo.seat) {
            for (int i = 0; i < playerList.size; i++) {
                if (playerList.get(i).seat == myPlayerInfo.seat) {
                    getButtonForState(playerList.get(i).isVip);
                    return;
                }
            }
        } else {
            this.hideMainButton();
            refreshActionButton();
        }
    }

    @Override
    public void resetRound() {
        super.resetRound();
        setDividersVisible(false);
        isGameRunning = false;
        this.hideMainButton();
        // A banker change queued during the round is applied now. -1 means no pending banker.
        if (this.bankerPending) {
            this.bankerPending = false;
            if (this.pendingBanker != -1) {
                setCurrentTurn(this.pendingBanker);
                layoutSeats();
            }
        }
        for (int i = 0; i < 6; i++) {
            // Reads six list entries; held bonuses, messages, totals and bets are cleared for each
            // seated player.
            final DiceBets player = (DiceBets) playerList.get(i);
            if (player != null && player.seat != -1) {
                final AvatarView seat = this.getSeatByPlayerId(player.seat);
                if (seat != null) {
                    seat.updateIconVisibility(player.isVip);
                }
                player.resetBets();
                player.seat2 = 0;
                player.total = 0;
                player.name2 = "";
            }
        }
        // Clears all 5x6 bet counts and hides them.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 6; j++) {
                betLabels[i][j].setVisible(false);
                betLabels[i][j].setText("0");
            }
        }
        for (int i = 0; i < 3; i++) {
            diceFaces[i].setVisible(false);
            diceBodies[i].setVisible(false);
        }
        // Clears the token selection, so sendBet does nothing until a token is chosen again.
        selectedIndex = -1;
        // Brings back the cover that syncBetSlider slid off the panel.
        coverImage.setPosition((dicePanel.getWidth() - coverImage.getWidth()) / 2, (dicePanel.getHeight() - coverImage.getHeight()) / 2);
        countdownLabel.setVisible(false);
        // With every phase flag false, setBettingEnabled hides the bar and locks the tokens.
        // updateButtons can then act again.
        isRoundOver = isGameRunning = isRolling = false;
        betPending = true;
        bettingClosed = true;
        setBettingEnabled(false);
        hideLoadingLabel();
        updateButtons();
        timerImage.setVisible(false);
        resetPot();
        isBanker = false;
        // The balance label goes back to showing currentBet.
        updateBalance(currentBet);
    }

    private void sendBet() {
        // One bet per opening: betPending is cleared after sending, and updateBet sets it again
        // for this user's own seat.
        if (!betPending) {
            return;
        }
        if (selectedIndex > -1) {
            // A positive slider value sends sub-code 0 with the animal and the amount,
            // round(value) * currentBet. Example: 3 with currentBet 1000 sends 3000. A zero value
            // sends sub-code 1 with -1.
            if (betSlider.getValue() > 0) {
                BoardCommands.sendCustomCommand((short) 24, zoneId, tableId, (byte) 0, selectedIndex,
                        MathUtils.round(betSlider.getValue()) * currentBet);
            } else {
                BoardCommands.sendCustomCommand((short) 24, zoneId, tableId, (byte) 1, selectedIndex,
                        -1);
            }
            betPending = false;
            // Hides the bar and locks the tokens until updateBet confirms this user's bet.
            setBettingEnabled(betPending);
            selectedIndex = -1;
        }
    }

    @Override
    public void update(final float delta) {
        super.update(delta);
        // Ticks run only while a round is on and betting has closed for the roll.
        if (isRoundOver && !bettingClosed) {
            if (isRolling) {
                final long currentTime = TimeUtils.millis();
                // Whole seconds are taken off only after more than a second has passed, and the
                // leftover is dropped. Example: 1700 ms removes 1 second and loses 700 ms.
                if (currentTime - lastTickMillis > 1000) {
                    betCountdown -= (currentTime - lastTickMillis) / 1000;
                    lastTickMillis = currentTime;
                    if (betCountdown <= 0) {
                        syncBetSlider();
                    }
                }
            } else {
                // The banker's 3-second count ticks the same way. Zeroing both fields at the end
                // stops further ticks.
                if (bankerCountdown != 0 && bankerTickMillis != 0) {
                    final long currentTime = TimeUtils.millis();
                    if (currentTime - bankerTickMillis > 1000) {
                        bankerCountdown -= (currentTime - bankerTickMillis) / 1000;
                        bankerTickMillis = currentTime;
                        if (bankerCountdown <= 0) {
                            countdownLabel.setVisible(false);
                            bankerCountdown = 0;
                            bankerTickMillis = 0;
                        } else {
                            countdownLabel.setText("" + bankerCountdown);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean setCurrentTurn(final int id) {
        boolean changed = false;
        // Returns true only when the turn actually moves. A move to this user also refreshes the
        // action button and requests the limits.
        if (this.currentTurnPlayerId != id) {
            this.currentTurnPlayerId = id;
            if (this.currentTurnPlayerId == GameController.currentUser.seat) {
                this.refreshActionButton();
                BoardCommands.requestMinMaxBoard();
            }
            changed = true;
        }
        return changed;
    }

    @Override
    public void sendBetAmount(final int bet) {
        // Sub-code 2 carries no animal (-1) and the chosen amount.
        BoardCommands.sendCustomCommand((short) 24, zoneId, tableId, (byte) 2, -1, bet);
    }

    public void onCountdownSync(int seat, int totalCountdown, int countdown, boolean leave, boolean first) {
        DialogUtil.hideWaitDialog();
        GameController.vibrateLong();
        GameController.playSound(SoundManager.SoundEffect.BUZZ);
        resetReadyStates();
        hideMainButton();
        hideStartControls();
        // Both counts arrive in seconds; the pot gets them as milliseconds.
        long timePerCountdown = totalCountdown * 1000;
        long originCountdown = countdown * 1000;
        updatePotRange(timePerCountdown, originCountdown);
        // A negative count starts a fresh six-second wait. Otherwise lastTickMillis is moved back
        // by the seconds already spent. Example: total 15 and countdown 10 give now minus 5000,
        // and the first tick then leaves 10.
        if (countdown < 0) {
            lastTickMillis = TimeUtils.millis();
            betCountdown = 6;
        } else {
            betCountdown = totalCountdown;
            lastTickMillis = TimeUtils.millis() - (totalCountdown - countdown) * 1000;
        }
        // With leave set, the betting phase is restored and the seat given here may not bet.
        // Otherwise onBetTimeout runs, which zeroes both counters set above.
        if (leave) {
            isRoundOver = true;
            bettingClosed = true;
            betPending = true;
            setBettingEnabled(myPlayerInfo.seat == seat ? false : true);
        } else {
            this.onBetTimeout();
        }
        for (int i = 0; i < playerList.size; i++) {
            DiceBets player = (DiceBets) playerList.get(i);
            if (player != null && player.seat != -1) {
                // Redraws every seated player's bet counts. Slots above 3 use the row one lower.
                int index = getSeatIndex(player.seat);
                if (index > 3) {
                    index -= 1;
                }
                for (int j = 0; j < 6; j++) {
                    if (betLabels[index][j] != null) {
                        betLabels[index][j].setText("" + player.bets[j]);
                        betLabels[index][j].setVisible(player.bets[j] > 0);
                    }
                }
            }
        }
    }

    @Override
    public void onLanguageChanged(final Language newLang) {
        super.onLanguageChanged(newLang);
        // The confirm text depends on the slider: text 713 when above zero and 567 at zero.
        if (betSlider.getValue() > 0) {
            confirmButton.setText(MessageText.getText(713));
        } else {
            confirmButton.setText(MessageText.getText(567));
        }
        maxBetButton.setText(MessageText.getText(805));
    }

    @Override
    protected void showMoneyDialog() {
        // Only the banker opens the money dialog.
        if (GameController.currentUser.seat == currentTurnPlayerId) {
            super.showMoneyDialog();
        }
    }

    @Override
    protected void updateBalance(final int money) {
        // Shows the amount with dot grouping and text 571, then packs the button and centres it in
        // the band between the board top and the screen top. boardImage must already exist.
        betButton.setText(TextUtils2.formatWithDots(money) + " / " + MessageText.getText(571));
        betButton.layout();
        betButton.pack();
        betButton.setPosition(getWidth() / 2 - betButton.getWidth() / 2, boardImage.getTop() + (getHeight() - boardImage.getTop()) / 2 -
                betButton.getHeight() / 2);
    }

    @Override
    public void onWin() {
        super.onWin();
        GameController.playSound(SoundManager.SoundEffect.BAI_THANG);
    }

    @Override
    public void onLose() {
        super.onLose();
        GameController.playSound(SoundManager.SoundEffect.BAI_THUA);
    }

    @Override
    protected Rectangle getTableRect(final ModalLayer parent) {
        // Rebuilds all six seats; the returned rectangle is the field that buildScreen fills in
        // afterwards.
        clearPlayerGroups();
        this.playerGroups = new AvatarView[6];
        updateBalance(0);
        for (int i = 0; i < 6; i++) {
            // Each seat is named player0 to player5 in slot order.
            AvatarView seat = new AvatarView(AvatarView.AvatarLayout.vertical);
            this.playerGroups[i] = seat;
            seat.setName("player" + i);
            parent.addActor(seat);
        }
        // Seat listeners are bound only after all six seats exist.
        bindSeatListeners();
        // seats rebuilt for a new board (setupBoard) take their places around the board again
        if (boardImage != null) {
            positionPlayers(parent);
        }
        return this.tableBounds;
    }

    private void positionPlayers(final ModalLayer parent) {
        // Slots 0 and 1 sit in the right margin beside the board, 0 at the bottom and 1 below the
        // menu. Slots 2 and 3 sit above the board, 1.4 cells right and left of the centre. Slots 4
        // and 5 are centred in the left margin, because getRight() - getWidth() is the board's x.
        // Example: board x 100 and width 80 give x = 10.
        for (int i = 0; i < this.playerGroups.length; i++) {
            AvatarView group = this.playerGroups[i];
            float cellWidth = group.getWidth();
            float cellHeight = group.getHeight();
            float x = 0, y = 0;
            switch (i) {
                case 0:
                    x = boardImage.getRight() + (parent.getWidth() - boardImage.getRight()) / 2 - cellWidth / 2;
                    y = 0;
                    break;

                case 1:
                    x = boardImage.getRight() + (parent.getWidth() - boardImage.getRight()) / 2 - cellWidth / 2;
                    y = getMenuY() - cellHeight;
                    break;

                case 2:
                    x = parent.getWidth() / 2 + 1.4f * ScreenMetrics.cellSize;
                    y = boardImage.getTop() + (getHeight() - boardImage.getTop()) / 2 + -cellHeight / 2;
                    break;

                case 3:
                    x = parent.getWidth() / 2 - cellWidth - 1.4f * ScreenMetrics.cellSize;
                    y = boardImage.getTop() + (getHeight() - boardImage.getTop()) / 2 + -cellHeight / 2;
                    break;

                case 4:
                    x = ((boardImage.getRight()) - boardImage.getWidth()) / 2 - cellWidth / 2;
                    y = getMenuY() - cellHeight;
                    break;

                case 5:
                    x = ((boardImage.getRight()) - boardImage.getWidth()) / 2 - cellWidth / 2;
                    y = 0;
                    break;
            }
            group.setPosition(x, y);
        }
    }

    @Override
    public void actionPerformed(final Object source) {
        if (source == confirmButton) {
            sendBet();
        } else if (source == maxBetButton) {
            // Moves the slider to its maximum; the bet itself is sent only by the confirm button.
            betSlider.setValue(betSlider.getMaxValue());
        } else {
            super.actionPerformed(source);
        }
    }

    public void onRoundStartTime(final byte value) {
        AppLog.info("BauCuaScreen", "thoi gian bat dau van: " + value);
        // The byte is in seconds. The countdown is centred on the board and its bars stretched to
        // the board's width.
        startCountdown((long) (value * 1000));
        countDown.setPosition(boardImage.getX() + (boardImage.getWidth() - countDown.getWidth()) / 2, boardImage.getY() + (boardImage
                .getHeight() - countDown.getHeight()) / 2);
        countDown.resizeBars(boardImage.getWidth(), countDown.getBarHeight());
    }

    /**
     * Package-private so listeners in this package can read the slider and buttons.
     */
    SliderEx betSlider;
    TextButton confirmButton;
    Image[] animalImages;
    private ActorGestureListener gestureListener;
    private DialogTapListener dialogTapListener;
    private Image[] diceFaces;
    private Image bowlImage;
    private Image coverImage;
    private Image[] diceBodies;
    /**
     * Three face indices, set by showDiceResult and read by initLayers.
     */
    private byte[] diceValues;
    private Label[][] betLabels;
    private Image[] dividerImages;
    private TextButton maxBetButton;
    private Group betControls;
    private Image boardImage;
    private ModalLayer dicePanel;
    private boolean isRolling = false;
    /**
     * The chosen animal index, 0 to 5, or -1 when no token is selected.
     */
    int selectedIndex = -1;
    /**
     * Seconds left in the reveal wait. When both this and lastTickMillis are zero, the wait has
     * not started.
     */
    private long betCountdown;
    /**
     * The banker's 3-second countdown, paired with bankerTickMillis. Both are zero when it is
     * idle.
     */
    private long bankerCountdown;
    private long lastTickMillis;
    private long bankerTickMillis;
    /**
     * True while bets may be placed. setBettingEnabled receives it as the enable flag.
     */
    private boolean bettingClosed;
    /**
     * True while this user may still send a bet this round.
     */
    private boolean betPending;
    /**
     * The banker to switch to once the round ends, used when bankerPending is set.
     */
    private int pendingBanker;
    private boolean bankerPending;
    Label countdownLabel;
    Image timerImage;
    /**
     * roundFinished is set by endRound and cleared by startRound. isBanker holds whether the
     * signed-in user held the turn when the dice panel opened.
     */
    boolean roundFinished = false, isBanker;

}
