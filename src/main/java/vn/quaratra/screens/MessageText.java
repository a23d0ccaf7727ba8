package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaratra.device.DeviceProvider;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.Language;

/**
 * Maps numeric text ids to display strings. The ids are fixed numbers shared with callers, so an
 * existing id must keep its meaning: reusing one changes every place that passes it. Many ids hold
 * the same text, such as 94 and 95, or the many "Bet" entries. They stay separate so one can be
 * reworded without touching the others.
 */
public class MessageText {

	/**
	 * Reads the language from the resources singleton on every call, so a language switch is seen
	 * at once; nothing is cached here.
	 */
	public static Language getLanguage() {
		return GameController.game.getInstance().getCurrentLanguage();

	}

	// Returns the text for the id in the current language.
	public static String getText(int i) {
		// Only Language.vi selects the Vietnamese table. Every other value falls through to
		// English, and so does a null language, because == is used.
		if (GameController.game.getInstance().getCurrentLanguage() == Language.vi)
			return getVietnameseText(i);
		return getEnglishText(i);
	}

	/**
	 * English table. Every path assigns messenglish, so the initial empty string is never what
	 * gets returned. Ids with no case here reach the default branch. Examples are 311, 439, 526 to
	 * 528, 530 to 537, 566, 572 to 599, 650 to 659, 934 to 943, 1068 and 1069. Expressions are
	 * evaluated on each call, so values read from GameController, DeviceProvider or AbstractScreen
	 * reflect their state at that moment.
	 */
	public static String getEnglishText(int i) {
		String messenglish = "";
		switch (i) {
		case 0: {
			messenglish = "Phone number used to get back password";
			break;
		}

		case 1: {
			messenglish = "Your Account ID that you want to to get back the password :";
			break;
		}

		case 2: {
			messenglish = "Help";
			break;
		}

		case 3: {
			messenglish = "About";
			break;
		}

		case 4: {
			messenglish = "Accept";
			break;
		}

		case 5: {
			messenglish = "Your account has not been activated . Do you want to activate now?";
			break;
		}

		case 6: {
			messenglish = "Add";
			break;
		}

		case 7: {
			messenglish = "Add friend ";
			break;
		}

		case 8: {
			messenglish = "Friend request have been sent";
			break;
		}

		case 9: {
			messenglish = "Please wait a moment to send a message anymore.";
			break;
		}

		case 10: {
			messenglish = "Friend adding...";
			break;
		}

		case 11: {
			messenglish = "Address";
			break;
		}
		case 12: {
			messenglish = "Amount:";
			break;
		}

		case 13: {
			messenglish = "Minimum of 4 characters in length.";
			break;
		}

		case 14: {
			// The currency name is concatenated at call time, here and in every other case that
			// uses it. If getCurrencyName returns null, Java string concatenation yields the text
			// "null".
			messenglish = "Number of " + GameController.getCurrencyName();
			break;
		}
		case 15: {
			messenglish = "Answer";
			break;
		}

		case 16: {
			messenglish = "Would you like to reject automatically all next invitation?";
			break;
		}

		case 17: {
			messenglish = "Auto join";
			break;
		}

		case 18: {
			messenglish = "Avatar";
			break;
		}

		case 19: {
			messenglish = "Back";
			break;
		}

		case 20: {
			messenglish = "3 Cards";
			break;
		}

		case 21: {
			messenglish = "You only have";
			break;
		}

		case 22: {
			messenglish = "Board";
			break;
		}

		case 23: {
			messenglish = "Please wait a minute. The game is still being played!";
			break;
		}

		case 24: {
			messenglish = "Cannot move this card!";
			break;
		}

		case 25: {
			messenglish = "Game needs to open a web browser. Exit the game if it is not automatically display.";
			break;
		}

		case 26: {
			messenglish = "Buy";
			break;
		}

		case 27: {
			// %s is a format placeholder for one argument. Formatting with "Avatar" gives "Buy
			// Avatar successfully".
			messenglish = "Buy %s successfully";
			break;
		}

		case 28: {
			messenglish = "Request add friend";
			break;
		}

		case 29: {
			// The application name comes from the device layer at call time, not from this table.
			messenglish = "Buy success!";
			break;
		}

		case 30: {
			messenglish = "Contact us";
			break;
		}

		case 31: {
			messenglish = "Cancel";
			break;
		}

		case 32: {
			messenglish = "You can not accept the invitation. Please download the latest full version.";
			break;
		}

		case 33: {
			messenglish = "You cannot join this board.";
			break;
		}

		case 34: {
			messenglish = "Cannot move";
			break;
		}

		case 35: {
			messenglish = "Cannot send registration message.Please check your phone number account !";
			break;
		}

		case 36: {
			messenglish = "You cannot ready.";
			break;
		}

		case 37: {
			messenglish = "You can only give one card.";
			break;
		}

		case 38: {
			messenglish = "Caro";
			break;
		}

		case 39: {
			messenglish = "Change";
			break;
		}

		case 40: {
			messenglish = "Change pass successfully.";
			break;
		}

		case 41: {
			messenglish = "Change password";
			break;
		}

		case 42: {
			messenglish = "Sending top up message...";
			break;
		}

		case 43: {
			messenglish = "Top-up successfully!";
			break;
		}

		case 44: {
			messenglish = "Chat";
			break;
		}

		case 45: {
			messenglish = "Chat Off";
			break;
		}

		case 46: {
			messenglish = "Chat On";
			break;
		}

		case 47: {
			messenglish = "Accept all";
			break;
		}

		case 48: {
			messenglish = "Checkmate!";
			break;
		}

		case 49: {
			messenglish = "Clear data";
			break;
		}
		case 50: {
			messenglish = "Close";
			break;
		}
		case 51: {
			messenglish = "Feedback";
			break;
		}
		case 52: {
			messenglish = "Complete";
			break;
		}
		case 53: {
			messenglish = "Config Key";
			break;
		}

		case 54: {
			messenglish = "Can't connect to server, please select another server.";
			break;
		}
		case 55: {
			messenglish = "Connecting...";
			break;
		}
		case 56: {
			// The leading space is part of the text, so the fragment reads correctly after a
			// preceding word. Cases 116, 194, 272, 402, 440, 665 and 666 keep their edge spaces
			// for the same reason.
			messenglish = " constant";
			break;
		}
		case 57: {
			messenglish = "Continue";
			break;
		}
		case 58: {
			messenglish = "Chinese Chess";
			break;
		}
		case 59: {
			messenglish = "Chess";
			break;
		}
		case 60: {
			messenglish = "Betting: ";
			break;
		}
		case 61: {
			messenglish = "Current size:";
			break;
		}
		case 62: {
			messenglish = "Deny all";
			break;
		}
		case 63: {
			messenglish = "Invitation option";
			break;
		}
		case 64: {
			messenglish = "Date";
			break;
		}
		case 65: {
			messenglish = "Vibration";
			break;
		}
		case 66: {
			messenglish = "Are you sure?";
			break;
		}
		case 67: {
			messenglish = "Delete";
			break;
		}
		case 68: {
			messenglish = "Delete all";
			break;
		}
		case 69: {
			messenglish = "Game setting";
			break;
		}
		case 70: {
			messenglish = "Delete friend";
			break;
		}
		case 71: {
			messenglish = "Delete friend sucessfully";
			break;
		}
		case 72: {
			messenglish = "Activities";
			break;
		}

		case 73: {
			messenglish = "Deleting...";
			break;
		}

		case 74: {
			messenglish = "Cannot delete this person";
			break;
		}

		case 75: {
			messenglish = "Deny";
			break;
		}
		case 76: {
			messenglish = "Withdraw";
			break;
		}
		case 77: {
			messenglish = "Depot items";
			break;
		}
		case 78: {
			messenglish = "Down";
			break;
		}
		case 79: {
			messenglish = "Detail";
			break;
		}
		case 80: {
			messenglish = "Developed by";
			break;
		}
		case 81: {
			// This case, 82, 957, 1074, 1219 and 1374 to 1387 hold Vietnamese words inside the
			// English table, so English users see them exactly as written.
			messenglish = "Ù";
			break;
		}
		case 82: {
			messenglish = "Ù đến";
			break;
		}
		case 83: {
			messenglish = "Damaged";
			break;
		}
		case 84: {
			messenglish = "Choose a card to fire";
			break;
		}
		case 85: {
			messenglish = "Down";
			break;
		}
		case 86: {
			messenglish = "Down fast";
			break;
		}
		case 87: {
			messenglish = "Download";
			break;
		}
		case 88: {
			messenglish = "Quit while playing is to lose. Are you sure?";
			break;
		}
		case 89: {
			messenglish = "There are many games that you unkown ! Do you want to try ?";
			break;
		}
		case 90: {
			messenglish = "Do you really want to skip your turn?";
			break;
		}
		case 91: {
			messenglish = "Draw:";
			break;
		}
		case 92: {
			messenglish = "Get card";
			break;
		}

		case 93: {
			messenglish = "Tie";
			break;
		}
		case 94: {
			messenglish = "Meld";
			break;
		}
		case 95: {
			messenglish = "Meld";
			break;
		}

		case 96: {
			messenglish = "Edit";
			break;
		}
		case 97: {
			messenglish = "Emotion";
			break;
		}
		case 98: {
			messenglish = "Empty";
			break;
		}
		case 99: {
			messenglish = "Cancel";
			break;
		}
		case 100: {
			messenglish = "Opponent first fire.";
			break;
		}
		case 101: {
			messenglish = "English";
			break;
		}
		case 102: {
			messenglish = "Please enter your nickname";
			break;
		}
		case 103: {
			messenglish = "Please enter your password";
			break;
		}
		case 104: {
			messenglish = "Purchase " + GameController.getCurrencyName()  + " failed! Please try again or contact us for help.";
			break;
		}
		case 105: {
			messenglish = "Error";
			break;
		}
		case 106: {
			messenglish = "Error! This edition for Viettel.";
			break;
		}
		case 107: {
			messenglish = "Register failed";
			break;
		}
		case 108: {
			messenglish = "Event";
			break;
		}
		case 109: {
			messenglish = "Exit";
			break;
		}
		case 110: {
			messenglish = "Do you want to exit?";
			break;
		}
		case 111: {
			messenglish = "Exit board";
			break;
		}
		case 112: {
			messenglish = "Exit";
			break;
		}
		case 113: {
			messenglish = "Exp";
			break;
		}

		case 114: {
			messenglish = "Fire";
			break;
		}
		case 115: {
			messenglish = "Discard";
			break;
		}
		case 116: {
			messenglish = " first discard";
			break;
		}
		case 117: {
			messenglish = "First fire.";
			break;
		}
		case 118: {
			messenglish = "Please discard the cards 2 first!";
			break;
		}
		case 119: {
			messenglish = "Phone";
			break;
		}
		case 120: {
			messenglish = "Congratulations, you have been rewarded";
			break;
		}
		case 121: {
			messenglish = "Forgot password";

			break;
		}
		case 122: {
			messenglish = "Recent";
			break;
		}
		case 123: {
			messenglish = "You first";

			break;
		}
		case 124: {
			messenglish = "Type the password for this board";

			break;
		}
		case 125: {
			messenglish = "Friend";

			break;
		}
		case 126: {
			messenglish = "Already sent request !";

			break;
		}
		case 127: {
			messenglish = "Friend list";

			break;
		}
		case 128: {
			messenglish = "Full name";

			break;
		}
		case 129: {
			messenglish = "Chat in board";

			break;
		}
		case 130: {
			messenglish = "Can't invite more";

			break;
		}
		case 131: {
			messenglish = "This board's playing ! Please wait for ";

			break;
		}
		case 132: {
			messenglish = "Sort your cards please !";

			break;
		}
		case 133: {
			messenglish = "I'm done !";

			break;
		}
		case 134: {
			messenglish = "Send " + GameController.getCurrencyName() ;
			break;
		}
		case 135: {
			messenglish = "Games";

			break;
		}
		case 136: {
			messenglish = "DRAW.";

			break;
		}
		case 137: {
			messenglish = "This name already in use. Please choose another name.";

			break;
		}
		case 138: {
			messenglish = "Game used:";

			break;
		}
		case 139: {
			messenglish = "Enter card information:";

			break;
		}
		case 140: {
			messenglish = "Gender";
			break;
		}
		case 141: {
			messenglish = "Receive";

			break;
		}
		case 142: {
			messenglish = "You must use the phone number registered to get password.";

			break;
		}

		case 143: {
			messenglish = "Getting board list";

			break;
		}

		case 144: {
			messenglish = "Gettinglist..";

			break;
		}

		case 145: {
			messenglish = "Getting room list..";

			break;
		}
		case 146: {
			messenglish = "Type your nickname";

			break;
		}
		case 147: {
			messenglish = "Bet " + GameController.getCurrencyName() + "";
			break;
		}

		case 148: {
			messenglish = "Gift";

			break;
		}
		case 149: {
			messenglish = "Introduction";

			break;
		}
		case 150: {
			messenglish = "Given up";

			break;
		}
		case 151: {
			messenglish = "Goal";

			break;
		}
		case 152: {
			messenglish = "Comment to admin";

			break;
		}
		case 153: {
			messenglish = "Go to";

			break;
		}
		case 154: {
			messenglish = "Choose a game";

			break;
		}
		case 155: {
			messenglish = "Lay-down";

			break;
		}
		case 156: {
			messenglish = "You have message from ";

			break;
		}
		case 157: {
			messenglish = "Support";

			break;
		}
		case 158: {
			messenglish = "two";

			break;
		}
		case 159: {
			messenglish = "Hit";

			break;
		}
		case 160: {
			messenglish = "ID";

			break;
		}
		case 161: {
			messenglish = "You must have one key Card.";

			break;
		}
		case 162: {
			messenglish = "You must have two key Card.";

			break;
		}
		case 163: {
			messenglish = "If you fire this card will it will break meld. Is it OK?";

			break;
		}
		case 164: {
			messenglish = "Time";

			break;
		}
		case 165: {
			messenglish = "Password (If have)";

			break;
		}
		case 166: {
			messenglish = "Info";

			break;
		}
		case 167: {
			messenglish = "How to sign up to play PlayHub: 1 Select Menu -> Register. 2.Input want to register your account name into the Name box. 3.Input password registered in the Password box 4.Input password registered in the Reenter password box";

			break;
		}
		case 168: {
			messenglish = "Invite";

			break;
		}
		case 169: {
			messenglish = "Invite player";

			break;
		}
		case 170: {

			messenglish = DeviceProvider.getInstance().getAppName();

			break;
		}
		case 171: {
			messenglish = "Join";

			break;
		}
		case 172: {
			messenglish = "Join board...";

			break;
		}
		case 173: {
			messenglish = "Join board with password..";

			break;
		}
		case 174: {
			messenglish = "Send";

			break;
		}
		case 175: {
			// The test is strict here, so a height of exactly 320 returns "p". Cases 690, 693,
			// 694, 736 and 737 test <= 320, and 1036 to 1039 test < 320. At a height of 320, this
			// case gives "p", 736 gives "R" and 1037 gives "Card games".
			messenglish = AbstractScreen.VIEWPORT_HEIGHT > 320 ? "points" : "p";

			break;
		}
		case 176: {
			messenglish = "Kick";

			break;
		}
		case 177: {
			messenglish = "Not enoungh " + GameController.getCurrencyName() + ".";

			break;
		}
		case 178: {
			messenglish = "Language";

			break;
		}
		case 179: {
			messenglish = "Do not keep single 2!";

			break;
		}
		case 180: {
			messenglish = "Lay-off";

			break;
		}
		case 181: {
			messenglish = "Left";

			break;
		}
		case 182: {
			messenglish = "<";

			break;
		}
		case 183: {
			messenglish = "Please read the following regulations as apply to your use PlayHub 1. Personal information: Update your profile will not be disclosed to any other service. 2. Agree to use: You agree to PlayHub registration means you agree to use and comply with rules made by PlayHub. Use of the conversion point (called a " + GameController.getCurrencyName()
					+ ") is the unit to play in the PlayHub is one dimensional and not converting back. 3. Refused to guarantee: We do not guarantee uninterrupted service, no errors, accuracy and stability with all its risk factors listed and not the responsibility of us. We do not guarantee loss account, your password if you did not secure his login.";

			break;
		}

		case 184: {
			messenglish = "Rules";

			break;
		}

		case 185: {
			messenglish = "Level";

			break;
		}

		case 186: {
			messenglish = "Getting friend list";

			break;
		}

		case 187: {
			messenglish = "City";

			break;
		}

		case 188: {
			messenglish = "Loading";

			break;
		}

		case 189: {
			messenglish = "Top up";

			break;
		}

		case 190: {
			messenglish = "Invite player ";

			break;
		}

		case 191: {
			messenglish = "Logging in...";

			break;
		}

		case 192: {
			messenglish = "Login";

			break;
		}
		case 193: {
			messenglish = "Lose";

			break;
		}
		case 194: {
			messenglish = ": lose";

			break;
		}
		case 195: {
			messenglish = "Connection lost. Do you want to reconnect?";

			break;
		}

		case 196: {
			messenglish = "Level ";

			break;
		}

		case 197: {
			messenglish = "Menu";

			break;
		}

		case 198: {
			messenglish = "message";

			break;
		}

		case 199: {
			messenglish = "Select 2 cards to meld.";

			break;
		}
		case 200: {
			messenglish = GameController.getCurrencyName()  + ":";
			break;
		}
		case 201: {
			messenglish = "Your " + GameController.getCurrencyName() + " must be five times bet " + GameController.getCurrencyName() + ".";
			break;
		}
		case 202: {
			messenglish = "$";
			break;
		}
		case 203: {
			messenglish = "More games";
			break;
		}
		case 204: {
			messenglish = "You must beat pair 2!";
			break;
		}
		case 205: {
			messenglish = "Male";
			break;
		}
		case 206: {
			messenglish = "You need to have at least 1000 in the sim account to retrieve your password.";
			break;
		}
		case 207: {
			messenglish = "Next";
			break;
		}
		case 208: {
			messenglish = "Next player ";
			break;
		}
		case 209: {
			messenglish = "Account";
			break;
		}
		case 210: {
			messenglish = "Nick";
			break;
		}
		case 211: {
			messenglish = "Send to account";
			break;
		}
		case 212: {
			messenglish = "No";
			break;
		}
		case 213: {
			messenglish = "There are no items";
			break;
		}
		case 214: {
			messenglish = "Board number";
			break;
		}

		case 215: {
			messenglish = "cannot be melded!";
			break;
		}
		case 216: {
			messenglish = "Please enter";
			break;
		}
		case 217: {
			messenglish = "Unknown";
			break;
		}
		case 218: {
			messenglish = "Unready";
			break;
		}
		case 219: {
			messenglish = "Illegal";
			break;
		}
		case 220: {
			messenglish = "Phone account not enough " + GameController.getCurrencyName() + ".";
			break;
		}

		case 221: {
			messenglish = "Please enter phone.";
			break;
		}
		case 222: {
			messenglish = "Cannot find this username";
			break;
		}
		case 223: {
			messenglish = "Notice";
			break;
		}
		case 224: {
			messenglish = "Not login";
			break;
		}
		case 225: {
			messenglish = "(empty inbox)";
			break;
		}

		case 226: {
			messenglish = "Passwords do not match.";
			break;
		}
		case 227: {
			messenglish = "Not a rummy.";
			break;
		}

		case 228: {
			messenglish = "not ready";
			break;
		}
		case 229: {
			messenglish = "Invalid move!";
			break;
		}
		case 230: {
			messenglish = "Wrong Card";
			break;
		}

		case 231: {
			messenglish = "Not a meld.";
			break;
		}

		case 232: {
			messenglish = "Not sent";
			break;
		}

		case 233: {
			messenglish = "Can not send ! Please try again later ! Thank you !";
			break;
		}

		case 234: {
			messenglish = "if you do not have account";

			break;
		}

		case 235: {
			messenglish = "Not a member? Please register.";

			break;
		}

		case 236: {
			messenglish = "Can not view information";

			break;
		}

		case 237: {
			messenglish = "Opponent want lose. Are you agree?";

			break;
		}

		case 238: {
			messenglish = "Not used";

			break;
		}

		case 239: {
			messenglish = "Female";

			break;
		}

		case 240: {
			messenglish = "Bet amount";

			break;
		}

		case 241: {
			messenglish = "OK";

			break;
		}
		case 242: {
			messenglish = "Opponent not agree";

			break;
		}
		case 243: {
			messenglish = "Opponent profile";

			break;
		}
		case 244: {
			messenglish = "Opponent quit.You win.";

			break;
		}

		case 245: {
			messenglish = "Opponent want draw. Are you agree?";

			break;
		}
		case 246: {
			messenglish = "Setting";

			break;
		}
		case 247: {
			messenglish = "go to Chat";

			break;
		}
		case 248: {
			messenglish = "Send SMS ";

			break;
		}
		case 249: {
			messenglish = "More...";

			break;
		}
		case 250: {
			messenglish = "Pass:";

			break;
		}
		case 251: {
			messenglish = "Pass cannot blank, please re-enter";

			break;
		}
		case 252: {
			messenglish = "Success, Please wait system sending new message about password for you";

			break;
		}
		case 253: {
			messenglish = "Please wait...";

			break;
		}
		case 254: {
			messenglish = "RummyVN";

			break;
		}
		case 255: {
			messenglish = "Is it your phone number?";

			break;
		}
		case 256: {
			messenglish = "3 player";

			break;
		}
		case 257: {
			messenglish = "4 player";

			break;
		}

		case 258: {
			messenglish = "Please draw";

			break;
		}
		case 259: {
			messenglish = "Please lose";

			break;
		}
		case 260: {
			messenglish = "For new message, please";

			break;
		}
		case 261: {
			messenglish = "Please register";

			break;
		}
		case 262: {
			messenglish = "Please wait...";

			break;
		}

		case 263: {
			messenglish = "Prev page";

			break;
		}
		case 264: {
			messenglish = "Price";

			break;
		}

		case 265: {
			messenglish = "Profile";

			break;
		}

		case 266: {
			messenglish = "Program";

			break;
		}
		case 267: {
			messenglish = "Have no Rummy";

			break;
		}
		case 268: {
			messenglish = "Password";

			break;
		}
		case 269: {
			messenglish = "Quest";

			break;
		}

		case 270: {
			messenglish = "Ranking";

			break;
		}
		case 271: {
			messenglish = "Ready";

			break;
		}

		case 272: {
			messenglish = " ready.";

			break;
		}
		case 273: {
			messenglish = "Being ready...";

			break;
		}
		case 274: {
			messenglish = "Top-up";
			break;
		}
		case 275: {
			messenglish = "Reconnect...";

			break;
		}
		case 276: {
			messenglish = "Register";

			break;
		}
		case 277: {
			messenglish = "Registering...";

			break;
		}
		case 278: {
			messenglish = "Register successfully. You can login now.";

			break;
		}
		case 279: {
			messenglish = "Remain";

			break;
		}

		case 280: {
			messenglish = "Choose another card";

			break;
		}
		case 281: {
			messenglish = "Clear success!";

			break;
		}
		case 282: {
			messenglish = "Enter nick name!";

			break;
		}
		case 283: {
			messenglish = "Required field cannot be left blank";

			break;
		}
		case 284: {
			messenglish = "Confirm password";

			break;
		}
		case 285: {
			messenglish = "Retype new pass:";

			break;
		}
		case 286: {
			messenglish = "Reward";

			break;
		}
		case 287: {
			messenglish = "Richest";

			break;
		}
		case 288: {
			messenglish = "Right";

			break;
		}
		case 289: {
			messenglish = ">";

			break;
		}
		case 290: {
			messenglish = "Room";

			break;
		}
		case 291: {
			messenglish = "Popular";

			break;
		}
		case 292: {
			messenglish = "Millionaire";

			break;
		}
		case 293: {
			messenglish = "VIP";

			break;
		}

		case 294: {
			messenglish = "Eat cards";

			break;
		}
		case 295: {
			messenglish = "Row: ";

			break;
		}
		case 296: {
			messenglish = "Choose 2 cards to make Rummy";

			break;
		}

		case 297: {
			messenglish = "Finished arranged";

			break;
		}
		case 298: {
			messenglish = "ve";

			break;
		}
		case 299: {
			messenglish = "Searching...";

			break;
		}

		case 300: {
			messenglish = "Select";

			break;
		}

		case 301: {
			messenglish = "Quick select";

			break;
		}
		case 302: {
			messenglish = "Gender";

			break;
		}
		case 303: {
			messenglish = "Select at least 2 cards to win.";

			break;
		}
		case 304: {
			messenglish = "Select region";

			break;
		}
		case 305: {
			messenglish = "Profile";

			break;
		}
		case 306: {
			messenglish = "Send card";

			break;
		}
		case 307: {
			messenglish = "sending SMS to top-up " + GameController.getCurrencyName() +  "..";

			break;
		}
		case 308: {
			messenglish = "Sending message...";

			break;
		}

		case 309: {
			messenglish = "Send message";

			break;
		}
		case 310: {
			messenglish = "Can not send sms ! Please check the money and try to restart the game.";
			break;
		}

		case 312: {
			messenglish = "send to";

			break;
		}
		case 313: {
			messenglish = "Send";
			break;
		}
		case 314: {
			messenglish = "Send";
			break;
		}
		case 315: {
			messenglish = "Sent messages";

			break;
		}

		case 316: {
			messenglish = "Server";
			break;
		}
		case 317: {
			messenglish = "Check";

			break;
		}

		case 318: {
			messenglish = "Bet";

			break;
		}
		case 319: {
			messenglish = "Check all";

			break;
		}
		case 320: {
			messenglish = "Fast";

			break;
		}
		case 321: {
			messenglish = "Set interval";

			break;
		}

		case 322: {
			messenglish = ". Set max " + GameController.getCurrencyName() + ".";

			break;

		}
		case 323: {
			messenglish = "Bet";
			break;
		}
		case 324: {
			messenglish = "Normal";
			break;
		}
		case 325: {
			messenglish = "Set player number";

			break;
		}
		case 326: {
			messenglish = "Set password";

			break;
		}

		case 327: {
			messenglish = "Password set up. Anybody who do not have password cannot join.";

			break;
		}
		case 328: {
			messenglish = "Slow";

			break;
		}
		case 329: {
			messenglish = "Setting";

			break;
		}
		case 330: {
			messenglish = "Shop";

			break;
		}
		case 331: {
			messenglish = "Content";

			break;
		}
		case 332: {
			messenglish = "Choose an item please";

			break;
		}

		case 333: {
			messenglish = "Items";

			break;
		}

		case 334: {
			messenglish = "Sign Out";
			break;
		}

		case 335: {
			messenglish = "Skip";
			break;
		}

		case 336: {
			messenglish = "Other number.";
			break;
		}
		case 337: {
			messenglish = "Only 2 player";

			break;
		}
		case 338: {
			messenglish = "Password";

			break;
		}
		case 339: {
			messenglish = "Players";

			break;
		}
		case 340: {
			messenglish = "Retype";

			break;
		}
		case 341: {
			messenglish = "Skip";

			break;
		}
		case 342: {
			messenglish = "Stand";
			break;
		}

		case 343: {
			messenglish = "Start";

			break;
		}

		case 344: {
			messenglish = "Starting...";

			break;
		}

		case 345: {
			messenglish = "Board setting";
			break;
		}
		case 346: {
			messenglish = "Remember me";
			break;
		}

		case 347: {
			messenglish = "Strongest";

			break;
		}

		case 348: {
			messenglish = "Successfully";

			break;
		}
		case 349: {
			messenglish = "Not support this method.";

			break;
		}
		case 350: {
			messenglish = "Tell my friend";

			break;
		}

		case 351: {
			messenglish = "Tetris";

			break;
		}

		case 352: {
			messenglish = "Thank you!";

			break;
		}

		case 353: {
			messenglish = "No go this way";

			break;
		}
		case 354: {
			messenglish = "triple";
			break;
		}
		case 355: {
			messenglish = "for all";

			break;
		}
		case 356: {
			messenglish = "Killer 13N";

			break;
		}
		case 357: {
			messenglish = "Killer 13S";

			break;
		}
		case 358: {
			messenglish = "Are you sure to delete this friend ?";
			break;
		}
		case 359: {
			messenglish = "Win";
			break;
		}
		case 360: {
			messenglish = "Enter username";
			break;
		}
		case 361: {
			messenglish = "Transaction";
			break;
		}
		case 362: {
			messenglish = "Unable to add, you have too many friends.";
			break;
		}
		case 363: {
			messenglish = "is already in friend list !";
			break;
		}
		case 364: {
			messenglish = "Transfer";
			break;
		}
		case 365: {
			messenglish = "Asset";
			break;
		}
		case 366: {
			messenglish = "Achievement";
			break;
		}
		case 367: {
			messenglish = "Turn left";
			break;
		}
		case 368: {
			messenglish = "Turn right";
			break;
		}
		case 369: {
			messenglish = "Turn up";
			break;
		}
		case 370: {
			messenglish = "Turn up all";
			break;
		}
		case 371: {
			messenglish = "New password";
			break;
		}
		case 372: {
			messenglish = "Old password";
			break;
		}
		case 373: {
			messenglish = "Incorrect password, please re-enter";
			break;
		}
		case 374: {
			messenglish = "Update";
			break;
		}
		case 375: {
			messenglish = "Update list";
			break;
		}
		case 376: {
			messenglish = "There are some errors in network connection. Please check your network and retry later.";
			break;
		}
		case 377: {
			messenglish = "Must fire the smallest card";
			break;
		}
		case 378: {
			messenglish = "Use";
			break;
		}
		case 379: {
			messenglish = "Are you sure to buy this ?";
			break;
		}
		case 380: {
			messenglish = "Not your turn";
			break;
		}
		case 381: {
			messenglish = "Sort again";
			break;
		}
		case 382: {
			messenglish = "Version";
			break;
		}
		case 383: {
			messenglish = "Vibration";
			break;
		}
		case 384: {
			messenglish = "Vietnamese";
			break;
		}
		case 385: {
			messenglish = "View";
			break;
		}
		case 386: {
			messenglish = "Profile info";
			break;
		}

		case 387: {
			messenglish = "View achievement";
			break;
		}
		case 388: {
			messenglish = "Item";
			break;
		}
		case 389: {
			messenglish = "Event item";
			break;
		}

		case 390: {
			messenglish = "Exiting board...";
			break;
		}
		case 391: {
			messenglish = "Waiting room ";
			break;
		}
		case 392: {
			messenglish = "Wait for your turn.";

			break;
		}
		case 393: {
			messenglish = "Not enough " + GameController.getCurrencyName() + ", Do you want to top up " + GameController.getCurrencyName() + "?";

			break;
		}
		case 394: {
			messenglish = "Benefits";

			break;
		}
		case 395: {
			// Case 976 reaches this case through getText. The empty prefix turns a null currency
			// name into the text "null" rather than a null result.
			messenglish = "" + GameController.getCurrencyName();

			break;
		}

		case 396: {
			messenglish = "Win";

			break;
		}
		case 397: {
			messenglish = "won";

			break;
		}

		case 398: {
			messenglish = "Blackjack";

			break;
		}

		case 399: {
			messenglish = "Birthday";

			break;
		}

		case 400: {
			messenglish = "Yes";

			break;
		}

		case 401: {
			messenglish = "Yes";

			break;
		}

		case 402: {
			messenglish = " have got a Gift";

			break;
		}
		case 403: {
			messenglish = "No card selected.";

			break;
		}
		case 404: {
			messenglish = "You are kicked by room owner";

			break;
		}

		case 405: {
			messenglish = "You buy:";

			break;
		}
		case 406: {
			messenglish = ". You can not afford";

			break;
		}

		case 407: {
			messenglish = "you cannot ready, because less bet";

			break;
		}
		case 408: {
			messenglish = "You cannot start,because less bet.";

			break;
		}
		case 409: {
			messenglish = "You first fire.";

			break;
		}

		case 410: {
			messenglish = "You only have ";

			break;
		}

		case 411: {
			messenglish = "You having";

			break;
		}
		case 412: {
			messenglish = "You lose";

			break;
		}
		case 413: {
			messenglish = "You lose, because timeout";

			break;
		}
		case 414: {
			messenglish = "You must fire containing 3 of spades.";

			break;
		}
		case 415: {
			messenglish = "You will pay?";

			break;
		}
		case 416: {
			messenglish = "Your have ";

			break;
		}
		case 417: {
			messenglish = "Are you sure  ";

			break;
		}
		case 418: {
			messenglish = "You only have ";

			break;
		}
		case 419: {
			messenglish = ". You have enough " + GameController.getCurrencyName() + " to purchase.";

			break;
		}

		case 420: {
			messenglish = "Do you want to use this item?";
			break;
		}

		case 421: {
			messenglish = "You selected too many card.";
			break;
		}

		case 422: {
			messenglish = "Have something to share ?";
			break;
		}
		case 423: {
			messenglish = "You used ";
			break;
		}

		case 424: {
			messenglish = "You win";
			break;
		}
		case 425: {
			messenglish = "You win .";
			break;
		}
		case 426: {
			messenglish = "You not set bet.";
			break;
		}

		case 427: {
			messenglish = "+/-";
			break;
		}

		case 428: {
			messenglish = "Friend list";
			break;
		}

		case 429: {
			messenglish = "Shop Avatar";
			break;
		}
		case 430: {
			messenglish = "Undo";
			break;
		}
		case 431: {
			messenglish = "Inventory";
			break;
		}
		case 432: {
			messenglish = "Capture";
			break;
		}
		case 433: {
			messenglish = "My Avatar";
			break;
		}

		case 434: {
			messenglish = "Avatar shop";
			break;
		}

		case 435: {
			messenglish = "Self-sevice";
			break;
		}
		case 436: {
			messenglish = "All";
			break;
		}
		case 437: {
			messenglish = "Take back is not excepted.";
			break;
		}
		case 438: {
			messenglish = "Can i take back a bad move?";
			break;
		}
		case 440: {
			messenglish = " want to make friends with you";
			break;
		}
		case 441: {
			messenglish = "Board Info";
			break;
		}
		case 442: {
			messenglish = "days";
			break;
		}

		case 443: {
			messenglish = "Male Avatar";
			break;
		}

		case 444: {
			messenglish = "Female Avatar";
			break;
		}

		case 445: {
			messenglish = "Special Avatar";
			break;
		}
		case 446: {
			messenglish = " first hit.";
			break;
		}
		case 447: {
			messenglish = "Search";
			break;
		}
		case 448: {
			messenglish = "Join game";
			break;
		}
		case 449: {
			messenglish = "Go to table";
			break;
		}
		case 450: {
			messenglish = "Strongest";
			break;
		}
		case 451: {
			messenglish = "Richest";
			break;
		}
		case 452: {
			messenglish = "Room No.";
			break;
		}
		case 453: {
			messenglish = "Table No.";
			break;
		}
		case 454: {
			messenglish = "Draw closes in ";
			break;
		}
		case 455: {
			messenglish = "sec";
			break;
		}
		case 456: {
			messenglish = "Purchased";
			break;
		}
		case 457: {
			messenglish = "Result";
			break;
		}
		case 458: {
			messenglish = "Buy number 00-99 (1 win 90)";
			break;
		}
		case 459: {
			messenglish = "Buy number";
			break;
		}
		case 460: {
			messenglish = "You can not buy smaller 500 " + GameController.getCurrencyName();
			break;
		}
		case 461: {
			messenglish = "Result";
			break;
		}
		case 462: {
			messenglish = "Result";
			break;
		}
		case 463: {
			messenglish = "Detail";
			break;
		}
		case 464: {
			messenglish = "Amount of " + GameController.getCurrencyName() + " buy (1 win 90)";
			break;
		}
		case 465: {
			messenglish = "You have not enough " + GameController.getCurrencyName();
			break;
		}
		case 466: {
			messenglish = "Amount of " + GameController.getCurrencyName() + " buy:";
			break;
		}
		case 467: {
			messenglish = "Winning result: ";
			break;
		}
		case 468: {
			messenglish = "  Wanna buy more?";
			break;
		}
		case 469: {
			messenglish = "No. ";
			break;
		}
		case 470: {
			messenglish = "Time";
			break;
		}
		case 471: {
			messenglish = "ID";
			break;
		}
		case 472: {
			messenglish = "Buy Lotto";
			break;
		}
		case 473: {
			messenglish = "Change to " + GameController.getCurrencyName() + "($)";
			break;
		}
		case 474: {
			messenglish = "You have : ";
			break;
		}
		case 475: {
			messenglish = "Ratio: ";
			break;
		}
		case 476: {
			messenglish = "" + GameController.getCurrencyName() + " amount to convert ";
			break;
		}
		case 477: {
			messenglish = "NovaPlay game system";
			break;
		}
		case 478: {
			messenglish = "Edition";
			break;
		}
		case 479: {
			messenglish = "Top up " + GameController.getCurrencyName();
			break;
		}
		case 480: {
			messenglish = "Contacts";
			break;
		}
		case 481: {
			messenglish = "message";
			break;
		}
		case 482: {
			messenglish = "Phone number";
			break;
		}
		case 483: {
			messenglish = "Advertising";
			break;
		}
		case 484: {
			messenglish = "Admin";
			break;
		}
		case 485: {
			messenglish = "Strangers";
			break;
		}
		case 486: {
			messenglish = "Guide";
			break;
		}
		case 487: {
			messenglish = "Bet";
			break;
		}
		case 488: {
			messenglish = "Raise";
			break;
		}
		case 489: {
			messenglish = "Call";
			break;
		}
		case 490: {
			messenglish = "All in";
			break;
		}
		case 491: {
			messenglish = "Fold";
			break;
		}
		case 492: {
			messenglish = "Check";
			break;
		}
		case 493: {
			messenglish = "Action";
			break;
		}
		case 494: {
			messenglish = "Stand Up";
			break;
		}
		case 495: {
			messenglish = "Sit Down";
			break;
		}
		case 496: {
			messenglish = "Do you want to sit and observe?";
			break;
		}
		case 497: {
			messenglish = "Enter " + GameController.getCurrencyName();
			break;
		}
		case 498: {
			messenglish = "Bet";
			break;
		}
		case 499: {
			messenglish = "You must bet minium is ";
			break;
		}
		case 500: {
			messenglish = "Change password successfully.";
			break;
		}
		case 501: {
			messenglish = "Change password unsuccessfully";
			break;
		}
		case 502: {
			messenglish = "Shooting function is not supported for this device.";
			break;
		}
		case 503: {
			messenglish = "There is some error when opening camera function. Please check your camera cover.";
			break;
		}
		case 504: {
			messenglish = "Can not access camera funtions.";
			break;
		}
		case 505: {
			messenglish = "No items to display";
			break;
		}
		case 506: {
			messenglish = "You have";
			break;
		}
		case 507: {
			messenglish = "Please, check your birdthday again.";
			break;
		}
		case 508: {
			messenglish = "Playing time";
			break;
		}
		case 509: {
			messenglish = "Uploading...";
			break;
		}
		case 510: {
			messenglish = "Your image is uploaded.";
			break;
		}
		case 511: {
			messenglish = "Gallery";
			break;
		}
		case 512: {
			messenglish = "This device only supports png and jpg format.";
			break;
		}
		case 513: {
			messenglish = "This device only supports files that are less than 100kb.";
			break;
		}
		case 514: {
			messenglish = "File browser";
			break;
		}
		case 515: {
			messenglish = "Open";
			break;
		}
		case 516: {
			messenglish = "Use as avatar";
			break;
		}
		case 517: {
			messenglish = "View";
			break;
		}
		case 518: {
			messenglish = "There is no one in this board.";
			break;
		}
		case 519: {
			messenglish = "Players";
			break;
		}
		case 520: {
			messenglish = "You have successfully changed avatar.";
			break;
		}
		case 521: {
			messenglish = "Expiration Date";
			break;
		}
		case 522: {
			messenglish = "You have successfully deleted avatar.";
			break;
		}
		case 523: {
			messenglish = "Currently you do not have any avatar";
			break;
		}
		case 524: {
			messenglish = "Currently you use this avatar.";
			break;
		}
		case 525: {
			messenglish = "Charts";
			break;
		}
		case 529: {
			messenglish = "Schedule";
			break;
		}
		case 538: {
			messenglish = "Language";
			break;
		}
		case 539: {
			messenglish = "Level";
			break;
		}
		case 540: {
			messenglish = "" + GameController.getCurrencyName();
			break;
		}
		case 543: {
			messenglish = "Win";
			break;
		}
		case 544: {
			messenglish = "Lose";
			break;
		}

		case 546: {
			messenglish = "On";
			break;
		}
		case 547: {
			messenglish = "Off";
			break;
		}
		case 548: {
			messenglish = "Do you want to send this SMS message ?";
			break;
		}
		case 549: {
			messenglish = "Nothing !";
			break;
		}
		case 550: {
			messenglish = "Zoom in";
			break;
		}
		case 551: {
			messenglish = "Zoom out";
			break;
		}
		case 552: {
			messenglish = "Lastest number : ";
			break;
		}
		case 553: {
			messenglish = "Touch on screen to continue";
			break;
		}
		case 554: {
			messenglish = "Poker";
			break;
		}
		case 555: {
			messenglish = "Time-out. You are kicked";
			break;
		}
		case 556: {
			messenglish = "Search";
			break;
		}
		case 557: {
			messenglish = "Please insert name";
			break;
		}
		case 558: {
			messenglish = "First hand";
			break;
		}
		case 559: {
			messenglish = "Mid hand";
			break;
		}
		case 560: {
			messenglish = "Last hand";
			break;
		}
		case 561: {
			messenglish = "Sort";
			break;
		}
		case 562: {
			messenglish = "Sort by suit";
			break;
		}
		case 563: {
			messenglish = "Sort by order";
			break;
		}
		case 564: {
			messenglish = "Bau Cua";
			break;
		}
		case 565: {
			messenglish = "Auto arrange";
			break;
		}
		case 567: {
			messenglish = "UnBet";
			break;
		}
		case 568: {
			messenglish = "Shake";
			break;
		}
		case 569: {
			messenglish = "players";
			break;
		}
		case 570: {
			messenglish = "Do you want to unbet ?";
			break;
		}
		case 571: {
			messenglish = "slot";
			break;
		}
		case 600: {
			messenglish = "Cao Rua";
			break;
		}
		case 601: {
			messenglish = "5 player";
			break;
		}
		case 602: {
			messenglish = "6 player";
			break;
		}
		case 603: {
			messenglish = "Chinese Poker";
			break;
		}

		case 604: {
			messenglish = "Hands";
			break;
		}
		case 605: {
			messenglish = "Four three of a kind";
			break;
		}
		case 606: {
			messenglish = "Twelve cards me color";
			break;
		}
		case 607: {
			messenglish = "Full cards me color";
			break;
		}
		case 608: {
			messenglish = "Six pairs";
			break;
		}
		case 609: {
			messenglish = "Six pairs with three of a kind";
			break;
		}
		case 610: {
			messenglish = "Three sequence straights";
			break;
		}
		case 611: {
			messenglish = "Three flushes";
			break;
		}
		case 612: {
			messenglish = "Three straights";
			break;
		}
		case 613: {
			messenglish = "First hand";
			break;
		}
		case 614: {
			messenglish = "Middle hand";
			break;
		}
		case 615: {
			messenglish = "Last hand";
			break;
		}
		case 616: {
			messenglish = "Full house";
			break;
		}
		case 617: {
			messenglish = "High card";
			break;
		}
		case 618: {
			messenglish = "Straight";
			break;
		}
		case 619: {
			messenglish = "Two pairs";
			break;
		}
		case 620: {
			messenglish = "Flush";
			break;
		}
		case 621: {
			messenglish = "Straight Flush";
			break;
		}
		case 622: {
			messenglish = "Four of kind";
			break;
		}
		case 623: {
			messenglish = "Three of kind";
			break;
		}
		case 624: {
			messenglish = "One pair";
			break;
		}
		case 625: {
			messenglish = "Error";
			break;
		}
		case 626: {
			messenglish = "Please wait for other players.";
			break;
		}
		case 627: {
			messenglish = "Sort";
			break;
		}
		case 630: {
			messenglish = "Owner set bet: ";
			break;
		}
		case 631: {
			messenglish = "Break";
			break;
		}
		case 632: {
			messenglish = "Seconds";
			break;
		}
		case 633: {
			messenglish = "You have no friend now !";
			break;
		}

		case 634: {
			messenglish = "Serial number";
			break;
		}

		case 635: {
			messenglish = "Recharge code";
			break;
		}
		case 636: {
			messenglish = "Lock nick";
			break;
		}
		case 637: {
			messenglish = "Send to all";
			break;
		}
		case 638: {
			messenglish = "Total";
			break;
		}
		case 639: {
			messenglish = "Buy avatar unsuccessfully";
			break;
		}
		case 640: {
			messenglish = "Buy item successfully.";
			break;
		}
		case 641: {
			messenglish = "Buy item(s) unsuccessfully.";
			break;
		}
		case 642: {
			messenglish = "Added to your shopping cart.";
			break;
		}
		case 643: {
			messenglish = "WIN FREE";
			break;
		}
		case 644: {
			messenglish = "You have no friend now";
			break;
		}
		case 645: {
			messenglish = "Do you want to log out ?";
			break;
		}
		case 646: {
			messenglish = "This feature is unavailable in this version !";
			break;
		}
		case 647: {
			messenglish = "Rub card";
			break;
		}
		case 648: {
			messenglish = "Rub next";
			break;
		}
		case 649: {
			messenglish = "Waiting list";
			break;
		}
		case 660: {
			messenglish = "List";
			break;
		}
		case 661: {
			messenglish = "Invited";
			break;
		}
		case 662: {
			messenglish = "Request";
			break;
		}
		case 663: {
			messenglish = "History";
			break;
		}
		case 664: {
			messenglish = "You sent ";
			break;
		}
		case 665: {
			messenglish = " an invitation";
			break;
		}
		case 666: {
			messenglish = " sent you an invitation";
			break;
		}
		case 667: {
			messenglish = "Sound";
			break;
		}
		case 668: {
			messenglish = "Social Network";
			break;
		}
		case 669: {
			messenglish = "Today";
			break;
		}
		case 670: {
			messenglish = "Yesterday";
			break;
		}
		case 671: {
			messenglish = "Type your message";
			break;
		}
		case 673: {
			messenglish = "Delete contact";
			break;
		}
		case 674: {
			messenglish = "Internet access not connected. Do you want to config?";
			break;
		}
		case 675: {
			messenglish = "Release to refresh";
			break;
		}
		case 676: {
			messenglish = "Cheers ! You got ";
			break;
		}
		case 677: {
			messenglish = "Hidden Chess";
			break;
		}
		case 678: {
			messenglish = "Are you want to delete the current message ?";
			break;
		}
		case 679: {
			messenglish = "Done";
			break;
		}
		case 681: {
			messenglish = "This board is playing ,please wait until the end !";
			break;
		}
		case 682: {
			messenglish = "Are you want to compose SMS message ?";
			break;
		}
		case 683: {
			messenglish = "Eaten pieces";
			break;
		}

		case 684: {
			messenglish = "The board number or the room number you have just typed is invalid !";
			break;
		}
		case 685: {
			messenglish = "Watching";
			break;
		}
		case 686: {
			messenglish = "Can not login with this Facebook account ! Try logout the Facebook on your device !";
			break;
		}
		case 687: {
			messenglish = "Play now";
			break;
		}
		case 688: {
			messenglish = "Buy chip";
			break;
		}
		case 689: {
			messenglish = "I won !";
			break;
		}
		case 690: {
			// Viewports 320 or lower get the short label; taller ones get the full sentence.
			messenglish = AbstractScreen.VIEWPORT_HEIGHT <= 320 ? "Nick FACEBOOK" : "Login with FACEBOOK";
			break;
		}
		case 691: {
			messenglish = "OR";
			break;
		}
		case 692: {
			messenglish = "Copyright @ 2016 playhub.example";
			break;
		}
		case 693: {
			messenglish = AbstractScreen.VIEWPORT_HEIGHT <= 320 ? "You can login with account" : "You can login with account ID zetaplay.example";
			break;
		}
		case 694: {
			messenglish = AbstractScreen.VIEWPORT_HEIGHT <= 320 ? "ZetaPlay ID" : "What is ZetaPlay ID ?";
			break;
		}
		case 695: {
			messenglish = "You can use ID zetaplay.example to play (Long Tinh,Thành Cát,Kỳ Tiên,Thống Lĩnh,8 Tiên,VFarm,ZetaPlay v.v...)";
			break;
		}
		case 696: {
			messenglish = "High density";
			break;
		}
		case 697: {
			messenglish = "Medium density";
			break;
		}
		case 698: {
			messenglish = "Low density";
			break;
		}
		case 699: {
			messenglish = "Density";
			break;
		}
		case 700: {
			// At screenScale 1.0 or above the slogan stays on one line. Below that, for example at
			// 0.75, the \n splits it into two lines.
			messenglish = GameController.screenScale >= 1.0F ? "Play best is not better than play hard . Playing is happy ." : "Play best is not better than play hard .\nPlaying is happy .";
			break;
		}
		case 701: {
			messenglish = "Loading";
			break;
		}
		case 702: {
			messenglish = "Login automatically";
			break;
		}
		case 703: {
			messenglish = "Account info";
			break;
		}
		case 704: {
			messenglish = "Login Facebook successfully. Please complete account info. Thank you !";
			break;
		}
		case 705: {
			messenglish = "Percent Remain";
			break;
		}
		case 706: {
			messenglish = "In game : ";
			break;
		}
		case 707: {
			messenglish = "Draw games";
			break;
		}
		case 708: {
			messenglish = "Please choose game to show";
			break;
		}
		case 709: {
			messenglish = "Community";
			break;
		}
		case 711: {
			messenglish = "Set bet " + GameController.getCurrencyName();
			break;
		}
		case 712: {
			messenglish = "Bet " + GameController.getCurrencyName();
			break;
		}
		case 713: {
			messenglish = "Bet";
			break;
		}
		case 714: {
			messenglish = "Time remain to bet";
			break;
		}
		case 715: {
			messenglish = "Killer 13S";
			break;
		}
		case 716: {
			messenglish = "Killer 13N";
			break;
		}
		case 717: {
			messenglish = "Can't not found ! Please try again later !";
			break;
		}
		case 718: {
			messenglish = "Content";
			break;
		}
		case 719: {
			messenglish = "You have no transaction !";
			break;
		}
		case 720: {
			messenglish = "Send " + GameController.getCurrencyName() + " to your friend";
			break;
		}
		case 721: {
			messenglish = "Do you want to top up " + GameController.getCurrencyName() + "?";
			break;
		}
		case 722: {
			messenglish = "Choose a option";
			break;
		}
		case 723: {
			messenglish = "View infomation";
			break;
		}
		case 724: {
			messenglish = "Play together";
			break;
		}
		case 725: {
			messenglish = "Your friend is at waiting room !";
			break;
		}
		case 726: {
			messenglish = "Last time";
			break;
		}
		case 727: {
			messenglish = "3 Cards";
			break;
		}
		case 728: {
			messenglish = "C.Rua";
			break;
		}
		case 729: {
			messenglish = "C.Poker";
			break;
		}
		case 730: {
			messenglish = "B.Jack";
			break;
		}
		case 731: {
			messenglish = "C.Chess";
			break;
		}
		case 732: {
			messenglish = "Chess";
			break;
		}
		case 733: {
			messenglish = "Tetris";
			break;
		}
		case 734: {
			messenglish = "H.Chess";
			break;
		}
		case 735: {
			messenglish = "B.Cua";
			break;
		}
		case 736: {
			messenglish = AbstractScreen.VIEWPORT_HEIGHT <= 320 ? "R" : "Room";
			break;
		}
		case 737: {
			messenglish = AbstractScreen.VIEWPORT_HEIGHT <= 320 ? "B" : "Board";
			break;
		}
		case 738: {
			messenglish = "Do you want to delete the chat history with this friend ?";
			break;
		}
		case 739: {
			messenglish = "Last week";
			break;
		}
		case 740: {
			messenglish = "Last Month";
			break;
		}
		case 741: {
			messenglish = "You only can create board with maximum";
			break;
		}
		case 742: {
			messenglish = "Login automatically";
			break;
		}
		case 743: {
			messenglish = "This user is not your friend so you can not chat with him/her ! Do you want to make friend ?";
			break;
		}
		case 744: {
			messenglish = "Make rummy";
			break;
		}
		case 745: {
			messenglish = "Music";
			break;
		}
		case 746: {
			messenglish = "Automatic invitation";
			break;
		}
		case 747: {
			messenglish = "Rank";
			break;
		}
		case 748: {
			messenglish = "Share screenshot";
			break;
		}
		case 749: {
			messenglish = "Share status";
			break;
		}
		case 750: {
			messenglish = "on Facebook";
			break;
		}
		case 751: {
			messenglish = "More";
			break;
		}
		case 752: {
			messenglish = "Chat";
			break;
		}
		case 753: {
			messenglish = "Search friend";
			break;
		}
		case 754: {
			messenglish = "Search (nick name)";
			break;
		}
		case 755: {
			messenglish = "Play";
			break;
		}
		case 756: {
			messenglish = "Share with friends";
			break;
		}
		case 757: {
			messenglish = "Invite";
			break;
		}
		case 758: {
			messenglish = "Block";
			break;
		}
		case 759: {
			messenglish = "Chat list";
			break;
		}
		case 760: {
			messenglish = "Search friend";
			break;
		}
		case 761: {
			messenglish = "Last year";
			break;
		}
		case 762: {
			messenglish = "years";
			break;
		}
		case 763: {
			messenglish = "months";
			break;
		}
		case 764: {
			messenglish = "hours";
			break;
		}
		case 765: {
			messenglish = "minutes";
			break;
		}
		case 766: {
			messenglish = "ago";
			break;
		}
		case 767: {
			messenglish = "Around here";
			break;
		}
		case 768: {
			messenglish = "Search name";
			break;
		}
		case 769: {
			messenglish = "Search";
			break;
		}
		case 770: {
			messenglish = "Friend is suggested";
			break;
		}
		case 771: {
			messenglish = "Invite to play together";
			break;
		}
		case 772: {
			messenglish = "Compose new message";
			break;
		}
		case 773: {
			messenglish = "Delete all checked";
			break;
		}
		case 774: {
			messenglish = "Uncheck all";
			break;
		}
		case 775: {
			messenglish = "Check all";
			break;
		}
		case 776: {
			messenglish = "Are you sure to delete all message ?";
			break;
		}
		case 777: {
			messenglish = "Empty";
			break;
		}
		case 778: {
			messenglish = "or \nTouch screen";
			break;
		}
		case 779: {
			messenglish = "Basic information";
			break;
		}
		case 780: {
			messenglish = "Additional information";
			break;
		}
		case 781: {
			messenglish = "Be playing";
			break;
		}
		case 782: {
			messenglish = "Poker HK";
			break;
		}
		case 783: {
			messenglish = "Your stack " + GameController.getCurrencyName() + " is over";
			break;
		}
		case 784: {
			messenglish = "Choose one card to show";
			break;
		}
		case 785: {
			messenglish = "Directly";
			break;
		}
		case 786: {
			messenglish = "Are you sure to delete ";
			break;
		}
		case 787: {
			messenglish = " from your friend list ?";
			break;
		}
		case 788: {
			messenglish = "This board does not exist";
			break;
		}
		case 789: {
			messenglish = "Do you want to change your avatar ?\n(expire in 30 days)";
			break;
		}
		case 790: {
			messenglish = "Play";
			break;
		}
		case 791: {
			messenglish = "Friends are playing";
			break;
		}
		case 792: {
			messenglish = "There is no friend is playing";
			break;
		}
		case 793: {
			messenglish = "Be encouraged to use";
			break;
		}
		case 794: {
			messenglish = "Return";
			break;
		}
		case 795: {
			messenglish = "Can not add yourself as a friend";
			break;
		}
		case 796: {
			messenglish = "Do you to ban this user ?";
			break;
		}
		case 797: {
			messenglish = "Reason";
			break;
		}
		case 798: {
			messenglish = "Quit";
			break;
		}
		case 799: {
			messenglish = "Home";
			break;
		}
		case 800: {
			messenglish = "All";
			break;
		}
		case 801: {
			messenglish = "Create board";
			break;
		}
		case 802: {
			messenglish = "Bet";
			break;
		}
		case 803: {
			messenglish = "Key";
			break;
		}
		case 804: {
			messenglish = GameController.getCurrencyName() + " bet";
			break;
		}
		case 805: {
			messenglish = "Max";
			break;
		}
		case 806: {
			messenglish = "Status";
			break;
		}
		case 807: {
			messenglish = "Players";
			break;
		}
		case 808: {
			messenglish = "Enter password";
			break;
		}
		case 809: {
			messenglish = "Enter the password to join board";
			break;
		}
		case 810: {
			messenglish = "Create new board";
			break;
		}
		case 811: {
			messenglish = "Bet";
			break;
		}
		case 812: {
			messenglish = "Number Player";
			break;
		}
		case 813: {
			messenglish = "Password";
			break;
		}
		case 814: {
			messenglish = "Auto join";
			break;
		}
		case 815: {
			messenglish = "Finish";
			break;
		}
		case 816: {
			messenglish = "Voucher";
			break;
		}
		case 817: {
			messenglish = "Can not find the larger value cards .Do you want to skip?";
			break;
		}
		case 818: {
			messenglish = "Do you want to update more games?";
			break;
		}
		case 819: {
			messenglish = "Input your phone number";
			break;
		}
		case 820: {
			messenglish = "No one is online.";
			break;
		}
		case 821: {
			messenglish = "No data";
			break;
		}
		case 823: {
			messenglish = "Sort Again";
			break;
		}
		case 824: {
			messenglish = "Device is overloaded. Image picker/Camera funstion may crash the game. Do you want to try ?";
			break;
		}
		case 825: {
			messenglish = "Can not access to photo folder";
			break;
		}
		case 826: {
			messenglish = "This device can not make phone call";
			break;
		}
		case 827: {
			messenglish = "No contact infomation";
			break;
		}
		case 828: {
			messenglish = "message to number:";
			break;
		}
		case 829: {
			messenglish = "No phone number on this contact";
			break;
		}
		case 830: {
			messenglish = "This device can not send message";
			break;
		}
		case 831: {
			messenglish = "Please paste content to message box";
			break;
		}
		case 832: {
			messenglish = "This setting is not recommended when used in public!";
			break;
		}
		case 833: {
			messenglish = "Auto skip.";
			break;
		}
		case 834: {
			messenglish = "Mobile cards";
			break;
		}
		case 835: {
			messenglish = "SMS";
			break;
		}
		case 836: {
			messenglish = "In-App";
			break;
		}
		case 837: {
			messenglish = "Others";
			break;
		}
		case 838: {
			messenglish = "I finish first!";
			break;
		}
		case 839: {
			messenglish = "I finish second!";
			break;
		}
		case 840: {
			messenglish = "I finish third!";
			break;
		}
		case 841: {
			messenglish = "I finish last!";
			break;
		}
		case 842: {
			messenglish = "I win this match!";
			break;
		}
		case 843: {
			messenglish = "I lose this match!";
			break;
		}
		case 844: {
			messenglish = "It's a draw!";
			break;
		}
		case 845: {
			messenglish = "I win this match!";
			break;
		}
		case 846: {
			messenglish = "I lose this match!";
			break;
		}
		case 847: {
			messenglish = "It's a draw!";
			break;
		}
		case 848: {
			messenglish = "Lieng";
			break;
		}
		case 849: {
			// Two %s placeholders, in order: the SMS body shown inside the quotes, then the
			// destination the message is sent to.
			messenglish = "Please compose SMS: \"%s\" and send to %s";
			break;
		}
		case 850: {
			messenglish = "Image processing";
			break;
		}
		case 851: {
			messenglish = "Cannot get image!";
			break;
		}
		case 852: {
			messenglish = "Logout Facebook";
			break;
		}
		case 853: {
			messenglish = "No one is waiting !";
			break;
		}
		case 854: {
			messenglish = "Next";
			break;
		}
		case 855: {
			messenglish = "Your contact phone number";
			break;
		}
		case 856: {
			messenglish = "Warning : Please type your account info exactly for your security . Thank you !";
			break;
		}
		case 857: {
			messenglish = "This user name is already used by other people.";
			break;
		}
		case 858: {
			messenglish = "Available name";
			break;
		}
		case 859: {
			messenglish = "Title login answer question";
			break;
		}
		case 860: {
			messenglish = "Please review and join our fan page !";
			break;
		}
		case 861: {
			messenglish = "Nick";
			break;
		}
		case 862: {
			// The \n is part of the label and always breaks it onto two lines. Cases 778, 1034,
			// 1035, 1100, 1191 and 1293 carry fixed breaks the same way.
			messenglish = "Top\nUp";
			break;
		}
		case 863: {
			messenglish = "Congratulation !!!";
			break;
		}
		case 864: {
			messenglish = "Answer the questions to receive rewards.";
			break;
		}
		case 865: {
			messenglish = "Agree";
			break;
		}
		case 866: {
			messenglish = "Tutorial";
			break;
		}
		case 867: {
			messenglish = "Charts";
			break;
		}
		case 868: {
			messenglish = "This is nice game ! Let play with me !";
			break;
		}
		case 869: {
			messenglish = "Events";
			break;
		}
		case 870: {
			messenglish = "Events";
			break;
		}
		case 871: {
			messenglish = "Send sms to invite to play game";
			break;
		}
		case 872: {
			messenglish = "Sent";
			break;
		}
		case 873: {
			messenglish = "Ask gifts from friends";
			break;
		}
		case 874: {
			messenglish = "Ask now";
			break;
		}
		case 875: {
			messenglish = "Send gift";
			break;
		}
		case 876: {
			messenglish = "Already sent gift";
			break;
		}
		case 877: {
			messenglish = "Don't show again";
			break;
		}
		case 878: {
			messenglish = "You have no friend on Facebook";
			break;
		}
		case 879: {
			messenglish = "Warning";
			break;
		}
		case 880: {
			messenglish = "Your friends're waiting, join now.";
			break;
		}
		case 881: {
			messenglish = "Please choose at least one gift box.";
			break;
		}
		case 882: {
			messenglish = "Your device is not available GPS location";
			break;
		}
		case 883: {
			messenglish = "Cancel";
			break;
		}
		case 884: {
			messenglish = "My gift boxes";
			break;
		}
		case 885: {
			messenglish = "Sent";
			break;
		}
		case 886: {
			messenglish = "Selected";
			break;
		}
		case 887: {
			messenglish = "%s friends sent you requests";
			break;
		}
		case 888: {
			messenglish = "You received %s gift boxes";
			break;
		}
		case 889: {
			messenglish = "You have gift request from %s";
			break;
		}
		case 890: {
			messenglish = "Choose who you want to invite , the requests will be sent after you quit this screen";
			break;
		}
		case 891: {
			// This goes through getText, so the 644 part follows the current language, not this
			// table. Calling getEnglishText directly while Vietnamese is selected therefore mixes
			// languages. Case 644 returns a literal, so there is no loop. If 644 referred back to
			// 891 or 892, the calls would recurse until a StackOverflowError.
			messenglish = getText(644) + " from your contacts";
			break;
		}
		case 892: {
			messenglish = getText(644) + " on Facebook";
			break;
		}
		case 893: {
			messenglish = "Noone is online around here";
			break;
		}
		case 894: {
			messenglish = "Open";
			break;
		}
		case 895: {
			messenglish = "Are you sure to reload ? This may take a while !";
			break;
		}
		case 896: {
			messenglish = "Can't not find this name";
			break;
		}
		case 897: {
			messenglish = "Can't access to phone contact ! Please enable this feature in phone setting !";
			break;
		}
		case 898: {
			messenglish = "Post wall successfully !";
			break;
		}
		case 900: {
			messenglish = "You received 1 gift boxes from %s";
			break;
		}
		case 901: {
			messenglish = "You have %s gift boxes";
			break;
		}
		case 902: {
			messenglish = "This action will clear all your gift boxes. Are you sure?";
			break;
		}
		case 903: {
			messenglish = "Send gift to friend";
			break;
		}
		case 904: {
			messenglish = "I have sent you a gift, log in PlayHub to receive.";
			break;
		}
		case 905: {
			messenglish = "Send request to your friends";
			break;
		}
		case 906: {
			messenglish = "I am running out of WIN. Please send me gift box.";
			break;
		}
		case 907: {
			messenglish = "Accept to send gift";
			break;
		}
		case 908: {
			messenglish = "I have sent you a gift, log in PlayHub to receive.";
			break;
		}
		case 909: {
			messenglish = "Accept gift";
			break;
		}
		case 910: {
			messenglish = "I have received your gift. Thank you!";
			break;
		}
		case 911: {
			messenglish = "Open gift boxes";
			break;
		}
		case 912: {
			messenglish = "You have %s times to open gift boxes";
			break;
		}
		case 913: {
			messenglish = "Bet all";
			break;
		}
		case 914: {
			messenglish = "You're out of request times";
			break;
		}
		case 915: {
			messenglish = "GPS is not enabled. Do you want to go to settings menu?";
			break;
		}
		case 916: {
			messenglish = "" + GameController.getCurrencyName();
			break;
		}
		case 917: {
			messenglish = "Time left: ";
			break;
		}
		case 918: {
			messenglish = "Ask gifts";
			break;
		}
		case 919: {
			messenglish = "Recent chat";
			break;
		}
		case 920: {
			messenglish = "Pull down to refresh";
			break;
		}
		case 921: {
			messenglish = "Pull up to read more";
			break;
		}
		case 922: {
			messenglish = "Open your gift boxes to get suprises inside.";
			break;
		}
		case 923: {
			messenglish = "y";
			break;
		}
		case 924: {
			messenglish = "m";
			break;
		}
		case 925: {
			messenglish = "d";
			break;
		}
		case 926: {
			messenglish = "hr";
			break;
		}
		case 927: {
			messenglish = "min";
			break;
		}
		case 928: {
			messenglish = "sec";
			break;
		}
		case 929: {
			messenglish = "Chat";
			break;
		}
		case 930: {
			messenglish = "Read more...";
			break;
		}
		case 931: {
			messenglish = "I agree to the ";
			break;
		}
		case 932: {
			messenglish = "Terms of Use ";
			break;
		}
		case 933: {
			messenglish = "of PlayHub";
			break;
		}
		case 944: {
			messenglish = "This phone number is the proof for you to receive benefits and rewards from PlayHub. Please type correctly.";
			break;
		}
		case 945: {
			messenglish = "- Note: ";
			break;
		}
		case 946: {
			messenglish = "Load fail !";
			break;
		}
		case 947: {
			messenglish = "Gift request sent!";
			break;
		}
		case 948: {
			messenglish = "Transfer " + GameController.getCurrencyName() + " unsuccessfully ! Please try again !";
			break;
		}
		case 949: {
			messenglish = "Join now at http://playhub.example/";
			break;
		}
		case 950: {
			messenglish = "Any comments, please mail to the address : % \nsubject :";
			break;
		}
		case 951: {
			messenglish = "Sent you gift box";
			break;
		}
		case 952: {
			messenglish = "Raise: ";
			break;
		}
		case 953: {
			messenglish = "Raise maximum";
			break;
		}
		case 954: {
			messenglish = "Can't fire the eaten card!";
			break;
		}
		case 955: {
			messenglish = "Can't change rummy!";
			break;
		}
		case 956: {
			messenglish = "Can't break this rummy!";
			break;
		}
		case 957: {
			messenglish = "Ù Khan";
			break;
		}
		case 958: {
			messenglish = "13S Solo";
			break;
		}
		case 959: {
			messenglish = "Unselect";
			break;
		}
		case 960: {
			messenglish = "Choose character";
			break;
		}
		case 961: {
			messenglish = "You have no character!";
			break;
		}
		case 962: {
			messenglish = "Create new character";
			break;
		}
		case 963: {
			messenglish = "Character name";
			break;
		}
		case 964: {
			messenglish = "You can choose another avatar or keep default avatar";
			break;
		}
		case 965: {
			messenglish = "Choose avatar";
			break;
		}
		case 966: {
			messenglish = "Cannot share on your Facebook. Please try again.";
			break;
		}
		case 967: {
			messenglish = "Do you want to share";
			break;
		}
		case 968: {
			messenglish = "Sam Loc";
			break;
		}
		case 969: {
			messenglish = "Result";
			break;
		}
		case 970: {
			messenglish = "Do you want to sam?";
			break;
		}
		case 971: {
			messenglish = "Yes";
			break;
		}
		case 972: {
			messenglish = "Unable to send SMS on your device!";
			break;
		}
		case 973: {
			messenglish = "Unable to make calls on your device!";
			break;
		}
		case 974: {
			messenglish = "Methods used to top up";
			break;
		}
		case 975: {
			messenglish = "Card";
			break;
		}
		case 976: {
			// Routed through getText like case 891, so the embedded part follows the current
			// language. Case 395 itself returns only the currency name.
			messenglish = "Topup " + getText(395) + " by ";
			break;
		}
		case 977: {
			// %d needs an integer argument. Formatting it with a String throws
			// IllegalFormatConversionException; with 3 it gives "Successfully updated 3 more
			// games!".
			messenglish = "Successfully updated %d more games!";
			break;
		}
		case 978: {
			messenglish = "Oops! No games to update right now!";
			break;
		}
		case 979: {
			messenglish = "Are you sure you want to lose?";
			break;
		}
		case 980: {
			messenglish = "Catte";
			break;
		}
		case 981: {
			messenglish = "Price";
			break;
		}
		case 982: {
			messenglish = "Select the type of items to be purchased";
			break;
		}
		case 983: {
			messenglish = "Discard";
			break;
		}
		case 984: {
			messenglish = "Bet";
			break;
		}
		case 985: {
			messenglish = "Stock";
			break;
		}
		case 986: {
			messenglish = "Trading room";
			break;
		}
		case 987: {
			messenglish = "My stocks";
			break;
		}
		case 988: {
			messenglish = "Ratio";
			break;
		}
		case 989: {
			messenglish = "Buy stocks";
			break;
		}
		case 990: {
			messenglish = "Number";
			break;
		}
		case 991: {
			messenglish = "stock(s)";
			break;
		}
		case 992: {
			messenglish = "You have bought %s %s!";
			break;
		}
		case 993: {
			messenglish = "Failure";
			break;
		}
		case 994: {
			messenglish = "Total value";
			break;
		}
		case 995: {
			messenglish = "Country";
			break;
		}
		case 996: {
			messenglish = "Value";
			break;
		}
		case 997: {
			messenglish = "Dividend";
			break;
		}
		case 998: {
			messenglish = "Get dividend";
			break;
		}
		case 999: {
			messenglish = "Eliminated";
			break;
		}
		case 1000: {
			messenglish = "Bet";
			break;
		}
		case 1001: {
			messenglish = "My bet";
			break;
		}
		case 1002: {
			messenglish = "OWNER";
			break;
		}
		case 1003: {
			messenglish = "VISITOR";
			break;
		}
		case 1004: {
			messenglish = "tickets";
			break;
		}
		case 1005: {
			messenglish = "End";
			break;
		}
		case 1006: {
			messenglish = "You bet";
			break;
		}
		case 1007: {
			messenglish = "ticket";
			break;
		}
		case 1008: {
			messenglish = "Waiting";
			break;
		}
		case 1009: {
			messenglish = "You may only buy a maximum of %s";
			break;
		}
		case 1010: {
			messenglish = "Draw";
			break;
		}
		case 1011: {
			messenglish = "Received";
			break;
		}
		case 1012: {
			messenglish = "Bet stars";
			break;
		}
		case 1013: {
			messenglish = "Change avatar";
			break;
		}
		case 1014: {
			messenglish = "Roll dice get rich";
			break;
		}
		case 1015: {
			messenglish = "Do you want to buy this avatar?";
			break;
		}
		case 1016: {
			messenglish = "Buy avatar successful!";
			break;
		}
		case 1017: {
			messenglish = "win";
			break;
		}
		case 1018: {
			messenglish = "You have no stars, do you want to get more?";
			break;
		}
		case 1019: {
			messenglish = "Your " + GameController.getCurrencyName();
			break;
		}
		case 1020: {
			messenglish = "You have run out of " + GameController.getCurrencyName() + "!";
			break;
		}
		case 1021: {
			messenglish = "Can't buy avatar after starting game";
			break;
		}
		case 1022: {
			messenglish = "Can't buy avatar";
			break;
		}
		case 1023: {
			messenglish = "Login with";
			break;
		}
		case 1024: {
			messenglish = "An error occurs during login, you may want to try again?";
			break;
		}
		case 1025: {
			messenglish = "Get " + GameController.getCurrencyName();
			break;
		}
		case 1026: {
			messenglish = "Box";
			break;
		}
		case 1027: {
			messenglish = "Cake";
			break;
		}
		case 1028: {
			messenglish = "You're not eligible to receive bonus";
			break;
		}
		case 1029: {
			messenglish = "Received";
			break;
		}
		case 1030: {
			messenglish = "Pending";
			break;
		}
		case 1031: {
			messenglish = "Out of time";
			break;
		}
		case 1032: {
			messenglish = "Independence Day congratulations";
			break;
		}
		case 1033: {
			messenglish = "Collect full flags to bring " + GameController.getCurrencyName() + " prize";
			break;
		}
		case 1034: {
			messenglish = "Congratulations!\nTap to receive reward";
			break;
		}
		case 1035: {
			messenglish = "You're in no condition\nto obtain flag !";
			break;
		}
		case 1036: {
			// Both branches give "Favorite", so the viewport height does not change this entry.
			messenglish = AbstractScreen.VIEWPORT_HEIGHT < 320 ? "Favorite" : "Favorite";
			break;
		}
		case 1037: {
			// The test is strict, so a height of exactly 320 already gets "Card games". The same
			// holds for 1038 and 1039.
			messenglish = AbstractScreen.VIEWPORT_HEIGHT < 320 ? "Card" : "Card games";
			break;
		}
		case 1038: {
			messenglish = AbstractScreen.VIEWPORT_HEIGHT < 320 ? "Chess" : "Chess games";
			break;
		}
		case 1039: {
			messenglish = AbstractScreen.VIEWPORT_HEIGHT < 320 ? "Other" : "Other games";
			break;
		}
		case 1040: {
			messenglish = "Inprogress";
			break;
		}
		case 1041: {
			messenglish = "Have";
			break;
		}
		case 1042: {
			messenglish = "Find";
			break;
		}
		case 1043: {
			messenglish = "Receive item";
			break;
		}
		case 1044: {
			messenglish = "The password of this board has been removed!";
			break;
		}
		case 1045: {
			messenglish = "Top-up";
			break;
		}
		case 1046: {
			messenglish = "You don't have : ";
			break;
		}
		case 1047: {
			messenglish = "Unlimited";
			break;
		}
		case 1048: {
			messenglish = "Choose server";
			break;
		}
		case 1049: {
			messenglish = "Special";
			break;
		}
		case 1050: {
			messenglish = "World";
			break;
		}
		case 1051: {
			messenglish = "Play with PlayHub account";
			break;
		}
		case 1052: {
			messenglish = "( Some features will be limited )";
			break;
		}
		case 1053: {
			messenglish = "Or play with user account";
			break;
		}
		case 1054: {
			messenglish = "Need account?";
			break;
		}
		case 1055: {
			messenglish = "Register now";
			break;
		}
		case 1056: {
			messenglish = "Not login";
			break;
		}
		case 1057: {
			messenglish = "Connecting to server %s";
			break;
		}
		case 1058: {
			messenglish = "Domino";
			break;
		}
		case 1059: {
			messenglish = "Auto fire";
			break;
		}
		case 1060: {
			messenglish = "Get domino";
			break;
		}
		case 1061: {
			messenglish = "First";
			break;
		}
		case 1062: {
			messenglish = "Second";
			break;
		}
		case 1063: {
			messenglish = "Third";
			break;
		}
		case 1064: {
			messenglish = "Fourth";
			break;
		}
		case 1065: {
			messenglish = "Invite other people";
			break;
		}
		case 1066: {
			messenglish = "Promotion";
			break;
		}
		case 1067: {
			messenglish = "Going to %s";
			break;
		}
		case 1070: {
			messenglish = "Or";
			break;
		}
		case 1071: {
			messenglish = "serendipity point";
			break;
		}
		case 1072: {
			messenglish = "time to ignite firework";
			break;
		}
		case 1073: {
			messenglish = "Or 1 new year greating";
			break;
		}
		case 1074: {
			messenglish = "Phúc Lộc Thọ";
			break;
		}
		case 1075: {
			messenglish = "Open Envelopes";
			break;
		}
		case 1076: {
			messenglish = "Prizes";
			break;
		}
		case 1077: {
			messenglish = "Auto burn";
			break;
		}
		case 1078: {
			messenglish = "You will lose this turn and your prizes. Do you want to leave?";
			break;
		}
		case 1079: {
			// The bracketed [#...] tags are inline color markup inside the string. A reworded text
			// has to keep them around the same words, with the closing [#ffffffff] after the
			// highlighted part.
			messenglish = "You will [#ffff00ff]block[#ffffffff] the domino if you fire this tile. Do you want to proceed?";
			break;
		}
		case 1080: {
			messenglish = "point(s)";
			break;
		}
		case 1081: {
			messenglish = "Lucky with Domino";
			break;
		}
		case 1082: {
			messenglish = "1. Touch to choose the tiles you want to fire:";
			break;
		}
		case 1083: {
			messenglish = "2. Drag and join the tiles to the direction you want:";
			break;
		}
		case 1084: {
			messenglish = "3. The winner is first one who emptied the tiles or has the lowest points when the domino is blocked!";
			break;
		}
		case 1085: {
			messenglish = "Don't show again!";
			break;
		}
		case 1086: {
			messenglish = "Game tutorial";
			break;
		}
		case 1087: {
			messenglish = "Auto";
			break;
		}
		case 1088: {
			messenglish = "Medal";
			break;
		}
		case 1089: {
			messenglish = "Natural";
			break;
		}
		case 1090: {
			messenglish = "Trial";
			break;
		}
		case 1091: {
			messenglish = "Login PlayHub with:";
			break;
		}
		case 1092: {
			messenglish = "betting ...";
			break;
		}
		case 1093: {
			messenglish = "about to block";
			break;
		}
		case 1094: {
			messenglish = "blocking bet";
			break;
		}
		case 1095: {
			messenglish = "Offer drum";
			break;
		}
		case 1096: {
			messenglish = "Offer drum";
			break;
		}
		case 1097: {
			messenglish = "Auto offer";
			break;
		}
		case 1098: {
			messenglish = "Upgrade drum";
			break;
		}
		case 1099: {
			messenglish = "Upgrade";
			break;
		}
		case 1100: {
			messenglish = "Select\nthe drum";
			break;
		}
		case 1101: {
			messenglish = "King Hung's Drum";
			break;
		}
		case 1102: {
			messenglish = "Stop offer";
			break;
		}
		case 1103: {
			messenglish = "+ randomly";
			break;
		}
		case 1104: {
			messenglish = "Not eligible to upgrade!";
			break;
		}
		case 1105: {
			messenglish = "You can not set the smaller bet of table";
			break;
		}
		case 1106: {
			messenglish = "3 Cards Pro";
			break;
		}
		case 1107: {
			messenglish = "You need to input your information properly to get the reward!";
			break;
		}
		case 1108: {
			// Two %s placeholders, in order: the item, then the price. Each sits inside its own
			// color tag.
			messenglish = "Do you want to buy [#ffba00ff]%s [#ffffffff]for [#ffba00ff]%s?";
			break;
		}
		
		case 1109: {
			messenglish = "Function is not supported on low device.";
			break;
		}
		case 1110: {
			messenglish = "3 Cards Pro";
			break;
		}
		case 1111: {
			messenglish = "Failure to get invitable Facebook friends!";
			break;
		}
		case 1112: {
			messenglish = "No friends are selected to invite!";
			break;
		}
		case 1113: {
			messenglish = "Invite friends successfully!";
			break;
		}
		case 1114: {
			messenglish = "Killer 13, Chinese poker, 3 cards, Blackjack, Chinese chess, ... and many other games. Online with millions of members nationwide!";
			break;
		}
		
		case 1115: {
			messenglish = "Have no friends or already invited all friends!";
			break;
		}
		case 1116: {
			messenglish = "Google";
			break;
		}
		case 1117: {
			messenglish = "Facebook";
			break;
		}
		case 1118: {
			messenglish = "Trial";
			break;
		}
		case 1119: {
			messenglish = "Owner Board";
			break;
		}
		case 1120: {
			messenglish = "Richest Top";
			break;
		}
		case 1121: {
			messenglish = "Strongest Top";
			break;
		}
		case 1122: {
			messenglish = "This is the first time you play PlayHub. Please choose a PlayHub account name. It can not be changed later.";
			break;
		}
		case 1123: {
			messenglish = "Input username PlayHub";
			break;
		}
		case 1124: {
			messenglish = "Support phone number : 19000000";

			break;
		}
		case 1125: {
			messenglish = "No table found";
			break;
		}
		case 1126: {
			messenglish = "Tournament";
			break;
		}
		case 1127: {
			messenglish = "Point";
			break;
		}
		case 1128: {
			messenglish = "Personal";
			break;
		}
		case 1129: {
			messenglish = "Facebook Invitations";
			break;
		}
		case 1130: {
			messenglish = "Total Cost";
			break;
		}
		case 1131: {
			messenglish = "Settings";
			break;
		}
		case 1132: {
			messenglish = "Help";
			break;
		}
		case 1133: {
			messenglish = "Board Settings";
			break;
		}
		case 1134: {
			messenglish = "Game Settings";
			break;
		}
		case 1135: {
			messenglish = "The password of this board has been changed!";
			break;
		}
		case 1136: {
			messenglish = "Your password too easy.";
			break;
		}
		case 1137: {
			messenglish = "Can't connect to server. Do you want to refresh server list?";
			break;
		}
		case 1138: {
			messenglish = "Yes";
			break;
		}
		case 1139: {
			messenglish = "Retry";
			break;
		}
		case 1140: {
			messenglish = "Round ";
			break;
		}
		case 1141: {
			// Cases 1140, 1141 and 1142 read as consecutive pieces of one sentence, with values
			// placed between them. Their leading and trailing spaces keep the joined words apart.
			messenglish = " will start in ";
			break;
		}
		case 1142: {
			messenglish = ". Wait for a while or you can come back later";
			break;
		}
		case 1143: {
			messenglish = "Waiting";
			break;
		}
		case 1144: {
			messenglish = "Playing";
			break;
		}
		case 1145: {
			messenglish = "Finish";
			break;
		}
		case 1146: {
			messenglish = "Cancel";
			break;
		}
		case 1147: {
			messenglish = "No opponent";
			break;
		}
		case 1148: {
			messenglish = "Wait opponent";
			break;
		}
		case 1149: {
			messenglish = "Lucky win";
			break;
		}
		case 1150: {
			messenglish = "Lucky win";
			break;
		}
		case 1151: {
			messenglish = "Update successful";
			break;
		}
		case 1152: {
			messenglish = "Can not find suitable card";
			break;
		}
		case 1153: {
			messenglish = "Absent";
			break;
		}
		case 1154: {
			messenglish = "Games for players over 12 years old. Playing over 180' each day will adversely affect health.";
			break;
		}
		case 1155: {
			messenglish = "Have at least one letter.";
			break;
		}
		case 1156: {
			messenglish = "Have at least one number.";
			break;
		}
		case 1157: {
			messenglish = "Be at least 6 characters.";
			break;
		}
		case 1158: {
			messenglish = "Not contain account name.";
			break;
		}
		case 1159: {
			messenglish = "Account name not contains password.";
			break;
		}
		case 1160: {
			messenglish = "Register";
			break;
		}
		case 1161: {
			messenglish = "Support: 19000000";
			break;
		}
		case 1162: {
			messenglish = "Have Account";
			break;
		}
		case 1163: {
			messenglish = "Get Password";
			break;
		}
		case 1164: {
			messenglish = "The password confirmation does not match";
			break;
		}
		case 1165: {
			messenglish = "Register";
			break;
		}
		case 1166: {
			messenglish = "Forgot password";
			break;
		}
		case 1167: {
			messenglish = "You must use your email or phone number that registered the PlayHub account to reset your password.";
			break;
		}
		case 1168: {
			messenglish = "Create Account";
			break;
		}
		case 1169: {
			messenglish = "There are no promotions right now.";
			break;
		}
		case 1170: {
			messenglish = "Your password is too simple. For your security, please change your password to continue.";
			break;
		}
		case 1171: {
			messenglish = "Account already exists. Suggestion:";
			break;
		}
		case 1172: {
			messenglish = "Waitting for other players call Sam";
			break;
		}
		case 1173: {
			messenglish = "Eaten card must be included";
			break;
		}
		case 1174: {
			messenglish = "Max";
			break;
		}
		case 1175: {
			messenglish = "Check/Fold";
			break;
		}
		case 1176: {
			messenglish = "Call Any";
			break;
		}
		case 1177: {
			messenglish = "Minium bet ";
			break;
		}
		case 1178: {
			messenglish = "Start after";
			break;
		}
		case 1179: {
			messenglish = "No";
			break;
		}
		case 1180: {
			messenglish = "Can not found other player";
			break;
		}
		case 1181: {
			messenglish = "Check";
			break;
		}
		case 1182: {
			messenglish = "Info";
			break;
		}
		case 1183: {
			messenglish = "Strongest";
			break;
		}
		case 1184: {
			messenglish = "Richest";
			break;
		}
		case 1185: {
			messenglish = "Wait for: ";
			break;
		}
		case 1186: {
			messenglish = "Co Pho";
			break;
		}
		case 1187: {
			messenglish = "Rivals";
			break;
		}
		case 1188: {
			messenglish = "Rules";
			break;
		}
		case 1189: {
			messenglish = "Histories";
			break;
		}
		case 1190: {
			messenglish = "got";
			break;
		}
		case 1191: {
			messenglish = "Spin\nnow";
			break;
		}
		case 1192: {
			messenglish = "Lift two fit card to eat";
			break;
		}
		case 1193: {
			messenglish = "Or login with";
			break;
		}
		case 1194: {
			messenglish = "You have been cancel login GameCenter !\nPlease login account GameCenter first before login to this mode";
			break;
		}
		case 1195: {
			messenglish = "Can not get data";
			break;
		}
		case 1196: {
			messenglish = "Please enable sandbox in Setting -> GameCenter -> enable Sandbox";
			break;
		}
		case 1197: {
			messenglish = "Max Bet";
			break;
		}
		case 1198: {
			messenglish = "Quick Play";
			break;
		}
		case 1199: {
			messenglish = "Logging in with ";
			break;
		}
		case 1200: {
			messenglish = "English";
			break;
		}
		case 1201: {
			// The language names are written in their own language, 1200 in English and this one
			// in Vietnamese. Each option therefore reads the same whatever language is current.
			messenglish = "Tiếng Việt";
			break;
		}
		case 1202: {
			messenglish = "Play Time ";
			break;
		}
		case 1203: {
			messenglish = "Ignore All";
			break;
		}
		case 1204: {
			messenglish = "An error occurred during the login process , please try again later";
			break;
		}
		case 1205: {
			messenglish = "Auto buy chip";
			break;
		}
		case 1206: {
			messenglish = "You buy %s, You have %s";
			break;
		}
		case 1207: {
			messenglish = "Auto buy chip";
			break;
		}
		case 1208: {
			messenglish = "Auto spin";
			break;
		}
		case 1209: {
			messenglish = "Username only allowed to enter text or numbers";
			break;
		}
		case 1210: {
			messenglish = "Auto buy chip after";
			break;
		}
		case 1211: {
			messenglish = "Exit to Lobby";
			break;
		}
		case 1212: {
			messenglish = "Do you agree transfer %s to user %s?";
			break;
		}
		case 1213: {
			messenglish = "One Two Three";
			break;
		}
		case 1214: {
			messenglish = "Change Avatar from Camera";
			break;
		}
		case 1215: {
			messenglish = "Change Avatar from photo library";
			break;
		}
		case 1216: {
			messenglish = "Buy Avatar from shop";
			break;
		}
		case 1217: {
			messenglish = "Ruby";
			break;
		}
		case 1218: {
			messenglish = "Game %s";
			break;
		}
		case 1219: {
			messenglish = "Đã tới lượt bạn, hãy nhanh trở lại bàn";
			break;
		}
		case 1220: {
			messenglish = "VND";
			break;
		}
		case 1221: {
			messenglish = "Type card";
			break;
		}
		case 1222: {
			messenglish = "Top up  " + GameController.getCurrencyName();
			break;
		}
		case 1223: {
			messenglish = "Top up  Ruby";
			break;
		}
		case 1224: {
			messenglish = "Email";
			break;
		}
		case 1225: {
			messenglish = "Verified";
			break;
		}
		case 1226: {
			messenglish = "Verify";
			break;
		}
		case 1227: {
			messenglish = "Please fill in your phone number";
			break;
		}
		case 1228: {
			messenglish = "Please fill in Email";
			break;
		}
		case 1229: {
			messenglish = "Bet";
			break;
		}
		case 1230: {
			messenglish = "Max";
			break;
		}
		case 1231: {
			messenglish = "Big";
			break;
		}
		case 1232: {
			messenglish = "Small";
			break;
		}
		case 1233: {
			messenglish = "Rank";
			break;
		}
		case 1234: {
			messenglish = "User name";
			break;
		}
		case 1235: {
			messenglish = "%s money";
			break;
		}
		case 1236: {
			messenglish = "ID";
			break;
		}
		case 1237: {
			messenglish = "Time";
			break;
		}
		case 1238: {
			messenglish = "Choice";
			break;
		}
		case 1239: {
			messenglish = "Result";
			break;
		}
		case 1240: {
			messenglish = "Bet";
			break;
		}
		case 1241: {
			messenglish = "Refund";
			break;
		}
		case 1242: {
			messenglish = "Receive";
			break;
		}
		case 1243: {
			messenglish = "Please fill in your confirmation code has been sent to your phone number";
			break;
		}
		case 1244: {
			messenglish = "Accept";
			break;
		}
		case 1245: {
			messenglish = "Confirmation Code";
			break;
		}
		case 1246: {
			// The two %s placeholders come before the currency name, which is already appended
			// here. Formatting with "player1" and "5" gives "player1 invite you join board 5 "
			// followed by the currency name.
			messenglish = "%s invite you join board %s " + GameController.getCurrencyName();
			break;
		}
		case 1247: {
			messenglish = "No match found";
			break;
		}
		case 1248: {
			messenglish = "Receive from";
			break;
		}
		case 1249: {
			messenglish = "Phone";
			break;
		}
		case 1250: {
			messenglish = "Input captcha";
			break;
		}
		case 1251: {
			messenglish = "Email is invalid, please check again";
			break;
		}
		case 1252: {
			messenglish = "Phone Number is invalid, please check again";
			break;
		}
		case 1253: {
			messenglish = "No chat data";
			break;
		}
		case 1254: {
			messenglish = "Wait for other players";
			break;
		}
		case 1255: {
			// Two %s placeholders, in order: the minimum Ruby balance left after the exchange,
			// then the maximum number of phone cards per exchange.
			messenglish = "Notice : The balance must be at least %s Ruby after the exchange. You can buy up to %s phone cards each time.";
			break;
		}
		case 1256: {
			messenglish = "REWARD";
			break;
		}
		case 1257: {
			messenglish = "HISTORY";
			break;
		}
		case 1258: {
			messenglish = "HISTORY REWARD";
			break;
		}
		case 1259: {
			messenglish = "YOU HAVE:  ";
			break;
		}
		case 1260: {
			messenglish = "CHOOSE CARD TYPE YOU WANT";
			break;
		}
		case 1261: {
			messenglish = "PAY";
			break;
		}
		case 1262: {
			messenglish = "Amount:";
			break;
		}

		case 1263: {
			messenglish = "Price:";
			break;
		}
		case 1264: {
			messenglish = "Item";
			break;
		}
		case 1265: {
			messenglish = "Price";
			break;
		}
		case 1266: {
			messenglish = "Time";
			break;
		}
		case 1267: {
			messenglish = "Card";
			break;
		}
		case 1268: {
			messenglish = "Status";
			break;
		}
		case 1269: {
			messenglish = "More Info";
			break;
		}
		case 1270: {
			messenglish = "Maximum buy %s card one times";
			break;
		}
		case 1271: {
			messenglish = "Cancel";
			break;
		}
		case 1272: {
			messenglish = "Detail";
			break;
		}
		case 1273: {
			messenglish = "Reward";
			break;
		}
		case 1274: {
			messenglish = "Please fill Amount";
			break;
		}
		case 1275: {
			messenglish = "Amount must be larger than 0";
			break;
		}
		case 1276: {
			messenglish = "Please enter your Email";
			break;
		}
		case 1277: {
			messenglish = "Format email error";
			break;
		}
		case 1278: {
			messenglish = "Login with: ";
			break;
		}
		case 1279: {
			messenglish = "Ok";
			break;
		}
		case 1280: {
			messenglish = "Nick, email or phone number";
			break;
		}
		case 1281: {
			messenglish = "Verify";
			break;
		}
		case 1282: {
			messenglish = "You must verify your account to use this feature.";
			break;
		}
		case 1283: {
			messenglish = "You must login with email or phone number";
			break;
		}
		case 1284: {
			messenglish = "Reward";
			break;
		}
		case 1285: {
			messenglish = "Please fill full information";
			break;
		}
		case 1286: {
			messenglish = "Topup Ruby";
			break;
		}
		case 1287: {
			messenglish = "Copy Serial";
			break;
		}
		case 1288: {
			messenglish = "Copy PIN";
			break;
		}
		case 1289: {
			messenglish = "There is currently no available tables at";
			break;
		}
		case 1290: {
			messenglish = "Please press play button to create a new table";
			break;
		}
		case 1291: {
			messenglish = "Select [#f79908]\"Ruby\"[#ffffffff] to play game with ruby (you can be rewarded with real money using ruby) \n or select [#f79908]\"Win\"[#ffffffff] if you want to play with traditional Win";
			break;
		}
		case 1292: {
			messenglish = "Tap to [#f79908]add Win or Ruby[#ffffffff] to your account or cash out using ruby.";
			break;
		}
		case 1293: {
			messenglish = "Tap to join \nmany events to get special gifts only for you.";
			break;
		}
		case 1294: {
			messenglish = "Done";
			break;
		}
		case 1295: {
			messenglish = "Exit";
			break;
		}
		case 1296: {
			messenglish = "Continue";
			break;
		}
		case 1297: {
			messenglish = "Tutorial";
			break;
		}
		case 1298: {
			messenglish = "Feature is not supported in this version. Please choose an other login method. Sorry for the inconvenience.";
			break;
		}
		case 1299: {
			messenglish = "Chat";
			break;
		}
		
		case 1300: {
			messenglish = "This feature is maintaining. Please comeback later.";
			break;
		}
		case 1301: {
			messenglish = "playhub.example";
			break;
		}
		case 1302: {
			messenglish = "Show";
			break;
		}
		case 1303: {
			messenglish = "Catch";
			break;
		}
		case 1304: {
			messenglish = "Open Email";
			break;
		}
		case 1305: {
			messenglish = "Play Win";
			break;
		}
		case 1306: {
			messenglish = "Charge Win";
			break;
		}
		case 1307: {
			messenglish = "Play Ruby";
			break;
		}
		case 1308: {
			messenglish = "Charge Ruby";
			break;
		}
		case 1309: {
			messenglish = "ID";
			break;
		}
		case 1310: {
			messenglish = "Times";
			break;
		}
		case 1311: {
			messenglish = "Services";
			break;
		}
		case 1312: {
			messenglish = "Incurred";
			break;
		}
		case 1313: {
			messenglish = "Balances";
			break;
		}
		case 1314: {
			messenglish = "Notes";
			break;
		}
		case 1315: {
			messenglish = "You don't have history data";
			break;
		}
		case 1316: {
			messenglish = "Charge Win now";
			break;
		}
		case 1317: {
			messenglish = "Charge Ruby now";
			break;
		}
		case 1318: {
			messenglish = "Nick";
			break;
		}
		case 1319: {
			messenglish = "Number of %s: ";
			break;
		}
		case 1320: {
			messenglish = "* Tax: %s ";
			break;
		}
		case 1321: {
			messenglish = "* Total %s: ";
			break;
		}
		case 1322: {
			// Three %s placeholders, in order: the source, the target and the trailing unit or
			// amount. The format arguments must come in that order.
			messenglish = "From %s To %s %s";
			break;
		}
		case 1323: {
			messenglish = "Transfer %s";
			break;
		}
		case 1324: {
			messenglish = "Transfer";
			break;
		}
		case 1325: {
			messenglish = "%s %s";
			break;
		}
		case 1326: {
			messenglish = "Copied";
			break;
		}
		case 1327: {
			messenglish = "Serial";
			break;
		}
		case 1328: {
			messenglish = "Email/ Number Phone";
			break;
		}
		case 1329: {
			messenglish = "This is a famous [#f79908]Chuck-a-luck[#ffffffff] game, winning with \n[#f79908]Ruby[#ffffffff] will help rewarding a hugh amount of \nphone card, real money and gifts!!!";
			break;
		}
		case 1330: {
			messenglish = "Reward phone card, real money with [#f79908] Ruby [#ffffffff] here!!!";
			break;
		}
		case 1331: {
			messenglish = "Open Sms";
			break;
		}
		case 1332: {
			messenglish = "Send info support";
			break;
		}
		case 1333: {
			messenglish = "Confirm";
			break;
		}
		case 1334: {
			messenglish = "Please fill in the captcha code";
			break;
		}
		case 1335: {
			messenglish = "Please input the key to app Authenticator or you can scan the barcode image below. Then input the OTP code you received from app to input below to verify";
			break;
		}
		case 1336: {
			messenglish = "Your account secured 2 layer with OTP using";
			break;
		}
		case 1337: {
			messenglish = "Active OTP";
			break;
		}
		case 1338: {
			messenglish = "Deactive";
			break;
		}
		case 1339: {
			messenglish = "Download Now";
			break;
		}
		case 1340: {
			messenglish = "Please fill in the security code you received from Google Authenticator App";
			break;
		}
		case 1341: {
			messenglish = "Secret Key";
			break;
		}
		case 1342: {
			messenglish = "Input OTP Code";
			break;
		}
		case 1343: {
			messenglish = "Please input OTP Code";
			break;
		}
		case 1344: {
			messenglish = "Login OTP";
			break;
		}
		
		case 1345: {
			messenglish = "Input OTP";
			break;
		}
		
		case 1346: {
			messenglish = "Download";
			break;
		}
		case 1347: {
			messenglish = "Verify";
			break;
		}
		case 1348: {
			messenglish = "Security";
			break;
		}
		case 1349: {
			messenglish = "Don't have";
			break;
		}
		case 1350: {
			messenglish = "Setup method receive OTP code below to active OTP security :";
			break;
		}
		case 1351: {
			messenglish = "Google Authenticator App";
			break;
		}
		case 1352: {
			messenglish = "Free App to receive OTP";
			break;
		}
		case 1353: {
			messenglish = "Open Now";
			break;
		}
		case 1354: {
			messenglish = "You must Verify Email to Active OTP Security. Update Now";
			break;
		}
		case 1355: {
			messenglish = "Active";
			break;
		}
		case 1356: {
			messenglish = "Resend OTP";
			break;
		}
		
		case 1357: {
			messenglish = "Choose other method to receive OTP code below:";
			break;
		}
		
		case 1358: {
			messenglish = "Remember for this device";
			break;
		}
		case 1359: {
			messenglish = "Turn off OTP";
			break;
		}
		case 1360: {
			// %d takes an integer. Formatting with 7 gives "Last match (#7)".
			messenglish = "Last match (#%d)";
			break;
		}
		
		case 1361: {
			messenglish = "Open Face Poker";
			break;
		}
		
		case 1362: {
			messenglish = "Hand";
			break;
		}
		
		
		case 1363: {
			messenglish = "OnGoing";
			break;
		}
		
		case 1364: {
			messenglish = "Bonus";
			break;
		}
		
		case 1365: {
			messenglish = "Dice 1";
			break;
		}
		
		case 1366: {
			messenglish = "Dice 2";
			break;
		}
		
		case 1367: {
			messenglish = "Dice 3";
			break;
		}
		
		case 1368: {
			messenglish = "Discard";
			break;
		}
		case 1369: {
			messenglish = "Register Leave Game";
			break;
		}
		case 1370: {
			messenglish = "Register Leave Game Success";
			break;
		}
		case 1371: {
			messenglish = "Live match";
			break;
		}
		case 1372: {
			messenglish = "Unregister Leave Game";
			break;
		}
		case 1373: {
			messenglish = "RummySoLo";
			break;
		}
		
		// VietNam
		case 1374: {
			messenglish = "Hũ";
			break;
		}
		
		case 1375: {
			messenglish = "Card";
			break;
		}
		
		case 1376: {
			messenglish = "Tiền thắng";
			break;
		}
		case 1377: {
			messenglish = "Đôi";
			break;
		}
		case 1378: {
			messenglish = "Thú";
			break;
		}
		case 1379: {
			messenglish = "Xám";
			break;
		}
		case 1380: {
			messenglish = "Sảnh";
			break;
		}
		case 1381: {
			messenglish = "Thùng";
			break;
		}
		case 1382: {
			messenglish = "Cù Lũ";
			break;
		}
		case 1383: {
			messenglish = "Tứ Quý";
			break;
		}
		case 1384: {
			messenglish = "Thùng Phá Sảnh";
			break;
		}
		case 1385: {
			messenglish = "Thùng Phá Sảnh Hạ";
			break;
		}
		case 1386: {
			messenglish = "Thùng Phá Sảnh Thượng";
			break;
		}
		case 1387: {
			messenglish = "Nhập mã Giftcode";
			break;
		}
		
		case 1388: {
			messenglish = "Search another opponent";
			break;
		}
		
		case 1389: {
			messenglish = "Searching opponent...";
			break;
		}

		// ids without an English text here fall back to the Vietnamese table
		default: {
			// Negative ids and ids above 1389 also land here. The text returned then depends
			// entirely on getVietnameseText.
			messenglish = getVietnameseText(i);
			break;
		}
			
		}

		return messenglish;
	}

}
