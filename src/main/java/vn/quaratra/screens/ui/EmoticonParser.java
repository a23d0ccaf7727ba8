/*
 * Replaces emoticon text codes in a string with one-character strings, pairing emoticonCodes and
 * emoticonChars by index. The static block orders codes longest first; findMatches collects
 * non-overlapping occurrences into pooled vectors sorted by position, and replaceEmoticons splices
 * the characters in. The match list is reused, so each call's results last only until the next
 * call.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Pools;

import java.util.Comparator;

import vn.me.util.AppLog;

public class EmoticonParser {
	public final static String[] emoticonCodes = new String[] { ":)", "o.O", ":'(", "3:-)", ":(", ":-O", "8-)", ":D",
			">:(", "<3", "^_^", ":v", "(U)", "-_-", "8|", ":P", ":/", ";)", ":*", "(y)", ":~", ":B", ":|", ":+", ":$",
			":X", ":Z", ":((", ":-|", ":-H", "(w)", ":-F", ";T", ";P", ";D", ";O", ";G", "|-)", ":!", ":L", ":>", ":;",
			";F", ";-S", ":?", ";-X", ";-!", "/--", "&-(", ":-L", ":-R", ">-|", "P-(", ":--|", "X-)", ";-A", "8*",
			"(shit)", "(n)", "(ok)" };

	/**
	 * Original code index mapped to its code, in insertion order from longest to shortest.
	 */
	private static ArrayMap<Integer, String> sortedCodes = new ArrayMap<Integer, String>();

	public final static String[] emoticonChars = new String[] { "\u0100", "\u0120", "\u0130", "\u0140", "\u0150",
			"\u0160", "\u0180", "\u0200", "\u0122", "\u0132", "\u0142", "\u0152", "\u01A2", "\u0123", "\u0143",
			"\u0153", "\u0163", "\u0173", "\u0104", "\u0114", "\u0124", "\u0134", "\u0144", "\u0154", "\u0105",
			"\u0115", "\u0125", "\u0135", "\u0145", "\u0155", "\u0106", "\u0116", "\u0126", "\u0136", "\u0146",
			"\u0156", "\u0107", "\u0117", "\u0127", "\u0137", "\u0147", "\u0157", "\u0239", "\u0118", "\u019C",
			"\u01FE", "\u0148", "\u0158", "\u010B", "\u011B", "\u012B", "\u013B", "\u014B", "\u015B", "\u010C",
			"\u011C", "\u012C", "\u013C", "\u0243", "\u015C" };

	private static final PositionComparator positionComparator;

	/**
	 * Each match holds its start in x, its length in y and its code index in z.
	 */
	private Array<Vector3> matches;

	private String toChar(int index) {
		return emoticonChars[index];
	}

	static {

		// order the codes longest first, so a longer code such as ":(("
		// is matched before its shorter prefix ":("
		Array<String> tmpCodes = new Array<String>(emoticonCodes);
		Array<String> copy = new Array<String>(emoticonCodes);

		while (tmpCodes.size > 0) {
			int biggest = 0;
			// Strict > keeps the first of equally long codes, so ties stay in their original
			// order.
			for (int i = 1; i < tmpCodes.size; i++) {
				if (tmpCodes.get(i).length() > tmpCodes.get(biggest).length()) {
					biggest = i;
				}
			}

			// found the longest string so add it
			int count = copy.indexOf(tmpCodes.get(biggest), false);
			// The key is the code's original index, which toChar later uses to pick the character.
			sortedCodes.put(count, tmpCodes.get(biggest));
			tmpCodes.removeIndex(biggest);
			tmpCodes.shrink();
		}

		positionComparator = new PositionComparator();
	}

	public EmoticonParser() {
		matches = new Array<Vector3>(0);
	}

	private void findMatches(String newString) {
		int newStringLength = newString.length();
		int codeLength = 0, index = -1;

		for (Vector3 v : matches) {
			Pools.free(v);
		}

		matches.clear();
		// check each one
		for (int i = 0; i < sortedCodes.size; i++) {
			String code = sortedCodes.getValueAt(i);

			// Longer codes are scanned first, so their matches claim the text before shorter
			// prefixes: in a:((b, :(( at 1 is kept and :( at 1 is then rejected.
			index = newString.indexOf(code);
			if (index > -1) {
				// was found, so lets get all positions
				while (index > -1) {

					codeLength = code.length();
					Vector3 v = Pools.obtain(Vector3.class);
					v.x = index;
					v.y = codeLength;
					v.z = sortedCodes.getKeyAt(i);

					// add it only if it overlaps none of the earlier matches
					if (overlapsExisting(v)) {
						matches.add(v);
					}

					// Scanning resumes after this occurrence, so repeats of one code never overlap
					// each other.
					index = newString.indexOf(code, index + codeLength);
				}
			}

			if (i + 1 >= sortedCodes.size || index + codeLength == newStringLength) {
				break;
			}
		}

		// sort it
		if (matches.size > 1) {
			matches.sort(positionComparator);
		}
	}

	/**
	 * Returns true when newMatch overlaps none of the stored matches.
	 */
	private boolean overlapsExisting(Vector3 newMatch) {
		boolean good = true;

		for (int i = 0; i < matches.size; i++) {
			Vector3 tes = matches.get(i);
			if (tes != null) {
				// Three overlap cases: same start, new start inside an earlier match, or an
				// earlier match starting inside the new one.
				if (newMatch.x == tes.x || newMatch.x > tes.x && newMatch.x - tes.x < tes.y
						|| tes.x > newMatch.x && tes.x - newMatch.x < newMatch.y) {
					good = false;
					break;
				}
			}
		}

		return good;
	}

	public String replaceEmoticons(String newString) {
		String riturn = "";
		try {
			findMatches(newString);
			int curpos = 0;

			for (int i = 0; i < matches.size; i++) {
				Vector3 process = matches.get(i);
				if (process != null) {
					// For hi :) x, the match at 3 with length 2 copies hi and a space, adds the
					// character for code 0 and resumes at 5.
					riturn += newString.substring(curpos, (int) process.x) + toChar((int) process.z);
					curpos = (int) (process.x + process.y);
				}
			}

			if (curpos < newString.length()) {
				riturn += newString.substring(curpos, newString.length());
			}
		} catch (Exception ex) {
			// Any exception, such as from a null argument, is logged and the text built so far is
			// returned, which may be empty.
			AppLog.error("EmotionData", ex.toString() + " : " + ex.getMessage());
		}

		return riturn;
	}

	private static class PositionComparator implements Comparator<Object> {
		@Override
		public int compare(Object obj_0, Object obj_1) {
			return comparePosition((Vector3) obj_0, (Vector3) obj_1);
		}

		/**
		 * Equal starts compare as 0; two such matches cannot both be stored, since
		 * overlapsExisting rejects the second.
		 */
		public int comparePosition(Vector3 first, Vector3 second) {

			if (first.x > second.x) {
				return 1;
			}
			else if (first.x < second.x) {
				return -1;
			}

			return 0;
		}
	}
}
