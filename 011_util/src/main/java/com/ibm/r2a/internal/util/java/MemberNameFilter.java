package com.ibm.r2a.internal.util.java;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import java.lang.reflect.Method;

/**
 * Selects methods whose name starts with the given text.
 */
public class MemberNameFilter extends AbstractFilterImpl {
	private String sName;

	public MemberNameFilter(String sName) {
		this.sName = sName;
		setName("Member Name");
	}

	/**
	 * The item must be a Method, or the cast throws ClassCastException. An empty sName matches
	 * every method.
	 */
	public boolean satisfies(Object oItem) {
		return ((Method)oItem).getName().startsWith(sName);
	}
}
