/*
 * Holds only the product id and developer payload of a purchase, with a matching toString.
 */
package iwin.vn.json.message.payment;

public class GooglePurchaseData {
	public String productId;
	public String developerPayload;
	
	@Override
    public String toString() {
        return "GooglePurchaseData{"  
                + "productId=" + productId 
                + ", developerPayload=" + developerPayload
                + '}';
    }
}
