package com.ibm.r2a.internal.engine.tagcondition.result.impl;

import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.impl.IMatchImpl;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class allows a rule to return more than
 * one issue for a single matching
 * location. The rule can add the specific
 * results, and these can be stored in the
 * Match.
 */
public final class MatchWithSpecificResult extends IMatchImpl {
	private boolean specificResult = false;
	
	/**
	 * @param e Element of the match to be added to the list.
	 */
	public void addSpecificLinks(IMatchLink e) {
		// Duplicates are judged by start, end and resource name, not by object identity, so the
		// same range is stored once.
		if(!contains(e))
			specificLinks.add(e);
	}
	/**
	 * @param e Element to be checked for already being in the list.
	 * @return boolean indicating whether the IMatchLink is in the list.
	 */
	private boolean contains(IMatchLink e) {
		// Linear scan, so each add costs time in proportion to the links already held.
		for(Iterator i = specificLinks.iterator(); i.hasNext();) {
			IMatchLink me = (IMatchLink)i.next();
			// Throws NullPointerException if a stored link has no resource name.
			if(me.getStartPosition() == e.getStartPosition() &&
			   me.getEndPosition() == e.getEndPosition() &&
			   me.getResourceName().equals(e.getResourceName()))
				return true;
		}
		return false;
	}
	
	/**
	 * @return The array of IMatchLinks associated with this Match.
	 */
	public IMatchLink[] getSpecificLinks() {
		// Returns a fresh array on each call; an empty list gives a zero-length array.
		return (IMatchLink[])specificLinks.toArray(new IMatchLink[]{});
	}
	
	/**
	 * A Vector, so each single add or read is synchronized, though the scan-then-add in
	 * addSpecificLinks is not atomic.
	 */
	private List specificLinks = new Vector();
	
	/**
	 * Independent of the stored links: the flag can be set while the list is empty, and it is
	 * never cleared.
	 */
	public void setSpecificResultFlag() {
		specificResult = true;
	}
	
	public boolean hasSpecificResult() {
		return specificResult;
	}
	
	/**
	 * @return boolean showing whether there are specific results for
	 * this match.
	 */
	public boolean containsSpecificResult() {
		// Reflects only the stored links, not the flag set by setSpecificResultFlag.
		return specificLinks.size() > 0;
	}
}
