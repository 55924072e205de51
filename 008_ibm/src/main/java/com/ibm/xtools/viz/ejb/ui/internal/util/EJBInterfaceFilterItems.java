package com.ibm.xtools.viz.ejb.ui.internal.util;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.criteria.IFilterItems;

import java.util.HashMap;
import java.util.Map;

/**
 * This class will be the default filter object for all EJB Interface related
 * filter criteria mechanism
 */
public class EJBInterfaceFilterItems implements IFilterItems {

	private Map ejbFilter;

	/**
	 * Each value is a distinct power of two, so several kinds can be combined into one bit mask,
	 * e.g. local plus remote is 3.
	 */
	private final Integer LOCAL_INTERACE_VALUE = new Integer(1); // 0001

	private final Integer REMOTE_INTERFACE_VALUE = new Integer(2); // 0010

	private final Integer ALL_OTHER_INTERFACE_VALUE = new Integer(4); // 0100

	/**
	 * The display keys are fixed, non-localized strings.
	 */
	private void createMap() {
		ejbFilter = new HashMap();
		ejbFilter.put("Local interface", LOCAL_INTERACE_VALUE); //$NON-NLS-1$
		ejbFilter.put("Remote interface", REMOTE_INTERFACE_VALUE); //$NON-NLS-1$
		ejbFilter.put("Other interface", ALL_OTHER_INTERFACE_VALUE); //$NON-NLS-1$
	}

	/**
	 * The map is built on first request and the same mutable instance is returned afterwards.
	 */
	public Map getFilterMap() {
		if (ejbFilter == null) {
			createMap();
		}
		return ejbFilter;
	}
}
