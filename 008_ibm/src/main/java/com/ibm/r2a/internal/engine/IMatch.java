package com.ibm.r2a.internal.engine;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The rules are used as a heuristic to find problems. Therefore,
 * a rule can find different violations (or problems) in the sources.
 *
 * If a rule finds a problem, a match is produced. A match contains the
 * different links to the artifacts that produce the problem
 */
public interface IMatch extends EObject {
	/**
	 * Get the status of the match, that is, if the associated problem
	 * was solved or no
	 * @return the status of the match
	 */
	public MatchStatus getStatus();
	/**
	 * Tells whether the associated problem has been solved.
	 */
	public void setStatus(MatchStatus status);
   	
	/**
	 * Get the rule that produced this match. Instead of keeping
	 * a reference to the rule object, we store the string 
	 * @return the rule that produced this match
	 */
	public String getRuleName();
	/**
	 * Matches refer to rules by name, so renaming a rule breaks the link.
	 */
	public void setRuleName(String ruleName);
	
	/**
	 * Get the links pointing to the files causing the problem
	 * @return the links pointing to the files causing the problem
	 */
	public EList getMatchLinks();
}
