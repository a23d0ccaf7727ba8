/*
 * Keeps a date as editable fields in a DateFields object plus a cached Date, and takes
 * java.util.Calendar field numbers in get, set and add. set and add only change the raw fields and
 * mark the state dirty, so out-of-range values such as minute 75 are allowed. recompute runs
 * before values are returned. It rebuilds a Date from the fields through the deprecated Date
 * constructor, which rolls any excess into larger units, then refills the fields from that Date.
 * Instances come from now(), or from the protected constructor followed by setDate.
 */
package vn.me.util;

import java.util.Calendar;
import java.util.Date;

/**
 * MutableCalendar is a simple equivalent of GregorianCalendar.
 * Field numbers are those of java.util.Calendar
 * (0 = ERA, 1 = YEAR, 2 = MONTH, 3 = WEEK_OF_YEAR, 4 = WEEK_OF_MONTH,
 * 5 = DAY_OF_MONTH, 6 = DAY_OF_YEAR, 7 = DAY_OF_WEEK, 8 = DAY_OF_WEEK_IN_MONTH,
 * 9 = AM_PM, 10 = HOUR, 11 = HOUR_OF_DAY, 12 = MINUTE, 13 = SECOND,
 * 14 = MILLISECOND, 15 = ZONE_OFFSET, 16 = DST_OFFSET).
 *
 * @see java.util.Calendar
 */
public class MutableCalendar
{

	//--- era, year, month, date, hour, minute, second, millisecond ---//

	private DateFields  fields;
	/**
	 * Instant that matches fields as of the last recompute or setDate; getTime hands out copies,
	 * so callers never share this object.
	 */
	private Date        cachedDate;
	/**
	 * True once set or add has changed fields after cachedDate was built; recompute clears it.
	 */
	private boolean     dirty;
	// ------------------------------------------------------

	private int         firstDay       = 1;
	private boolean     valid          = true;
	private Integer     limit          = null;
	/**
	 * First day of the week for WEEK_OF_YEAR and WEEK_OF_MONTH, in Calendar numbering; the Date
	 * constructor sets Sunday, while the protected one leaves 0.
	 */
	private int weekday;

	/**
	 * Leaves fields unset, so setDate or setTimeInMillis has to run before any get, set, add or
	 * getTime.
	 */
	protected MutableCalendar() {}

	private MutableCalendar(Date date)
	{
		setDate(date);
		weekday = Calendar.SUNDAY;
		valid = true;
	}

