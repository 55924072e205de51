/*
 * Compares two Calendar values using only the fields that the given Calendar definition names, and
 * logs the outcome as a SimpleCheckValue. compare first settles the null case. It then requires
 * obj2 to be an instance of obj1's class and the element's manager to be CalendarManager, checked
 * through canCompareClass. After that it walks the element's attributes, compares each named field
 * and builds matching "{NAME=value,...}" strings for the log. Each of the three exits logs one
 * check value, with the raw result passed through level.XOR together with the inverted flag.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesComparator;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class CalendarComparator implements IDefiningAttributesComparator {

	/**
	 * canCompareClass compares the manager's runtime class name with this text, so a subclass or
	 * renamed manager does not match.
	 */
	private static final String baseManager =
		"com.ibm.rational.test.ct.execution.runtime.vc.manager.CalendarManager"; //$NON-NLS-1$

	/**
	 * Indexed by Calendar field constants, which run from ERA 0 and YEAR 1 to DST_OFFSET 16, so
	 * the order must follow Calendar's numbering; "date" maps to Calendar.DATE, which equals
	 * DAY_OF_MONTH, and is labelled "DAY_OF_MONTH=".
	 */
	private final static String [] FIELD_NAME = {
		"ERA=", //$NON-NLS-1$
		"YEAR=", //$NON-NLS-1$
		"MONTH=", //$NON-NLS-1$
		"WEEK_OF_YEAR=", //$NON-NLS-1$
		"WEEK_OF_MONTH=", //$NON-NLS-1$
		"DAY_OF_MONTH=", //$NON-NLS-1$
		"DAY_OF_YEAR=", //$NON-NLS-1$
		"DAY_OF_WEEK=", //$NON-NLS-1$
		"DAY_OF_WEEK_IN_MONTH=", //$NON-NLS-1$
		"AM_PM=", //$NON-NLS-1$
		"HOUR=", //$NON-NLS-1$
		"HOUR_OF_DAY=", //$NON-NLS-1$
		"MINUTE=", //$NON-NLS-1$
		"SECOND=", //$NON-NLS-1$
		"MILLISECOND=", //$NON-NLS-1$
		"ZONE_OFFSET=", //$NON-NLS-1$
		"DST_OFFSET=" } ; //$NON-NLS-1$

	public void compare(Object obj1, Object obj2, ICompareValueClass level,
		IModelElement element, NXTLog log, boolean inverted)
		throws CompareNotSupportedException {

		if (element == null || !(element instanceof IDefiningAttributes)) {
			log.logError("model error"); //$NON-NLS-1$
		}

		String str1=RegisteredManager.toString(obj1);
		String str2=RegisteredManager.toString(obj2);
		SimpleCheckValue v=new SimpleCheckValue(str1,str2);
		// With a null on either side the check passes only when both are null, and it logs the
		// text from RegisteredManager.toString.
		if (obj1 == null || obj2 == null) {
			boolean passed = (obj1 == obj2);
			v.setPassed(level.XOR(inverted, passed));
			log.logValue(v);
			return;
		}

		Class c1 = obj1.getClass();
		// isInstance makes the test one-sided: obj2 may be of obj1's class or a subclass, but not
		// a superclass. canCompareClass ignores the class name and checks only the element's
		// manager.
		if (!c1.isInstance(obj2) || !this.canCompareClass(c1.getName(), element, log)) {
			v.setPassed(level.XOR(inverted, false));
			log.logValue(v);
			return;
		}

		Calendar cal1 = (Calendar) obj1;
		Calendar cal2 = (Calendar) obj2;

		StringBuffer eactvalue = new StringBuffer("{"); //$NON-NLS-1$
		StringBuffer eexpvalue = new StringBuffer("{"); //$NON-NLS-1$

		ArrayList atts = ((IDefiningAttributes) element).getAttributes();

		boolean passed = true;

		boolean first = true;

		for (Iterator it = atts.iterator(); it.hasNext();) {
			Object obj = it.next();

			if (! (obj instanceof Attribute)) {
				log.logError("model error"); //$NON-NLS-1$
			}

			if (first) {
				first = false;
			} else {
				eactvalue.append(","); //$NON-NLS-1$
				eexpvalue.append(","); //$NON-NLS-1$
			}

			Attribute at = (Attribute) obj;
			String fieldName = at.getName();

			boolean attfound = false;
			int fieldId = -1;

			// Only these six names select a field; "hour" uses the 24-hour HOUR_OF_DAY, which is
			// also what CalendarManager.convert stores.
			if (fieldName.equals("year")) { //$NON-NLS-1$
				fieldId = Calendar.YEAR;
				attfound = true;
			}
			if (!attfound && fieldName.equals("month")) { //$NON-NLS-1$
				fieldId = Calendar.MONTH;
				attfound = true;
			}
			if (!attfound && fieldName.equals("date")) { //$NON-NLS-1$
				fieldId = Calendar.DATE;
				attfound = true;
			}
			if (!attfound && fieldName.equals("hour")) { //$NON-NLS-1$
				fieldId = Calendar.HOUR_OF_DAY;
				attfound = true;
			}
			if (!attfound && fieldName.equals("minute")) { //$NON-NLS-1$
				fieldId = Calendar.MINUTE;
				attfound = true;
			}
			if (!attfound && fieldName.equals("second")) { //$NON-NLS-1$
				fieldId = Calendar.SECOND;
				attfound = true;
			}
			if (fieldId != -1) {
				// Once a field differs, passed stays false, but later fields are still appended;
				// attributes year and month give "{YEAR=..,MONTH=..}" with MONTH zero-based.
				passed = passed && (cal1.get(fieldId) == cal2.get(fieldId));
				eactvalue.append(FIELD_NAME[fieldId] + cal1.get(fieldId));
				eexpvalue.append(FIELD_NAME[fieldId] + cal2.get(fieldId));
			}
		}

		eactvalue.append("}"); //$NON-NLS-1$
		eexpvalue.append("}"); //$NON-NLS-1$

		SimpleCheckValue val=new SimpleCheckValue(eactvalue.toString(),eexpvalue.toString());
		// The combined result of all fields goes through level.XOR with inverted once, after the
		// loop.
		passed = level.XOR(inverted, passed);
		val.setPassed(passed);
		log.logValue(val);
	}

	public boolean canCompareClass(String classname, IModelElement element, NXTLog log) {
		if (element == null)
			return false;
		if (!(element instanceof IDefiningAttributes))
			return false;
		IDefiningAttributesManager manager =
			((IDefiningAttributes) element).getManager();
		if (manager == null)
			return false;

		return baseManager.equals(manager.getClass().getName());
	}

}
