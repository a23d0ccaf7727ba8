/*
 * Holds an id, an img string and a Payment for one button entry.
 */
package iwin.vn.json.message.client.ui;

import iwin.vn.json.message.payment.Payment;

public class ServerControlButtonObject {
    public int id;
    public String img;
    public Payment payment;
    
    /**
     * Prints only id and img, and leaves payment out of the text.
     */
    @Override
    public String toString() {
        return "ServerControlButtonObject [id=" + id + ", img=" + img + "]";
    }
}