	/**
	 * Only ERA (0 or 1, from getMinimum and getMaximum) and DAY_OF_WEEK (1 to 7) are checked;
	 * every other field passes unchecked.
	 */
	private void checkRange(int field, int value)
	{
		switch (field)
		{
			case Calendar.ERA:
			if (value > getMaximum(Calendar.ERA) || value < getMinimum(Calendar.ERA))
			{
				throw new IllegalArgumentException("Invalid era");
			}
			break;
			case Calendar.DAY_OF_WEEK:
				if (value < 1|| value > 7)
					throw new IllegalArgumentException("Invalid day");
		}
	}
	/**
	 * Adds to the raw field without normalizing it. E.g. month 11 plus 2 stores 13, which the next
	 * recompute turns into month 1 of the following year. Week-based fields move the day by 7 per
	 * unit, and AM_PM moves the hour by 12.
	 */
	public void add(int field, int amount)
	{
		switch (field)
		{
			case Calendar.ERA:
			checkRange(field, fields.era + amount);
			fields.era += amount;
			dirty = true;
			break;
			case Calendar.YEAR:
			fields.year += amount;
			dirty = true;
			break;
			case Calendar.MONTH:
			fields.month += amount;
			dirty = true;
			break;
			case Calendar.WEEK_OF_YEAR:
			case Calendar.WEEK_OF_MONTH:
			fields.dayOfMonth += amount * 7 ;
			dirty = true;
			break;
			case Calendar.DAY_OF_MONTH:
			case Calendar.DAY_OF_YEAR:
			case Calendar.DAY_OF_WEEK:
			fields.dayOfMonth += amount;
			dirty = true;
			break;
			case Calendar.DAY_OF_WEEK_IN_MONTH:
				fields.dayOfMonth += amount * 7 ;
				dirty = true;
			break;
			case Calendar.AM_PM:
				fields.hourOfDay += amount * 12 ;
				dirty = true;
			break;
			case Calendar.HOUR_OF_DAY:
			case Calendar.HOUR:
			fields.hourOfDay += amount ;
			dirty = true;
			break;
			case Calendar.MINUTE:
				fields.minute += amount;
				dirty = true;
			break;
			case Calendar.SECOND:
				fields.second += amount;
				dirty = true;
			break;
			case Calendar.MILLISECOND:
				fields.millisecond += amount;
				dirty = true;
			break;
			default:
				// Fields without a case, such as ZONE_OFFSET, end here.
				throw new ArrayIndexOutOfBoundsException(field);
		}
	}
	/**
	 * Each case runs recompute before reading, so pending add or set calls are normalized first.
	 */
	public int get(int field)
	{
		int result = 0;

		switch (field)
		{
			case Calendar.ERA:
				recompute();
				result = fields.era;
			break;
			case Calendar.YEAR:
				recompute();
				result = fields.year;
			break;
			case Calendar.MONTH:
				recompute();
				result = fields.month;
			break;
			case Calendar.DAY_OF_MONTH:
				recompute();
				result = fields.dayOfMonth;
			break;

			case Calendar.DAY_OF_WEEK:
				result = computeDayOfWeek();
			break;

			case Calendar.HOUR:

				recompute();
				result = fields.getHourOfPeriod();
			break;
			case Calendar.MILLISECOND:
				recompute();
				result = fields.millisecond;
			break;
			case Calendar.MINUTE:
				recompute();
				result = fields.minute;
			break;
			case Calendar.SECOND:
				recompute();
				result = fields.second;
			break;
			case Calendar.DAY_OF_YEAR:
			{
				// Counts days from a copy moved to the first day of January of the same year; e.g.
				// a date 31 days after it gives 31 + 1 = 32.
				recompute();

				MutableCalendar cal = now();
				cal.setDate(this.getTime());
				cal.set(Calendar.MONTH, 0);
				cal.set(Calendar.DAY_OF_MONTH,1);
				cal.set(Calendar.HOUR,0);
				cal.set(Calendar.MINUTE,0);
				cal.set(Calendar.SECOND,0);
				cal.set(Calendar.MILLISECOND,0);
				// cachedDate is current here because recompute ran at the top of the case.
				result = DateUtils.daysBetween(cal.getTime(),cachedDate) +1;
			}
			break;
			case Calendar.HOUR_OF_DAY:
				recompute();
				result = fields.hourOfDay;
			break;
			case Calendar.AM_PM:
				recompute();
				result = (fields.hourOfDay >= 12) ? 1 : 0;
			break;

			case Calendar.WEEK_OF_YEAR:
			{
				recompute();
				MutableCalendar cal = now();
				cal.setDate(getTime());
				cal.set(Calendar.MONTH, 0);
				cal.set(Calendar.DAY_OF_MONTH,1);
				cal.set(Calendar.HOUR,0);
				cal.set(Calendar.MINUTE,0);
				cal.set(Calendar.SECOND,0);
				cal.set(Calendar.MILLISECOND,0);
				int initialDay = cal.get(Calendar.DAY_OF_WEEK);
				int day = this.getWeekdayIndex();
				// kpi is the offset from the year's first day to the next day that starts a week.
				// E.g. with that first day a Wednesday (4) and weeks starting Sunday (1), 1 - 4 =
				// -3, which becomes 7 - 4 + 1 = 4.
				int kpi = day - initialDay;
				if (kpi <= 0)
				{
					// A result of zero means the year begins on the week's first day, so the next
					// week start is 7 days later.
					kpi = 7 - initialDay + this.getWeekdayIndex();
				}
				int daysBetween = DateUtils.daysBetween(cal.getTime(), cachedDate);
				if(daysBetween >= kpi)
				{
					// Days before kpi are week 1; from kpi on, every 7 days add one week. With kpi
					// 4, daysBetween 4 gives 2 and 11 gives 3.
					result = 1 + 1 + ((daysBetween - kpi) / 7);
				}
				else
					{
						result = 1;
					}
			}
			break;
			// Same counting as WEEK_OF_YEAR, but measured from day 1 of the current month.
			case Calendar.WEEK_OF_MONTH:
			{
				recompute();
				MutableCalendar cal = now();
				cal.setDate(getTime());
				cal.set(Calendar.DAY_OF_MONTH,1);
				cal.set(Calendar.HOUR,0);
				cal.set(Calendar.MINUTE,0);
				cal.set(Calendar.SECOND,0);
				cal.set(Calendar.MILLISECOND,0);
				int initialDay = cal.get(Calendar.DAY_OF_WEEK);
				int day = this.getWeekdayIndex();
				int kpi = day - initialDay;
				if (kpi <= 0)
				{
					kpi = 7 - initialDay + this.getWeekdayIndex();
				}
				int daysBetween = DateUtils.daysBetween(cal.getTime(), cachedDate);
				if(daysBetween >= kpi)
				{
					result = 1 + 1 + ((daysBetween - kpi) / 7);
				}
				else
				{
					result = 1;
				}
			}
			break;
			case Calendar.DAY_OF_WEEK_IN_MONTH:
			{
				recompute();
				// Gives the 7-day block of the month that holds the day: day 15 gives 14 / 7 + 1 =
				// 3.
				result = (fields.dayOfMonth - 1) / 7 + 1;
				break;
			}
			default:
				throw new ArrayIndexOutOfBoundsException(field);
		}
		return result;
	}

