/*
 * An invite candidate whose primitive fields default to zero; selected starts true and
 * toggleSelected flips it.
 */
package iwin.vn.json.message.friend;

public class InviteUser {
	public String name;
	public long money;
	public int id;
	public int avatar;
	public boolean selected = true;
	public void toggleSelected(){
		this.selected = !this.selected;
	}
    public long getMoney() {
        return money;
    }
}
