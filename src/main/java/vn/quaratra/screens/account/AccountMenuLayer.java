/*
 * Builds a settings side panel as a modal layer: a right-aligned panel holds a scroll pane whose
 * list has two header groups, one of preference rows (password, invite, vibration, sound and music
 * sliders, language) and one of social rows (Facebook, contact, email, tutorial, logout). Each row
 * reports clicks back to actionPerformed, which tells rows apart by reference and then applies the
 * setting, sends it over the network or opens another layer. The package's callback classes hold
 * this layer and reach into menuButtons and socialButtons to flip a row's check state or relabel
 * rows. showPanel slides the panel in and syncs the rows from current settings, tryClose slides it
 * out, and remove reports the pending screen id.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.LoginType;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.FilterableList;
import vn.quaratra.screens.ui.FilterableList.ListItem;
import vn.quaratra.screens.ui.OptionRow;
import vn.quaratra.screens.ui.PasswordRulePanel;
import vn.quaratra.screens.ui.SelectBoxEx;
import vn.quaratra.screens.ui.SliderEx;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.services.GuideService;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.sdklib.SdklibService;

public class AccountMenuLayer extends ModalLayer implements ActionCallback {

    private FilterableList listWidget;
    private ScrollPane scrollPane;
    private ClipGroup contentPanel;

    /**
     * Drawables handed to every row's setBackgrounds; the hover one is left null.
     */
    private NinePatchDrawable backgroundNormal, backgroundHover;

    private FilterableList.ListItem menuGroup, socialGroup;
    private BaseScreen parentScreen;
    /**
     * Indexed by build order: 0 password, 1 invite toggle, 2 vibration toggle, 3 sound slider, 4
     * music slider, 5 language box. Every slot is filled even when its row is not added to the
     * list, so actionPerformed, refreshLabels, showPanel and the package callbacks index it
     * without null checks.
     */
    OptionRow[] menuButtons;
    /**
     * 0 Facebook toggle, 1 contact, 2 email, 3 tutorial, 4 logout; filled in full the same way as
     * menuButtons.
     */
    OptionRow[] socialButtons;
    private PasswordRulePanel overlay;

    public AccountMenuLayer(BaseScreen parent) {
        parentScreen = parent;
        enableClose();
        overlay = new PasswordRulePanel(parentScreen);
        initLayout();
    }

    /**
     * Leaves parentScreen and overlay null, so showPanel, which attaches the layer to
     * parentScreen, needs the one-argument constructor.
     */
    public AccountMenuLayer() {
        enableClose();
        initLayout();
    }

    @Override
    public boolean remove() {
        // Every removal, including those triggered by the Facebook callbacks and the row actions,
        // first reports GameController.pendingIndex as the screen id, the same call tryClose
        // makes.
        NetworkService.sendScreenId(GameController.pendingIndex);
        return super.remove();
    }

    private void initLayout() {
        contentPanel = new ClipGroup();
        // Panel width is half the viewport, or three fifths when the viewport is 320 wide or less,
        // plus an inset of five margins that also indents both group headers; e.g. an 800-wide
        // viewport gives 400 plus the inset, a 320-wide one 192 plus the inset.
        float inset = ScreenMetrics.margin * 5;
        float panelWidth = AbstractScreen.VIEWPORT_WIDTH / 2;
        if (AbstractScreen.VIEWPORT_WIDTH <= 320)
            panelWidth = AbstractScreen.VIEWPORT_WIDTH * 3 / 5;
        contentPanel.setSize(panelWidth + inset, AbstractScreen.VIEWPORT_HEIGHT);
        // Anchored to the right edge of the layer's own width and as tall as the viewport.
        contentPanel.setPosition(getWidth() - (panelWidth + inset), 0);
        addActor(contentPanel);

        // Starts with no widget; the list is attached only after every row has been built and the
        // pane sized.
        scrollPane = new ScrollPane(null);
        listWidget = new FilterableList();

        // Both groups get separate but identical styles: the shared header background, the same
        // font color, and rows four sevenths of the header height.
        ListItem.ListItemStyle groupStyle1 = new ListItem.ListItemStyle();
        groupStyle1.headerBackground = GameController.game.assets.listHeaderBackground;
        groupStyle1.fontColor = Color.valueOf("fdae09");
        groupStyle1.rowHeight = ScreenMetrics.headerHeight * 4 / 7;
        menuGroup = new ListItem(MessageText.getText(1131), false, groupStyle1);
        menuGroup.setShowCount(false);
        menuGroup.setHeaderTouchable(false);
        menuGroup.setIndent(inset);

        ListItem.ListItemStyle groupStyle2 = new ListItem.ListItemStyle();
        groupStyle2.headerBackground = GameController.game.assets.listHeaderBackground;
        groupStyle2.fontColor = Color.valueOf("fdae09");
        groupStyle2.rowHeight = ScreenMetrics.headerHeight * 4 / 7;
        socialGroup = new ListItem(MessageText.getText(1132), false, groupStyle2);
        socialGroup.setShowCount(false);
        socialGroup.setHeaderTouchable(false);
        socialGroup.setIndent(inset);

        // The preference group always lists above the social group, whatever order the rows are
        // built in below.
        listWidget.addItem(menuGroup);
        listWidget.addItem(socialGroup);

        backgroundHover = null;
        backgroundNormal = new NinePatchDrawable(GameController.game.assets.listRowBackground);

        // Both builders add rows to the groups, so they must run after the groups exist and before
        // the pane takes the list.
        createSocialButtons();
        createMenuButtons();

        scrollPane.setSize(contentPanel.getWidth(), contentPanel.getHeight());
        scrollPane.setWidget(listWidget);
        scrollPane.invalidate();
        contentPanel.addActor(scrollPane);
    }

    private void createMenuButtons() {
        menuButtons = new OptionRow[6];
        OptionRow row;
        for (int i = 0; i < menuButtons.length; i++) {
            switch (i) {
            case 0:
                String passwordLabel = MessageText.getText(41);
                TextureRegionDrawable passwordIcon = new TextureRegionDrawable(GameController.game.assets.iconPassword);
                // A plain row with no state; a click only reaches actionPerformed.
                row = new OptionRow(passwordIcon, passwordLabel, this);
                menuButtons[i] = row;
                break;
            case 1:
                String allowLabel = MessageText.getText(63);
                TextureRegionDrawable allowIcon = new TextureRegionDrawable(GameController.game.assets.iconInvite);
                row = new OptionRow(allowIcon, allowLabel, FileImageCache.getInstance().isInviteAllowed(), this);
                menuButtons[i] = row;
                break;
            case 2:
                String vibrateLabel = MessageText.getText(65);
                TextureRegionDrawable vibrateIcon = new TextureRegionDrawable(GameController.game.assets.iconVibrate);
                row = new OptionRow(vibrateIcon, vibrateLabel, GameController.isVibrationEnabled(), this);
                menuButtons[i] = row;
                break;
            case 3:
                String soundLabel = MessageText.getText(667);
                TextureRegionDrawable soundIcon = new TextureRegionDrawable(GameController.game.assets.iconSound);
                SliderEx.SliderStyleEx soundStyle = new SliderEx.SliderStyleEx(GameController.game.assets.skin);
                // Slider rows take an initial enabled flag, a style, the value 2 and this layer
                // twice as listener; showPanel overwrites the slider value with the current
                // volume.
                row = new OptionRow(soundIcon, soundLabel, GameController.isEffectEnabled(), soundStyle, 2, this, this);
                menuButtons[i] = row;
                break;
            case 4:
                String musicLabel = MessageText.getText(745);
                TextureRegionDrawable musicIcon = new TextureRegionDrawable(GameController.game.assets.iconMusic);
                SliderEx.SliderStyleEx musicStyle = new SliderEx.SliderStyleEx(GameController.game.assets.skin);
                row = new OptionRow(musicIcon, musicLabel, GameController.isMusicEnabled(), musicStyle, 2, this, this);
                menuButtons[i] = row;
                break;
            case 5:
                String languageLabel = MessageText.getText(178);
                TextureRegionDrawable languageIcon = new TextureRegionDrawable(GameController.game.assets.iconLanguage);
                SelectBoxEx.SelectBoxStyleEx dropboxStyle = new SelectBoxEx.SelectBoxStyleEx(GameController.game.assets.skin);
                dropboxStyle.background = new NinePatchDrawable(GameController.game.assets.selectBoxBackground);
                dropboxStyle.background.setBottomHeight(ScreenMetrics.margin / 3);
                dropboxStyle.scrollStyle.background = GameController.game.assets.selectBoxListBackground;
                dropboxStyle.listStyle.selection = GameController.game.assets.selectBoxSelection;
                dropboxStyle.unusedBackground = new NinePatchDrawable(GameController.game.assets.selectBoxItemBackground);
                dropboxStyle.font = GameController.game.assets.font;
                dropboxStyle.fontColor = Color.WHITE;
                dropboxStyle.listStyle.fontColorSelected = Color.BLACK;
                dropboxStyle.unusedInt = ScreenMetrics.cellGap;
                // Option 0 is message 1201 and option 1 message 1200; index 1 is selected when the
                // stored language is Language.en, else 0. LanguageToggleListener maps index 0 to
                // Language.vi and any other to Language.en, and refreshLabels rebuilds the same
                // list, so all three must keep this order.
                row = new OptionRow(languageIcon, dropboxStyle, languageLabel, new String[] { "" + MessageText.getText(1201), "" + MessageText.getText(1200) },
                        FileImageCache.getInstance().getLanguage() == Language.en ? 1 : 0, new LanguageToggleListener(this));
                menuButtons[i] = row;
                break;
            }
            // Index 2 joins the group only on Android or iOS; index 0 only when SdklibService
            // reports no login support and the login type is not google, facebook or appleId; the
            // rest always. Rows left out are still styled below.
            if (i == 2) {
                if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS) {
                    menuGroup.addSubItem(menuButtons[i]);
                }
            } else if (i == 0) {
                if (!SdklibService.isSupportLoginSdklib() && GameController.getLoginType() != LoginType.google && GameController.getLoginType() != LoginType.facebook && GameController.getLoginType() != LoginType.appleId) {
                    menuGroup.addSubItem(menuButtons[i]);
                }
            } else {
                menuGroup.addSubItem(menuButtons[i]);
            }
            menuButtons[i].setBackgrounds(backgroundHover, backgroundNormal, Color.WHITE);
        }
    }

    private void createSocialButtons() {

        socialButtons = new OptionRow[5];
        OptionRow row;
        for (int i = 0; i < socialButtons.length; i++) {
            switch (i) {
            case 0:
                String facebookLabel = "Facebook";
                TextureRegionDrawable fbIcon = new TextureRegionDrawable(GameController.game.assets.iconFacebook);
                // The Facebook toggle starts checked when a Facebook session already exists.
                boolean state = FacebookUtils.isLoggedIn();
                row = new OptionRow(fbIcon, facebookLabel, state, this);
                socialButtons[i] = row;
                break;
            case 1:
                String contactLabel = MessageText.getText(157);
                TextureRegionDrawable contactIcon = new TextureRegionDrawable(GameController.game.assets.iconContact);
                row = new OptionRow(contactIcon, contactLabel, this);
                socialButtons[i] = row;
                break;
            case 2:
                String emailLabel = "Email";
                TextureRegionDrawable emailIcon = new TextureRegionDrawable(GameController.game.assets.iconEmail);
                row = new OptionRow(emailIcon, emailLabel, this);
                socialButtons[i] = row;
                break;
            case 3:
                String bugLabel = MessageText.getText(1297);
                Drawable bugIcon = new TextureRegionDrawable(GameController.game.assets.iconBug);
                // The bug icon is forced square, using the email icon's min width for both sides.
                bugIcon.setMinWidth(GameController.game.assets.iconEmail.getMinWidth());
                bugIcon.setMinHeight(GameController.game.assets.iconEmail.getMinWidth());
                row = new OptionRow(bugIcon, bugLabel, this);
                socialButtons[i] = row;
                break;
            case 4:
                String logoutLabel = MessageText.getText(334);
                TextureRegionDrawable logoutIcon = new TextureRegionDrawable(GameController.game.assets.iconLogout);
                row = new OptionRow(logoutIcon, logoutLabel, this);
                socialButtons[i] = row;
                break;
            }
            // Facebook shows when SdklibService reports no login support, or when it does and
            // Facebook is logged in; the tutorial row only while GameController.isFirstLoad is
            // set; logout only without that login support; contact and email always.
            if (i == 0) {
                if (!SdklibService.isSupportLoginSdklib()) {
                    socialGroup.addSubItem(socialButtons[i]);
                } else if (FacebookUtils.isLoggedIn()) {
                    socialGroup.addSubItem(socialButtons[i]);
                }
            } else if (i == 3) {
                if (GameController.isFirstLoad) {
                    socialGroup.addSubItem(socialButtons[i]);
                }
            } else if (i == 4) {
                if (!SdklibService.isSupportLoginSdklib()) {
                    socialGroup.addSubItem(socialButtons[i]);
                }
            } else {
                socialGroup.addSubItem(socialButtons[i]);
            }
            socialButtons[i].setBackgrounds(backgroundHover, backgroundNormal, Color.WHITE);
        }
    }

    /**
     * Stops any running panel action and makes the panel visible with its background at full
     * alpha. With animate, each child starts at the viewport's right edge and slides to 0,0 over
     * 0.5 s with a SwingOut(0.45) ease, each 0.1 s after the one before; e.g. children 0 and 1
     * start at 0 s and 0.1 s and land at 0.5 s and 0.6 s.
     */
    public boolean showPanel(boolean animate) {
        // reset
        contentPanel.clearActions();
        contentPanel.setVisible(true);
        setHighlight(true);
        contentPanel.getColor().a = 1f;

        if (animate) {
            // animated panning
            Interpolation swingOut = new Interpolation.SwingOut(0.45f);
            for (int i = 0; i < contentPanel.getChildren().size; i++) {
                Actor actor = contentPanel.getChildren().get(i);
                actor.setX(AbstractScreen.VIEWPORT_WIDTH);
                actor.clearActions();
                actor.addAction(Actions.delay(0.1f * i, Actions.moveTo(0, 0, 0.5f, swingOut)));
            }
        }
        // The modal background that tryClose hides is shown again.
        background.setVisible(true);

        // Only the panel's own actions are cleared here; the children's slide actions keep
        // running, and the panel's alpha settles at 0.98.
        contentPanel.clearActions();
        contentPanel.getColor().a = 0.98f;
        parentScreen.addLayer(this);
        NetworkService.sendScreenId(18);
        // Rows are resynced on every open so they match current settings rather than the values
        // read when they were built.
        menuButtons[2].setChecked(GameController.isVibrationEnabled());
        menuButtons[3].setSliderValue(GameController.getEffectVolume());
        menuButtons[4].setSliderValue(GameController.getMusicVolume());
        refreshLabels();
        // Always reports true.
        return true;
    }

    @Override
    public void tryClose() {
        // Hides the modal background at once and slides each child right to the panel's width,
        // keeping its y, with the same 0.1 s stagger as showPanel; the layer itself stays
        // attached.
        NetworkService.sendScreenId(GameController.pendingIndex);
        // panning to the right
        background.setVisible(false);
        Interpolation swingOut = new Interpolation.SwingOut(0.45f);
        for (int i = 0; i < contentPanel.getChildren().size; i++) {
            Actor actor = contentPanel.getChildren().get(i);
            float destX = contentPanel.getWidth(), destY = actor.getY();
            actor.clearActions();
            actor.addAction(Actions.delay(0.1f * i, Actions.moveTo(destX, destY, 0.5f, swingOut)));
        }
        setHighlight(false);
    }

    /**
     * This method perform all actions on this Layer.
     * 
     * @param source is Actor, send to this callback by user actions
     */
    @Override
    public void actionPerformed(Object source) {

        // Sources are matched by reference against the row arrays, so anything that is not one of
        // these row instances is ignored.
        if (source == menuButtons[0]) {
            // The dialog's three password fields go to PasswordChangeListener, which needs fields
            // 1 and 2 to match and sends fields 0 and 1; this menu is closed once the dialog is
            // shown.
            PasswordChangeListener action = new PasswordChangeListener(this);
            UiFactory.createInputDialog(action, MessageText.getText(241), MessageText.getText(41).toUpperCase(), "", 3, new String[] { MessageText.getText(372), MessageText.getText(371), MessageText.getText(284) },
                    new FilteredTextField.InputType[] { FilteredTextField.InputType.password, FilteredTextField.InputType.password, FilteredTextField.InputType.password }, parentScreen, true).show(
                    GameController.game.getCurrentScreen());
            remove();
        } else if (source == menuButtons[1]) {
            // The invite flag is stored locally and sent over the network with the same value.
            FileImageCache.getInstance().setInviteAllowed(menuButtons[1].isChecked());
            NetworkService.sendStaticInvite(menuButtons[1].isChecked());
        } else if (source == menuButtons[2]) {
            GameController.setSoundEnabled(menuButtons[2].isChecked());
        } else if (source == menuButtons[3]) {
            GameController.setEffectVolume(menuButtons[3].getSliderValue());
        } else if (source == menuButtons[4]) {
            // Background music is restarted only when the row is checked and the current screen is
            // a BaseScreen; the volume is applied in every case.
            if (menuButtons[4].isChecked()) {
                if (GameController.game.getCurrentScreen() instanceof BaseScreen) {
                    ((BaseScreen) GameController.game.getCurrentScreen()).playBackgroundMusic();
                }
            }
            GameController.setMusicVolume(menuButtons[4].getSliderValue());
        } else if (source == socialButtons[0]) {
            // The login state picks the direction: the logout callback unchecks the row, and the
            // login callback checks it when its view shows.
            if (FacebookUtils.isLoggedIn()) {
                FacebookUtils.logout(new FacebookLoginCallback(this));
            } else {
                FacebookUtils.loginFacebook(new SocialLoginCallback(this));
            }
        } else if (source == socialButtons[1]) {
            // The menu is removed before the guide opens with the current user's name in the
            // query.
            remove();
            GuideService.getInstance().showGuide("http://hotro.example/login?type=1&username=" + GameController.currentUser.name);
        } else if (source == socialButtons[2]) {
            remove();
            DialogUtil.showDefaultWaitDialog();
            NetworkService.requestUserInfo(17);
        } else if (source == socialButtons[3]) {
            // Shows the shared tutorial singleton before this menu is removed.
            TutorialLayer.getInstance().show();
            remove();
        } else if (source == socialButtons[4]) {
            GameController.logout();
            remove();
        }
    }

    /**
     * call when refresh label while language changed.
     */
    public void refreshLabels() {
        // Re-reads every translated text after a language change. The Facebook and Email rows keep
        // literal labels, so socialButtons 0 and 2 are skipped, and the language options are
        // rebuilt with the selection recomputed from the stored language.
        this.menuGroup.setText(MessageText.getText(1131));
        this.socialGroup.setText(MessageText.getText(1132));
        menuButtons[0].setLabelText(MessageText.getText(41));
        menuButtons[1].setLabelText(MessageText.getText(63));
        menuButtons[2].setLabelText(MessageText.getText(65));
        menuButtons[3].setLabelText(MessageText.getText(667));
        menuButtons[4].setLabelText(MessageText.getText(745));
        menuButtons[5].setLabelText(MessageText.getText(178));
        menuButtons[5].setOptions(new String[] { "" + MessageText.getText(1201), "" + MessageText.getText(1200) }, FileImageCache.getInstance().getLanguage() == Language.en ? 1 : 0);

        socialButtons[1].setLabelText(MessageText.getText(157));
        socialButtons[3].setLabelText(MessageText.getText(1297));
        socialButtons[4].setLabelText(MessageText.getText(334));
    }

    public void setHighlight(boolean state) {
        // The panel background is set while shown and cleared when closing, so only the children
        // draw.
        if (state) {
            contentPanel.background = GameController.game.assets.panelBackground;
        } else {
            contentPanel.background = null;
        }
    }
}