	/**
	 * Largest value for each field; ERA and AM_PM keep the initial 1, and unknown fields throw.
	 */
	public int getMaximum(int field)
	{
		int max = 1;

		switch (field)
		{
			case Calendar.ERA: break;

			case Calendar.YEAR:
			max = 292278993;
			break;

			case Calendar.AM_PM:
			break;
			case Calendar.DAY_OF_MONTH:
				max = 31;
			break;
			case Calendar.DAY_OF_WEEK:
				max = 7;
			break;
			case Calendar.WEEK_OF_MONTH:
				max = 6;
			break;

			case Calendar.DAY_OF_YEAR:
			max = 366;
			break;

			case Calendar.WEEK_OF_YEAR:
				max = 52;
			break;
			case Calendar.MONTH:
			max = 11;
			break;
			case Calendar.DAY_OF_WEEK_IN_MONTH:
				max = 5;
			break;
			case Calendar.HOUR:
			max = 11;
			break;
			case Calendar.HOUR_OF_DAY:
			max = 23;
			break;
			case Calendar.MINUTE:
				max = 59;
			break;
			case Calendar.SECOND:
				max = 59;
			break;
			case Calendar.MILLISECOND:
				max = 999;
				break;
			case Calendar.ZONE_OFFSET:
				max = 14*60*60*1000;
				break;
			case Calendar.DST_OFFSET:
				max = 2*60*60*1000;
				break;
			default:
				throw new ArrayIndexOutOfBoundsException(field);
		}
		return max;
	}
	/**
	 * Smallest value for each field; cases with no assignment, such as MONTH and HOUR, keep 0.
	 */
	public int getMinimum(int field)
	{
		int min = 0;

		switch (field)
		{
			case Calendar.ERA: break;
			case Calendar.YEAR:	min = 1; break;
			case Calendar.AM_PM: break;
			case Calendar.DAY_OF_MONTH:
				min = 1;
			break;
			case Calendar.DAY_OF_WEEK:
				min = 1;
			break;

			case Calendar.WEEK_OF_MONTH:
			break;

			case Calendar.DAY_OF_YEAR:
			min = 1;
			break;


			case Calendar.WEEK_OF_YEAR:
				min = 1;
			break;
			case Calendar.MONTH:
			break;
			case Calendar.DAY_OF_WEEK_IN_MONTH:
				min = 1;
			break;
			case Calendar.HOUR_OF_DAY:
			case Calendar.HOUR:
			break;
			case Calendar.MINUTE:
			break;
			case Calendar.SECOND:
			break;
			case Calendar.MILLISECOND:
				break;
			case Calendar.ZONE_OFFSET:
				min = -13*60*60*1000;
				break;
			case Calendar.DST_OFFSET:
				break;
			default:
				throw new ArrayIndexOutOfBoundsException(field);
		}
		return min;
	}



