/*
 * Builds and runs the quest screen: a clipped category column on the left and a pull-to-refresh
 * quest list beside it, over a web background image and a particle loading animation. show()
 * requests categories; QuestDispatcher.updateCategories passes the reply to onCategoriesReceived,
 * which marks a selected category and requests its quests, and QuestDispatcher.updateQuests then
 * reaches showQuests, which wraps each Quest for WinFreeAdapter. A category tap requests that
 * category's quests, while a pull or reloadSelectedCategory requests categories and quests again.
 * onPause empties both adapters, so the next show() starts from nothing.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import iwin.vn.json.message.quest.Quest;
import iwin.vn.json.message.quest.QuestCategory;

import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.luckycircle.LuckyCircleDialog;
import vn.quaratra.services.ImageService;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.SlidingPanelScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CaptchaDialog;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.ParticleActor;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.Language;
import vn.me.a.screen.VisibilityListener;

/**
 * Win Free screen with categories list and quest list.
 */
public class WinFreeScreen extends SlidingPanelScreen {

  /**
   * Log tag, also used by CategoryTapListener.
   */
  static final String TAG = WinFreeScreen.class.getSimpleName();

  private Image backgroundImage;
  private ClipGroup categoryRoundList;
  /**
   * Package-private so CategoryTapListener can turn touch off; showQuests turns it back on.
   */
  ListView categoryList;
  private ImageButton openButton;
  protected ImageButton backButton3;
  private Label emptyLabel;
  QuestCategoryAdapter categoryAdapter;
  ListView questList;
  WinFreeAdapter adapter;
  /**
   * Starts empty and nothing in this class adds to it; CategoryTapListener hands it to the
   * adapter.
   */
  Array<Quest> quests = new Array<Quest>();
  public CaptchaDialog helpPopup;
  /**
   * False until the first showQuests call.
   */
  private boolean categoriesLoaded = false;
  /**
   * Wall-clock milliseconds of the last showQuests call, or 0 before any.
   */
  private long lastRefreshTime;
  private ParticleActor loadingAnimation;
  /**
   * Reused for both background lookups, so a non-null image result calls refreshBackground.
   */
  private VisibilityListener backgroundCallback = new BackgroundCallback(this);

  /**
   * Views are built once here; show() only starts the loading.
   */
  public WinFreeScreen(IWinGame game) {
    super(game, MessageText.getText(870));
    initViews();
  }

  @Override
  public void show() {
    super.show();
    // The spinner covers the quest list until onCategoriesReceived or showQuests turns it off.
    showLoadingCircle(true, questList);
    WinFreeService.loadCategories();
    // The effects setting decides, on every show, whether the particle animation is visible.
    loadingAnimation.setVisible(GameController.hasEffect);
  }

  @Override
  public String getScreenName() {
    return "WinFreeScreen";
  }

  private void initCategoryRound() {
    float margin = ScreenMetrics.margin;

    ListView.Style defaultStyle = new ListView.Style();
    // Built only to read cell width and height for the ListView sizes; it is never added to the
    // stage.
    QuestCategoryView dummyView = new QuestCategoryView();
    categoryList = new ListView(defaultStyle, (int) (getHeight() - header.getHeight() / dummyView.getCellWidth() / 2 + 2), dummyView.getCellHeight() / 2);
    categoryList.setEdgeImages(true, true, true);
    // One category cell wide: QuestCategoryView is the panel background plus four margins.
    categoryList.setSize(GameController.game.assets.panelBackground.getMinWidth() + margin * 4, getHeight() - header.getHeight() + margin / 4);
    // The ClipGroup wraps the list and carries the clip background; it is the actor added to
    // content, and its width defines the left column.
    categoryRoundList = new ClipGroup();
    categoryRoundList.addActor(categoryList);
    categoryRoundList.setSize(categoryList.getWidth(), getHeight() - header.getHeight());
    categoryRoundList.background = GameController.game.resourceManager.clipBackground;
    // The category column starts without pull refresh; CategoryTapListener switches it to
    // REFRESHABLE_BOTH after a tap.
    categoryList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
    categoryList.setHeaders("", "", "", "", "", "");

    categoryAdapter = new QuestCategoryAdapter();
    content.addActor(categoryRoundList);

    categoryList.setItemListener(new CategoryTapListener(this));

    categoryList.setAdapter(categoryAdapter);
    // Starts with no categories until onCategoriesReceived fills the adapter.
    categoryAdapter.setItems((Array<QuestCategory>) null);
    categoryAdapter.notifyListeners();
  }

