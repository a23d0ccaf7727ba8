/*
 * One history entry as public fields: byte and int ids, seri, pin, time, detail and item strings,
 * and an int status with its statusDes text.
 */
package iwin.vn.json.message.cashoutruby;

public class PaymentHistory {
    public int logId;
    public byte subChargeId;
    public String seri;
    public String pin;
    public String time;
    public String detail;
    public String item;
    public int status;
    public String statusDes;
    public byte chargeId;
}