	/**
	 * Calendar at the current time, with weeks starting on Sunday.
	 */
	public static MutableCalendar now() {
		return new  MutableCalendar(new Date());
	}

	public Date getTime() {
		recompute();
		// Returns a fresh Date on each call, so changing the returned value leaves this calendar
		// untouched.
		return new Date(cachedDate.getTime());
	}

	public void set(int field, int value)
	{
		switch (field)
		{
			case Calendar.ERA:
				checkRange(field, value);
				fields.era = value;
				dirty = true;
			break;

			case Calendar.YEAR:
				fields.year = value;
				dirty = true;
			break;

			case Calendar.MONTH:
				fields.month = value;
				dirty = true;
			break;

			case Calendar.DAY_OF_MONTH:
				fields.dayOfMonth = value;
				dirty = true;
			break;
			case Calendar.DAY_OF_WEEK:
	  		{
				// Moves within the current week by the difference of weekdays: going from
				// Wednesday (4) to Monday (2) adds -2 days. The value is not range-checked here.
				add(Calendar.DAY_OF_YEAR, value - computeDayOfWeek());
	  		}
			break;

			case Calendar.HOUR_OF_DAY:
				fields.hourOfDay = value;
				dirty = true;
			break;
			case Calendar.HOUR:
				// Keeps the current half of the day: at hour 15, setting HOUR to 3 gives 12 * 1 +
				// 3 = 15. get recomputes before the assignment runs.
				fields.hourOfDay = 12 * get(Calendar.AM_PM) + value;
				dirty = true;
			break;

			case Calendar.MINUTE:
				fields.minute = value;
				dirty = true;
			break;

			case Calendar.SECOND:
				fields.second = value;
				dirty = true;
			break;
			case Calendar.MILLISECOND:
				fields.millisecond = value;
				dirty = true;
			break;

			case Calendar.AM_PM:
			{
				//1 pm, 0 am
				recompute();
				// Shifts by 12 hours only when the half of the day changes; asking for the current
				// half leaves the hour as it is.
				if(get(Calendar.AM_PM) > value)//setting am but old value was pm
					fields.hourOfDay = fields.hourOfDay - 12;
				else if(get(Calendar.AM_PM) < value)//setting pm but old value was am
					fields.hourOfDay = fields.hourOfDay + 12;
				dirty = true;
				break;
			}
			// DST_OFFSET is accepted and has no effect.
			case Calendar.DST_OFFSET:
				break;
			case Calendar.ZONE_OFFSET:
				limit = value;
				dirty = true;
				break;
			// Other fields, such as WEEK_OF_YEAR or DAY_OF_YEAR, cannot be set and throw here.
			default:
				throw new RuntimeException(
					"Field isn't supported yet, or bad value passed in");
		}
	}


	/**
	 * Replaces every field from the given date and stores a private copy of it, which drops any
	 * pending changes.
	 */
	public void setDate(Date date)
	{
		fields = DateFields.fromDate(date);
		cachedDate = new Date(date.getTime());
		dirty = false;
	}

