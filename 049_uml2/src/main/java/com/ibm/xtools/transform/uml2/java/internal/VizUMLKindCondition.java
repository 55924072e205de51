/*
 * Accepts an object only when it passes the inherited element-kind test and is also a viz element.
 * This is the counterpart of UMLKindCondition, which rejects viz elements.
 */
package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.viz.core.internal.IVizElement;

import org.eclipse.emf.ecore.EClass;

public class VizUMLKindCondition
	extends IsElementKindCondition
{
	public VizUMLKindCondition(EClass elementKind) {
		super(elementKind);
	}

	public boolean isSatisfied(Object object) {
		if (super.isSatisfied(object) && object instanceof IVizElement) {
			return true;
		}
		return false;
	}
}
