/*
 * Receives parsed quest replies and forwards them to the Win Free screen, but only while that
 * screen is the current one, so replies arriving elsewhere are dropped. A single instance is
 * created lazily on the first getInstance call.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.quest.Quest;
import iwin.vn.json.message.quest.QuestCategory;
import iwin.vn.json.message.quest.QuestCategoryList;

import java.util.List;

import vn.quaririx.iwin.GameController;

public class QuestDispatcher {

  private static QuestDispatcher instance;

  public static QuestDispatcher getInstance() {
    if (instance == null) {
      instance = new QuestDispatcher();
    }
    return instance;
  }

  /**
   * Copies the non-null categories into a libGDX Array and sums their item numbers for the main
   * screen's shop badge. For example, categories with 2 and 3 items give a badge of 5, while a
   * null or empty list passes an empty Array and a badge of 0.
   */
  public void updateCategories(QuestCategoryList list) {
    if (GameController.game.getCurrentScreen() == GameController.screens.winFreeScreen) {
      Array<QuestCategory> categoryList = new Array<QuestCategory>();
      int count = 0;
      if (list != null && list.getCategoryList() != null) {
        if (list.getCategoryList().size() > 0) {
          for (QuestCategory category : list.getCategoryList()) {
            if (category != null) {
              categoryList.add(category);
              count += category.getItemNo();
            }
          }
        }
      }

      GameController.screens.winFreeScreen.onCategoriesReceived(categoryList);
      // The badge is skipped while mainScreen is null.
      if (GameController.screens.mainScreen != null) {
        GameController.screens.mainScreen.setShopBadge(count);
      }
    }
  }

  public void updateQuests(List<Quest> quests) {
    if (GameController.game.getCurrentScreen() == GameController.screens.winFreeScreen) {
      GameController.screens.winFreeScreen.showQuests(quests);
    }
  }

}
