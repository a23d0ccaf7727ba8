/*
 * Plain holder of string fields, one per help or event topic, all public and null until assigned.
 */
package iwin.vn.json.message;

public class Guides {
	public String help;
	public String payment;
	public String winfree;
	public String activity;
	public String betasia;
	public String stock;
	public String moonfestival;
	public String independence;
	public String halloween;
	public String phucloctho;
	public String lixi;
	public String dangtrong;
	public String rankingdomino;
	public String dice;
	public String giaidau;
	public String game;
	public String taixiuHelp;
	public String nohuHelp;
	public String shopWinHelp;
	public String shopRubyHelp;
	public String cashoutHelp;

	@Override
	public String toString() {
		// Builds name=value pairs in declaration order. A null field prints as the text null
		// instead of failing, because string concatenation converts null.
		return "Guides [help=" + help + ", payment=" + payment + ", winfree="
				+ winfree + ", activity=" + activity + ", betasia=" + betasia
				+ ", stock=" + stock + ", moonfestival=" + moonfestival
				+ ", independence=" + independence + ", halloween=" + halloween
				+ ", phucloctho=" + phucloctho + ", lixi=" + lixi
				+ ", dangtrong=" + dangtrong + ", rankingdomino="
				+ rankingdomino + ", dice=" + dice + ", giaidau=" + giaidau
				+ ", game=" + game + "]";
	}

}
