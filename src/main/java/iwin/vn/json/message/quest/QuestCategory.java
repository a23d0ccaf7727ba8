/*
 * A quest category; setId is the only setter, so id alone can be reassigned after loading.
 */
package iwin.vn.json.message.quest;

public class QuestCategory {
	private String name;
	private String imgUrl;
	private Integer id;
	private Integer itemNo;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public Integer getItemNo() {
		return itemNo;
	}

}
