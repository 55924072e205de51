package com.ibm.r2a.internal.refactoring.search.impl;

import com.ibm.r2a.internal.refactoring.javaelements.selectors.ITypeSelector;
import com.ibm.r2a.internal.refactoring.javaelements.utils.JavaElementUtils;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchRequestor;

/**
 * A collector that collects types composed with one matching member. 
 * 
 */
final class MemberInTypeCollector extends SearchRequestor {

	private List types;
	private ITypeSelector selector;

	public MemberInTypeCollector(ITypeSelector accepter) {
		super();
		types = new LinkedList();
		selector = accepter;
	}

	/**
	 * @see SearchMatch
	 */
	public void acceptSearchMatch(SearchMatch match) {
		// The enclosing type is looked up before the match is validated, so the element is cast to
		// IJavaElement even for matches that are then rejected.
		IType type = JavaElementUtils.getType((IJavaElement)match.getElement());
		// The selector only sees matches that are already valid, because && short-circuits; the
		// same type may be added once per matching member.
		if (isValidMatch(match) && selector.isAccurate(type)) {
			types.add(type);
		}
	}

	/**
	 * Return the matches result of the search request.
	 * @return the matching types, when everything is complete.
	 */
	public IType[] getTypes() {
		return (IType[])types.toArray(new IType[types.size()]); 
	}

	private boolean isValidMatch(SearchMatch match) {
		return match.getAccuracy() == SearchMatch.A_ACCURATE && match.getElement() instanceof IMember && ! match.isInsideDocComment();
	}

}
