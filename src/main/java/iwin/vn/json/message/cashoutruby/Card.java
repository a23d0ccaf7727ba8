/*
 * Three int fields, cardId, vnd and ruby, each defaulting to 0 when unset.
 */
package iwin.vn.json.message.cashoutruby;

public class Card {
    public int cardId;
    public int vnd;
    public int ruby;
}
