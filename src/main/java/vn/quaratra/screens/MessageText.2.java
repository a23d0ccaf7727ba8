package vn.quaratra.screens;

import static vn.me.a.screen.AbstractScreen.VIEWPORT_HEIGHT;
import static vn.me.a.screen.AbstractScreen.VIEWPORT_WIDTH;

import vn.quaririx.iwin.GameController;
import vn.quaratra.device.DeviceProvider;

/**
 * Texts of the game, looked up by message id.
 */
public class MessageText {

    /**
     * Returns the Vietnamese text for the given message id, or an empty string for an unknown id.
     */
    public static String getText(int messageID) {
        // Each case returns at once, so no id falls through into the next and the order of the
        // cases does not change any result. Java rejects a repeated case label at compile time, so
        // a new text needs an id that no case uses yet. Some ids have no case: negative ones, 194,
        // 311, 566, 572 to 599, 628, 629, 710, 899, 934 to 943, 1068, 1069, and everything above
        // 1389. These reach the default and give an empty string.
        switch (messageID) {
            case 0:
                return "Số điện thoại dùng để lấy mật khẩu";
            case 1:
                return "Tên muốn lấy lại mật khẩu :";
            case 2:
                return "Hướng dẫn chơi";
            case 3:
                return "Thông tin";
            case 4:
                return "Chấp nhận";
            case 5:
                return "Tài khoản của bạn chưa được kích hoạt. Bạn có muốn kích hoạt ngay bây giờ không?";
            case 6:
                return "Kết bạn";
            case 7:
                // The trailing space keeps a value appended after this text from running into it.
                return "Thêm bạn ";
            case 8:
                return "Đã gửi yêu cầu kết bạn";
            case 9:
                return "Bạn vừa gửi tin. Xin chờ giây lát để có thể gửi thêm một tin nữa.";
            case 10:
                return "Đang thêm... ";
            case 11:
                return "Địa chỉ";
            case 12:
                return "Bạn hiện có:";
            case 13:
                return "Bạn phải nhập ít nhất 4 ký tự";
            case 14:
                // The currency name is fetched on every call and not stored, so this text always
                // reflects the current value of GameController.getCurrencyName(). The same holds
                // for every case here that concatenates it.
                return "Nhập số " + GameController.getCurrencyName();
            case 15:
                return "Trả lời";
            case 16:
                return "Bạn có muốn từ chối tất cả các lời mời tiếp theo không?";
            case 17:
                return "Chơi ngay";
            case 18:
                return "Avatar";
            case 19:
                return "Trở về";
            case 20:
                return "Bài Cào";
            case 21:
                // The trailing space keeps an appended amount separate. Case 410 returns the same
                // text under its own id, and editing one does not change the other.
                return "Bạn chỉ có ";
            case 22:
                return "Bàn";
            case 23:
                return "Bạn không thể sẵn sàng do ván còn đang chơi";
            case 24:
                return "Bạn không phá phỏm. Đổi phỏm nếu có!";
            case 25:
                return "Game cần mở trình duyệt web. Hãy thoát game nếu như không thấy hiển thị trang web.";
            case 26:
                return "Mua";
            case 27:
                // This text uses a %s placeholder while most texts near it build values by
                // concatenation. A caller must format it or the marker shows literally.
                return "Mua %s thành công";
            case 28:
                return "Lời mời kết bạn";
            case 29:
                return "Giao dịch thành công!";
            case 30:
                return "Gọi trợ giúp";
            case 31:
                return "Thôi";
            case 32:
                return "Bạn không thể nhận lời mời. Hãy tải phiên bản đầy đủ mới nhất.";
            case 33:
                return "Không thể vào bàn này";
            case 34:
                return "Không thể đánh";
            case 35:
                return "Không thể gởi tin nhắn đăng ký. Xin kiểm tra lại tài khoản !";
            case 36:
                return "Bạn không thể sẵn sàng do bàn đang chơi.";
            case 37:
                return "Bạn chỉ được đánh một lá.";
            case 38:
                return "Carô";
            case 39:
                return "Đổi";
            case 40:
                return "Đổi mật khẩu thành công";
            case 41:
                return "Đổi Mật Khẩu";
            case 42:
                // The %s marks where the currency name goes. The case itself does not call
                // getCurrencyName(), unlike case 307, which builds the same kind of text by
                // concatenation.
                return "Đang gửi thông tin nạp %s...";
            case 43:
                return "Nạp " + GameController.getCurrencyName() + " thành công!";
            case 44:
                return "Chat";
            case 45:
                return "Tắt chat";
            case 46:
                return "Bật chat";
            case 47:
                return "Chấp nhận tất cả";
            case 48:
                return "Chiếu tướng";
            case 49:
                return "Xóa dữ liệu";
            case 50:
                return "Đóng";
            case 51:
                return "Góp ý";
            case 52:
                return "Xong";
            case 53:
                return "Cài đặt phím";
            case 54:
                return "Không thể kết nối tới máy chủ, vui lòng chọn máy chủ khác.";
            case 55:
                return "Đang kết nối...";
            case 56:
                // The leading space lets this text be appended directly after a value.
                return " không đổi";
            case 57:
                return "Tiếp tục";
            case 58:
                return "Cờ Tướng";
            case 59:
                return "Cờ Vua";
            case 60:
                return "Cược: ";
            case 61:
                return "Kích thước hiện tại: ";
            case 62:
                return "Bỏ qua tất cả";
            case 63:
                // This is the only case that tests VIEWPORT_WIDTH. At a width of 480 or less the
                // shorter label is used, and above 480 the longer one.
                return VIEWPORT_WIDTH <= 480 ? "Mời chơi" : "Chức năng mời chơi";
            case 64:
                return "Ngày";
            case 65:
                return "Chế độ rung";
            case 66:
                return "Bạn chắc chắn muốn xóa?";
            case 67:
                return "Xóa";
            case 68:
                return "Xóa hết";
            case 69:
                return "Cài đặt trò chơi";
            case 70:
                return "Xóa bạn";
            case 71:
                return "Xóa bạn thành công";
            case 72:
                return "Hoạt động";
            case 73:
                return "Đang xóa...";
            case 74:
                return "Không thể xóa người này";
            // This is the only case that returns another object's result directly, so whether it
            // can be null depends on getAppName(). Every other case returns a literal, a local
            // string or a concatenation, and Java never makes any of those null.
            case 75:
                return "Từ chối";
            case 76:
                return "Rút bài";
            case 77:
                return "Vật phẩm của tôi";
            case 78:
                return "Hạ bài";
            case 79:
                return "Chi tiết";
            case 80:
                return "Nhà phát triển";
            case 81:
                return "Ù";
            case 82:
                return "Ù Đền";
            case 83:
                return "Cháy";
            case 84:
                return "Chọn 1 lá để đánh";
            case 85:
                return "Xuống";
            case 86:
                return "Xuống Nhanh";
            case 87:
                return "Tải";
            case 88:
                return "Bạn có chắc muốn thoát? Nếu đang chơi bạn sẽ bị xử thua.";
            case 89:
                return "Còn nhiều trò chơi khác. Bạn có muốn thử không?";
            case 90:
                return "Bạn có chắc muốn bỏ lượt?";
            case 91:
                return "Hòa: ";
            case 92:
                return "Bốc bài";
            case 93:
                return "Hòa";
            case 94:
                return "Ăn";
            case 95:
                return "Ăn bài";
            case 96:
                return "Sửa";
            case 97:
                return "Cảm xúc";
            case 98:
                return "Trống";
            case 99:
                return "Kết thúc";
            case 100:
                return "Đối thủ đánh trước.";
            case 101:
                return "Tiếng Anh";
            case 102:
                return "Vui lòng nhập nick muốn đăng ký";
            case 103:
                return "Bạn phải nhập mật khẩu";
            case 104:
                return "Nạp " + GameController.getCurrencyName() + " thất bại! Vui lòng thử lại hoặc liên hệ với chúng tôi để được hướng dẫn.";
            case 105:
                return "Lỗi";
            case 106:
                return "Lỗi! Chú ý : Phiên bản này chỉ dành riêng cho mạng Viettel.";
            case 107:
                return "Đăng ký thất bại";
            case 108:
                return "Sự kiện";
            case 109:
                return "Thoát";
            case 110:
                return "Bạn có muốn thoát ứng dụng không?";
            case 111:
                return "Rời bàn";
            case 112:
                return "Thoát ngang";
            case 113:
                return "Kinh nghiệm";
            case 114:
                return "Đánh";
            case 115:
                return "Đánh bài";
            case 116:
                // The leading space lets this be appended directly after a player name.
                return " đánh trước";
            case 117:
                // The leading space lets this be appended after a name. The text ends in a period,
                // unlike case 116.
                return " đi trước.";
            case 118:
                return "Bạn phải đánh quân 2 trước!";
            case 119:
                return "ĐT";
            case 120:
                return "Tới trắng";
            case 121:
                return "Quên mật khẩu";
            case 122:
                return "Gần đây";
            case 123:
                return "Mình đi trước";
            case 124:
                return "Nhập mật khẩu cho bàn";
            case 125:
                return "Bạn bè";
            case 126:
                return "Đã gửi yêu cầu kết bạn !";
            case 127:
                return "Danh sách bạn bè";
            case 128:
                return "Họ tên";
            case 129:
                return "Chat trong bàn";
            case 130:
                return "Không thể mời thêm";
            case 131:
                // The trailing space leaves room for a value appended after "Xin chờ".
                return "Ván đang chơi ! Xin chờ ";
            case 132:
                return "Vui lòng xếp bài";
            case 133:
                return "Binh xong rồi nhé !";
            case 134:
                return "Chuyển " + GameController.getCurrencyName();
            case 135:
                return "Trò chơi";
            case 136:
                return "Ván hòa.";
            case 137:
                // This text starts with no space. A name placed before it needs its own separator.
                return "đã được người khác sử dụng. Xin chọn tên khác.";
            case 138:
                return "Trò chơi sử dụng:";
            case 139:
                return "Nhập thông tin thẻ:";
            case 140:
                return "Giới";
            case 141:
                return "Nhận";
            case 142:
                return "Bạn phải sử dụng số điện thoại đăng ký nick này để lấy mật khẩu.";
            case 143:
                return "Lấy danh sách bàn..";
            case 144:
                return "Lấy danh sách..";
            case 145:
                return "Lấy danh sách phòng..";
            case 146:
                return "Bạn chưa nhập tài khoản";
            case 147:
                return GameController.getCurrencyName() + " cược";
            case 148:
                return "Chiêu đãi";
            case 149:
                return "Giới thiệu";
            case 150:
                return "Bỏ cuộc";
            case 151:
                // The trailing space keeps an appended value separate.
                return "Về ";
            case 152:
                return "Góp ý với admin";
            case 153:
                return "Đến bàn";
            case 154:
                return "Xin mời chọn trò chơi";
            case 155:
                return "Hạ Phỏm";
            case 156:
                // The trailing space keeps a sender name appended after it separate.
                return "Bạn có tin nhắn từ ";
            case 157:
                return "Hỗ trợ";
            case 158:
                return "Heo";
            case 159:
                return "Rút";
            case 160:
                return "Số CMND";
            case 161:
                return "Bạn phải có 1 mã số để nạp.";
            case 162:
                return "Bạn phải có thẻ cào có 2 mã số để nạp.";
            case 163:
                return "Nếu đánh lá này bạn sẽ phá phỏm";
            case 164:
                return "Thời gian";
            case 165:
                return "Mật khẩu (nếu có)";
            case 166:
                // This is the same text as cases 3, 243 and 265. Each id is separate, so editing
                // one leaves the others unchanged.
                return "Thông tin";
            case 167:
                // The numbered steps are split by \n. Step 2 has a space before its break, so that
                // line ends in a space when shown.
                return "Cách đăng ký tài khoản chơi iWin Online:\n1.Chọn Menu > Đăng ký.\n2.Nhập tên tài khoản muốn đăng ký vào ô Tên. \n3.Nhập mật khẩu đăng ký vào ô Mật khẩu.\n4.Nhập lại mật khẩu đăng ký vào ô Nhập lại mật khẩu.";
            case 168:
                return "Mời";
            case 169:
                return "Mời bạn chơi";
            case 170:
                return DeviceProvider.getInstance().getAppName();
            case 171:
                return "Vào";
            case 172:
                return "Vào bàn...";
            case 173:
                return "Vào bàn với mật khẩu..";
            case 174:
                return "Gửi";
            case 175:
                // Heights above 320 get the full word, and 320 or less get the one-letter form.
                // This test uses "greater than" while most checks here use "at most 320" for the
                // short form, but both put exactly 320 on the short side.
                return VIEWPORT_HEIGHT > 320 ? "điểm" : "đ";
            case 176:
                return "Đuổi..";

            case 177:
                return "Bạn không đủ " + GameController.getCurrencyName() + " cược.";

            case 178:
                return "Ngôn ngữ";
            case 179:
                return "Không để quân heo cuối cùng!";
            case 180:
                return "Đổi phỏm";
            case 181:
                return "ng Trái";

            case 182:
                return "<";

            case 183:
                // The currency name is concatenated into the middle of this long text, so it
                // follows getCurrencyName() at call time. The numbered sections are separated by
                // "\n" preceded by a space.
                return "Vui lòng đọc kỹ các quy định dưới đây vì được áp dụng cho việc bạn sử dụng iWin Online. \n1. Thông tin cá nhân: Thông tin cá nhân của bạn sẽ không bị tiết lộ cho bất kỳ dịch vụ nào khác. \n2. Đồng ý sử dụng: Bạn đồng ý đăng ký vào iWin Online tức là bạn đồng ý sử dụng và tuân thủ các điều lệ do iWin Online đưa ra. Bạn đồng ý quy đổi điểm( được gọi là " + GameController.getCurrencyName() + " ) là đơn vị để chơi trong iWin Online là 1 chiều và không quy đổi ngược lại.\n3. Từ chối đảm bảo: Chúng tôi không đảm bảo dịch vụ không bị gián đoạn, không có lỗi, chính xác, ổn định với tất cả các yếu tố rủi ro của nó và không thuộc trách nhiệm của chúng tôi. Chúng tôi không đảm bảo mất mát tài khoản, mật khẩu của bạn nếu bạn không tự bảo mật thông tin đăng nhập của mình.";
            case 184:
                return "Quy định";
            case 185:
                return "Cấp độ";
            case 186:
                return "Lấy danh sách bạn bè..";
            case 187:
                return "Tỉnh/TP";
            case 188:
                return "Đang tải";
            case 189:
                return "Nạp";

            case 190:
                // The trailing space keeps a name appended after it separate. Case 169 is the same
                // phrase without the space.
                return "Mời bạn chơi ";

            case 191:
                return "Đang đăng nhập...";
            case 192:
                return "Đăng nhập";

            case 193:
                return "Thua";
            case 195:
                return "Bạn bị mất kết nối. Bạn có muốn kết nối lại không?";

            case 196:
                // The trailing space keeps an appended level number separate. Case 539 returns the
                // same text.
                return "Cấp ";
            case 197:
                return "Menu";
            case 198:
                return "Tin nhắn";
            case 199:
                return "Nâng 2 lá để ăn.";
            case 200:
                return GameController.getCurrencyName() + ":";
            case 201:
                return GameController.getCurrencyName() + " của bạn phải gấp 5 lần cược.";
            case 202:
                return "$";
            case 203:
                return "Game khác";
            case 204:
                return "Bạn phải đánh đôi heo!";
            case 205:
                return "Nam";
            case 206:
                return "Bạn cần có ít nhất 1000 đồng trong tài khoản chính để lấy mật khẩu.";
            case 207:
                return "Trang tiếp";
            case 208:
                // The trailing space keeps an appended player name separate.
                return "Đến lượt ";
            case 209:
                return "Tài khoản";
            case 210:
                return "Tên tài khoản";
            case 211:
                return "Nhập tên tài khoản";
            case 212:
                return "Không";
            case 213:
                return "Bạn không có vật phẩm nào";
            case 214:
                return "Bàn số";
            case 215:
                return "Bạn không được ăn. Đổi phỏm nếu có!";
            case 216:
                return "Chưa nhập";
            case 217:
                return "Không cho biết";
            case 218:
                return "Không s.sàng";
            case 219:
                return "Đánh bài không hợp lệ";
            case 220:
                return "Tài khoản điện thoại không đủ " + GameController.getCurrencyName() + ".";
            case 221:
                return "Chưa nhập số điện thoại!";
            case 222:
                return "Không tìm thấy nick này";
            case 223:
                return "Thông báo";
            case 224:
                return "Chưa đăng nhập";
            case 225:
                return "(không có tin đến)";
            case 226:
                return "Mật khẩu bạn vừa nhập không trùng khớp.";
            case 227:
                return "Không phải là phỏm.";
            case 228:
                return "Đối thủ chưa sẵn sàng!";
            case 229:
                return "Đánh ô không hợp lệ!";
            case 230:
                return "Không cùng loại hoặc nhỏ hơn bài đang trên bàn.";
            case 231:
                return "Không đúng phỏm.";
            case 232:
                return "Không thể gửi";
            case 233:
                return "Không thể gửi ! Bạn vui lòng thử lại u ! Cám ơn !";
            case 234:
                return "Nếu chưa có tên,";
            case 235:
                return "Nếu chưa có tên, xin đăng ký";
            case 236:
                return "Không thể xem thông tin";
            case 237:
                return "Đối thủ muốn xin thua. bạn đồng ý không?";
            case 238:
                return "Không sử dụng";
            case 239:
                return "Nữ";
            case 240:
                return "Số " + GameController.getCurrencyName() + " cược";
            case 241:
                return "OK";
            case 242:
                return "Đối thủ không đồng ý";
            case 243:
                return "Thông tin";
            case 244:
                return "Đối thủ thoát ngang. Bạn giành chiến thắng.";
            case 245:
                return "Đối thủ muốn xin hòa. bạn đồng ý hòa không?";
            case 246:
                return "Cài đặt";
            case 247:
                return "vào mục Chat/Bạn Bè,";
            case 248:
                return "Hoặc soạn tin nhắn ";
            case 249:
                return "Chức năng khác";
            case 250:
                return "M.Kh:";
            case 251:
                return "Mật khẩu không thể để trống, vui lòng nhập lại";
            case 252:
                return "Thành công, xin vui lòng chờ hệ thống gởi tin nhắn mật khẩu mới cho bạn";
            case 253:
                return "Xin chờ...";
            case 254:
                return "Tá lả-Phỏm";
            case 255:
                return "Số điện thoại này có phải là số dùng để đăng ký nick không?";
            case 256:
                return "3 người";
            case 257:
                return "4 người";
            case 258:
                return "Xin hòa";
            case 259:
                return "Xin thua";
            case 260:
                return "Để gửi tin đi, xin";
            case 261:
                return "xin đăng ký.";
            case 262:
                return "Xin chờ...";
            case 263:
                return "Trang trước";
            case 264:
                return "Giá";
            case 265:
                return "Thông tin";
            case 266:
                return "Tên chương trình";
            case 267:
                return "Không có phỏm";
            case 268:
                return "Mật khẩu";
            case 269:
                return "Nhiệm vụ";
            case 270:
                return "Xếp hạng";
            case 271:
                return "Sẵn sàng";
            case 272:
                return " đã sẵn sàng.";
            case 273:
                return "Đang sẵn sàng...";
            case 274:
                return "Nạp " + GameController.getCurrencyName();
            case 275:
                return "Kết nối lại";
            case 276:
                return "Đăng ký";
            case 277:
                return "Đang đăng ký...";
            case 278:
                return "Đã gửi thông tin đăng ký thành công. Xin thoát game và chờ giây lát.";
            case 279:
                return "Còn lại";
            case 280:
                return "Chọn lá bài khác";
            case 281:
                return "Xóa bộ nhớ tạm thành công.";
            case 282:
                return "Tên không được rỗng.";
            case 283:
                return "Mật khẩu không được rỗng.";
            case 284:
                return "Nhập lại mật khẩu";
            case 285:
                return "Nhập lại";
            case 286:
                return "Thường";

            case 287:
                return "Đại gia";
            case 288:
                return "ng Phải";
            case 289:
                return ">";
            case 290:
                return "Phòng";
            case 291:
                return "Bình dân";
            case 292:
                // This is the same text as cases 287, 451 and 1184. Each id is separate, so
                // editing one does not change the others.
                return "Đại gia";
            case 293:
                return "VIP";
            case 294:
                return "Ăn gà";
            case 295:
                return "Dòng: ";
            case 296:
                return "Chọn 2 lá để tạo Phỏm";
            case 297:
                return "Sắp bài xong";
            case 298:
                return "Lưu";
            case 299:
                return "Đang tìm người bạn này...";
            case 300:
                return "Chọn";
            case 301:
                return "Chọn nhanh";
            case 302:
                return "Giới tính";
            case 303:
                return "Nâng 2 lá bài để ăn.";
            case 304:
                return "Chọn khu vực";
            case 305:
                return "Bản thân";
            case 306:
                return "Gửi bài";
            case 307:
                return "Đang gửi tin nạp "+ GameController.getCurrencyName()+".."; 
            case 308:
                return "Đang gửi tin nhắn...";
            case 309:
                return "Nhắn tin";
            case 310:
                return "Không thể gửi tin nhắn ! Xin kiểm tra tiền và thử khởi động lại game.";
            case 312:
                return "gửi tới";
            case 313:
                return "Gửi";
            case 314:
                return "Tặng";
            case 315:
                return "Đã gửi tin nhắn";
            case 316:
                return "Máy chủ";
            case 317:
                return "Xét bài";
            case 318:
                return "Đặt cược";
            case 319:
                return "Xét hết";
            case 320:
                return "Nhanh";
            case 321:
                return "Đặt thời gian";
            case 322:
                // This starts with a period, so it is meant to follow a value directly and begin a
                // new sentence.
                return ". Bạn chỉ có thể đặt tối đa được bao nhiêu đây.";
            case 323:
                return "Đặt cược";
            case 324:
                return "Bình thường";
            case 325:
                return "Đặt số người";
            case 326:
                return "Đặt mật khẩu";
            case 327:
                return "Đã đặt mật khẩu cho bàn chơi. Không ai vào được nếu không biết mật khẩu";
            case 328:
                return "Chậm";

            case 329:
                return "Cấu hình";
            case 330:
                return "Cửa hàng";

            case 331:
                return "Nội dung chat";
            case 332:
                return "Bạn chưa chọn quà tặng";
            case 333:
                return "Vật phẩm";
            case 334:
                return "Đăng xuất";
            case 335:
                return "Bỏ lượt";
            case 336:
                return "Số khác.";

            case 337:
                return "Solo 2 người";
            case 338:
                return "Mật khẩu";
            case 339:
                return "Số người";
            case 340:
                return "Gõ lại";
            case 341:
                return "Bỏ";
            case 342:
                return "Thôi";
            case 343:
                return "Bắt đầu";
            case 344:
                return "Đang bắt đầu";
            case 345:
                return "Cài đặt bàn chơi";
            case 346:
                return "Ghi nhớ";

            case 347:
                return "Cao thủ";
            case 348:
                return "Thành công";
            case 349:
                return "Không hỗ trợ phương thức này.";

            case 350:
                return "Giới thiệu bạn";
            case 351:
                return "Xếp gạch";
            case 352:
                return "Cảm ơn bạn đã góp ý!";
            case 353:
                return "Nước này không đi được";
            case 354:
                return "Ba lá";

            case 355:
                return "Sụp hầm";
            case 356:
                return VIEWPORT_HEIGHT <= 240 ? "TLMB" : "TLMB";
            case 357:
                return VIEWPORT_HEIGHT <= 240 ? "TLMN" : "TLMN";

            case 358:
                return "Bạn có chắc muốn xóa người bạn này không ?";
            case 359:
                return "Tới";
            case 360:
                return "Nhập tên bạn muốn thêm";
            case 361:
                return "Giao dịch";
            case 362:
                return "Không thể thêm vì bạn đã có quá nhiều bạn.";
            case 363:
                return "đã có trong danh sách bạn !";
            case 364:
                return "Tặng " + GameController.getCurrencyName();
            case 365:
                return "Tài sản";
            case 366:
                return "Thành tích";
            case 367:
                return "Quay Trái";
            case 368:
                return "Quay Phải";
            case 369:
                return "Lật";
            case 370:
                return "Lật Hết";
            case 371:
                return "Nhập mật khẩu mới";
            case 372:
                return "Nhập mật khẩu hiện tại";
            case 373:
                return "Mật khẩu nhập không đúng, vui lòng nhập lại";
            case 374:
                return "Cập nhật";
            case 375:
                return "Cập nhật danh sách";
            case 376:
                return "Có lỗi trong quá trình truy cập mạng. Vui lòng kiểm tra kết nối wifi/3G và thử lại.";
            case 377:
                return "Phải đánh bài nhỏ nhất trước";
            case 378:
                return "Dùng";
            case 379:
                return "Bạn có chắc muốn mua không ?";
            case 380:
                return "Chưa tới lượt mình mà";
            case 381:
                return "Binh lại";
            case 382:
                return "Phiên bản";
            case 383:
                return "Rung";
            case 384:
                return "Tiếng Việt";
            case 385:
                return "Xem";
            case 386:
                return "Thông tin bản thân";
            case 387:
                return "Xem thành tích";
            case 388:
                return "Vật phẩm";
            case 389:
                return "Vật phẩm sự kiện";
            case 390:
                return "Đang rời bàn...";
            case 391:
                return "Phòng chờ";
            case 392:
                return "Chờ đến lượt.";
            case 393:
                // getCurrencyName() is called once for each mention, so both mentions reflect the
                // value at the time of the call.
                return "Bạn không đủ " + GameController.getCurrencyName() + ". Bạn có muốn nạp " + GameController.getCurrencyName() + "?";
            case 394:
                return "Lợi ích";
            case 395:
                // Concatenating with an empty string turns the name into a String. If
                // getCurrencyName() returned null, Java would produce the text "null" here, not
                // throw.
                return "" + GameController.getCurrencyName();
            case 396:
                return "Thắng";
            case 397:
                return "Thắng";
                
            case 398:
                return "Xì Dách";

            case 399:
              return "Năm sinh";

            case 400:
              return "Có";

            case 401:      
              return "Được";

            case 402:
                return "Được tặng";

            case 403:
                return "Bạn chưa chọn bài.";
                 
            case 404:
                return "Bạn bị kick bởi chủ bàn";
                 
            case 405:        
                return "Bạn mua:";

            case 406:        
                return "Bạn không đủ "+ GameController.getCurrencyName() +" mua ";
                
            case 407:
                return "Bạn không thể sẵn sàng do không đủ "+ GameController.getCurrencyName() +" cược";

            case 408:        
                return "Bạn không thể bắt đầu do không đủ "+ GameController.getCurrencyName() +" cược.";

            case 409:
                return "Bạn đánh trước.";

            case 410:
                return "Bạn chỉ có ";

            case 411:                
                return "Bạn đang có ";

            case 412:
                return "Bạn đã thua";
                  
            case 413:
                return "Bạn thua do hết giờ mà không đánh";
                  
            case 414:
                return "Bạn bắt buộc phải đánh bài chứa con 3 bích.";
                  
            case 415:
                return "Bạn sẽ thanh toán?";
                  
            case 416:
                return "Bạn đang có";
                  
            case 417:
                return "Bạn có chắc muốn mua ";
            
            case 418:
                return "Bạn chỉ có";
                  
            case 419:        
                return "Bạn không đủ "+ GameController.getCurrencyName() +" mua món này.";
                  
            case 420:
                return "Bạn muốn sử dụng món này?";
                  
            case 421:
                return "Bạn chọn quá nhiều bài.";
                  
            case 422:
                return "Bạn đang nghĩ gì?";
                  
            case 423:
                return "Bạn đã dùng ";
                  
            case 424:
                return "Bạn đã thắng";
                  
            case 425:
                return "Bạn thắng do đối phương hết giờ mà không đánh.";
                  
            case 426:
                return "Bạn chưa đặt "+ GameController.getCurrencyName() +" cược."; 

            case 427:
              return "+/-";
            case 428:
                return "danh sách bạn bè";
            case 429:
                return "Shop Avatar";
            case 430:
                return "Đi lại";
            case 431:
                return  "Tủ đồ";
            case 432:
                return "Chụp hình";
            case 433:
                return "Avatar của tôi";
            case 434:
                return "Cửa hàng Avatar";
            case 435:
                return "Tự sướng";
            case 436:
                return "Cả bàn";
            case 437:	
                return "Đối thủ không chấp nhận bạn đi lại.";
            case 438: 
                return "Đối thủ xin đi lại, bạn đồng ý không?";
            case 439:
                // The leading space lets this follow a noun directly.
                return " này";
            case 440:
                // The leading space lets this follow a player name directly.
                return " muốn kết bạn với bạn";
            case 441:
                return "Thông tin bàn";
            case 442:
                return "ngày";
            case 443:
                return "Avatar Nam";
            case 444:
                return "Avatar Nữ";
            case 445:
                return "Avatar Độc";
            case 446: 
                // The leading space lets this follow a player name directly.
                return " rút bài trước";
            case 447:
                return "Tìm bàn";
            case 448:
                return "Vào game";
            case 449:
                return "Đến bàn số";
            case 450:
                return "Cao thủ";
            case 451:
                return "Đại gia";
            case 452:
                return "Số phòng";
            case 453:
                return "Số bàn";
            case 454:
                return "Thời gian xổ còn:";
            case 455:
                return "giây";
            case 456:
                return "Số đã mua";
            case 457:
                return "Số đã xổ";
            case 458:
                return "Mua số 00 - 99 (1 thắng 90)";
            case 459:
                return "Mua số";
            case 460:
                return "Bạn không thể mua nhỏ hơn 500 " + GameController.getCurrencyName();
            case 461:                   
                return "Mới xổ";
            case 462:
                return "Kết quả";
            case 463:
                return "Xem chi tiết";
            case 464:
                return "Số " + GameController.getCurrencyName() + " mua (1 thắng 90)";
            case 465:
                return "Bạn không đủ " + GameController.getCurrencyName();
            case 466:
                return "Số " + GameController.getCurrencyName() + " mua:";
            case 467:
                return "Kết quả xổ: ";
            case 468:
                return " Bạn có muốn mua tiếp không?";
            case 469:
                return "Số ";
            case 470:
                return "Thời gian";
            case 471:
                return "STT";
            case 472:
                return "Mua Lotto";
            case 473:
                return "Số " + GameController.getCurrencyName() + " đổi($)";
                
            case 474:
                return "Bạn có: ";
            case 475:
                return "Tỉ lệ: ";
            case 476:
                return "Đổi "+GameController.getCurrencyName()+" ng ";
            case 477:
                return "Hệ thống game goWin";
            case 478:
                return "Phiên bản";
            case 479:
                return "Nạp " + GameController.getCurrencyName();
            case 480:
                return "Danh bạ";
            case 481:
                return "Nhập tin nhắn";
            case 482:
                return "Số điện thoại";

      case 483:
          return "Quảng cáo";
      case 484:
          return "Admin";
      case 485:
          return "Người lạ";
      case 486:
          return "Hướng dẫn";
      case 487:
          return "Tố";
      case 488:
          return "Nâng";
      case 489:
          return "Theo";
      case 490:
          return "Tố hết";
      case 491:
          return  "Úp bỏ";
      case 492:
          return "Xem";
      case 493:
          return "Chọn";
      case 494:
          return "Ngồi xem";
      case 495:
          return "Ngồi chơi";
      case 496:
          return "Bạn có muốn ngồi xem không?";
      case 497:
          // The trailing empty literal adds nothing, so this text is exactly "Nhập " followed by
          // the currency name.
          return "Nhập "+ GameController.getCurrencyName() +"";
      case 498:
          return "Đặt "+ GameController.getCurrencyName() +" cược";
      case 499:
          return "Bạn phải đặt cược tối thiểu ";
      case 500:
          return "Đổi mật khẩu thành công.";
      case 501:
          return "Đổi mật khẩu không thành công.";
      case 502:
          return "Không hỗ trợ chụp hình từ thiết bị này.";
      case 503:
          return "Có lỗi khi mở máy hình. Vui lòng kiểm tra máy ảnh đã được mở nắp đậy chưa.";
      case 504:
          return "Không thể truy cập máy chụp hình";
      case 505:
          return "Không có vật phẩm trưng bày";
      case 506:
          return "Vật phẩm sở hữu";
      case 507:
         // This only states birth date limits as text. Nothing in this method checks any date
         // value.
         return "Ngày sinh phải nhỏ hơn 31, tháng phải nhỏ hơn 12, năm sinh phải lớn hơn 1960 và nhỏ hơn 2012.";
      case 508:
         return "Giờ chơi";
      case 509:
         return "Đang tải hình lên máy chủ.";
      case 510:
         return "Đã tải hình thành công.";
      case 511:
         return "Thư mục ảnh";
      case 512:
         return "Điện thoại chỉ hỗ trợ định dạng png và jpg.";
      case 513:
          return "Điện thoại chỉ hỗ trợ file hình dưới 100kb.";
      case 514:
          return "File browser";
      case 515:
          return "Mở";
      case 516:
          return "Làm avatar";
      case 517:
          return "Xem hình";
      case 518:
          return "Hiện nay bàn không có người chơi.";
      case 519:
          return "Số người chơi";
      case 520:
          return "Bạn đã đổi avatar thành công.";
      case 521:
          return "Hạn dùng";
      case 522:
          return "Bạn đã xóa avatar thành công.";
      case 523:
          return "Hiện nay bạn không có avatar nào";
      case 524:
          return "Bạn đang sử dụng avatar này.";
      case 525:
          return "Bảng xếp hạng";
      case 526:
          return "Quản lý";
      case 527:
          return "Thông tin mua";
      case 528:
          return "Trận đấu";
      case 529:
          return "Lịch thi đấu";
      case 530:
          return "Chọn đội";
       case 531:
          return "Nhập *b";
       case 532:
          return "Đã mua";   
       case 533:
          return "Tỉ lệ";
       case 534:
          return "Đội mua";
      case 535:
          return "Banh";
      case 536:
          return "Bạn vui lòng nhập số *b.";
      
      case 537:
          return "Hủy mua";
      case 538:
          return "Ngôn ngữ";
      case 539:
          return "Cấp ";
      case 540:
          // This is the same conversion as case 395 and gives the same result for the same
          // currency name.
          return ""+GameController.getCurrencyName();
      case 541:
          return "Số *b thắng";
      case 542:
          return "Số *b thua";
      case 543:
          return "Thắng";
      case 544:
          return "Thua";
      case 545:
          return "*b mua";
      case 546:
          return "Bật";
      case 547:
          return "Tắt";
     case 548:
         return "Bạn có muốn gửi tin nhắn SMS này không ?";
     case 549:
         return "Bạn chưa mua số nào !";
     case 550:
         return "Phóng to";
     case 551:
         return "Thu nhỏ";
     case 552:
         return "Số mới xổ";
      case 553:
          return "Chạm màn hình để tiếp tục.";
      case 554:
          return "Poker";
      case 555:
          return "Hết thời gian chờ bạn bị kick khỏi bàn";
      case 556:
          return "Tìm kiếm";
      case 557:
          return "Nhập tên";
      case 558:
          return "Chi đầu";
      case 559:
          return "Chi giữa";
      case 560:
          return "Chi cuối";
      case 561:
          return "Xếp bài";
      case 562:
          return "Theo nước";
      case 563:
          return "Theo thứ tự";
      case 564:
          return "Bầu Cua";
      case 565:
          return "Tự động binh";
      case 567:
          return "Hủy";
      case 568:
          return "Lắc";
      case 569:
          return "người";
      case 570:
          return "Bạn có muốn bỏ đặt không ?";
      case 571:
          return "lần";
      case 600:
          return "Cào rùa";
      case 601:
          return "5 người";
      case 602:
          return "6 người";
      case 603:
          return "Mậu binh";
      case 604:
          return "Chi";

      case 605:
          return "Mậu Binh Bốn Xám Chi";
      case 606:
          return "Mậu Binh Đồng Hoa 12 Lá";
      case 607:
          return "Mậu Binh Đồng Hoa 13 Lá";
      case 608:
          return "Mậu Binh Sáu Đôi";
      case 609:
          return "Mậu Binh Lục Phế Bôn";
      case 610:
          return "Mậu Binh Sảnh Rồng";
      case 611:
          return "Mậu Binh Ba Chi Thùng";
      case 612:
          return "Mậu Binh Ba Chi Sảnh";
      case 613:
          return "Chi đầu";
      case 614:
          return "Chi giữa";
      case 615:
          return "Chi cuối";
      case 616:
          return "Cù lủ";
      case 617:
          return "Mậu thầu";
      case 618:
          return "Sảnh";
      case 619:
          return "Thú";
      case 620:
          return "Thùng";
      case 621:
          return "Thùng phá sảnh";
      case 622:
          return "Tứ quí";
      case 623:
          return "Xám chi";
      case 624:
          return "Dzách";
      case 625:
          return "Lủng";

      case 626:
          return "Xin chờ bạn chơi xếp bài.";
      case 627:
          return "Xếp bài";
      case 630:
          return "Chủ bàn đã thay đổi " + GameController.getCurrencyName() + " cược: ";
      case 631:
          return "Sập hầm";
      case 632:
          return "Giây";
      case 633:
          return "Hiện tại bạn chưa có bạn !";

      case 634:
          return "Số Serial";
      case 635:
          return "Mã số";
      case 636:
          return "Khóa nick";
      case 637:
          return "Tặng cả bàn";
      case 638:
          return "Tổng cộng";
      case 639:
          return "Mua Avatar không thành công.";
      case 640:
          return "Đã mua thành công vật phẩm.";
      case 641:
          return "Đã mua vật phẩm không thành công.";
      case 642:
          return "Đã thêm vật phẩm vào giỏ hàng.";
      case 643:
          return "WIN FREE";
      case 644:
          return "Hiện nay bạn không có người bạn nào";
      case 645:
          return "Bạn muốn đăng xuất khỏi trò chơi?";
      case 646:
          return "Tính năng này đang được xây dựng và sẽ được ra mắt trong các phiên bản tiếp theo.";
      case 647:
          return "Nặn bài";
      case 648:
          return "Nặn tiếp";
      case 649:
          return "Danh sách chờ";
      case 650:
          return "Thứ 2";
      case 651:
          return "Thứ 3";
      case 652:
          return "Thứ 4";
      case 653:
          return "Thứ 5";
      case 654:
          return "Thứ 6";
      case 655:
          return "Thứ 7";
      case 656:
          return "CN";
      case 657:
          return "Vui lòng nhập tên người gửi.";
      case 658:
          return "Vui lòng nhập nội dung tin nhắn.";
      case 659:
          return "Tin nhắn đã được gửi đi.";
      case 660:
          return "Danh sách";
      case 661:
          return "Lời mời";
      case 662:
          return "Đề nghị";
      case 663:
          return "Lịch sử";

      case 664:
          // This piece and case 665 wrap a name. This one ends in a space and 665 starts with one,
          // so the name sits between single spaces.
          return "Bạn gửi cho ";
      case 665:
          // This continues case 664 after the name. The leading space separates it from the name.
          return " 1 lời mời kết bạn";
      case 666:
          // The leading space lets this follow the sender's name directly.
          return " gửi cho bạn 1 lời mời kết bạn";


          case 667:
           return "Âm thanh";
          case 668:
           return "Mạng xã hội";
          case 669:
           return "Hôm nay";
          case 670:
           return "Hôm qua";
          case 671:
           return "Nhập nội dung tin nhắn";
          case 672:
            return"Tặng quà cho người bạn";
          case 673:
            return"Xóa liên lạc";
          case 674:
            return"Máy chưa kết nối internet. Bạn có muốn thiết lập kết nối không?";
          case 675:
              // At 320 or less the label is shortened to the single action word.
              return VIEWPORT_HEIGHT <= 320 ? "Cập nhật" :  "Thả ra để cập nhật";
          case 676:
              return "Xin chúc mừng ! Bạn nhận được ";
          case 677:
              return "Cờ úp";
          case 678:
              return "Bạn có muốn bỏ nội dung tin nhắn hiện tại ?";
          case 679:
              return "Dằn bài";
          case 680:
              return "Huề";
          case 681:
              return "Bàn đang chơi ,vui lòng chờ kết thúc ván !";
          case 682:
              return "Bạn có muốn soạn tin để gửi không ?";
          case 683:
              return "Cờ ăn được";
          case 684:
              return "Số bàn hoặc số phòng bạn vừa nhập không hợp lệ !";
          case 685:
              return "Đang xem";
          case 686:
              return "Không thể đăng nhập bằng tài khoản Facebook này ! Hãy thử đăng xuất Facebook trên máy của bạn !";
          case 687:
             return "Đặt để chơi";
          case 688:
             return "Mua tẩy";
          case 689:
             return "Mình thắng rồi !";
          case 690:
             // At 320 or less the label drops the leading verb phrase and keeps the account name.
             return VIEWPORT_HEIGHT <= 320 ? "Tài khoản FACEBOOK" : "Đăng nhập bằng FACEBOOK";
          case 691:
              return "HOẶC";
          case 692:
              return "Bản quyền @ 2016 playhub.example";
          case 693:
              // At 320 or less the trailing account identifier is dropped and the sentence ends
              // after "tài khoản".
              return VIEWPORT_HEIGHT <=320 ? "Bạn có thể chơi bằng tài khoản" :"Bạn có thể chơi bằng tài khoản ID.gameid.example";
          case 694:
              // At 320 or less only the short name is shown, without the question in parentheses.
              return VIEWPORT_HEIGHT <=320 ? "mGo ID" : "(Tìm hiểu mGo ID là gì ?)";
          case 695:
              return "Bạn có thể dùng tài khoản ID gameid.example để chơi (Long Tinh,Thành Cát,Kỳ Tiên,Thống Lĩnh,8 Tiên,VFarm,mGo v.v...)";
          case 696:
              return "Mật độ cao";
          case 697:
              return "Mật độ trung bình";
          case 698:
              return "Mật độ thấp";
          case 699:
              return "Trạng thái";
          case 700:
            // When scoreLabelHeight is 1 or more, both sentences stay on one line. Below 1, an
            // explicit newline puts the second sentence on its own line. The two branches differ
            // only in that separator, so any change to the wording has to be made in both.
            String string = (GameController.scoreLabelHeight >= 1) ? 
                    "Chơi hay không bằng hay chơi. Hạnh phúc đơn giản đôi khi chỉ là được chơi." : 
                    "Chơi hay không bằng hay chơi.\nHạnh phúc đơn giản đôi khi chỉ là được chơi.";
            return string;
          case 701:
              return "Đang tải";
          case 702:
              return "Tự động đăng nhập";
          case 703:
              return "Thông tin tài khoản";
          case 704:
              return "Bạn đã đăng nhập Facebook thành công. Vui lòng hoàn tất thông tin u để bảo đảm quyền lợi trong tương lai. Xin cám ơn !";
          case 705:
            return "Độ thăng cấp";
          case 706:
                return "Trong bộ môn : ";
          case 707: 
                return "Hòa";
          case 708:
                  return "Chọn game để tìm cao thủ";
          case 709:
                  return "Cộng đồng";
          case 711:
                  return "Đặt "+GameController.getCurrencyName()+" cược";
          case 712:
                  return "Nhập số "+GameController.getCurrencyName()+" cược";
          case 713:
                  return "Đặt";
          case 714:
                  return "Thời gian còn lại để đặt cược";
          case 715:
                  return "TLMN";
          case 716:
                  return "TLMB";
          case 717:      
                  return "Không tìm thấy bàn tương ứng ! Vui lòng thử lại u !";
          case 718:
                  return "Nhập nội dung";
          case 719:
                  return "Bạn không có giao dịch nào !";
          case 720:
                  return "Chuyển "+GameController.getCurrencyName()+" cho bạn bè";
          case 721:
                  return "Bạn có muốn nạp "+GameController.getCurrencyName()+" không?";
          case 722:
                  return "Chọn chức năng";
          case 723:
                  return "Xem thông tin";

          case 724:
                  return "Chơi chung";
          case 725:
                  return "Người bạn này đang ở phòng chờ !";
          case 726:
                  return "Lần cuối";
          case 727:
                  return "B.Cào";
          case 728:
                  return "C.Rùa";
          case 729:
                  return "M.Binh";
          case 730:
                  return "X.Dách";
          case 731:
                  return "C.Tướng";
          case 732:
                  return "C.Vua";
          case 733:
                  return "X.Gạch";
          case 734:
                  return "C.Úp";
          case 735:
                  return "B.Cua";
          case 736:
                  // At 320 or less the label shrinks to one letter. Case 737 uses the same rule.
                  return VIEWPORT_HEIGHT <=320 ?  "P" : "Phòng";
          case 737:
                  return VIEWPORT_HEIGHT <=320 ?  "B" : "Bàn";
          case 738:
                  return "Bạn có muốn xóa lịch sử chat với người bạn này không ?";
                  
          case 739:
	                return "Tuần trước";
	         
	        case 740:
	        	return "Tháng trước";
          case 741:
    		  		return "Bạn chỉ có thể tạo bàn tối đa ";
          case 742:	
        	  return "Tự động đăng nhập";
    		  
    		case 743: 	
    				return "Người này chưa phải là bạn của bạn nên không thể chat ! Bạn có muốn kết bạn không ?";
    				
    		case 744:
    			return "Tạo phỏm";
    			
    		case 745:
    			return "Nhạc nền";
    			
    		case 746:
    			return "Tự động mời chơi";
    			
    		case 747:
    			return "Cấp bậc";
    		case 748:
    			return "Đăng hình";
    		case 749:
    			return "Đăng trạng thái";
    		case 750:	
    			return "lên Facebook";
    			
    		case 751:
    			return "Thêm";
    		case 752:
    			return "Trò chuyện";
    		case 753:
    			return "Tìm bạn";
    		case 754:
    			return "Tìm kiếm (tên tài khoản)";
    		case 755:
    			return "Chơi tiếp";
    		case 756: 	
    			return "Chia sẻ với bạn bè";
    		case 757:
    			return "Mời chơi";
    		case 758:
    			return "Chặn";
    		case 759:
    			// Here the short form applies only below 320, so a height of exactly 320 gets the
    			// long label. That differs from the "at most 320" checks elsewhere in this method.
    			return VIEWPORT_HEIGHT <320 ? "Trò chuyện" : "Danh sách trò chuyện";
    			
    		case 760:
    			return "Tìm kiếm bạn bè";
    		case 761:
    			return "Năm trước";
    		case 762:
    			return 	"năm";		
    		case 763:
    			return "tháng";
    		case 764:	
    			return "giờ";
    		case 765:
    			return "phút";
    		case 766:
    			return "trước";
    		case 767:
    			return "Quanh đây";
    		case 768:
    			return "Tìm tên";
    		case 769:
    			return "Tìm";
    		case 770:
    			return "Bạn được giới thiệu";
    		case 771:
    			return "Mời cùng chơi";
    		case 772:
    			return "Soạn tin nhắn";
    		case 773:	
    			return "Xóa mục chọn";
    		case 774:
    			return "Bỏ chọn tất cả";
    		case 775:
    			return "Chọn tất cả";
    			
    		case 776	:
    			return "Bạn có chắc muốn xóa hết tin nhắn không ?";
    		case 777:
    			return "Rỗng";
    		case 778:
    			// The \n puts the second phrase on its own line under "hoặc".
    			return "hoặc \nChạm màn hình";
    		case 779	:
    			return "Thông tin cơ bản";
    		case 780:
    			return "Thông tin bổ trợ";
    			
    		case 781:
    			return "Đang chơi";
    		case 782:
    			return "Xì Tố";
    		case 783:
    			return "Bạn đã hết "+GameController.getCurrencyName()+" tẩy";
    		case 784:
    			return "Chọn bài mở";
    		case 785:
    			return "Mới đây";
    			
    		case 786:
    			// This piece and case 787 wrap a name. This one ends in a space and 787 starts
    			// with one.
    			return "Bạn có chắc muốn xóa ";
    		case 787:
    			// This continues case 786 after the name. The leading space separates the two.
    			return " ra khỏi danh sách bạn bè không ?";
    			
    		case 788:
    			return "Bàn này không tồn tại";
    			
    		case 789:
    			// The \n moves the validity note in parentheses to a second line.
    			return "Bạn có muốn đổi avatar không ?\n(hạn sử dụng 30 ngày)";
    		case 790:
    			return "Vào chơi";
    		case 791:
    			return "Bạn bè đang chơi";
    		case 792:
    			return "Không có ai đang chơi";
    		case 793:
    			return "Được khuyến khích dùng";
    		case 794:
    			return "Trở về";
    			
    		case 795:
    			return "Không thể thêm bạn chính mình";
    		case 796:
    			return "Bạn muốn chặn người này phải không ?";
    		case 797:
    		  return "Lý do";
    		case 798:
    			return "Thoát khỏi bàn";
    		case 799:
    			return "Trang chủ";
    		case 800:
    			return "Tất cả";
    		case 801:
    			return "Tạo bàn";
    		case 802:
    			return "Mức cược";
    		case 803:
    			return "Khóa";
    		case 804:
    			return GameController.getCurrencyName()+" cược";
    		case 805:
    			return "Tối đa";
    		case 806:
    			// At 320 or less the word is abbreviated with a period after its first letter.
    			return VIEWPORT_HEIGHT <=320 ? "T.thái" : "Trạng thái";
    		case 807:
    			// At 320 or less the counting word is dropped.
    			return VIEWPORT_HEIGHT <=320 ? "Người" : "Số người";
    		case 808:
    			return "Nhập password";
    		case 809:
    			return "Nhập password để vào bàn";
    		case 810:
    			return "Tạo bàn mới";
    		case 811:
    			return "Mức cược";
    		case 812:
    			return "Số người";
    		case 813:
    			return "Mật khẩu";
    		case 814:
    			return "Chơi ngay";
    		case 815:
    			return "Hoàn tất";
    		case 816:
    			return "Thẻ ưu đãi";
    			
    		case 817:
    			return "Không tìm thấy bài lớn hơn. Bạn có muốn bỏ lượt không?";
    		case 818:
    			return "Bạn có muốn cập nhật thêm nhiều game mới không?";
    		case 819:
    			return "Nhập số điện thoại";
    		case 820:
    			return "Không có ai online.";
    			
    		case 821:
    			return "Không có dữ liệu";
    		case 822:	 
    			return "Vui lòng gắn thẻ sim vào máy để thực hiện chức năng này";	
    		case 823:
    			return "Binh lại";
    		case 824:
    			return "Thiết bị đang quá tải. Chức năng chọn hình/ chụp hình có thể làm tắt game. Mở chức năng không ?";
    		
    		case 825:
    			return "Không thể truy cập vào thư mục hình của máy";
    		case 826:
    			return "Thiết bị này không hỗ trợ chức năng gọi điện thoại";
    		case 827:
    			return "Không có danh bạ";
    		case 828:
    			return "Nhắn tin tới số:";
    		case 829:
    			return "Không có số điện thoại trong danh bạ này";
    		case 830:
    			return "Thiết bị này không hổ trợ gởi tin nhắn";
    		case 831:
    			return "Hãy dán nội dung nạp " + GameController.getCurrencyName() + " vào tin nhắn";
    		case 832:
    			return "Nếu bạn đang ở môi trường công cộng thì không nên dùng tính năng này";
    		case 833:
    			return "Tự động bỏ lượt thông minh.";
    			
    		case 834:
    			return "Thẻ cào";
    		case 835:
    			return "SMS";
    		case 836:
    			return "In-App";
    		case 837:
    			return "Khác";
    			
    		case 838:
    			return "Tôi đã về nhất ván bài này!";
    		case 839:
    			return "Tôi đã về nhì ván bài này!";
    		case 840:
    			return "Tôi đã về ba ván bài này!";
    		case 841:	
    			return "Tôi đã về tư ván bài này!";
    		case 842:
    			return "Tôi đã thắng ván cờ này!";
    		case 843:	
    			return "Tôi đã thua ván cờ này!";
    		case 844:
    			return "Tôi đã hòa ván cờ này!";
    		case 845:
    			return "Tôi đã thắng ván đấu này!";
    		case 846:
    			return "Tôi đã thua ván đấu này!";
    		case 847:
    			return "Tôi đã hòa ván cờ này!";
    			
    		case 848:
    			return "Liêng";
    		case 849:
    			// The first %s sits inside escaped double quotes, so the value put there appears
    			// quoted. The second follows the destination words. A formatter must supply the
    			// arguments in that order.
    			return "Vui lòng soạn cú pháp \"%s\" gửi đến %s";
    			
    		case 850:	
    			return "Đang xử lí hình ảnh";
    		case 851:
    			return "Không lấy hình được!";
    		case 852:
    			return "Đăng xuất Facebook";
    		case 853:
    			return "Không có ai đang chờ !";
    		case 854:
    			return "Tiếp theo";
    		case 855:
    			return "Nhập số điện thoại liên lạc của bạn";
    		case 856:
    			return "Chú ý : Để đảm bảo quyền lợi xứng đáng của bạn trong thời gian tới . Vui lòng nhập chính xác thông tin đăng ký . Trân trọng cảm ơn !";
    		case 857:
    			return "Tên đăng nhập này đã được người khác sử dụng.";
    		case 858:
    			return "Tên khả dụng";
    		case 859:
    		  // This text is in English while the texts around it are in Vietnamese. It is
    		  // returned exactly as written.
    		  return "Title login answer question";	
    		case 860:
    			return "Bạn vui lòng đánh giá và tham gia fan page của chúng tôi";
    		case 861:
    			return "Tên";
    		case 862:
    			// The \n puts the currency name on a second line under the verb.
    			return "Nạp\n"+GameController.getCurrencyName();
      case 863:
          return "CHÚC MỪNG !!!";
      case 864:
          return "Trả lời câu hỏi u để nhận thưởng.";
      case 865:
          return "Đồng ý";
      case 866:
          return "Hướng dẫn";
      case 867:
          return "BXH";
      case 868:
          return "Trò này hay lắm ! Vào chơi chung với mình nhé !";
      case 869:
          return "Sự kiện";
      case 870:
          return VIEWPORT_HEIGHT < 480 ? "Sự kiện" : "Sự kiện";
      case 871:	
          return "Gửi tin nhắn mời chơi";
      case 872:
          return "Đã gửi";
      case 873:
          return "Xin quà từ bạn bè";
      case 874:
          return "Xin ngay";
      case 875:
          return "Tặng quà";
      case 876:
          return "Đã tặng quà";
      case 877:
          return "Không nhắc lại nữa";
      case 878:
          return "Bạn không có bạn trên Facebook";
      case 879:
          return "Cảnh báo";
      case 880:
          return "Mọi người đang chờ bạn, tham gia liền nhé.";
      case 881:
          return "Vui lòng chọn ít nhất 1 hộp quà";
      case 882:
          return "Thiết bị của bạn không hổ trợ định vị vị trí";
      case 883:
          return "Bỏ qua";
      case 884:
          return "Hộp quà của bạn";
      case 885:
          return "Đã gửi";
      case 886:
          return "Đã chọn";
      case 887:
		  // The %s comes first and is followed by a space, so the value formatted in is read as
		  // the subject of the sentence.
		  return "%s người muốn xin trợ giúp từ bạn";
	  case 888:
	      return "%s người đã tặng quà cho bạn";
      case 889:
          return "%s muốn xin trợ giúp từ bạn";
      case 890:
          return "Hãy chọn những người bạn muốn mời chơi , chương trình sẽ gửi ngay u khi bạn thoát khỏi màn hình này !";
    case 891:
          // The prefix comes from getLocalizedText(644), not from case 644 of this switch. Editing
          // case 644 here changes this text only if getLocalizedText resolves back to this method.
          // The suffix has its own leading space.
          return getLocalizedText(644)+" từ danh bạ";
    case 892:
          // This uses the same getLocalizedText(644) prefix as case 891 and only swaps the suffix.
          // Both texts change together with whatever getLocalizedText returns for 644.
          return getLocalizedText(644)+" trên Facebook";
    case 893:
          return "Quanh đây không có ai đang online";
    case 894:
          return "Mở quà";
    case 895:
          return "Bạn có chắc muốn tải lại dữ liệu không ? Quá trình này có thể mất một khoảng thời gian !";
    case 896:
          return "Không tìm thấy tên này";
    case 897:
          return "Ứng dụng chưa được phép truy cập danh bạ ! Vui lòng chỉnh trong phần Cài đặt của điện thoại !";
    case 898:
          return "Đăng lên tường thành công !";
    case 900:
          return "%s đã tặng quà cho bạn";
    case 901:
          // The single %s sits in the middle of the sentence. Only one argument is consumed.
          return "Bạn có %s hộp quà trợ giúp chưa mở";
    case 902:
          return "Hành động này sẽ bỏ qua tất cả hộp quà của bạn. Bạn có chắc không?";
    case 903:
          return "Gửi quà cho bạn";
    case 904:
          return "Mình đã gởi cho bạn một món quà! Mở ngay bạn nhé!";
    case 905:
          return "Gửi yêu cầu trợ giúp";
    case 906:
          return "Tui hết "+GameController.getCurrencyName()+" ùi! Tặng quà trợ giúp đi bạn hiền.";
    case 907:
          return "Chấp nhận gửi quà";
    case 908:
          return "Mình mới gửi quà cho bạn đó, vào iWin Online xem nhé.";
    case 909:
          return "Đồng ý nhận quà";
    case 910:
          return "Mình nhận được rồi nhé! Cảm ơn nhiều.";
    case 911:
          return "Mở hộp quà";
    case 912:
          // The single %s sits in the middle of the sentence. Only one argument is consumed.
          return "Bạn chỉ còn %s lần mở quà trong ngày";
    case 913:
          return "Cược hết";
    case 914:
          return "Bạn đã hết lượt mở quà";
    case 915:
          return "Bạn chưa bật GPS. Bạn có muốn bật GPS hay không?";
    case 916:
          return "Tiền "+ GameController.getCurrencyName();
    case 917:
          return "Thời gian còn: "; 
    case 918:
          return "Xin quà";
    case 919:
          return "Liên lạc gần đây";
    case 920:
          return "Kéo xuống để cập nhật";
    case 921:
          return "Kéo lên để tải thêm";
    case 922:
          return "Mở quà để nhận những bất ngờ bên trong.";
    case 923:
          return "y";
    case 924:
          return "m";
    case 925:
          return "d";
    case 926:
          return "h";
    case 927:
          return "mi";
    case 928:
          return "se";
    case 929: 
           return "Trò chuyện";
    case 930: 
           return "Tải thêm...";
    case 931:
           return "Tôi đồng ý các ";
    case 932:
           return "điều khoản ";
    case 933:
           return "của iWin";
    case 944:
           return "Số điện thoại này là cơ sở để bạn nhận phần thưởng từ sự kiện game và bảo đảm các quyền lợi trong game. Vui lòng nhập chính xác.";
    case 945:
           return "- Chú ý :";
    case 946:
           return "Tải dữ liệu thất bại !";
    case 947:
           return "Đã xin quà thành công !";
                               
    case 948:
           return  "Chuyển "+GameController.getCurrencyName()+" thất bại ! Vui lòng thử lại !";
    case 949:
           return  "Chơi ngay tại http://gamehub.example/";
    case 950:
           // The \n starts a new line before the subject label. The text ends in ":" so a value
           // can follow.
           return  "Mọi ý kiến góp ý ,xin vui lòng mail đến địa chỉ : % \nvới tiêu đề :";
    case 951:
           return  "đã trợ giúp bạn hộp quà";
    case 952:
           return  "Lượt tố thứ: ";
    case 953:
           return  "Tố cao nhất";
    case 954:
           return  "Không thể đánh bài ăn được!";
    case 955:
           return  "Không thể đổi phỏm này!";
   case 956:
           return  "Không thể phá phỏm này!";
    case 957:
           return  "Ù Khan";
      case 958:
           return  "TLMN Solo";
      case 959:
           return  "Bỏ chọn";
      case 960:
           return  "Chọn nhân vật";
      case 961:
           return  "Bạn chưa có nhân vật đại diện nào!";
      case 962:
           return  "Tạo nhân vật";
      case 963:
           return  "Tên nhân vật";
      case 964:
           return  "Bạn có thể chọn hình đại diện khác hoặc để hình mặc định";
      case 965:
           return  "Chọn hình đại diện";
      case 966:
           return  "Hiện tại không thể chia sẻ lên Facebook. Bạn vui lòng thử lại.";
      case 967:
           return  "Bạn có chắc muốn chia sẻ";
      case 968:
           return  "Sâm lốc";
      case 969:
           return  "Kết quả";
      case 970:
           return  "Bạn có muốn báo sâm không?";
      case 971:
           return  "Báo sâm";
      case 972:
           return  "Không thể gửi tin nhắn SMS trên thiết bị của bạn!";
      case 973:
           return  "Không thể thực hiện cuộc gọi trên thiết bị của bạn!";
     case 974:
           return  "Các phương thức nạp " + GameController.getCurrencyName();
     case 975:
           return  "Thẻ";
     case 976:
           // The middle part comes from getLocalizedText(395), not from case 395 of this switch.
           // The text ends in a space so a word appended after it stays separate.
           return  "Nạp "+getLocalizedText(395)+" bằng ";
     case 977:
           // %d takes an integer. If this text is formatted with String.format and the argument is
           // not an integral number, the call throws IllegalFormatConversionException.
           return "Đã cập nhật thành công thêm %d trò chơi khác!";
     case 978:
           return "Rất tiếc! Không có trò chơi để cập nhật ngay bây giờ!";
     case 979:
           return "Bạn có chắc muốn xin thua không?";
     case 980:
           return "Cát tê";
     case 981:
           return "Giá trị nạp";
           
     case 982:
           return "Chọn loại vật phẩm cần mua";
     case 983:
           return "Thiệp";
     case 984:
           return "Cược Chấp";
     case 985:
           return "Cổ phiếu";
     case 986:
           return "Phòng giao dịch";
     case 987:
           return "Cổ phiếu của tôi";
     case 988:
           return "Hệ số";
     case 989:
           return "Mua cổ phiếu";
     case 990:
           // At 320 or less the first word is cut to its first letter and a period.
           return VIEWPORT_HEIGHT <=320 ? "S.lượng" :  "Số lượng";
     case 991:
           return "cổ phiếu";
     case 992:
           // The two %s placeholders are adjacent with only a space between them, so the formatted
           // result puts two values side by side.
           return "Bạn đã mua cổ phiếu %s %s!";
     case 993:
           return "Thất bại";
     case 994:
           // At 320 or less the second word is abbreviated to "g.trị".
           return VIEWPORT_HEIGHT <=320 ? "Tổng g.trị" :  "Tổng giá trị";
     case 995:
           // At 320 or less the word is abbreviated with a period after its first letter.
           return VIEWPORT_HEIGHT <=320 ? "Q.gia" :  "Quốc gia";
     case 996:
           // At 320 or less the word is abbreviated with a period after its first letter.
           return VIEWPORT_HEIGHT <=320 ? "G.trị" :  "Giá trị";  
     case 997:
           return "Cổ tức";
     case 998:
           return "Nhận cổ tức";
     case 999:
           return "Bị loại";
     case 1000:
           return "Cược trận đấu";
     case 1001:
           return "Cược của tôi";
     case 1002:
           return "CHỦ";
     case 1003:
           return "KHÁCH";
     case 1004:
           return "Vé";
     case 1005:
           return "Kết thúc";
     case 1006:
           return "Bạn đặt cược";
     case 1007:
           return "vé";
     case 1008:
           return "Chờ KQ";
     case 1009:
           return "Bạn chỉ có thể mua tối đa %s";
     case 1010:
           return "Hòa";
     case 1011:
           return "Đã nhận";
     case 1012:
           return "Đặt sao";
     case 1013:
           return "Đổi avatar";
     case 1014:
           return "Lắc xí ngầu làm giàu";
     case 1015:    
           return "Bạn có muốn mua avatar này không?";
     case 1016:   
           return "Mua avatar thành công!";
     case 1017:
           return "ăn";
     case 1018:     
           return "Bạn không còn sao, bạn có muốn nhận thêm không?";
     case 1019:
           return "Số "+GameController.getCurrencyName()+" của bạn";
     case 1020:
           return "Bạn đã hết "+GameController.getCurrencyName()+"!";
     case 1021:     
           return "Không thể mua avatar khi game đã bắt đầu";
           
     case 1022:   
           return "Không thể mua avatar";
     case 1023:
           return "Đăng nhập với";
     case 1024:
           return "Có lỗi xảy ra trong quá trình đăng nhập, bạn có muốn thử lại không?";
     case 1025:
           return "Nhận thưởng";
     case 1026:
           return "Hộp";
     case 1027:
           return "Bánh";
     case 1028:
           return "Bạn chưa đủ điều kiện nhận thưởng";
     case 1029:
           return "Đã nhận";
     case 1030:    
           return "Xin chờ";
     case 1031:  
           return "Hết giờ";
     case 1032:
           return "Chào mừng quốc khánh 2/9";
     case 1033: 
           return "Sưu tập đủ cờ để nhận ngay "+GameController.getCurrencyName()+" thưởng";
     case 1034: 
           // The \n splits the greeting from the instruction.
           return "Chúc mừng bạn !\nBấm để nhận thưởng";
     case 1035: 
           // The \n breaks the sentence after "đủ", giving two short lines.
           return "Bạn chưa đủ\nđiều kiện nhận cờ !";
     case 1036:
           return VIEWPORT_HEIGHT <320 ? "Yêu thích" :  "Yêu thích";
     case 1037:
           // The short form applies below 320 only, as in case 759, so exactly 320 gets "Game
           // Bài".
           return VIEWPORT_HEIGHT <320 ?  "Bài" : "Game Bài";
     case 1038:
           // Below 320 the "Game" word is dropped. A height of exactly 320 keeps it.
           return VIEWPORT_HEIGHT <320 ?  "Cờ" : "Game Cờ";
     case 1039:
           // Below 320 the "Game" word is dropped. A height of exactly 320 keeps it.
           return VIEWPORT_HEIGHT <320 ?  "Khác" : "Game Khác";
           
     case 1040:
           return "Đang thực hiện";
           
     case 1041: 
           return "Có";
           
     case 1042:
           return "Tìm";

     case 1043:
           return "Nhận vật phẩm";
     case 1044:
           return "Đã bỏ mật khẩu của bàn!";
     case 1045:
        return  "Nạp thẻ";
     case 1046:
        return "Bạn chưa có : ";
     case 1047:
        return  "Không giới hạn";
     case 1048:
        return "Chọn máy chủ";
     case 1049:
        return "Đặc biệt";
     case 1050:
        return "Thế giới";
     case 1051:
        return "Đăng nhập với tài khoản iWin";
     case 1052:
        return "( Bạn sẽ bị hạn chế các tính năng )";
     case 1053:
        return "Hoặc chơi với tài khoản chính thức";
     case 1054:
        return  "Bạn chưa có tài khoản?";
     case 1055:
        return  "Đăng kí ngay";
     case 1056:
        return "Chưa đăng nhập";
     case 1057:
        return "Đang kết nối đến máy chủ %s";
      
     case 1058:
         return "Domino";
     case 1059:
         return "Tự động đánh";
     case 1060:
         return "Rút cờ";
     case 1061:
         return "Nhất";
     case 1062:
         return "Nhì";
     case 1063:
         return "Ba";
     case 1064:
         return "Tư";
     case 1065:
         return "Mời người chơi";
     case 1066:
         return "Ưu đãi";
     case 1067:
         return "Đang đến %s";
     case 1070:
         return "Hoặc";
     case 1071:
         return "điểm cầu may";
     case 1072:
         return "lần đốt pháo";
     case 1073:
         return "Hoặc 1 lời chúc mừng năm mới";
     case 1074:
         return "Phúc Lộc Thọ";
     case 1075:
         return "Mở bao Lì xì";
     case 1076:
         return "Giải thưởng";
     case 1077:
         return "Đốt nhanh";
     case 1078:
         return "Bạn sẽ mất lượt đốt pháo nếu thoát game lúc này. Bạn có muốn thoát không?";
     case 1079:
         // The bracketed tags are part of the returned text and surround the words they apply to.
         // A change of wording must keep each opening tag paired with the tag that follows it.
         return "Bạn sẽ [#ffff00ff]triệt cờ[#ffffffff] nếu ra quân này. Bạn có muốn triệt cờ không?";
     case 1080:
         return "điểm";
     case 1081:
         return "May mắn cùng Domino";
     case 1082:
         return "1. Chạm vào để chọn quân cờ bạn muốn đi:";
     case 1083:
         return "2. Rê và gắn quân cờ vào hướng phù hợp:";
     case 1084:
         return "3. Người chiến thắng là người hết cờ trước hoặc nhỏ điểm nhất khi triệt cờ!";
     case 1085:
         return "Không hiện nữa!";
     case 1086:
         return "Hướng dẫn chơi game";
     case 1087:
         return "Tự động";
     case 1088:
         return "Huy chương";
     case 1089:
         return "Mậu binh";
     case 1090:
         return "Chơi thử";
     case 1091:
         return "Đăng nhập bằng:";
     case 1092:
         return "đang cược ...";
     case 1093:
         return "sắp khóa cược";
     case 1094:
         return "khóa cược !";
     case 1095:
         return "Đổi trống";
     case 1096:
         return "Đổi thưởng";
     case 1097:
         return "Đổi tự động";
     case 1098:
         return "Nâng cấp trống";
     case 1099:
         return "Nâng cấp";
     case 1100:
         // The \n stacks the two words on separate lines.
         return "Chọn\ntrống";
     case 1101:
         // Only a height of exactly 240 gets the short label. 239 and 241 both get the full one.
         return VIEWPORT_HEIGHT == 240 ? "Dâng trống" : "Dâng trống Đền Hùng";
     case 1102:
         return "Dừng đổi";
     case 1103:
         return "+ ngẫu nhiên";
     case 1104:
         return "Chưa đủ điều kiện để nâng cấp!";
     case 1105:
         return "Bạn không thể đặt thấp hơn mức cược của bàn";
     case 1106:
         return "Bài Cào 6";
     case 1107:
         return "Bạn cần nhập đầy đủ thông tin để nhận thưởng!";
     case 1108:
         // The bracketed tags are plain characters in the returned string and wrap each %s. A
         // substituted value lands between a tag and the next one, and the two arguments are used
         // in order.
         return "Bạn có đồng ý mua [#ffba00ff]%s [#ffffffff]với giá [#ffba00ff]%s?";
     case 1109:
         return "Máy cấu hình thấp, không chạy được chức năng này.";
     case 1110:
         return "Bài Cào 6";
     case 1111:
         return "Lấy danh sách bạn Facebook có thể mời chơi thất bại!";
     case 1112:
         return "Chưa chọn bạn để mời chơi!";
     case 1113:
         return "Mời bạn chơi thành công!";
     case 1114:
         return "Tiến lên, Mậu binh, Bài cào, Xì Dách, Cờ tướng, ... và nhiều game khác. Online với hàng triệu thành viên cả nước!";
     case 1115:
         return "Không có bạn hoặc đã mời hết bạn rồi!";
     case 1116:
         return "Google";
     case 1117:
         return "Facebook";
     case 1118:
         return "Chơi thử";
     case 1119:
         return "Chủ bàn";
     case 1120:
         return "Top đại gia";
     case 1121:
         return "Top cao thủ";
     case 1122:
         return "Bạn cần tạo tên tài khoản iWin để bắt đầu vào chơi. Tên này sau khi tạo sẽ không thể thay đổi.";
     case 1123:
         return "Nhập tên tài khoản iWin";
     case 1124:
         return "Điện thoại hỗ trợ : 19000000";
     case 1125:
         return "Không có bàn chơi";
     case 1126:
         return "Giải đấu";
     case 1127:
         return "Điểm";
     case 1128:
         return "Cá nhân";
     case 1129:
         return "Mời bạn Facebook";
     case 1130:
         return "Giá";
     case 1131:
         return "Tùy chọn";
     case 1132:
         return "Trợ giúp";
     case 1133:
         return "Cài đặt bàn chơi";
     case 1134:
         return "Cài đặt trò chơi";
     case 1135:
         return "Mật khẩu đã được đổi";
     case 1136:
         return "Mật khẩu quá dễ đoán, vui lòng đổi mật khẩu khác";
     case 1137:
         return "Không thể kết nối tới máy chủ. Vui lòng kiểm tra đường truyền và thử lại hoặc bạn có muốn cập nhật danh sách server không?";
     case 1138:
         return "Có";
     case 1139:
         return "Thử Lại";
     case 1140:
         // This piece, 1141 and 1142 build one sentence around a round number and a time. This one
         // ends in a space before the number.
         return "Vòng ";
     case 1141:
         // Both the leading and trailing spaces are needed because this piece sits between the
         // round number and the time value.
         return " sẽ diễn ra vào lúc ";
     case 1142:
         // This starts with a period so it can follow the time value directly and close the
         // sentence.
         return ". Vui lòng đợi trong giây lát hoặc bạn có thể quay lại sau";
     case 1143:
         return "Đang chờ";
     case 1144:
         return "Đang đấu";
     case 1145:
         return "Kết thúc";
     case 1146:
         return "Hủy";
     case 1147:
         return "Không có đấu thủ";
     case 1148:
         return "Chưa có đấu thủ";
     case 1149:
         return "Thắng may mắn";
     case 1150:
         return "Không tìm thấy bài phù hợp";
     case 1151:
         return "Cập nhật thành công";
     case 1152:
         return "Không tìm thấy bài phù hợp";
     case 1153:
         return "Vắng mặt";
     case 1154:
         return "Game dành cho người chơi trên 12 tuổi. Chơi quá 180' mỗi ngày sẽ ảnh hưởng xấu tới sức khỏe";
     case 1155:
         return "Có ít nhất 1 chữ.";
     case 1156:
         return "Có ít nhất 1 số.";
     case 1157:
         return "Dài 6 ký tự trở lên.";
     case 1158:
         return "Mật khẩu không chứa tên đăng nhập.";
     case 1159:
         return "Tên đăng nhập không chứa mật khẩu.";
     case 1160:
         // Heights above 320 get the longer wording, and 320 or less get the two-word form.
         return VIEWPORT_HEIGHT > 320 ? "Tạo tài khoản mới" : "Đăng ký";
     case 1161:
         return "Trợ giúp: 19000000";
     case 1162:
         return "Đã có tài khoản";
     case 1163:
         return "Nhận mật khẩu";
     case 1164:
         return "Mật khẩu xác nhận không phù hợp";
     case 1165:
         return "Tạo tài khoản";
     case 1166:
         return "Lấy lại mật khẩu";
     case 1167:
         return "Bạn cần phải đảm bảo email hoặc số điện thoại đang dùng tương ứng với tên đăng nhập cần lấy mật khẩu";
     case 1168:
         return "Tạo tài khoản";
     case 1169:
         return "Hiện tại không có khuyến mãi nào.";
     case 1170:
         return "Mật khẩu của bạn quá đơn giản, để bảo vệ tài khoản, bạn vui lòng đổi mật khẩu để tiếp tục.";
     case 1171:
         return "Tài khoản đã tồn tại. Gợi ý:";
     case 1172:
         return "Đang chờ người chơi khác báo Sâm";
     case 1173:
         return "Bạn phải hạ lá bài ăn";
     case 1174:
         return "Cao nhất";
     case 1175:
         return "Xem/Úp";
     case 1176:
         return "Theo tất";
     case 1177:
         return "Mức Cược ";
     case 1178:
         return "Ván sẽ bắt đầu sau";
     case 1179:
         return "Hủy";
     case 1180:
         return "Không tìm thấy người chơi khác";
     case 1181:
         return "Nhường tố";
     case 1182:
         return "Thông Tin";
     case 1183:
         return "Cao thủ";
     case 1184:
         return "Đại gia";
     case 1185:
         return "Vui lòng chờ trong: ";
     case 1186:
         return "Cờ Phổ";
     case 1187:
         return "Đối Thủ";
     case 1188:
         return "Luật chơi";
     case 1189:
         return "Lịch sử";
     case 1190:
         return "trúng";
     case 1191:
         // The \n stacks the two words on separate lines.
         return "Quay\nngay";
     case 1192:
         return "Nâng 2 lá phù hợp để ăn";
     case 1193:  
         return "Hoặc đăng nhập bằng";
     case 1194:
         return "Bạn đã hủy đăng nhập tài khoản GameCenter !\n Vui lòng đăng nhập tài khoản GameCenter nếu muốn chơi ở chế độ này";
     case 1195:
         return "Không thể lấy được dữ liệu";
     case 1196:
         return "Vui lòng bật sandbox tại trong Setting -> GameCenter -> bật Sandbox";
     case 1197:
         return "Cược Tối Đa";
     case 1198:
         return "Chơi Nhanh";
     case 1199:
         return "Đang đăng nhập bằng tài khoản ";
     case 1200:
         // This returns the name of a language in that language, like case 1201, not a translated
         // word.
         return "English";
     case 1201:
         return "Tiếng Việt";
     case 1202:
         return "Thời gian Binh: ";
     case 1203:
         return "Từ chối hết";
     case 1204:
         return "Có lỗi xảy ra trong qúa trình đăng nhập , vui lòng thử lại sau";
     case 1205:
         return "Tự động mua thêm khi không đủ tẩy";
     case 1206:
         // There are two %s placeholders, filled in order. The first names what was bought and the
         // second what remains.
         return "Bạn vừa mua %s, bạn còn %s";
     case 1207:
         return  "Tự mua tẩy";
     case 1208:
         return  "Tự động quay";
     case 1209:
         return "Tên đăng nhập chỉ được phép nhập chữ hoặc số";
     case 1210:
         return "Tự động mua tẩy sau:";
     case 1211:
         return "Thoát";
     case 1212:
         // There are two %s placeholders, filled in order. The amount comes first and the
         // recipient second.
         return "Bạn có đồng ý chuyển %s đến user %s không?";
     case 1213:
         return "Tù Xì";
     case 1214:
         return "Đổi Avatar từ máy ảnh";
     case 1215:
         return "Đổi Avatar từ thư viện ảnh ";
     case 1216:
         return "Mua Avatar từ cửa hàng";
     case 1217:
         return "Ruby";
     case 1218:
         return "Game %s";
     case 1219:
         return "Đã tới lượt bạn, hãy nhanh trở lại bàn";
     case 1220:
         return "VND";
     case 1221:
         return "Loại thẻ";
     case 1222:
         return "Nạp "+GameController.getCurrencyName();
     case 1223:
         return "Nạp Ruby";
     case 1224:
         return "Email";
     case 1225:
         return "Đã xác nhận";
     case 1226:
         return "Xác nhận";
     case 1227:
         return "Vui lòng nhập số điện thoại";
     case 1228:
         return "Vui lòng nhập Email";
     case 1229:
         return "Cược";
     case 1230:
         return "Xả láng";
     case 1231:
        return "Tài";
     case 1232:
        return "Xỉu";
     case 1233:
        return "Xếp hạng";
     case 1234:
        return "Tài khoản";
     case 1235:
        return "Số %s thắng";
     case 1236:
        return "Phiên";
     case 1237:
        return "Thời gian";
     case 1238:
        return "Cửa đặt";
     case 1239:
        return "Kết quả";
     case 1240:
        return "Đặt";
     case 1241:
        return "Trả lại";
     case 1242:
        return "Nhận";
     case 1243:
        return "Mời bạn nhập mã xác nhận đã được gửi đến số điện thoại của bạn ở ô bên dưới";
     case 1244:
        return "Đồng ý";
     case 1245:
        return "Mã xác nhận";
     case 1246:
        // The two %s placeholders come before the currency name, which is appended outside them.
        // If the result is given to String.format, the name becomes part of the format pattern and
        // any percent sign in it would be read as a specifier.
        return "%s mời bạn chơi ở bàn %s "+GameController.getCurrencyName();
     case 1247:
        return "Hiện tại không có trận đấu nào";
     case 1248:
        return "Nhận bằng";
     case 1249:
        return "Điện thoại";
     case 1250:
        return "Nhập mã";
     case 1251:
        return "Email không hợp lệ, vui lòng kiểm tra lại";
     case 1252:
        return "Số điện thoại không hợp lệ, vui lòng kiểm tra lại";
     case 1253:
        return "Không có dữ liệu chat";
     case 1254:
        return "Chờ người chơi khác";
     case 1255:
        // There are two %s placeholders, filled in order. The first follows the minimum balance
        // words and the second the per-exchange limit.
        return "Lưu ý: Tài khoản sau khi đổi phải còn ít nhất %s Ruby. Mỗi lần đổi tối đa %s thẻ cào";
     case 1256:
        return "ĐỔI THƯỞNG";
     case 1257:
        return "LỊCH SỬ";
     case 1258:
        return "LỊCH SỬ ĐỔI THƯỞNG";
     case 1259:
        return "SỐ RUBY HIỆN CÓ:  ";
     case 1260:
        return "CHỌN LOẠI THẺ MUỐN ĐỔI";
     case 1261:
        return "THANH TOÁN";
     case 1262:
        return "Số lượng:";
     case 1263:
        return "Giá bán:";
     case 1264:
        return "Mệnh Giá";
     case 1265:
        return "Giá bán";
     case 1266:
        return "Thời Gian";
     case 1267:
        return "Loại thẻ";
     case 1268:
        return "Trạng Thái";
     case 1269:
        return "Chi Tiết";
     case 1270:
        return "Tối đa chỉ có thể đổi được %s thẻ 1 lần";
     case 1271:
        return "Huỷ";
     case 1272:
        return "Chi Tiết";
     case 1273:
        return "Đổi Thưởng";
     case 1274:
        return "Bạn chưa nhập số lượng";
     case 1275:
        return "Số lượng phải lớn hơn 0";
     case 1276:
        return "Vui lòng nhập Email";
     case 1277:
        return "Sai định dạng email";
     case 1278:
        return "Chọn hình thức đăng nhập:";
     case 1279:
        return "Đồng ý";
     case 1280:
        return "Nick, email hoặc điện thoại";
     case 1281:
        return "Xác Thực Ngay";
     case 1282:
        return "Bạn cần phải xác thực email hoặc số điện thoại để sử dụng tính năng này.";
     case 1283:
        return "Bạn phải đăng nhập bằng email hoặc số điện thoại";
     case 1284:
        return "Đổi Thưởng";
     case 1285:
        return "Bạn vui lòng điền đầy đủ thông tin";
     case 1286:
        return "Nạp Ruby";
     case 1287:
        return "Copy Serial";
     case 1288:
        return "Copy PIN";
     case 1289:
        return "Hiện tại chưa có sẵn bàn ở mức cược";
     case 1290:
        return "Hãy bấm chơi ngay để bắt đầu một bàn mới";
     case 1291:
        // The line breaks are set by hand with \n, and each is followed by a space that starts the
        // next line. The bracketed tags around the quoted button names must stay paired with the
        // words they wrap.
        return "Chọn nút [#f79908]\"Ruby\"[#ffffffff] để chơi dòng Ruby đổi thưởng \n thẻ cào hoặc tiền mặt và các phần thưởng có \n giá trị. Chọn nút [#f79908]\"Win\"[#ffffffff] nếu bạn muốn chơi dòng \n Win truyền thống, giải trí.";
     case 1292:
        // The tag pair wraps only the first phrase. The manual \n splits the sentence into two
        // lines.
        return "Chọn để [#f79908]nạp Ruby/Win[#ffffffff] hoặc tiến hành đổi thưởng \n thẻ cào hoặc tiền mặt với Ruby";
     case 1293:
        return "Chọn để tham gia các sự kiện để nhận \ncác phần quà hấp dẫn.";
     case 1294:
        return "Xong";
     case 1295:
        return "Thoát";
     case 1296:
        return "Tiếp";
     case 1297:
        return "Hướng dẫn";
     case 1298:
        return "Chức năng chưa được hỗ trợ ở phiên bản này. Bạn vui lòng chọn phương thức đăng nhập khác. Xin lỗi vì sự bất tiện này.";
     case 1299:
        return "Trò chuyện";
     case 1300:
        return "Chức năng đang bảo trì. Mời bạn quay lại sau.";
     case 1301:
        return "playhub.example";
     case 1302:
         return "Chưng";
     case 1303:
         return "Hớt";
     case 1304:
         return "Mở Email";
     case 1305:
         return "Chơi Win";
     case 1306:
         return "Nạp Win";
     case 1307:
         return "Chơi Ruby";
     case 1308:
         return "Nạp Ruby";
     case 1309:
         return "Mã GD";
     case 1310:
         return "Thời gian";
     case 1311:
         return "Dịch vụ";
     case 1312:
         return "Phát sinh";
     case 1313:
         return "Số dư";
     case 1314:
         return "Mô tả";
     case 1315:
         return "Chưa có dữ liệu";
     case 1316:
         return "Nạp Win ngay";
     case 1317:
         return "Nạp Ruby ngay";
     case 1318:
         return "Tên Nick: ";
     case 1319:
         // The %s is filled with a name, and the text ends in ": " so an input value can follow.
         return "Nhập số %s: ";
     case 1320:
         return "* Phí chuyển: %s ";
     case 1321:
         return "* Tổng %s trừ: ";
     case 1322:
         // There are three %s placeholders, filled in order. The second and third are separated
         // only by a space, so they read as a value followed by its unit or name.
         return "Từ %s đến %s %s";
     case 1323:
         return "Chuyển %s";
     case 1324:
         return "Chuyển tiền";
     case 1325:
        // The whole text is built from two %s placeholders joined by a space, so the result is
        // just the two arguments in the order given.
        return "%s %s";
     case 1326:
        return "Đã Copy";
     case 1327:
        return "Số Serial";
     case 1328:
        return "Email/ Điện Thoại";
     case 1329:
        // Two tag pairs each wrap one highlighted name. Each manual \n is placed right before a
        // tag or a word, so the breaks move if the wording changes.
        return "Game [#f79908]Tài Xỉu[#ffffffff] trứ danh, thắng lớn với đồng \n[#f79908]Ruby[#ffffffff] có thể đổi thưởng thẻ cào, tiền mặt và \nhàng ngàn quà tặng có giá trị khác !!!";
     case 1330:
        return "Đổi thưởng thẻ cào, tiền mặt với đồng [#f79908]Ruby[#ffffffff] tại đây!!!";
     case 1331:
        return "Mở Sms";
    case 1332:
        return "Gửi yêu cầu hỗ trợ";
     case 1333:
        return "Xác nhận";
     case 1334:
        return "Vui lòng nhập mã Captcha";
     case 1335:
        return "Bạn hãy thêm khóa (Key) bên dưới vào Authenticatior App hoặc có thể scan mã barcode kế bên. Sau đó nhập số OTP được hiển thị trên app vào ô bên dưới để xác nhận";
     case 1336:
        return "Hiện tại tài khoản của bạn đã được kích hoạt bảo mật 2 lớp bằng OTP bằng";
     case 1337:
        return "Kích hoạt OTP";
     case 1338:
        return "Hủy";
     case 1339:
        return "Tải ngay";
     case 1340:
        return "Nhập mã bảo mật OTP bạn nhận được thông qua Google Authenticator App";
     case 1341:
        return "Secret Key";
     case 1342:
        return "Nhập mã OTP";
     case 1343:
        return "Vui lòng nhập mã OTP";
     case 1344:
        return "Đăng nhập OTP";
     case 1345:
        return "Nhập mã OTP";
     case 1346:
        return "Tải ngay";
     case 1347:
        return "Thêm";
     case 1348:
        return "Bảo mật";
     case 1349:
        return "Chưa có";
     case 1350:
        return "Thiết lập phương thức mặc định nhận mã OTP bên dưới để kích hoạt tính năng OTP :";
     case 1351:
        return "Google Authenticator App";
     case 1352:
        return "Ứng dụng nhận OTP miễn phí";
     case 1353:
        return "Mở ngay";
     case 1354:
        return "Bạn chưa xác thực Email tại phần thông tin cá nhân. Vui lòng cập nhật trước khi kích hoạt tính năng OTP.";
     case 1355:
        return "Kích hoạt";
     case 1356:
       return "Gửi lại OTP";
     case 1357:
       return "Nhận bằng phương thức khác vui lòng chọn bên dưới:";
     case 1358:
       return "Không hỏi lại thiết bị này";
     case 1359:
       return "Tắt OTP";
     case 1360:
       // The '#' is literal text because it sits before the specifier, not inside it. %d needs an
       // integral argument here, as in case 977.
       return "Phiên gần nhất (#%d)";
     case 1361:
       return "Mậu Binh Mở";
     case 1362:
       return "Chi";
     case 1363:
       return "Đang diễn ra";
     case 1364:
       return "Thưởng";
      case 1365:
       return "Xúc xắc 1";
     case 1366:
       return "Xúc xắc 2";
     case 1367:
       return "Xúc xắc 3";
     case 1368:
       return "Bài bỏ";
     case 1369:
       return "Đăng ký rời bàn";
     case 1370:
       return "Bạn sẽ tự động rời phòng sau khi bàn chơi kết thúc";
     case 1371:
       return "Phiên hiện tại";
     case 1372:
       return "Đã hủy đăng ký rời bàn";
     case 1373:
       return "Phỏm SoLo";
     case 1374:
       return "Hũ";
     case 1375:
       return "Bài";
     case 1376:
       return "Tiền thắng";
     case 1377:
       return "Đôi";
     case 1378:
       return "Thú";
     case 1379:
       return "Xám";
     case 1380:
       return "Sảnh";
     case 1381:
       return "Thùng";
     case 1382:
       return "Cù Lũ";
     case 1383:
       return "Tứ Quý";
     case 1384:
       return "Thùng Phá Sảnh";
     case 1385:
       return "Thùng Phá Sảnh Hạ";
     case 1386:
       return "Thùng Phá Sảnh Thượng";
     case 1387:
       return "Nhập mã Giftcode";
     case 1388:
       return "Tìm đối thủ khác";
     case 1389:
       return "Đang tìm đối thủ...";
    // An id with no case gives an empty string, not an exception. A caller that displays the
    // result shows nothing and cannot tell an unknown id from a text that came out empty.
    default:
        return "";
    }
    }
}
