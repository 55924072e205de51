/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'OpaqueExpression' metaclass.
 */
public class OpaqueExpressionImpl extends ValueSpecificationImpl implements OpaqueExpression {

	protected OpaqueExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getOpaqueExpression();
	}

	public String getBody() {
		return (String) eGet(UML2Package.eINSTANCE.getOpaqueExpression_Body(), true);
	}

	public void setBody(String value) {
		eSet(UML2Package.eINSTANCE.getOpaqueExpression_Body(), value);
	}

	public String getLanguage() {
		return (String) eGet(UML2Package.eINSTANCE.getOpaqueExpression_Language(), true);
	}

	public void setLanguage(String value) {
		eSet(UML2Package.eINSTANCE.getOpaqueExpression_Language(), value);
	}

	public Behavior getBehavior() {
		return (Behavior) eGet(UML2Package.eINSTANCE.getOpaqueExpression_Behavior(), true);
	}

	public void setBehavior(Behavior value) {
		eSet(UML2Package.eINSTANCE.getOpaqueExpression_Behavior(), value);
	}

	public String stringValue() {
		return getBody();
	}

}
