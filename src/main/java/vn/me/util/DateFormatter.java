package vn.me.util;

import java.util.Date;

/**
 * A class for formatting dates with a pattern.
 * <p/>
 * It takes month and day names from the {@link DateSymbols} class.
 * <p/>
 * The pattern letters are taken after those of {@link java.text.SimpleDateFormat}.
 *
 * @see DateSymbols
 */
public class DateFormatter {

    private DateSymbols symbols = new DateSymbols();
    private String pattern;


    /**
     * Creates a formatter for the given pattern.
     *
     * @param pattern Pattern to use for the format
     */
    public DateFormatter(String pattern) {
        this.pattern = pattern;
    }


    /**
     * Formats a date object to a string.
     *
     * @param date A date
     * @return The formatted date string based on the pattern
     */
    public String format(Date date) {
        // Consecutive identical pattern letters form one field, and other characters form literal
        // runs. "yyyy-MM" splits into "yyyy", "-" and "MM". A null or empty pattern gives "".
        String result = "";
        if(pattern != null && pattern.length() > 0) {
            String temp = "";
            String prefix = "";
            String prevPrefix = null;
            for(int i = 0; i < pattern.length(); i++) {
                String current = pattern.substring(i, i + 1);
                prefix = DateSymbols.patternLetters.contains(current) ? current : "";
                // prevPrefix is null at index 0, so the first character always starts a run.
                if(!prefix.equals(prevPrefix) && i != 0) {
                    if("".equals(prevPrefix)) {
                        result += temp;
                    }
                    else {
                        result += formatField(temp, date);
                    }
                    temp = current;
                }
                else {
                    temp += current;
                }
                prevPrefix = prefix;
            }
            if("".equals(prevPrefix)) {
                result += temp;
            }
            else {
                result += formatField(temp, date);
            }
        }
        return result;
    }


    private String formatField(String field, Date date) {
        String result;
        String prefix = field.substring(0,1);

        if("E".equals(prefix)) {
            // Four or more letters select the long name. getDay gives 0 for Sunday.
            result = (field.length() > 3) ? symbols.longWeekdays()[date.getDay()] : symbols.shortWeekdays()[date.getDay()];
        }
        else if("d".equals(prefix)) {
            result = (field.length() == 1) ? Integer.toString(date.getDate()) : twoDigitYear(date.getDate());
        }
        else if("M".equals(prefix)) {
            switch(field.length()) {
                case 1:
                    result = Integer.toString((date.getMonth() + 1));
                    break;
                case 2:
                    result = twoDigitYear(date.getMonth() + 1);
                    break;
                case 3:
                	result = symbols.shortMonths[date.getMonth()];
                	break;
				default:
					result = symbols.longMonths[date.getMonth()];
            }
        }
        else if("y".equals(prefix)) {
            result = (field.length() > 2) ? Integer.toString(date.getYear() + 1900) : twoDigitYear(date.getYear());
        }
        else if("h".equals(prefix)) {
            int hour = date.getHours();
            // Maps 0 to 12 and 13..23 to 1..11, so the range is 1..12.
            hour = hour == 0
                    ? 12
                    : hour > 12
                    ? hour - 12
                    : hour;
            result = field.length() > 1 ? twoDigitYear(hour) : Integer.toString(hour);
        }
        else if("H".equals(prefix)) {
            result = field.length() > 1 ? twoDigitYear(date.getHours()) : Integer.toString(date.getHours());
        }
        else if("m".equals(prefix)) {
            result = field.length() > 1 ? twoDigitYear(date.getMinutes()) : Integer.toString(date.getMinutes());
        }
        else if("s".equals(prefix)) {
            result = field.length() > 1 ? twoDigitYear(date.getSeconds()) : Integer.toString(date.getSeconds());
        }
        else if("a".equals(prefix)) {
            // Hours 12..23 are PM.
            result = date.getHours() > 11 ? DateSymbols.pmMarker() : DateSymbols.amMarker();
        }
        else if("S".equals(prefix)) {
            result = field.length() == 2 ? Long.toString(date.getTime() % 100) : Long.toString(date.getTime() % 1000);
        }
        else {
            // Pattern letters without a case are copied literally.
            result = field;
        }
        return result;
    }

    // Last two digits of the value, zero-padded
    private String twoDigitYear(int date) {
        // Adding 1900 gives at least four digits for values 0..99, so the substring cannot fail. 7
        // gives "1907", which becomes "07", and getYear() yields the year's last two digits.
        String result = Integer.toString(date + 1900);
        return result.substring(result.length() - 2);
    }

	/**
	 * Instantiates a DateFormatter object with a pattern
	 * @param pattern Pattern to use for the format
	 * @return DateFormatter object
	 */
	public static DateFormatter of (String pattern){
		return new DateFormatter(pattern);
	}

}
