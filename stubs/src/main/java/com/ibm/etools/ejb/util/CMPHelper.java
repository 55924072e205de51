/*
 * Stands in for the outside J2EE tooling's CMP naming helper,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.util;

/**
 * Naming rules of container-managed fields.
 */
public class CMPHelper {

	private CMPHelper() {
		super();
	}

	/**
	 * @param methodName the name of a field's access method, e.g. <code>getFirstName</code>
	 * @return the field's name, e.g. <code>firstName</code>; a name without a
	 *         <code>get</code>/<code>set</code>/<code>is</code> prefix is returned as it is
	 */
	public static String getFieldName(String methodName) {
		if (methodName == null)
			return null;
		String rest = null;
		if ((methodName.startsWith("get") || methodName.startsWith("set")) && methodName.length() > 3) //$NON-NLS-1$ //$NON-NLS-2$
			rest = methodName.substring(3);
		else if (methodName.startsWith("is") && methodName.length() > 2) //$NON-NLS-1$
			rest = methodName.substring(2);
		if (rest == null)
			return methodName;
		return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
	}
}
