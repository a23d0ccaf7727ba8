package vn.me.util;

import com.badlogic.gdx.utils.Array;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.Locale;

public class Utils {

	/**
	 * Shared by every call; formatNumber sets its fraction digits on each use.
	 */
	public static final NumberFormat numberFormat = NumberFormat
			.getNumberInstance(Locale.US);

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static <T> boolean isEmpty(Collection<T> collection) {
		return collection == null || collection.size() == 0;
	}

	public static <T> boolean isEmpty(Array<T> array) {
		return array == null || array.size == 0;
	}

	/**
	 * Use {@link NumberFormat} to format input number to string, which is
	 * locale independent.
	 * 
	 * @param number
	 *            the number to format
	 * @return formatted string
	 */
	public static String formatNumber(long number) {
		// Group separators come out as commas in the US locale and are swapped for dots, so
		// 1234567 becomes "1.234.567".
		numberFormat.setMaximumFractionDigits(0);
		return numberFormat.format(number).replace(',', '.');
	}
	
	/**
	 * False for null, blank text or values beyond int range, e.g. "2147483648".
	 */
	public static boolean isInteger(String input) {
		boolean ret = false;
		try {
			Integer.parseInt(input);
			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}

}
