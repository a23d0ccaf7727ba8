/*
 * Pairs a Google purchase record with its signature string, likely as a client callback payload.
 */
package iwin.vn.json.message.payment;

public class GoogleCallbackData
    {
        public GoogleCallbackPurchaseData purchaseData;
        public String dataSignature;

        @Override
        public String toString() {
            // The label printed is GoogleInappCallbackData, not the class name.
            return "GoogleInappCallbackData{" +
                    "purchaseData=" + purchaseData +
                    ", dataSignature=" + dataSignature +
                    '}';
        }
    }
