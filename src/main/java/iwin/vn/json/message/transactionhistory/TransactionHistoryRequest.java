/*
 * Requests transactions by boxed type and page number.
 */
package iwin.vn.json.message.transactionhistory;

public class TransactionHistoryRequest {
    public Integer type;
    public Integer page;
}
