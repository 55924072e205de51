/*
 * Describes java.util.Calendar values as three definitions of falling precision, all made of int
 * attributes: year to second, year to minute, and year to date. convert turns a live Calendar into
 * the first, full definition. CalendarComparator compares only the fields named by the definition
 * an element holds, so an element with definition 3 ignores the time of day. convert reads the six
 * attributes of definition 1 by index 0 to 5, so their order of year, month, date, hour, minute,
 * second must stay fixed.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.DefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConvertNotSupportedException;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarManager implements IDefiningAttributesManager,
		IDefiningAttributesConverter {

	/**
	 * canSupportClass matches only this exact name, while canConvertObject accepts any Calendar
	 * subclass, so a GregorianCalendar object converts although "java.util.GregorianCalendar" is
	 * not reported as supported.
	 */
	private final static String CLASSNAME = "java.util.Calendar"; //$NON-NLS-1$

	private final static String DISPLAY1 = "set year, month, date, hour, minute, second"; //$NON-NLS-1$

	private final static String DISPLAY2 = "set year, month, date, hour, minute"; //$NON-NLS-1$

	private final static String DISPLAY3 = "set year, month, date"; //$NON-NLS-1$

	private final static String YEAR		= "year"; //$NON-NLS-1$

	private final static String MONTH		= "month"; //$NON-NLS-1$

	private final static String DATE		= "date"; //$NON-NLS-1$

	private final static String HOUR		= "hour"; //$NON-NLS-1$

	private final static String MINUTE		= "minute"; //$NON-NLS-1$

	private final static String SECOND		= "second"; //$NON-NLS-1$

	private final static String INT = "int"; //$NON-NLS-1$

	public boolean canSupportClass(String classname, NXTLog log) {
		if (classname.equals(CLASSNAME))
			return true;
		else
			return false;
	}

	public IDefiningAttributesSet getDefiningAttributes(String classname,
			NXTLog log) {
		DefiningAttributesSet set = new DefiningAttributesSet();
		// Definitions are numbered 1 to 3 in the order they are added, and convert takes first()
		// of this set.
		DefiningAttributes att1 = new DefiningAttributes(classname, 1, DISPLAY1, this);

		att1.addAttribute(new Attribute(INT, YEAR, 0));
		att1.addAttribute(new Attribute(INT, MONTH, 0));
		att1.addAttribute(new Attribute(INT, DATE, 0));
		att1.addAttribute(new Attribute(INT, HOUR, 0));
		att1.addAttribute(new Attribute(INT, MINUTE, 0));
		att1.addAttribute(new Attribute(INT, SECOND, 0));
		set.add(att1);


		// A new DefiningAttributes object is created here, so the definition already added to the
		// set is left unchanged.
		att1 = new DefiningAttributes(classname, 2, DISPLAY2, this);

		att1.addAttribute(new Attribute(INT, YEAR, 0));
		att1.addAttribute(new Attribute(INT, MONTH, 0));
		att1.addAttribute(new Attribute(INT, DATE, 0));
		att1.addAttribute(new Attribute(INT, HOUR, 0));
		att1.addAttribute(new Attribute(INT, MINUTE, 0));
		set.add(att1);

		att1 = new DefiningAttributes(classname, 3, DISPLAY3, this);

		att1.addAttribute(new Attribute(INT, YEAR, 0));
		att1.addAttribute(new Attribute(INT, MONTH, 0));
		att1.addAttribute(new Attribute(INT, DATE, 0));
		set.add(att1);

		return set;
	}

	/**
	 * Any object that is an instance of java.util.Calendar matches.
	 */
	public boolean canConvertObject(Object obj, NXTLog log) {
		if (obj instanceof Calendar)
			return true;
		else
			return false;
	}

	public IDefiningAttributes convert(Object obj,
			IConvertToDefiningAttributes controller, NXTLog log)
			throws ConvertNotSupportedException {
		Calendar cal = (Calendar) obj;

		// the first definition sets all six fields
		IDefiningAttributes defatt = (IDefiningAttributes) this
				.getDefiningAttributes(CLASSNAME, log).first();
		ArrayList attlist = defatt.getAttributes();
		Attribute year = (Attribute) attlist.get(0);
		Attribute month = (Attribute) attlist.get(1);
		Attribute date = (Attribute) attlist.get(2);
		Attribute hour = (Attribute) attlist.get(3);
		Attribute minute = (Attribute) attlist.get(4);
		Attribute second = (Attribute) attlist.get(5);
		year.setValue(Integer.toString(cal.get(Calendar.YEAR)));
		// Calendar.MONTH is zero-based, so the first month of the year is stored as "0", not "1".
		month.setValue(Integer.toString(cal.get(Calendar.MONTH)));
		// Calendar.DATE is the day of the month, 1 to 31.
		date.setValue(Integer.toString(cal.get(Calendar.DATE)));
		// HOUR_OF_DAY is the 24-hour field, 0 to 23, so 15:00 is stored as "15".
		hour.setValue(Integer.toString(cal.get(Calendar.HOUR_OF_DAY)));
		minute.setValue(Integer.toString(cal.get(Calendar.MINUTE)));
		// Values are stored as decimal strings; milliseconds and the time zone are not recorded.
		second.setValue(Integer.toString(cal.get(Calendar.SECOND)));

		return (defatt);
	}
}
