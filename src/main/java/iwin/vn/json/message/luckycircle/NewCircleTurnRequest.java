/*
 * Request to spin a circle, carrying a captcha text and a token.
 */
package iwin.vn.json.message.luckycircle;

public class NewCircleTurnRequest {
	public Integer circleId;
	public String captchaChar;
	public String token;
	
		
}
