/*
 * Same shape as CancelResult: a nullable Byte code plus a message string.
 */
package iwin.vn.json.message.cashoutruby;

public class PaymentResult {
    public Byte code;
    public String message;
}
