/*
 * Three int fields, cardId, vnd and amount, all defaulting to 0.
 */
package iwin.vn.json.message.cashoutruby;

public class PaymentInfo {
    public int cardId;
    public int vnd;
    public int amount;
}
