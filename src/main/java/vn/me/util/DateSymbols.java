package vn.me.util;

import java.text.DateFormatSymbols;

/**
 * Names used by DateFormatter: the pattern letters (those of java.text.SimpleDateFormat), the
 * AM/PM markers, and weekday and month names of the default locale. Weekdays are indexed as
 * Date.getDay gives them (0 is Sunday), months as Date.getMonth (0 is January).
 */
public class DateSymbols {
    public static final String patternLetters = "GyMdkHmsSEDFwWahKzZ";

    private static final DateFormatSymbols SYMBOLS = new DateFormatSymbols();

    public String[] longMonths = SYMBOLS.getMonths();
    public String[] shortMonths = SYMBOLS.getShortMonths();

    public static String amMarker() {
        return SYMBOLS.getAmPmStrings()[0];
    }

    public static String pmMarker() {
        return SYMBOLS.getAmPmStrings()[1];
    }

    public String[] longWeekdays() {
        return fromSunday(SYMBOLS.getWeekdays());
    }

    public String[] shortWeekdays() {
        return fromSunday(SYMBOLS.getShortWeekdays());
    }

    // DateFormatSymbols puts Sunday at Calendar.SUNDAY (1); Date.getDay counts it 0.
    private static String[] fromSunday(String[] names) {
        String[] result = new String[7];
        System.arraycopy(names, 1, result, 0, 7);
        return result;
    }
}
