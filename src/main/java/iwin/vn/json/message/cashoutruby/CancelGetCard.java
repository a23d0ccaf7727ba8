/*
 * Wraps a single int logId, so an unset instance carries 0, not null.
 */
package iwin.vn.json.message.cashoutruby;

public class CancelGetCard {
    public int logId;
}
