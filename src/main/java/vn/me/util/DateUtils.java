/*
 * Date helpers that copy a Date and count calendar days between two dates. daysBetween truncates
 * only fresh copies, so neither argument is changed.
 */
package vn.me.util;

import java.util.Date;

public class DateUtils {
	public static Date copyDate(Date date) {
		if (date == null) {
			return null;
		} else {
			Date newDate = new Date();
			newDate.setTime(date.getTime());
			return newDate;
		}
	}

	public static int daysBetween(Date date1, Date date2) {
	    if (hasTimeOfDay(date1)) {
	        date1 = copyDate(date1);
	        truncateToDay(date1);
	    }

	    if (hasTimeOfDay(date2)) {
	        date2 = copyDate(date2);
	        truncateToDay(date2);
	    }

	    long time1 = date1.getTime();
	    long time2 = date2.getTime();

	    // One hour either way absorbs daylight saving shifts
	    long adjustment = time2 > time1 ? 3600000L : -3600000L;
	    // E.g. two midnights two days apart give (172800000 + 3600000) / 86400000 = 2; the
	    // reversed pair gives -2, because division rounds toward zero.
	    return (int) ((time2 - time1 + adjustment) / 86400000L);
	}

	static boolean hasTimeOfDay(Date date) {
	    return date.getHours() != 0 || date.getMinutes() != 0 || date.getSeconds() != 0;
	}

	private static void truncateToDay(Date date) {
	    date.setTime(date.getTime() / 1000 * 1000); // Clear milliseconds
	    date.setHours(0);
	    date.setMinutes(0);
	    date.setSeconds(0);
	}
}
