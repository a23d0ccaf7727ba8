/*
 * One selectable option; id has no accessor, and isSelected is the only field changed after
 * loading.
 */
package iwin.vn.json.message.quest;

public class OptionItem {
	private Integer id;
	private String text;
	private Boolean isSelected;
	
	public String getText() {
		return text;
	}
	public Boolean getSelected() {
		return isSelected;
	}
	
	public void setSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}
	
}
