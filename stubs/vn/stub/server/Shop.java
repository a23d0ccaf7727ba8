package vn.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's shop (REQUEST_PAYMENT_INFOR): the ways to top up, as ShopScreen and
 * TopupCardWindow2 read a Payment tree. Nothing is ever charged: a card sent to be charged (71) is
 * refused by World (payments stay unpaid).
 */
final class Shop {
    /** Card networks: name, charge_by_subid (Payment.CHARGE_BY_SUBID_*). */
    private static final Object[][] CARDS = {{"Viettel", 5}, {"Mobifone", 3}, {"Vinaphone", 8}};
    private static final int[] PRICES = {10_000, 20_000, 50_000, 100_000};
    /** The number the SMS top-ups go to. */
    static final String SMS_NUMBER = "8798";

    private Shop() {
    }

    /**
     * The shop of a unit ("win" or "ruby") for an account: a scratch-card item holding one action per
     * card network, an SMS item holding one SMS action per price (the text names the account), and a
     * store (Google Play in-app) item holding one product per price (its code the unit and price).
     */
    static Map<String, Object> payment(World world, Account me, String unit) {
        List<Object> cards = new ArrayList<>();
        for (Object[] card : CARDS) {
            List<Object> items = new ArrayList<>();
            for (int price : PRICES) {
                items.add(World.map("money", (float) price, "win", "win".equals(unit) ? price : price / 100));
            }
            // the card's logo (the client shows its default logo while it loads)
            cards.add(World.map("title", card[0], "type", "action", "charge_type", "input_2_field",
                    "icon", "http://" + world.server.getAddress() + "/card/" + ((String) card[0]).toLowerCase() + ".png",
                    "desc", "Top up with a " + card[0] + " scratch card.", "data", World.map(
                            "charge_id", ((String) card[0]).toLowerCase(), "charge_by_id", 2, "charge_by_subid", card[1],
                            "field_1_name", "Serial", "field_1_desc", "Card serial", "field_2_name", "PIN",
                            "field_2_desc", "Card PIN", "items", items)));
        }
        Map<String, Object> cardItem = World.map("title", "Scratch card", "type", "list", "charge_type", "input_2_field",
                "data", World.map("list", cards));
        List<Object> smses = new ArrayList<>();
        for (int price : PRICES) {
            int win = "win".equals(unit) ? price : price / 100;
            String content = "NAP " + unit.toUpperCase() + " " + price + " " + (me == null ? "" : me.name);
            smses.add(World.map("title", price + " VND", "type", "action", "charge_type", "sms", "data", World.map(
                    "money", (float) price, "win", win, "content", content, "phone", SMS_NUMBER,
                    "confirmSMS", "Send \"" + content + "\" to " + SMS_NUMBER + " (" + price + " VND) for " + win + " " + unit + "?")));
        }
        Map<String, Object> smsItem = World.map("title", "SMS", "type", "list", "charge_type", "sms",
                "data", World.map("list", smses));
        List<Object> products = new ArrayList<>();
        for (int price : PRICES) {
            products.add(World.map("title", price + " VND", "type", "action", "charge_type", "google_app_store", "data", World.map(
                    "money", (float) price, "win", "win".equals(unit) ? price : price / 100, "code", unit + "_" + price)));
        }
        Map<String, Object> storeItem = World.map("title", "Google Play", "type", "list", "charge_type", "google_app_store",
                "data", World.map("list", products));
        List<Object> list = new ArrayList<>();
        list.add(cardItem);
        list.add(smsItem);
        list.add(storeItem);
        return World.map("title", "Shop", "type", "list", "unit", unit, "err", 0, "data", World.map("list", list));
    }
}
