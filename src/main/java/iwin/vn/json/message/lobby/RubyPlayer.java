/*
 * Ties a player id to a ruby money balance. The balance is also reachable through a getter and a
 * setter.
 */
package iwin.vn.json.message.lobby;

public class RubyPlayer {
	public int IDDB;
	public long rubyMoney;
	
	public void setRubyMoney(long rubyMoney) {
		this.rubyMoney = rubyMoney;
	}
	
	public long getRubyMoney() {
		return rubyMoney;
	}
}
