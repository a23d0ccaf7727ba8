package vn.me.util;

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
	 * cachedDate is the instant that matches fields whenever dirty is false. setDate and recompute
	 * always update the two together.
	 */
	private Date        cachedDate;
	/**
	 * Every field change in add and set raises this flag. Getters call recompute first, so they
	 * read normalized values.
	 */
	private boolean     dirty;
	// ------------------------------------------------------

	private int         firstDay       = 1;
	private boolean     valid          = true;
	private Integer     limit          = null;
	private int weekday;

	protected MutableCalendar() {}

	/**
	 * fields is null until setDate runs, so setDate must come before anything that reads a field.
	 */
	private MutableCalendar(Date date)
	{
		setDate(date);
		weekday = 1; // Sunday
		valid = true;
	}

	/**
	 * Only ERA and DAY_OF_WEEK are checked. Every other field may go out of range, and recompute
	 * normalizes it later.
	 */
	private void checkRange(int field, int value)
	{
		switch (field)
		{
			case 0:
			if (value > getMaximum(0) || value < getMinimum(0))
			{
				throw new IllegalArgumentException("Invalid era");
			}
			break;
			case 7:
				if (value < 1|| value > 7)
					throw new IllegalArgumentException("Invalid day");
		}
	}
	/**
	 * Adds to the raw field without carrying. recompute rolls the overflow over through the
	 * lenient java.util.Date constructor, so month 11 + 2 becomes month 1 of the next year. An
	 * unknown field throws ArrayIndexOutOfBoundsException.
	 */
	public void add(int field, int amount)
	{
		switch (field)
		{
			case 0:
			checkRange(field, fields.era + amount);
			fields.era += amount;
			dirty = true;
			break;
			case 1:
			fields.year += amount;
			dirty = true;
			break;
			case 2:
			fields.month += amount;
			dirty = true;
			break;
			case 3:
			case 4:
			// Week fields move in steps of seven days, so an amount of 2 adds 14 to dayOfMonth.
			fields.dayOfMonth += amount * 7 ;
			dirty = true;
			break;
			case 5:
			case 6:
			case 7:
			fields.dayOfMonth += amount;
			dirty = true;
			break;
			case 8:
				fields.dayOfMonth += amount * 7 ;
				dirty = true;
			break;
			case 9:
				fields.hourOfDay += amount * 12 ;
				dirty = true;
			break;
			case 11:
			case 10:
			fields.hourOfDay += amount ;
			dirty = true;
			break;
			case 12:
				fields.minute += amount;
				dirty = true;
			break;
			case 13:
				fields.second += amount;
				dirty = true;
			break;
			case 14:
				fields.millisecond += amount;
				dirty = true;
			break;
			default:
				throw new ArrayIndexOutOfBoundsException(field);
		}
	}
	/**
	 * Most fields call recompute first, so pending adds and sets are normalized before they are
	 * read.
	 */
	public int get(int field)
	{
		int result = 0;

		switch (field)
		{
			case 0:
				recompute();
				result = fields.era;
			break;
			case 1:
				recompute();
				result = fields.year;
			break;
			case 2:
				recompute();
				result = fields.month;
			break;
			case 5:
				recompute();
				result = fields.dayOfMonth;
			break;

			case 7:
				result = computeDayOfWeek();
			break;

			case 10:

				recompute();
				result = fields.getHourOfPeriod();
			break;
			case 14:
				recompute();
				result = fields.millisecond;
			break;
			case 12:
				recompute();
				result = fields.minute;
			break;
			case 13:
				recompute();
				result = fields.second;
			break;
			// Works on a copy set to January 1 of the same year, so this calendar is not changed.
			// The +1 makes January 1 give 1, and February 1 gives 31 + 1 = 32.
			case 6:
			{
				recompute();

				MutableCalendar cal = now();
				cal.setDate(this.getTime());
				cal.set(2, 0);
				cal.set(5,1);
				cal.set(10,0);
				cal.set(12,0);
				cal.set(13,0);
				cal.set(14,0);
				result = DateUtils.daysBetween(cal.getTime(),cachedDate) +1;
			}
			break;
			case 11:
				recompute();
				result = fields.hourOfDay;
			break;
			case 9:
				recompute();
				result = (fields.hourOfDay >= 12) ? 1 : 0;
			break;

			// kpi is the number of days from January 1 to the next day matching weekday, and it is
			// 7 when January 1 is already that day. Days before that point are week 1, and each
			// later run of seven days starts a new week. If January 1 is a Wednesday (4) and
			// weekday is Sunday (1), kpi = 7 - 4 + 1 = 4, so day 10 gives 2 + (10 - 4) / 7 = 2.
			case 3:
			{
				recompute();
				MutableCalendar cal = now();
				cal.setDate(getTime());
				cal.set(2, 0);
				cal.set(5,1);
				cal.set(10,0);
				cal.set(12,0);
				cal.set(13,0);
				cal.set(14,0);
				int initialDay = cal.get(7);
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
			// Same count as WEEK_OF_YEAR, but it starts from day 1 of the current month.
			case 4:
			{
				recompute();
				MutableCalendar cal = now();
				cal.setDate(getTime());
				cal.set(5,1);
				cal.set(10,0);
				cal.set(12,0);
				cal.set(13,0);
				cal.set(14,0);
				int initialDay = cal.get(7);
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
			case 8:
			{
				recompute();
				result = (fields.dayOfMonth - 1) / 7 + 1;
				break;
			}
			default:
				throw new ArrayIndexOutOfBoundsException(field);
		}
		return result;
	}

	/**
	 * ERA and AM_PM keep the starting maximum of 1. ZONE_OFFSET allows 14 h = 50,400,000 ms.
	 * Numbers outside 0..16 throw.
	 */
	public int getMaximum(int field)
	{
		int max = 1;

		switch (field)
		{
			case 0: break;

			case 1:
			max = 292278993;
			break;

			case 9:
			break;
			case 5:
				max = 31;
			break;
			case 7:
				max = 7;
			break;
			case 4:
				max = 6;
			break;

			case 6:
			max = 366;
			break;

			case 3:
				max = 52;
			break;
			case 2:
			max = 11;
			break;
			case 8:
				max = 5;
			break;
			case 10:
			max = 11;
			break;
			case 11:
			max = 23;
			break;
			case 12:
				max = 59;
			break;
			case 13:
				max = 59;
			break;
			case 14:
				max = 999;
				break;
			case 15:
				max = 14*60*60*1000;
				break;
			case 16:
				max = 2*60*60*1000;
				break;
			default:
				throw new ArrayIndexOutOfBoundsException(field);
		}
		return max;
	}
	/**
	 * ZONE_OFFSET may go down to -13 h = -46,800,000 ms.
	 */
	public int getMinimum(int field)
	{
		int min = 0;

		switch (field)
		{
			case 0: break;
			case 1:	min = 1; break;
			case 9: break;
			case 5:
				min = 1;
			break;
			case 7:
				min = 1;
			break;

			case 4:
			break;

			case 6:
			min = 1;
			break;


			case 3:
				min = 1;
			break;
			case 2:
			break;
			case 8:
				min = 1;
			break;
			case 11:
			case 10:
			break;
			case 12:
			break;
			case 13:
			break;
			case 14:
				break;
			case 15:
				min = -13*60*60*1000;
				break;
			case 16:
				break;
			default:
				throw new ArrayIndexOutOfBoundsException(field);
		}
		return min;
	}



	public static MutableCalendar now() {
		return new  MutableCalendar(new Date());
	}

	/**
	 * Returns a copy, so callers cannot change cachedDate.
	 */
	public Date getTime() {
		recompute();
		return new Date(cachedDate.getTime());
	}

	public void set(int field, int value)
	{
		switch (field)
		{
			case 0:
				checkRange(field, value);
				fields.era = value;
				dirty = true;
			break;

			case 1:
				fields.year = value;
				dirty = true;
			break;

			case 2:
				fields.month = value;
				dirty = true;
			break;

			case 5:
				fields.dayOfMonth = value;
				dirty = true;
			break;
			case 7:
	  		{
				// Moves by the difference in days. From Tuesday (3), setting 6 adds 3 days.
				add(6, value - computeDayOfWeek());
	  		}
			break;

			case 11:
				fields.hourOfDay = value;
				dirty = true;
			break;
			case 10:
				fields.hourOfDay = 12 * get(9) + value;
				dirty = true;
			break;

			case 12:
				fields.minute = value;
				dirty = true;
			break;

			case 13:
				fields.second = value;
				dirty = true;
			break;
			case 14:
				fields.millisecond = value;
				dirty = true;
			break;

			case 9:
			{
				//1 pm, 0 am
				recompute();
				if(get(9) > value)//setting am but old value was pm
					fields.hourOfDay = fields.hourOfDay - 12;
				else if(get(9) < value)//setting pm but old value was am
					fields.hourOfDay = fields.hourOfDay + 12;
				dirty = true;
				break;
			}
			case 16:
				break;
			case 15:
				limit = value;
				dirty = true;
				break;
			default:
				throw new RuntimeException(
					"Field isn't supported yet, or bad value passed in");
		}
	}


	/**
	 * The date is copied, so later changes to the caller's Date do not reach this calendar. dirty
	 * is cleared because fields and cachedDate now agree.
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
	 * Era 0 (BC) maps to Date's year offset from 1900. Year 1 BC gives (1 + 1899) * -1 = -1900,
	 * which is year 0.
	 */
	private void recompute()
	{

		if (dirty)
		{
			int year = this.fields.year - 1900;
			if(this.fields.era == 0)
				year = (this.fields.year+1899)*-1;


			Date date = new Date
					(year, this.fields.month, this.fields.dayOfMonth,
					 this.fields.hourOfDay, this.fields.minute,
					 this.fields.second);

			// The Date constructor takes no milliseconds. They are added here, so 1500 carries
			// into the next second.
			date.setTime(date.getTime() + this.fields.millisecond);

			// Reads back the values the Date normalized, so later gets see in-range fields.
			this.fields.setFrom(date);

			cachedDate = computeTime(
							 fields.era, fields.year, fields.month, fields.dayOfMonth,
							 fields.hourOfDay, fields.minute, fields.second, fields.millisecond);

			dirty = false;
		}
	}

	/**
	 * A weekday outside 0..7 is folded by modulo 7, so 9 gives 2 and 14 gives 7. Values from 0 to
	 * 7 are returned unchanged.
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

		int year = get(1);
		int month = get(2) + 1;
		int day = get(5) + 1;

		int table[] = {0, 3, 2, 5, 0, 3, 5, 1, 4, 6, 2, 4};
		// January and February count toward the previous year, so a leap day falls at the end of
		// the counted year.
		year -= month >= 3 ? 0 : 1;
		int week = (year + year / 4 - year / 100 + year / 400 + table[month - 1] + day) % 7;

		// A remainder of 0 is returned as 7, keeping the result in 1..7.
		return week != 0 ? week : 7;
	}



	/**
	 * Equality is by instant. Both sides are recomputed first, because getTime recomputes the
	 * other calendar.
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



	@Override
	public int hashCode()
	{
		recompute();
		return cachedDate.hashCode();
	}



	/**
	 * Uses the same era mapping as recompute.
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
