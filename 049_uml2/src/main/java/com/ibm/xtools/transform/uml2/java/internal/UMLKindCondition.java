/*
 * Runs the inherited element-kind test but rejects any viz element first, the opposite of
 * VizUMLKindCondition, which accepts only viz elements.
 */
package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.viz.core.internal.IVizElement;

import org.eclipse.emf.ecore.EClass;

public class UMLKindCondition
	extends IsElementKindCondition
{
	public UMLKindCondition(EClass elementKind) {
		super(elementKind);
	}

	public boolean isSatisfied(Object object) {
		if (object instanceof IVizElement) {
			return false;
		}
		return super.isSatisfied(object);
	}
}
