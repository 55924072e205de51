package com.ibm.xtools.viz.j2se.internal.util;

import org.eclipse.jdt.core.IType;

/**
 * Whether a Java type can be visualized: anonymous types cannot, they have
 * no name to show or to find them by.
 */
public class AnonTypeSupport {

	private AnonTypeSupport() {
		/* static methods only */
	}

	/**
	 * @param type a Java type
	 * @return <code>false</code> for an anonymous type
	 */
	public static boolean typeSupported(IType type) {
		// JDT gives an anonymous type an empty element name. A null type is unsupported too.
		return type != null && type.getElementName().length() > 0;
	}
}
