/*
 * Supplies method filter choices as a map from display label to an Integer flag, built on first
 * request and returned as the same instance afterwards.
 */
package com.ibm.xtools.viz.ejb.ui.internal.util;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.criteria.IFilterItems;

import java.util.HashMap;
import java.util.Map;

/**
 * This class will be the default filter object for all EJB Method related
 * filter criteria mechanism
 */
public class EJBMethodFilterItems implements IFilterItems {

	private Map ejbFilter;

	/**
	 * Each flag is a distinct power of two (1, 2, 4, 8, 16), so any set of them ORed together is
	 * unique; for example, Finder plus Accessor gives 10.
	 */
	private final Integer HOME_METHOD_VALUE = new Integer(1); // 00001

	private final Integer FINDER_METHOD_VALUE = new Integer(2); // 00010

	private final Integer CREATE_METHOD_VALUE = new Integer(4); // 00100

	private final Integer ACCESSOR_METHOD_VALUE = new Integer(8); // 01000

	private final Integer OTHER_METHOD_VALUE = new Integer(16); // 10000

	/**
	 * Keys are non-localized labels; HashMap gives no iteration order.
	 */
	private void createMap() {
		ejbFilter = new HashMap();
		ejbFilter.put("Home method", HOME_METHOD_VALUE); //$NON-NLS-1$
		ejbFilter.put("Finder method", FINDER_METHOD_VALUE); //$NON-NLS-1$
		ejbFilter.put("Create method", CREATE_METHOD_VALUE); //$NON-NLS-1$
		ejbFilter.put("Accessor method", ACCESSOR_METHOD_VALUE); //$NON-NLS-1$
		ejbFilter.put("Other method", OTHER_METHOD_VALUE); //$NON-NLS-1$
	}

	/**
	 * Callers share this map, so any change they make to it persists for later calls.
	 */
	public Map getFilterMap() {
		if (ejbFilter == null) {
			createMap();
		}
		return ejbFilter;
	}
}
