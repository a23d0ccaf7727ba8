/*
 * A Payment is a node in a tree: data, list and items hold child Payments and parent points back.
 * One class thus describes a whole charge menu, a single option and a submitted request.
 */
package iwin.vn.json.message.payment;

import iwin.vn.json.message.event.EventItem;

import java.util.List;

public class Payment {
    /**
     * Codes compared against charge_by_id; they are byte constants, so they fit the Byte field
     * directly.
     */
    public static final byte CHARGE_BY_ID_SMS = 0;
    public static final byte CHARGE_BY_ID_1_PIN = 1;
    public static final byte CHARGE_BY_ID_2_PIN = 2;
    public static final byte CHARGE_BY_ID_BANKING = 4;
    public static final byte CHARGE_BY_ID_IAP = 5;
    public static final byte CHARGE_BY_ID_GOOGLE = 9;
    
    /**
     * Codes compared against charge_by_subid; value 4 appears in both sets (BANKING and GATE), so
     * always compare against the matching field.
     */
    public static final byte CHARGE_BY_SUBID_MOBIFONE = 3;
    public static final byte CHARGE_BY_SUBID_GATE = 4;
    public static final byte CHARGE_BY_SUBID_VIETTEL = 5;
    public static final byte CHARGE_BY_SUBID_VINAPHONE = 8;
    
    /**
     * Values for the type field, which may also be "list".
     */
    public static final String TYPE_RUBY =  "ruby";
    public static final String TYPE_WIN =  "win";
    
    public static final int SHOP_ID_DANGTRONG = 1;
    
    public String title;
    public String desc;
    public String type; //ruby, win, list
    public String unit;
    public String charge_type;
    public String icon;
    public Payment data;
    public List<Payment> list;
    public String message;
    public String description;
    public Float money; //price
    public Integer win;
    public Integer win_promotion;
    /**
     * Boxed so an unset code stays null; unboxing it for a comparison with a byte constant would
     * throw.
     */
    public Byte charge_by_id;
    public Byte charge_by_subid;
    public String charge_id;
    public String field_1_name;
    public String field_2_name;
    public String field_1_desc;
    public String field_2_desc;
    public Integer shopId;    
    public List<Payment> items;
    
    public String content;
    public String phone;
    public String code;
    public String payload;
    public byte err;
    public String helpLink;
    public String confirmSMS;
    public Boolean isChooseItems;
    
    /**
     * toString never prints parent or eventItems, so printing a child does not walk back up to its
     * parent.
     */
    public Payment parent;
    public List<EventItem> eventItems;
    
    public String link;

    @Override
    public String toString() {
        // Omits unit, shopId, err, helpLink, confirmSMS, isChooseItems, link and some other
        // fields; nested Payments print recursively.
        return "Payment{"
                + "title=" + title
                + " ,desc=" + desc
                + " ,type=" + type
                + " ,charge_type=" + charge_type
                + " ,icon=" + icon
                + " ,data=" + data
                + " ,list=" + list
                + " ,message=" + message
                + " ,description=" + description
                + " ,money=" + money
                + " ,win=" + win
                + " ,win_promotion=" + win_promotion
                + " ,charge_by_id=" + charge_by_id
                + " ,charge_by_subid=" + charge_by_subid
                + " ,charge_id=" + charge_id
                + " ,field_1_name=" + field_1_name
                + " ,field_2_name=" + field_2_name
                + " ,field_1_desc=" + field_1_desc
                + " ,field_2_desc=" + field_2_desc
                + " ,items=" + items
                + " ,content=" + content
                + " ,phone=" + phone
                + " ,code=" + code
                + " ,payload=" + payload
                + '}';
    }
}
