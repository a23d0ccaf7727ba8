/*
 * Holds the fields of a Google purchase record; every field is a public, nullable String or boxed
 * number, so absent values stay null.
 */
package iwin.vn.json.message.payment;

public class GoogleCallbackPurchaseData {
    public String orderId;
    public String packageName;
    public String productId;
    public Long purchaseTime;
    public Integer purchaseState;
    public String developerPayload;
    public String purchaseToken;
    
    @Override
    public String toString() {
        // The label matches GooglePurchaseData's toString, so a log line alone does not tell these
        // two classes apart.
        return "GooglePurchaseData{"  
                + "orderId=" + orderId 
                + ", packageName=" + packageName
                + ", productId=" + productId
                + ", purchaseTime=" + purchaseTime
                + ", purchaseState=" + purchaseState
                + ", developerPayload=" + developerPayload
                + ", purchaseToken=" + purchaseToken
                + '}';
    }
}
