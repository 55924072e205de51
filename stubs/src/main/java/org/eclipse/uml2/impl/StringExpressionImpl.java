/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'StringExpression' metaclass.
 */
public class StringExpressionImpl extends TemplateableElementImpl implements StringExpression {

	protected StringExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getStringExpression();
	}

	public EList getSubExpressions() {
		return (EList) eGet(UML2Package.eINSTANCE.getStringExpression_SubExpression(), true);
	}

	public StringExpression createSubExpression(EClass eClass) {
		StringExpression created = (StringExpression) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getSubExpressions().add(created);
		return created;
	}

	public StringExpression createSubExpression() {
		return createSubExpression(UML2Package.eINSTANCE.getStringExpression());
	}

	public StringExpression getOwningExpression() {
		return (StringExpression) eGet(UML2Package.eINSTANCE.getStringExpression_OwningExpression(), true);
	}

	public void setOwningExpression(StringExpression value) {
		eSet(UML2Package.eINSTANCE.getStringExpression_OwningExpression(), value);
	}
}
