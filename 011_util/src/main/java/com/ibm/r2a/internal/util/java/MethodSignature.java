package com.ibm.r2a.internal.util.java;

import java.lang.reflect.Method;

/**
 * A wrapper for methods that evaluates the uniqueness of a
 * method based on its name and parameter types only.
 */
public final class MethodSignature {
	/**
	 * The declaring class and return type are ignored, so an override and the method it overrides
	 * compare equal.
	 */
	private Method m;
	
	public MethodSignature(Method m) {
		this.m = m;
	}
	
	public Method getMethod() {
		return m;
	}
	
	public boolean equals(Object o) {
		boolean b = false;
		if (o instanceof MethodSignature) {
			MethodSignature ms = (MethodSignature)o;
			if (ms.m.getName().equals(m.getName())) {
				Class[] thisParamTypes = m.getParameterTypes();
				Class[] thatParamTypes = ms.m.getParameterTypes();
				b = thisParamTypes.length == thatParamTypes.length;
				if (b) {
					for (int i = 0; i < thisParamTypes.length; i++) {
						if (!thisParamTypes[i].equals(thatParamTypes[i])) {
							return false;
						}
					}
				}
			}
		}
		
		return b;
	}
	
	/**
	 * Uses only the name, which is consistent with equals because equal signatures always share a
	 * name.
	 */
	public int hashCode() {
		return m.getName().hashCode();
	}
}
