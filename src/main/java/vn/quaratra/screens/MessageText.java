/*
 * Maps numeric message ids to display strings in English or Vietnamese. getText reads the active
 * Language from the FileImageCache singleton on every call. It sends Language.vi to
 * getVietnameseText and every other value to getEnglishText, whose default branch passes ids it
 * lacks on to getVietnameseText; that method answers unknown ids with an empty string. Some texts
 * are built at call time from GameController's currency name, DeviceProvider's app name, the
 * AbstractScreen viewport constants or ScreenMetrics.scaleFactor, and cases 891, 892 and 976 call
 * back into getText for another id. Nothing is stored between calls, so the lookups may be called
 * in any order.
 */
package vn.quaratra.screens;

import static vn.me.a.screen.AbstractScreen.VIEWPORT_HEIGHT;
import static vn.me.a.screen.AbstractScreen.VIEWPORT_WIDTH;

import vn.quaririx.iwin.GameController;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.services.FileImageCache;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.Language;

/**
 * Texts of the game, looked up by message id.
 * Maps numeric text ids to display strings. The ids are fixed numbers shared with callers, so an
 * existing id must keep its meaning: reusing one changes every place that passes it. Many ids hold
 * the same text, such as 94 and 95, or the many "Bet" entries. They stay separate so one can be
 * reworded without touching the others.
 */
public class MessageText {

	/**
	 * Reads the language from the settings singleton (BaseScreen.changeLanguageTo stores it there)
	 * on every call, so a language switch is seen at once; nothing is cached here.
	 */
	public static Language getLanguage() {
		// Each call goes through FileImageCache.getInstance(), so the result is whatever that
		// instance holds at that moment. The value can be any Language constant; getText singles
		// out only Language.vi and treats every other value, null included, as English.
		return FileImageCache.getInstance().getLanguage();

	}

	// Returns the text for the id in the current language.
	public static String getText(int messageID) {
		// The enum is compared by identity, so a null language cannot throw here; it fails the
		// test and the English path is taken. This line reads the singleton directly instead of
		// calling getLanguage, but both ask FileImageCache.getInstance() for the same value, so
		// they agree unless the language changes between the two reads.
		if (FileImageCache.getInstance().getLanguage() == Language.vi)
			return getVietnameseText(messageID);
		// English is the catch-all branch. Ids that have only a Vietnamese entry, such as 650 to
		// 659, still produce text here because getEnglishText's default branch forwards them to
		// getVietnameseText. Switching to English therefore never turns those ids into empty
		// strings; they show the Vietnamese text instead.
		return getEnglishText(messageID);
	}

