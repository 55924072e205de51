/*
 * Gives the current time as milliseconds, as a boxed Long, as a readable yyyyMMdd_HHmmss string,
 * or as a deadline some minutes ahead; nothing is kept between calls.
 */
package com.ibm.r2a.internal.command.line.internal.utils;

import java.util.Calendar;

/**
 * <p>
 * Utility methods to deal with runtime management.
 * </p> 
 *
 */
public final class TimeUtils {

	private TimeUtils() {
	}
	
	public static long getTimeStamp() {
		return System.currentTimeMillis();
	}
	
	public static Long getLongTimeStamp() {
		return new Long(getTimeStamp());
	}
	
	public static String getClearTimeStamp() {
	
			// Calendar.MONTH counts from zero, so the check "< 9" pads months one to nine: index 2
			// gets "0" and then 2 + 1, giving "03".
			return new StringBuffer()
					.append(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)))
					.append(Calendar.getInstance().get(Calendar.MONTH) < 9 ? "0" : "")
					.append(Integer.toString(Calendar.getInstance().get(Calendar.MONTH) + 1))
					.append(Calendar.getInstance().get(Calendar.DATE) < 10 ? "0" : "")
					.append(Integer.toString(Calendar.getInstance().get(Calendar.DATE)))
					.append(ArgumentUtils.TIRET)
					.append(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "")
					.append(Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))
					.append(Calendar.getInstance().get(Calendar.MINUTE) < 10 ? "0" : "")
					.append(Integer.toString(Calendar.getInstance().get(Calendar.MINUTE)))
					.append(Calendar.getInstance().get(Calendar.SECOND) < 10 ? "0" : "")
					.append(Integer.toString(Calendar.getInstance().get(Calendar.SECOND))).toString();
	}
	
	/**
	 * Gets the maximum time stamp to reach.
	 * @param maximumMins The maximum minutes given.
	 * @return the maximum time stamp
	 */
	public static long getTimeMax(int maximumMins){
		// A deadline of 5 minutes adds 5 * 60 * 1000 = 300000 ms to the current time.
		return getTimeStamp() + maximumMins * 60 * 1000; 
	}
	
}
