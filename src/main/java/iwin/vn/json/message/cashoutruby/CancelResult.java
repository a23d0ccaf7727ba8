/*
 * Carries a boxed Byte code, which may be null, and a message string.
 */
package iwin.vn.json.message.cashoutruby;

public class CancelResult {
    public Byte code;
    public String message;
}
