/*
 * Comparison functions for the views' sort orders. Categories order by their full path names.
 * Matches order first by their rules and then by their first link. Rules order by severity, high
 * first, then by name. Links order by resource name, then by line number.
 */
package com.ibm.r2a.internal.engine.view.common;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.util.StringUtils;

/**
 * Defines the static methods for different sorting methods.
 */
public final class SortingUtils {
	
	/**
	 * Compares two categories for the sorting.
	 */
	public static int compare(IRuleEngine engine,
			ICategory category1, ICategory category2) {
		
		// Each path becomes one string through StringUtils.toString with ':' as the separator, and
		// the two strings are compared with String.compareTo.
		String[] path1 = EngineUtils.getCategoryPath(engine, category1);
		String[] path2 = EngineUtils.getCategoryPath(engine, category2);
		
		String fullName1 = StringUtils.toString(path1, ':');
		String fullName2 = StringUtils.toString(path2, ':');
		
		return fullName1.compareTo(fullName2);
	}
	
	/**
	 * Compares two matches for the sorting.
	 */
	public static int compare(IRuleEngine engine, IMatch match1,
			IMatch match2) {
		
		// Both lookups have to return an IProblem for the casts to hold. Each match also needs at
		// least one link, because the link at index 0 breaks ties between matches whose rules rank
		// equally.
		IProblem rule1 = (IProblem) engine.findRule(match1.getRuleName());
		IProblem rule2 = (IProblem) engine.findRule(match2.getRuleName());
		
		int rc = compare(engine, rule1, rule2);
		
		if (rc != 0) {
			return rc;
		}
		IMatchLink link1 = (IMatchLink) match1.getMatchLinks().get(0);
		IMatchLink link2 = (IMatchLink) match2.getMatchLinks().get(0);
		
		rc = compareLinks(link1, link2);
		
		return rc;
	}
	
	/**
	 * Compares two links for the sorting.
	 */
	public static int compareLinks(IMatchLink link1, IMatchLink link2) {
		int compare = link1.getResourceName().compareTo(
						link2.getResourceName());
		if (compare == 0) {
			compare = link1.getLineNumber() - link2.getLineNumber();
		}
		return compare;
	}
	
	/**
	 * Compares two rules for the sorting.
	 */
	public static int compare(IRuleEngine engine,
			IProblem rule1, IProblem rule2) {
		
		int compare = compareSeverity(rule1.getSeverity(),
				rule2.getSeverity());
		if (compare == 0) {
			compare = rule1.getName().compareTo(rule2.getName());
		}
		return compare;
	}
	
	/**
	 * Compares two severities for the sorting.
	 */
	public static int compareSeverity(ProblemSeverity severity1,
			ProblemSeverity severity2) {
		
		int rc = 0;
		
		// Example: MEDIUM against HIGH is not equal, severity1 is not HIGH but severity2 is, so
		// the result is 1 and HIGH sorts first. MEDIUM against LOW gives -1.
		if (severity1.equals(severity2)) {
			return 0;
		}
		if (ProblemSeverity.HIGH_LITERAL.equals(severity1)) {
			rc = -1;
		} else if (ProblemSeverity.HIGH_LITERAL.equals(severity2)) {
			rc = 1;
		} else if (ProblemSeverity.MEDIUM_LITERAL.equals(severity1)) {
			rc = -1;
		} else {
			rc = 1;	// severity1 is LOW
		}
		
		return rc;
	}
}
