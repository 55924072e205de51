/*
 * Matches nodes of one type whose named property equals an expected value. Nodes the type does not
 * claim never match.
 */
package com.ibm.r2a.internal.util.graph.filter;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.graph.INodeType;

public class ElementPropertyFilter extends AbstractFilterImpl {
	private String sPropertyName;
	private Object oValue;
	private INodeType type;

	public ElementPropertyFilter(String s, Object v, INodeType type) {
		this.sPropertyName = s;
		this.oValue = v;
		this.type = type;
	}

	public boolean satisfies(Object n) {
		boolean bSatisfies = false;
		if (type.belongs(n)) {
			try {
				Object propertyValue = type.getProperty(n, sPropertyName);
				// A null expected value matches only a null property. Any exception thrown while
				// reading or comparing the value leaves the result false.
				bSatisfies = (oValue == null && propertyValue == null)
						|| (oValue.equals(propertyValue));
			} catch (Exception e) {
				// a failed property lookup counts as no match
			}
		}
		return bSatisfies;
	}
}