	/**
	 * Looks the id up in one large switch that assigns messenglish and breaks, then returns the
	 * variable once after the switch. It is public, so a caller can ask for English text directly
	 * whatever the current language is. Cases 891, 892 and 976 embed another id through getText,
	 * and that embedded part follows the current language rather than this table. Ids without an
	 * English case are answered by getVietnameseText through the default branch.
	 */
	public static String getEnglishText(int messageID) {
		// Every branch, the default included, assigns this variable before the switch ends, so the
		// empty initial value is never what gets returned.
		String messenglish = "";
		// Labels run from 0 to 1389 with gaps. Ids 311, 566, 572 to 599, 628, 629, 710, 899, 934
		// to 943, 1068 and 1069 exist in neither table, so both languages return an empty string
		// for them, as they do for negative ids and anything above 1389. Each case is a braced
		// block that ends in break; without the break, control would fall into the next case, and
		// that case's assignment would replace this one.
		switch (messageID) {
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
			// Concatenated when the case runs, so the text follows whatever
			// GameController.getCurrencyName returns at that moment: with a currency name X the
			// result is 'Number of X'. A null name would appear as the four letters null, because
			// Java string concatenation converts null that way. The same holds for every entry
			// below that splices the currency name in.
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
			// Holds a %s placeholder and is returned unformatted; the caller fills it, for example
			// String.format with the argument avatar gives 'Buy avatar successfully'. The
			// Vietnamese case 27 also has exactly one %s, so one argument list serves both
			// languages. Keep the count and kind of placeholders matched between the two tables
			// whenever either text changes.
			messenglish = "Buy %s successfully";
			break;
		}

		case 28: {
			messenglish = "Request add friend";
			break;
		}

		case 29: {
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
			// Begins with a space because it is shaped as a fragment that follows another value: a
			// number 5 joined to it gives '5 constant'. Trimming the leading space would run the
			// words together. The Vietnamese case 56 keeps the same leading space.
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
			// Holds a game term in Vietnamese script even in the English table, as do 82, 957,
			// 1074, 1219 and most of 1374 onward. The Vietnamese table keeps its own entry for
			// each of these ids, so changing the text here leaves Vietnamese output untouched, and
			// the reverse holds too.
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
			// Same English word as id 78, yet the Vietnamese table gives 78 and 85 different
			// texts. Callers that pick one id over the other get identical English but distinct
			// Vietnamese, so the two ids cannot be merged without changing what Vietnamese users
			// see.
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
			// English repeats 'Cancel' for ids 31, 99, 883, 1146 and 1271, while the Vietnamese
			// entries for these ids are not all the same text; 31 and 99 differ, for instance.
			// Keeping a case per id lets each wording change alone in either language.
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
			// The currency name sits in the middle of the sentence, so the text is rebuilt on
			// every call: with X as the name it reads 'Purchase X failed! Please try again or
			// contact us for help.' The Vietnamese case 104 splices the name in after its own
			// first word.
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
			// Duplicates the English of id 109, but the Vietnamese table has a different text for
			// 112 than for 109, so the two ids behave alike only in English.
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
			// The leading space marks a fragment appended after a name: joining abc and this text
			// gives 'abc first discard'. The Vietnamese case 116 also starts with a space, so the
			// same join works in both languages.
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
			// Ends in a space so that an appended value stays separate from 'for': appending 30
			// gives 'This board's playing ! Please wait for 30'. The Vietnamese case 131 also ends
			// in a space.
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
			// The trailing empty-string literal contributes nothing; the result is 'Bet ' plus the
			// currency name, e.g. 'Bet X'. The Vietnamese case 147 puts the currency name first
			// and the word after it, so the word order differs between the languages while the id
			// stays the same.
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

			// Delegates to DeviceProvider on each call instead of storing a literal, and the
			// Vietnamese case 170 makes the identical call, so this id gives the same text in both
			// languages. There is no concatenation, so whatever the provider returns, null
			// included, is passed through unchanged.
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
			// Height-dependent: the full word is used only when AbstractScreen.VIEWPORT_HEIGHT is
			// strictly above 320. A height of 480 gives 'points', and 320 gives 'p'. The
			// Vietnamese case 175 applies the same test to the same field, so both languages
			// switch to the short form at the same height.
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
			// One sentence written across two source lines, with the currency name spliced in
			// between; the plus at the line break joins everything into a single string. This
			// English text contains no line breaks, while the Vietnamese case 183 separates its
			// numbered points with newline characters, so any wrapping of this version is left to
			// whatever draws it.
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
			// The currency name followed by a colon, e.g. 'X:'. The Vietnamese case 200 builds the
			// identical string, so this label looks the same in both languages while still
			// following the current currency name.
			messenglish = GameController.getCurrencyName()  + ":";
			break;
		}
		case 201: {
			// Calls getCurrencyName once for each mention; with X the text is 'Your X must be five
			// times bet X.' The Vietnamese case 201 mentions the name only once, at the start.
			messenglish = "Your " + GameController.getCurrencyName() + " must be five times bet " + GameController.getCurrencyName() + ".";
			break;
		}
		case 202: {
			// A single symbol that both tables give identically, like the arrows at 182 and 289
			// and the '+/-' at 427, so these ids render the same in either language.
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
			// Begins with a period and a space, shaped to continue after an earlier fragment: a
			// preceding '... 500' plus this gives '... 500. Set max X.' with X as the currency
			// name. The Vietnamese case 322 contains no currency name, so only the English text
			// follows getCurrencyName.
			messenglish = ". Set max " + GameController.getCurrencyName() + ".";

			break;

		}
		case 323: {
			// Ids 318, 323, 487, 498, 713, 802, 811, 984, 1000, 1229 and 1240 all read 'Bet' in
			// English, but their Vietnamese texts are not all alike; 487 and 802, for example,
			// differ from 318. The choice of id therefore matters under Vietnamese even though the
			// English output is identical.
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
			// The empty-string prefix forces a String result: a null from getCurrencyName would
			// yield the text null rather than a null reference. Cases 540 and 916 use the same
			// form. Case 976 pulls this id in through getText, and since the Vietnamese case 395
			// is built the same way, 976's embedded part is identical in both languages.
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
			// Ids 400, 401, 971 and 1138 all read 'Yes' in English. In the Vietnamese table 400
			// and 401 differ from each other, and 971 carries other wording again, so these ids
			// are kept apart for the Vietnamese output.
			messenglish = "Yes";

			break;
		}

		case 401: {
			messenglish = "Yes";

			break;
		}

		case 402: {
			// The leading space shapes a fragment that follows a name: 'abc' plus this gives 'abc
			// have got a Gift'.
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
			// Starts with a period and a space so it reads as the tail of a preceding sentence: id
			// 418, then the number 50, then this text gives 'You only have 50. You can not
			// afford'.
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
			// Ends in a space, as 410 does, while 21 has none; pick the id whose spacing suits the
			// value that follows, e.g. 418 plus '50' gives 'You only have 50'. In the Vietnamese
			// table 21 and 410 end in a space and 418 does not.
			messenglish = "You only have ";

			break;
		}
		case 419: {
			// Another tail fragment beginning '. ', with the currency name spliced in: after 'You
			// only have 50' it reads 'You only have 50. You have enough X to purchase.' The
			// Vietnamese case 419 is a complete sentence with no leading period.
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
		// There is no English case 439, so getEnglishText(439) reaches the default branch and
		// returns the Vietnamese table's entry for 439. Id 440 itself starts with a space so that
		// a name can precede it: 'abc' plus this gives 'abc want to make friends with you'.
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
			// The leading space again marks a tail after a name: 'abc' plus this gives 'abc first
			// hit.' The Vietnamese case 446 keeps the leading space too.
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
			// Begins with two spaces, which stay in the output and separate it from a preceding
			// sentence when appended. The Vietnamese case 468 begins with one space.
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
		// English has no cases 526, 527 and 528, so those ids reach the default branch and return
		// the Vietnamese entries; the same happens for 530 to 537, 541, 542 and 545 below. Under
		// the English setting these ids show Vietnamese text rather than nothing, and editing
		// their Vietnamese entries changes both languages.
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
			// Same empty-string prefix as 395: a null from getCurrencyName becomes the text null
			// rather than a null return. The Vietnamese case 540 is identical. Cases 541 and 542,
			// which have no case here, resolve to their Vietnamese text through the default
			// branch.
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

		// No English case for 545 exists between 544 and this one, so 545 yields the Vietnamese
		// entry, which contains the literal characters *b exactly as written.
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
		// Id 566 has no case in either table, so it returns an empty string in both languages. A
		// caller that receives '' for a plausible id should check for such gaps before suspecting
		// the language setting.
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
		// Ids 572 to 599 are not defined in either table, so each returns an empty string. Text
		// for one of them needs a case in both tables, or at least in the Vietnamese one, since
		// English falls back to it.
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
		// Ids 628 and 629 are undefined in both tables and return an empty string. The text of 630
		// ends in a colon and a space so that a value can be appended, e.g. 'Owner set bet: 100'.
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
		// English has no cases 650 to 659, so these ten ids return the Vietnamese table's entries
		// under either language setting.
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
			// The leading space shapes a tail after a name: 'abc' plus this gives 'abc sent you an
			// invitation'. Cases 664 and 665 form a pair around a name: 'You sent ' + 'abc' + ' an
			// invitation' gives 'You sent abc an invitation'.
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
		// English skips 672, so that id returns the Vietnamese entry through the default branch.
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
		// English skips 680, so that id returns the Vietnamese entry; 679 and 681 have English
		// entries of their own.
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
			// Uses a non-strict comparison: a viewport height of 320 or less picks the short
			// label, so 320 gives 'Nick FACEBOOK' and 480 gives the long one. Case 175 also puts
			// 320 on the short side, so the two agree, and the Vietnamese case 690 uses the same
			// test.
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
			// Same 320-or-less test as 690; the short form stops after 'account' and leaves out
			// the account domain. The Vietnamese case 693 switches at the same height.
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
			// Chooses the line breaking from ScreenMetrics.scaleFactor: at 1.0 or more the text
			// stays on one line, and below it a newline goes before the second sentence. A factor
			// of 1.0 gives one line and 0.75 gives two. The Vietnamese case 700 uses the same
			// threshold written as an int, which Java widens to float, so both languages switch at
			// the same factor.
			messenglish = ScreenMetrics.scaleFactor >= 1.0F ? "Play best is not better than play hard . Playing is happy ." : "Play best is not better than play hard .\nPlaying is happy .";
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
		// Id 710 is undefined in both tables and returns an empty string. From 711 on the currency
		// name is spliced in, e.g. 'Set bet X'.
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
			// A height of 320 or less gives the one-letter label: 320 gives 'R' and 480 gives
			// 'Room'. Cases 736 and 737 use <= 320, while 1036 to 1039 further down use a strict <
			// 320, so at exactly 320 these two abbreviate and those four do not.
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
			// Cases 762 to 765 are bare lower-case unit words and 766 is 'ago', none with
			// surrounding spaces, so a joined phrase must add them: '3' + ' ' + 'years' + ' ' +
			// 'ago' gives '3 years ago'. The one-letter forms are at 923 to 928.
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
			// The embedded newline puts 'Touch screen' on its own line, and the first line is 'or'
			// followed by a trailing space. The Vietnamese case 778 has the same layout.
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
			// Tail half of a sentence that starts at 786: 'Are you sure to delete ' + 'abc' + '
			// from your friend list ?' gives 'Are you sure to delete abc from your friend list ?'.
			// The trailing space of 786 and the leading space here supply the spacing around the
			// name, and the Vietnamese 786 and 787 are shaped the same way.
			messenglish = " from your friend list ?";
			break;
		}
		case 788: {
			messenglish = "This board does not exist";
			break;
		}
		case 789: {
			// The embedded newline splits the question from the parenthesis, giving two lines when
			// drawn. The Vietnamese case 789 places its newline at the same point.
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
		// English skips 822, so that id returns the Vietnamese entry under either language. Text
		// 823 differs from 381 only in capitalisation, and the Vietnamese texts for 381 and 823
		// are identical.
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
			// Two %s placeholders, the first wrapped in escaped double quotes: formatting with x
			// and y gives: Please compose SMS: "x" and send to y. The Vietnamese case 849 keeps
			// the same order, quoted first and bare second, so one argument pair serves both
			// languages.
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
			// The Vietnamese case 859 returns this same English string, so the id reads
			// identically in both languages.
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
			// The newline splits the label into the two lines 'Top' and 'Up'. The Vietnamese case
			// 862 also breaks after its first word but puts the currency name on the second line,
			// so that version changes with getCurrencyName while this one does not.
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
			// A single %s placeholder: with 3 it reads '3 friends sent you requests'. Cases 888
			// and 889 likewise take one %s each, and the Vietnamese texts for all three also take
			// exactly one, so one argument serves either language.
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
			// Calls getText, not this table, for id 644, so the embedded part follows the current
			// language. Under English this gives 'You have no friend now from your contacts', but
			// a direct getEnglishText(891) while Vietnamese is active joins the Vietnamese 644
			// text to this English tail. Case 644 must stay a plain literal in both tables; if it
			// referred back to 891 or 892, the calls would recurse until the stack overflowed.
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
			// Id 899 is undefined in both tables and returns an empty string. This text has one %s
			// for the sender, e.g. 'You received 1 gift boxes from abc', and the Vietnamese case
			// 900 also takes exactly one.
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
			// Cases 923 to 928 are short unit labels. 923 to 925 are identical in both tables, but
			// the Vietnamese 926 to 928 use fewer letters than 'hr', 'min' and 'sec', so a label
			// sized for these English forms will meet shorter Vietnamese ones. The full words are
			// at 762 to 766.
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
		// Ids 934 to 943 are undefined in both tables and return an empty string. Cases 931 and
		// 932 end in spaces so that 931, 932 and 933 can be joined in order into one sentence.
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
			// Another Vietnamese-script game term kept verbatim in the English table; the
			// Vietnamese case 957 holds the identical string.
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
			// Embeds id 395 through getText. Because 395 is the currency name in both tables, the
			// embedded part is the same whatever the current language: with X it gives 'Topup X by
			// '. The trailing space leaves room for an appended value.
			messenglish = "Topup " + getText(395) + " by ";
			break;
		}
		case 977: {
			// Uses %d, not %s, so String.format needs an integer argument: formatting with 3 gives
			// 'Successfully updated 3 more games!', while passing a String throws
			// IllegalFormatConversionException. The Vietnamese case 977 also uses %d.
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
			// Two %s placeholders filled in order: with 10 and abc it reads 'You have bought 10
			// abc!'. The Vietnamese case 992 has its two placeholders in the same order.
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
			// Both branches hold the same string, so the height test has no visible effect here.
			// In 1037 to 1039 it does, and because the comparison is strict, a height of exactly
			// 320 still gets the long form there.
			messenglish = AbstractScreen.VIEWPORT_HEIGHT < 320 ? "Favorite" : "Favorite";
			break;
		}
		case 1037: {
			// A height of 319 gives 'Card', and 320 or more gives 'Card games'. The Vietnamese
			// case 1037 uses the same strict test, so both languages shorten at the same heights.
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
			// One %s for the server, e.g. 'Connecting to server 2'. The Vietnamese case 1057 also
			// has exactly one.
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
		// Ids 1068 and 1069 are undefined in both tables and return an empty string.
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
			// Kept in Vietnamese script in the English table; the Vietnamese case 1074 holds the
			// same string, so this id reads identically in both languages.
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
			// The bracketed hex tags are part of the returned string; nothing here parses them, so
			// whatever draws the text must interpret them. The Vietnamese case 1079 carries the
			// same two tags around its own words. Editing either text should keep each opening tag
			// paired with the tag that follows it.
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
			// Mixes inline hex tags with two %s placeholders. Formatting fills the placeholders
			// and leaves the tags intact, so with item and 100 the tags stay in place around 'item
			// ' and '100'. The Vietnamese case 1108 has the same tags and the same placeholder
			// order.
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
			// Service names that both tables give identically, as with 1117, so these labels do
			// not change with the language setting.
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
			// Cases 1140, 1141 and 1142 are fragments with spaces at their joins: 'Round ' + '3' +
			// ' will start in ' + '10:00' + '. Wait for a while or you can come back later' gives
			// one sentence. The Vietnamese 1140 to 1142 follow the same shape.
			messenglish = "Round ";
			break;
		}
		case 1141: {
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
			// Both tables give 1200 and 1201 identical strings, so a language list built from them
			// shows each language under its own name whichever language is active; ids 101 and
			// 384, by contrast, are translated.
			messenglish = "English";
			break;
		}
		case 1201: {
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
			// Two %s placeholders in order, the amount bought and then the balance: with 5 and 20
			// it reads 'You buy 5, You have 20'. The Vietnamese 1206 keeps the same order.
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
			// Two %s placeholders in order, the amount and then the user: with 500 and abc it
			// gives 'Do you agree transfer 500 to user abc?'. The Vietnamese case 1212 uses the
			// same order, so neither language needs the arguments swapped.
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
			// This English entry holds Vietnamese text identical to the Vietnamese case 1219, so
			// the id reads the same in both languages.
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
			// One %s; the Vietnamese case 1235 also has one but surrounds it with different words,
			// so the two languages share the argument and not the wording.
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
			// Two %s placeholders with the currency name appended after them. The name is
			// concatenated before any formatting, so it becomes part of the pattern itself: with
			// currency X and arguments abc and 12 the result is 'abc invite you join board 12 X'.
			// The Vietnamese case 1246 is built the same way, with the same placeholder order.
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
			// Two %s placeholders: with 100 and 5 it reads 'Notice : The balance must be at least
			// 100 Ruby after the exchange. You can buy up to 5 phone cards each time.' The
			// Vietnamese case 1255 keeps the same order.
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
			// Repeats the English of id 12, but the Vietnamese entries for 12 and 1262 differ, so
			// each id keeps its own case.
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
			// Combines inline hex tags with an embedded newline, and both pass through unchanged.
			// The Vietnamese case 1291 has more newlines at other points, so its layout differs
			// even though it uses the same tags.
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
			// Cases 1320 and 1321 start with an asterisk and end in a space, so a value can follow
			// each one directly. 1320 takes one %s, e.g. '* Tax: 5 ', and 1321 also takes one. The
			// Vietnamese versions keep one placeholder each.
			messenglish = "* Tax: %s ";
			break;
		}
		case 1321: {
			messenglish = "* Total %s: ";
			break;
		}
		case 1322: {
			// Three %s placeholders used in order: with a, b and 10 it gives 'From a To b 10'. The
			// Vietnamese case 1322 has three in the same order.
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
			// Nothing but two placeholders separated by a space, so the text is entirely what the
			// caller supplies: with 10 and X it gives '10 X'. The Vietnamese case 1325 is
			// identical.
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
			// Newlines and inline hex tags are both part of the string. The Vietnamese case 1329
			// places its newlines at its own points, so the line breaks of each language must be
			// adjusted separately.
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
			// Uses %d after a literal hash sign, so it needs an integer: formatting with 42 gives
			// 'Last match (#42)'. The Vietnamese case 1360 uses the same %d.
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
			// Within the run from 1374 to 1387, this is the one id whose English text differs from
			// the Vietnamese; the others return the same Vietnamese-script strings from both
			// tables.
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
			// 1389 is the highest id in either table; anything above it falls to the default
			// branch and then to the Vietnamese default, giving an empty string.
			messenglish = "Searching opponent...";
			break;
		}

		// ids without an English text here fall back to the Vietnamese table
		default: {
			// Passing the id on means English output never returns null or throws for an unknown
			// id: it yields whatever the Vietnamese table has, which is an empty string for ids
			// neither table defines, such as 311. An id that needs English text must get its own
			// case here; adding it only to the Vietnamese table makes English show Vietnamese
			// text.
			messenglish = getVietnameseText(messageID);
			break;
		}
			
		}

