/*
 * Keeps only elements that are IMatch objects whose status equals the status fixed at
 * construction; any other element, null included, fails the instanceof test and is rejected.
 */
package com.ibm.r2a.internal.engine.view.filter;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

public class StatusFilter extends AbstractFilterImpl {

	private MatchStatus status;
	
	public StatusFilter(MatchStatus status) {
		this.status = status;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl#satisfies(java.lang.Object)
	 */
	public boolean satisfies(Object element) {
		return element instanceof IMatch &&
			((IMatch)element).getStatus().equals(status);
	}

}
