/*
 * Wraps a boxed Integer pageIndex, so an absent page reads null rather than 0.
 */
package iwin.vn.json.message.cashoutruby;

public class RequestHistoryCharge {
    public Integer pageIndex;
}