		// The single exit point returns, unchanged, the value set by the matched case or by the
		// Vietnamese lookup in the default branch.
		return messenglish;
	}

    /**
     * Returns the Vietnamese text for the given message id, or an empty string for an unknown id.
     */
    public static String getVietnameseText(int messageID) {
        // Each case returns its string directly, so no break is needed; a case label left without
        // a return would fall through and return the next case's text. The set of ids is not the
        // same as in the English table: 194 exists only there, while 439, 526 to 528, 530 to 537,
        // 541, 542, 545, 650 to 659, 672, 680 and 822 exist only here.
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
                // The currency name is spliced in at call time, as in the English case 14; with X
                // the text ends in X.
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
                // Keeps the single %s of the English case 27, so one String.format argument fills
                // either text.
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
                // Contains a %s although the English case 42 has none. Java's String.format
                // ignores surplus arguments, so a caller can format both languages with one
                // argument, and the English text passes through unchanged.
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
                // The only entry in either table that tests VIEWPORT_WIDTH instead of the height:
                // a width of 480 or less gives the short text, so 480 gives the first string and
                // 481 the second. The English case 63 has a single fixed text.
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
                return " đánh trước";
            case 117:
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
                return "Thông tin";
            case 167:
                // Numbered steps are separated by newline characters, so this version lays out as
                // several lines, while the English case 167 runs the steps together on one line.
                return "Cách đăng ký tài khoản chơi iWin Online:\n1.Chọn Menu > Đăng ký.\n2.Nhập tên tài khoản muốn đăng ký vào ô Tên. \n3.Nhập mật khẩu đăng ký vào ô Mật khẩu.\n4.Nhập lại mật khẩu đăng ký vào ô Nhập lại mật khẩu.";
            case 168:
                return "Mời";
            case 169:
                return "Mời bạn chơi";
            case 170:
                // Same call as the English case 170, so both languages show the provider's app
                // name unchanged.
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
                // VIEWPORT_HEIGHT here is the statically imported AbstractScreen field that the
                // English case 175 names in full, so both languages switch at the same height: 321
                // and above gets the long word, and 320 and below the short one.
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
                // Numbered points are separated by newline characters and the currency name is
                // spliced into the second point, so the string is rebuilt on every call. The
                // English case 183 has no newlines.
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
                return "Mời bạn chơi ";

            case 191:
                return "Đang đăng nhập...";
            case 192:
                return "Đăng nhập";

            case 193:
                return "Thua";
            // No case 194 exists in this table, so getText(194) returns an empty string when
            // Vietnamese is active, even though getEnglishText(194) has a text.
            case 195:
                return "Bạn bị mất kết nối. Bạn có muốn kết nối lại không?";

            case 196:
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
                return "Thưởng";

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
            // Id 311 has no case here or in the English table, so it returns an empty string in
            // both languages.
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
                // Unlike the English case 322, this text has no currency name, so it stays fixed
                // when getCurrencyName changes. Like the English text, it begins with a period and
                // a space and reads as the tail of a preceding fragment.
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
                // Both branches of the height test return the same string, so cases 356 and 357 do
                // not depend on the height in practice; the English cases 356 and 357 use plain
                // literals.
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
                return "Bạn không đủ " + GameController.getCurrencyName() + ". Bạn có muốn nạp " + GameController.getCurrencyName() + "?";
            case 394:
                return "Lợi ích";
            case 395:
                // Case 976 in both tables pulls this id in through getText. Because this entry and
                // the English 395 build the same string, 976 embeds the same currency name
                // whichever language is active.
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
                // Only this table has a case 439; getEnglishText forwards 439 here through its
                // default branch, so this text appears under either language and editing it
                // changes both. Its leading space marks it as a tail fragment.
                return " này";
            case 440:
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
          // Ids 526 to 528, 530 to 537, 541, 542 and 545 exist only in this table. Under English
          // they are reached through getEnglishText's default branch and show this text, so
          // changing any of them changes both languages.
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
          // Texts 531, 536, 541, 542 and 545 contain the literal characters *b; nothing in this
          // class substitutes them, so they are returned exactly as written.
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
          // The jump from 565 to 567 leaves 566 undefined here as in English, and the jump from
          // 571 to 600 does the same for 572 to 599; all of those ids return an empty string.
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
          // Ids 650 to 659 are defined only in this table; with English active they still come
          // from here through the English default branch, so changing them changes both languages.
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
          return "Bạn gửi cho ";
      case 665:
          return " 1 lời mời kết bạn";
      case 666:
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
            // Only this table has 672; English callers receive this text as well, through the
            // fallback.
            return"Tặng quà cho người bạn";
          case 673:
            return"Xóa liên lạc";
          case 674:
            return"Máy chưa kết nối internet. Bạn có muốn thiết lập kết nối không?";
          case 675:
              // A height test that exists only in Vietnamese: 320 or less gives the short label
              // and anything above 320 the long one. The English case 675 has one fixed text.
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
              // Defined only here; the English table has no 680, so this text is returned under
              // either language.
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
             // Same 320-or-less test as the English case 690, so both languages shorten the label
             // at the same heights.
             return VIEWPORT_HEIGHT <= 320 ? "Tài khoản FACEBOOK" : "Đăng nhập bằng FACEBOOK";
          case 691:
              return "HOẶC";
          case 692:
              return "Bản quyền @ 2016 playhub.example";
          case 693:
              return VIEWPORT_HEIGHT <=320 ? "Bạn có thể chơi bằng tài khoản" :"Bạn có thể chơi bằng tài khoản ID.gameid.example";
          case 694:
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
            // The threshold is the int literal 1, which Java widens to float for the comparison
            // with scaleFactor, so it matches the 1.0F of the English case 700: a factor of 0.9
            // splits the text at the newline, and 1.0 keeps it on one line.
            return (ScreenMetrics.scaleFactor >= 1) ? 
                    "Chơi hay không bằng hay chơi. Hạnh phúc đơn giản đôi khi chỉ là được chơi." : 
                    "Chơi hay không bằng hay chơi.\nHạnh phúc đơn giản đôi khi chỉ là được chơi.";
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
    			// Strict test: a height of 319 gives the short label, and 320 and above the long
    			// one. The English case 759 has one fixed text.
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
    			return "Bạn có chắc muốn xóa ";
    		case 787:
    			return " ra khỏi danh sách bạn bè không ?";
    			
    		case 788:
    			return "Bàn này không tồn tại";
    			
    		case 789:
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
    			// Cases 806 and 807 shorten their labels at a height of 320 or less, so 240 gives
    			// the abbreviated form and 480 the full one; the English cases are fixed.
    			return VIEWPORT_HEIGHT <=320 ? "T.thái" : "Trạng thái";
    		case 807:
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
    			// Defined only in this table; English gets this text through its default branch.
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
    		  return "Title login answer question";	
    		case 860:
    			return "Bạn vui lòng đánh giá và tham gia fan page của chúng tôi";
    		case 861:
    			return "Tên";
    		case 862:
    			// The newline puts the currency name on a second line below the first word, so
    			// with X the second line is just X. The English case 862 has no currency name.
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
          // Both branches return the same string, so the height test changes nothing for 870.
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
		  return "%s người muốn xin trợ giúp từ bạn";
	  case 888:
	      return "%s người đã tặng quà cho bạn";
      case 889:
          return "%s muốn xin trợ giúp từ bạn";
      case 890:
          return "Hãy chọn những người bạn muốn mời chơi , chương trình sẽ gửi ngay u khi bạn thoát khỏi màn hình này !";
    case 891:
          // Like the English case 891, this calls getText(644), which follows the current
          // language. Reached through getText with Vietnamese active, both parts are Vietnamese,
          // but a direct getVietnameseText(891) with English active joins the English 644 to this
          // Vietnamese tail.
          return getText(644)+" từ danh bạ";
    case 892:
          return getText(644)+" trên Facebook";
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
          return "Bạn chỉ còn %s lần mở quà trong ngày";
    case 913:
          return "Cược hết";
    case 914:
          return "Bạn đã hết lượt mở quà";
    case 915:
          return "Bạn chưa bật GPS. Bạn có muốn bật GPS hay không?";
    case 916:
          // Unlike the English case 916, which is just the currency name, this text adds a word
          // before the name, so the id differs in shape between the languages.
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
          // Cases 926 to 928 use different letters here than in English, while 923 to 925 are the
          // same in both tables.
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
           return  "Nạp "+getText(395)+" bằng ";
     case 977:
           // Uses %d, as the English case 977 does, so the argument must be an integer in either
           // language.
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
           // Cases 990 and 994 to 996 each pick an abbreviated label at a height of 320 or less
           // and the full one above; the English texts for these ids are fixed.
           return VIEWPORT_HEIGHT <=320 ? "S.lượng" :  "Số lượng";
     case 991:
           return "cổ phiếu";
     case 992:
           return "Bạn đã mua cổ phiếu %s %s!";
     case 993:
           return "Thất bại";
     case 994:
           return VIEWPORT_HEIGHT <=320 ? "Tổng g.trị" :  "Tổng giá trị";
     case 995:
           return VIEWPORT_HEIGHT <=320 ? "Q.gia" :  "Quốc gia";
     case 996:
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
           return "Chúc mừng bạn !\nBấm để nhận thưởng";
     case 1035: 
           return "Bạn chưa đủ\nđiều kiện nhận cờ !";
     case 1036:
           return VIEWPORT_HEIGHT <320 ? "Yêu thích" :  "Yêu thích";
     case 1037:
           // Strict < 320, as in the English cases 1037 to 1039: 319 gives the short label and 320
           // the long one.
           return VIEWPORT_HEIGHT <320 ?  "Bài" : "Game Bài";
     case 1038:
           return VIEWPORT_HEIGHT <320 ?  "Cờ" : "Game Cờ";
     case 1039:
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
         return "Chọn\ntrống";
     case 1101:
         // Tests for exact equality with 240, so only that height gets the short text, while 239
         // or 241 get the long one. The English case 1101 is fixed.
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
         // Keeps the same hex tags and the same two %s, in the same order, as the English case
         // 1108, so one argument list serves both languages.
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
         return "Vòng ";
     case 1141:
         return " sẽ diễn ra vào lúc ";
     case 1142:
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
         return "Thắng may mắn";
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
         // Above 320 the longer label is used, so 321 gives the long form and 320 the short one;
         // the English case 1160 is a single fixed word.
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
        // As in the English case 1246, the currency name is appended before formatting and so
        // becomes part of the pattern; the two %s keep the same order.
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
        return "Chọn nút [#f79908]\"Ruby\"[#ffffffff] để chơi dòng Ruby đổi thưởng \n thẻ cào hoặc tiền mặt và các phần thưởng có \n giá trị. Chọn nút [#f79908]\"Win\"[#ffffffff] nếu bạn muốn chơi dòng \n Win truyền thống, giải trí.";
     case 1292:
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
         return "Nhập số %s: ";
     case 1320:
         return "* Phí chuyển: %s ";
     case 1321:
         return "* Tổng %s trừ: ";
     case 1322:
         // Three %s in the same order as the English case 1322, so one argument triple fills
         // either text.
         return "Từ %s đến %s %s";
     case 1323:
         return "Chuyển %s";
     case 1324:
         return "Chuyển tiền";
     case 1325:
        return "%s %s";
     case 1326:
        return "Đã Copy";
     case 1327:
        return "Số Serial";
     case 1328:
        return "Email/ Điện Thoại";
     case 1329:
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
       // %d after a hash sign, as in the English case 1360, so both languages need an integer
       // argument.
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
       // Cases 1374 to 1387 here repeat the Vietnamese-script strings that the English table also
       // returns for those ids, with 1375 the single exception.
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
    default:
        // Final fallback for both languages: English reaches it through getEnglishText's default
        // branch, so any id defined in neither table, negative ids included, returns an empty
        // string instead of null or an exception.
        return "";
    }
    }

}
