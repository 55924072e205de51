/*
 * Query condition that accepts an object only when it is a UML2 Element.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.emf.query.conditions.Condition;

import org.eclipse.uml2.Element;

public class IsUMLElementCondition
	extends Condition
{

	public boolean isSatisfied(Object object) {
		return object instanceof Element;
	}

}
