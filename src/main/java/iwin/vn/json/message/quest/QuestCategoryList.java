/*
 * Holds the category list; currentCategory has no accessor.
 */
package iwin.vn.json.message.quest;

import java.util.ArrayList;

public class QuestCategoryList {

	private ArrayList<QuestCategory> categoryList;
	private int currentCategory;

	public ArrayList<QuestCategory> getCategoryList() {
		return categoryList;
	}

}
