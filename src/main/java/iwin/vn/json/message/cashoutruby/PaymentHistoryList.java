/*
 * Wraps a list of PaymentHistory entries, and the list stays null until assigned.
 */
package iwin.vn.json.message.cashoutruby;

import java.util.List;

public class PaymentHistoryList {
    public List<PaymentHistory> historyList;
}
