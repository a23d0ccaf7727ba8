package iwin.vn.json.message.quest;

import java.util.ArrayList;

/**
 * A group of options; listType tells whether one or many may be selected.
 */
public class OptionList {
	public final static int LIST_TYPE_SINGLE_CHOICE = 0;
	public final static int LIST_TYPE_MULTI_CHOICE = 1;
		
	private ArrayList<OptionItem> optionList;
	/**
	 * Compare against the LIST_TYPE constants; being boxed, it may be null.
	 */
	private Integer listType;
	
	/**
	 * Returns the internal list itself, so changes made through it change this object.
	 */
	public ArrayList<OptionItem> getOptionList() {
		return optionList;
	}
	
	public Integer getListType() {
		return listType;
	}
		
}
