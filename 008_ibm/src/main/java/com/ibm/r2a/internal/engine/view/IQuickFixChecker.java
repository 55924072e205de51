/*
 * Declares one query telling whether a given match has a quick fix.
 */
package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.IMatch;

public interface IQuickFixChecker {
	
	public boolean hasQuickFix(IMatch match);
}
