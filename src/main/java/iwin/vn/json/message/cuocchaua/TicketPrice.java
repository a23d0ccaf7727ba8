/*
 * Exposes a single nullable Long price through a getter, with no setter.
 */
package iwin.vn.json.message.cuocchaua;

public class TicketPrice {
    private Long price;

    public Long getPrice() {
        return price;
    }
}
