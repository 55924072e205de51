package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;

/**
 * Base class for accessor rules.
 * 
 * 
 */
public abstract class AccessorRule extends JavaTransformRule {

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	protected AccessorRule(String id, String name) {
		super(id, name);
	}

	/**
	 * Returns whether accessor methods should be generated for class attributes.
	 * 
	 * @param context
	 *            The transform context.
	 * @return <code>true</code> to generate accessor methods.
	 */
	static public boolean generateAccesors(ITransformContext context) {
		// Only the exact string "true" turns generation on; a missing property, null, "TRUE" or
		// any other value yields false.
		String generate = (String) context.getPropertyValue("com.ibm.xtools.transform.uml2.java.internal.GenerateAccessors"); //$NON-NLS-1$

		if (String.valueOf(true).equals(generate))
			return true;

		return false;
	}

	/**
	 * @return the suffix to append to "get" or "set" for an accessor method.
	 */
	protected String getAccessorSuffix(String fieldName) {
		// Set first letter in upper case for the accessor name
		//
		if (Character.isUpperCase(fieldName.charAt(0))) {
			return fieldName;
		}
		// An empty field name throws here, since charAt(0) needs one character. Example: "count"
		// becomes "Count"; "URL" is returned as is.
		return new StringBuffer().append(Character.toUpperCase(fieldName.charAt(0))).append(
				fieldName.substring(1, fieldName.length())).toString();
	}

}
