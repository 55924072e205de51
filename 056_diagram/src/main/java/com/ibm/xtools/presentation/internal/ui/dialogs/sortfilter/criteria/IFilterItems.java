package com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.criteria;

import java.util.Map;

/**
 * The values a compartment's items can be filtered by, each with its bit.
 */
public interface IFilterItems {

	/**
	 * @return filter value name to its bit (an Integer)
	 */
	public Map getFilterMap();
}
