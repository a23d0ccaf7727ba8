package iwin.vn.json.message.friend;

import java.util.Date;

public class FacebookRequest {

    /**
     * Codes 1 to 5 for the type field; getType returns it boxed, so it may be null.
     */
    public static final int TYPE_REQUESTED_GIFT_FROM_FRIEND = 1;// bạn của mình đã yêu cầu xin quà từ 1 người nào đó
    public static final int TYPE_RECEIVED_GIFT_FROM_FRIEND = 2; // mình bị 1 người nào đó gửi eng,t
    public static final int TYPE_REQUESTED_GIFT_FROM_FRIEND_APPROVED = 3;// bạn của mình xin quà từ 1 người, người đó đồng ý. Client gửi acknowledge cho server
    public static final int TYPE_RECEIVED_GIFT_FROM_FRIEND_APPROVED = 4;// mình đồng ý từ 1 người bạn nào đó, server tự cộng quà cho mình
    public static final int TYPE_OPEN_SUCCESS_GIFT = 5; // mình mở quà thành công, client gửi acknowledge cho server

	/**
	 * Package-private fields, readable through getters.
	 */
	Long id;
	String fromFbId;
	String requestId;
	Integer type;
	Integer value; // giá trị của gift nhận được, type = 1 bỏ qua value, type = 2 client gửi kèm value nhận được

    Date date;

    public Long getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getFromFbId() {
        return fromFbId;
    }

    public Integer getType() {
        return type;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Only setter in the class; value is the one field a client fills in.
     */
    public void setValue(Integer value) {
        this.value = value;
    }
}