	public void setTimeInMillis(long millis)
	{
		setDate(new Date(millis));
	}

	@Override
	public String toString()
	{
		return null;
	}

	/**
	 * Does work only when dirty, so repeated reads after one change cost a single rebuild.
	 */
	private void recompute()
	{

		if (dirty)
		{
			int year = this.fields.year - 1900;
			// Era 0 maps year Y to the Date year -(Y + 1899), which is 1 - Y; e.g. year 1 becomes
			// year 0.
			if(this.fields.era == 0)
				year = (this.fields.year+1899)*-1;


			// The constructor lets out-of-range fields overflow into larger units: minute 75 at
			// hour 10 yields 11:15.
			Date date = new Date
					(year, this.fields.month, this.fields.dayOfMonth,
					 this.fields.hourOfDay, this.fields.minute,
					 this.fields.second);

			// The constructor has no millisecond argument, so milliseconds are added to the epoch
			// time; 1000 or more carries into the seconds.
			date.setTime(date.getTime() + this.fields.millisecond);

			// Writes the normalized values back, so later reads see fields in range.
			this.fields.setFrom(date);

			// Rebuilds cachedDate from the normalized fields, using the same conversion as above.
			cachedDate = computeTime(
							 fields.era, fields.year, fields.month, fields.dayOfMonth,
							 fields.hourOfDay, fields.minute, fields.second, fields.millisecond);

			dirty = false;
		}
	}

	/**
	 * Values from 0 to 7 are returned unchanged; larger ones are reduced modulo 7, with multiples
	 * of 7 mapped to 7, e.g. 9 gives 2 and 14 gives 7.
	 */
	private int getWeekdayIndex()
	{
		int day = 7;
		if (this.weekday < 0 || this.weekday > 7)
		{
			day = (this.weekday % 7 != 0)
				  ? (this.weekday > 0)
				  ? this.weekday % 7
				  : this.weekday % 7 - 7
				  : 7;
		}
		else
		{
			day = this.weekday;
		}
		return day;
	}

	// Day of week from the date (1 = Sunday ... 7 = Saturday)
	private int computeDayOfWeek()
	{
		recompute();

		int year = get(Calendar.YEAR);
		int month = get(Calendar.MONTH) + 1;
		// Adding 1 to the day shifts the table method's result from 0 = Sunday to 1 = Sunday,
		// which makes Saturday come out as 0.
		int day = get(Calendar.DAY_OF_MONTH) + 1;

		int table[] = {0, 3, 2, 5, 0, 3, 5, 1, 4, 6, 2, 4};
		// January and February count as part of the previous year, so the leap day falls at the
		// end of that year.
		year -= month >= 3 ? 0 : 1;
		int week = (year + year / 4 - year / 100 + year / 400 + table[month - 1] + day) % 7;

		// Maps 0 to 7 so Saturday is 7, as in Calendar.SATURDAY.
		return week != 0 ? week : 7;
	}



	/**
	 * Two calendars are equal when they hold the same instant after both recompute; weekday
	 * settings are not compared.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof MutableCalendar)
		{
			recompute();
			return cachedDate.equals(((MutableCalendar) o).getTime());
		}
		else
		{
			return false;
		}
	}



	/**
	 * Hashes the same recomputed instant that equals compares.
	 */
	@Override
	public int hashCode()
	{
		recompute();
		return cachedDate.hashCode();
	}



	/**
	 * Converts fields to a Date without touching any instance, using the same era and year mapping
	 * as recompute.
	 */
	private static Date computeTime(int era, int year, int month, int dayOfMonth,
		 int hourOfDay, int minute, int second, int millisecond) {
		int realYear = year - 1900;
		if(era == 0)
		{
			realYear = (year+1899)*-1;
		}
		Date date = new Date
		(realYear, month, dayOfMonth,
		hourOfDay, minute, second);


		date.setTime(date.getTime() + millisecond);

		return date;
	}
}
