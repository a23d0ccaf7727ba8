package iwin.vn.json.message.newyear.firecrackers;

public class FireCrackerDone {
	/**
	 * Boxed Boolean: null differs from false, and unboxing null throws.
	 */
	public Boolean isSuccess;
	public String message;// Hien thi dialog
}
