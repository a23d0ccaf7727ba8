/*
 * One transaction row: id, time string, money, service, description and int value.
 */
package iwin.vn.json.message.transactionhistory;

public class TransactionHistoryDetail {
    public Long id;
    public String time;
    public Long money;
    public String service;
    public String desc;
    public int value;
}
