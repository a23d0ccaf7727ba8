/*
 * Carries two public strings, an id and an answer, with no checks on either.
 */
package iwin.vn.json.message.captcha;

public class CaptchaAnswer {
    public String id;
    
    public String answer;
}
