/*
 * Carries two public strings, an id and an image, with no validation or defaults.
 */
package iwin.vn.json.message.captcha;

public class CaptchaInfo {
    public String id;
    
    public String image;
}
