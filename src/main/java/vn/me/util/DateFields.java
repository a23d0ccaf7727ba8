/*
 * Holds one instant split into era, year, zero-based month, day, 24-hour and 12-hour hours,
 * minute, second and millisecond, the working state that MutableCalendar edits and normalizes.
 * fromDate fills each field by formatting the date with a one-letter DateFormatter pattern and
 * parsing the text. setFrom refills an existing instance from the deprecated Date getters and uses
 * the formatter only for era and the 12-hour value.
 */
package vn.me.util;

import java.util.Date;

class DateFields
{
	int      era;
	int      year;
	int      month;
	int      dayOfMonth;
	int       hourOfDay;
	int      minute;
	int      second;
	int      millisecond;
	/**
	 * Hour on the 12-hour clock, from 0 to 11; only fromDate and setFrom write it, and it is read
	 * through getHourOfPeriod.
	 */
	private int hourOfPeriod;
	public int getHourOfPeriod()
	{
		return hourOfPeriod;
	}

	@Override
	public String toString()
	{
		return year + "-" + month + "-" + dayOfMonth + " "
			   + hourOfDay + ":" + minute + "." + second + "." + millisecond;
	}



	static DateFields fromDate(Date date) {
		DateFields result = new DateFields();

		result.era = eraOf(date);
		result.year = yearOf(date);
		result.month = monthOf(date);
		result.dayOfMonth = dayOf(date);
		result.hourOfDay =	hourOf(date);
		result.hourOfPeriod =	hourOfPeriodOf(date);
		result.minute = minuteOf(date);
		result.second = secondOf(date);
		result.millisecond = millisecondOf(date);

		return result;
	}

	private static  int eraOf(Date date)
	{
		return DateFormatter.of("G").format(date).equals("AD") ? 1 : 0;
	}

	private static  int yearOf(Date date)
	{
		return Integer.parseInt(DateFormatter.of("yyyy").format(date));
	}

	private static  int monthOf(Date date)
	{
		// The "M" pattern gives 1 to 12, so subtracting 1 matches Date.getMonth numbering; e.g.
		// the third month becomes 2.
		return Integer.parseInt(DateFormatter.of("M").format(date)) - 1;
	}

	private static  int dayOf(Date date)
	{
		return Integer.parseInt(DateFormatter.of("d").format(date));
	}

	private static  int hourOf(Date date)
	{
		return Integer.parseInt(DateFormatter.of("H").format(date));
	}

	private static  int hourOfPeriodOf(Date date)
	{
		// The "h" pattern gives 12 at midnight and noon; the modulo turns that into 0, so 12
		// becomes 0 and 7 stays 7.
		return Integer.parseInt(DateFormatter.of("h").format(date)) % 12;
	}

	private static  int minuteOf(Date date)
	{
		return Integer.parseInt(DateFormatter.of("m").format(date));
	}

	private static  int secondOf(Date date)
	{
		return Integer.parseInt(DateFormatter.of("s").format(date));
	}

	private static  int millisecondOf(Date date)
	{
		return Integer.parseInt(DateFormatter.of("S").format(date));
	}

	public void setFrom(Date date) {
		if(DateFormatter.of("G").format(date).equals("AD"))
			this.era = 1;
		else
			this.era = 0;
		this.year = date.getYear() + 1900;
		this.month = date.getMonth();
		this.dayOfMonth = date.getDate();


		this.hourOfDay = date.getHours();
		this.minute = date.getMinutes();
		this.second = date.getSeconds();
		// Keeps only the sub-second part of the epoch milliseconds, e.g. 5123 gives 123.
		this.millisecond = (int) (date.getTime() % 1000);

		this.hourOfPeriod = Integer.parseInt(DateFormatter.of("h").format(date)) % 12;
	}
}
