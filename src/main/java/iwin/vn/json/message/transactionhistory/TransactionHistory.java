/*
 * Groups a list of transaction details under one boxed type value.
 */
package iwin.vn.json.message.transactionhistory;

import java.util.List;

public class TransactionHistory {
    public Integer type;
    public List<TransactionHistoryDetail> details;
}
