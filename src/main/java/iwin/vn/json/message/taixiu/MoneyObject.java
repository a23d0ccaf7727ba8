/*
 * Keeps one amount in two forms, a long and a short string, which setMoney always assigns
 * together.
 */
package iwin.vn.json.message.taixiu;

public class MoneyObject {
	public long moneyLong; 
	public String moneyShort;
	/**
	 * Starts at 0 and "0", so both forms agree before any setMoney call.
	 */
	public MoneyObject(){
		moneyLong = 0;
		moneyShort = "0";
	}
	public void setMoney(long myValue, String myString){
		moneyLong = myValue;
		moneyShort = myString;
	}
	
	public long getMoneyLong() {
		return moneyLong;
	}
	public String getMoneyShort() {
		return moneyShort;
	}	
}