  private void initViews() {
    // Must run first, because everything after it reads categoryRoundList's width to place the
    // quest area.
    initCategoryRound();

    // Static sizes for every QuestDialog row: the width is what remains right of the category
    // column and the height is the header height. They are set before questList is built, since
    // its edge height and row argument use them.
    QuestDialog.screenWidth = (int) content.getWidth() - (int) categoryRoundList.getWidth();
    QuestDialog.screenHeight = ScreenMetrics.headerHeight;

    ListView.Style style = new ListView.Style();
    style.edgeHeight = QuestDialog.screenHeight;
    style.itemStyle.background = new TextureRegionDrawable(GameController.game.resourceManager.itemBackground);
    style.itemStyle.selectedBackground = GameController.game.resourceManager.selectedBackground;
    style.itemStyle.fontColor = Color.GRAY;
    style.itemStyle.pressedBackground = new TextureRegionDrawable(GameController.game.resourceManager.focusBackground);
    style.itemStyle.padding = ScreenMetrics.margin;

    // Added to content before the animation, list and label, so it draws beneath them.
    backgroundImage = new Image();
    backgroundImage.setSize(content.getWidth() - categoryRoundList.getWidth(), content.getHeight());
    backgroundImage.setX(categoryRoundList.getWidth());
    content.addActor(backgroundImage);

    loadingAnimation = new ParticleActor(GameController.game.resourceManager.particleEffect);

    loadingAnimation.setSize(getWidth(), getHeight());
    // The animation spans the screen, is offset up by a third of its height and ignores touches,
    // so the list below stays usable.
    loadingAnimation.setPosition(0, getHeight() / 3);
    loadingAnimation.setTouchable(Touchable.disabled);
    loadingAnimation.startEffect();
    content.addActor(loadingAnimation);

    // May return null while the image downloads; backgroundCallback later calls refreshBackground
    // with the result.
    TextureRegion background = ImageService.getWebImageFromServer("http://images.example/wf/imgWinFreeBG.png", backgroundCallback);
    if (background != null) {
      backgroundImage.setDrawable(new TextureRegionDrawable(background));
    }

    // The second argument is the content height over the row height, rounded, plus two; for
    // example, content 600 high with rows of 100 gives 8.
    questList = new ListView(style, Math.round(content.getHeight() / QuestDialog.screenHeight) + 2, QuestDialog.screenHeight);
    questList.setHeaders(new String[]{MessageText.getText(920), MessageText.getText(675), MessageText.getText(188)});
    // Only a pull from the top is enabled, and CategoryRefreshListener answers it.
    questList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_TOP);
    questList.setPullListener(new CategoryRefreshListener(this));
    questList.setSize(content.getWidth() - categoryRoundList.getWidth(), content.getHeight());
    questList.setX(categoryRoundList.getWidth());
    questList.setAdapter(adapter = new WinFreeAdapter());
    content.addActor(questList);

    emptyLabel = UiFactory.createLabel(GameController.game.resourceManager.defaultFont, ScreenMetrics.colorDarkGray, MessageText.getText(1169));
    // Centred in the screen below the header; shown when a reply has no quests or no selected
    // category.
    emptyLabel.setPosition((getWidth() - emptyLabel.getWidth()) / 2, (getHeight() - emptyLabel.getHeight() - header.getHeight()) / 2);
    emptyLabel.setVisible(false);
    content.addActor(emptyLabel);

    // Opens the winfree guide through OpenWinFreeAction.
    openButton = UiFactory.createImageButton(null, new TextureRegionDrawable(GameController.game.resourceManager.openButtonRegion), new OpenWinFreeAction(this), true);

    backButton3 = UiFactory.createImageButton(GameController.game.resourceManager.closeButtonRegion, new BackAction(this));
    // Right-aligned two margins from the header edge and vertically centred; it calls back()
    // through BackAction.
    backButton3.setX(header.getWidth() - marginSize * 2 - backButton3.getWidth());
    backButton3.setY((header.getHeight() - backButton3.getHeight()) / 2);
    header.addActor(backButton3);

    // closeButton is detached from its parent, yet its position still anchors backButton and
    // openButton below.
    closeButton.remove();
    closeButton.setPosition(header.getWidth() - marginSize * 2 - closeButton.getWidth(), closeButton.getY());
    backButton.setPosition(closeButton.getX() - backButton.getWidth() / 2, closeButton.getY());

