package com.ibm.xtools.presentation.internal.requests;

import java.util.Iterator;
import java.util.List;

/**
 * Helpers of the requests of this package.
 */
final class ViewRequestUtil {

	private ViewRequestUtil() {
		// static only
	}

	/**
	 * @return a copy of a list that is never <code>null</code>
	 */
	static List copy(List list) {
		// Shallow copy: the elements are shared, but later changes to the given list do not reach
		// the result. A null list gives an empty one.
		List result = new java.util.ArrayList();
		if (list != null) {
			for (Iterator i = list.iterator(); i.hasNext();) {
				result.add(i.next());
			}
		}
		return result;
	}
}
