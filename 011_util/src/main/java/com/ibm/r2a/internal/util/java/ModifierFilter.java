/*
 * Accepts reflective members, or MethodSignature wrappers unwrapped to their Method, only when
 * they carry every bit of the given modifier mask; PUBLIC is a shared instance for public members.
 */
package com.ibm.r2a.internal.util.java;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 *
 * A filter that selects members based on their modifiers.
 *
 * @see Member
 * @see Modifier
 */
public class ModifierFilter extends AbstractFilterImpl {
	public final static AbstractFilter PUBLIC = new ModifierFilter(Modifier.PUBLIC);
	private int iModifiers;

	public ModifierFilter(int iModifiers) {
		this.iModifiers = iModifiers;
		setName("Modifier Filter");
	}

	public boolean satisfies(Object oItem) {
		Member member = null;
		if (oItem instanceof Member) {
			member = (Member)oItem;
		}
		else if (oItem instanceof MethodSignature) {
			member = ((MethodSignature)oItem).getMethod();
		}
		// All mask bits must be set. With mask PUBLIC|STATIC, a public instance method gives
		// PUBLIC, not PUBLIC|STATIC, and fails. With mask zero, any member passes. Other objects
		// never pass.
		return member != null && (member.getModifiers() & iModifiers) == iModifiers;
	}
}