    openButton.setSize(closeButton.getHeight(), closeButton.getHeight());
    openButton.setPosition(marginSize, closeButton.getY());

    helpPopup = new CaptchaDialog(MessageText.getText(1250), MessageText.getText(1279), MessageText.getText(31), GameController.game.resourceManager.skin);
  }

  @Override
  public void onLanguageChanged(Language language) {
    // Re-applies the title, empty message and list headers, which were fetched once for the old
    // language.
    super.onLanguageChanged(language);
    setTitle(MessageText.getText(870));
    emptyLabel.setText(MessageText.getText(1169));
    questList.setHeaders(new String[]{MessageText.getText(920), MessageText.getText(675), MessageText.getText(188)});
  }

  public void showQuests(List<Quest> quests) {
    showLoadingCircle(false, questList);
    // This re-enables the category list that a category tap disabled. The refresh time recorded
    // next is what getLastRefreshTime returns.
    categoryList.setTouchable(Touchable.enabled);
    lastRefreshTime = TimeUtils.millis();

    // Null and empty replies both show the empty label and clear the rows.
    if (quests == null || quests.isEmpty()) {
      emptyLabel.setVisible(true);
      adapter.clearItems();
    } else {
      // This local questList shadows the ListView field; here it is the item array handed to the
      // adapter.
      Array<QuestListItem> questList = new Array<QuestListItem>();
      int count = quests.size();
      for (int i = 0; i < count; i++) {
        questList.add(new QuestListItem(quests.get(i)));
      }

      emptyLabel.setVisible(false);
      adapter.setItems(questList);
    }
    adapter.notifyListeners();


    // categoriesLoaded flips on the first call only, which notifies the adapter one extra time;
    // later calls notify once.
    if (!categoriesLoaded) {
      categoriesLoaded = true;
      adapter.notifyListeners();
    }
  }

  @Override
  public void pause() {
    // The lucky-circle wheel is reset before the superclass pauses.
    LuckyCircleDialog.getInstance().resetWheel();
    super.pause();
  }

  /**
   * Called by QuestDispatcher.updateCategories, which only does so while this screen is current.
   */
  public void onCategoriesReceived(Array<QuestCategory> categoryList) {
    Gdx.app.log(TAG, "onReceivedCategoryList " + categoryList);
    if (categoryAdapter != null) {
      categoryAdapter.setItems(categoryList);
      categoryAdapter.notifyListeners();
      // The selection comes from findSelected after the new items are set. If it returns null, no
      // quest request is sent and the empty label stays visible until the next reply.
      QuestCategory selected = getSelectedCategory();
      showLoadingCircle(false, questList);
      if (selected == null) {
        emptyLabel.setVisible(true);
      } else {
        emptyLabel.setVisible(false);
        categoryAdapter.setSelectedId(selected.getId());
        // The quest reply comes back later through showQuests.
        WinFreeService.loadQuestsByCategory(selected.getId());
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Both adapters are emptied so stale rows never show, and show() requests fresh data.
    if (categoryAdapter != null) {
      categoryAdapter.clearAll();
      categoryAdapter.notifyListeners();
    }

    if (adapter != null) {
      adapter.clearItems();
      adapter.notifyListeners();
    }
  }

  @Override
  public void draw() {
    super.draw();
  }

  public long getLastRefreshTime() {
    return lastRefreshTime;
  }

  /**
   * Delegates to categoryAdapter, which the constructor creates, so this works from then on.
   */
  public QuestCategory getSelectedCategory() {
    return categoryAdapter.findSelected();
  }

  /**
   * Looks the background URL up again with the same callback and swaps in whatever ImageService
   * returns.
   */
  public void refreshBackground() {
    TextureRegion bgTexture = ImageService.getWebImageFromServer("http://images.example/wf/imgWinFreeBG.png", backgroundCallback);
    backgroundImage.setDrawable(new TextureRegionDrawable(bgTexture));
  }

  /**
   * Same steps as CategoryRefreshListener.onRefresh: spinner on, then categories and the selected
   * category's quests requested again. It does nothing when no category is selected.
   */
  public void reloadSelectedCategory() {
    QuestCategory selected = getSelectedCategory();
    if (selected != null) {
      showLoadingCircle(true, questList);
      WinFreeService.loadCategories();
      WinFreeService.loadQuestsByCategory(selected.getId());
    }
  }
}
