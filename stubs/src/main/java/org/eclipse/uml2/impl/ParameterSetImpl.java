/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ParameterSet;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ParameterSet' metaclass.
 */
public class ParameterSetImpl extends NamedElementImpl implements ParameterSet {

	protected ParameterSetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getParameterSet();
	}

	public EList getParameters() {
		return (EList) eGet(UML2Package.eINSTANCE.getParameterSet_Parameter(), true);
	}

	public EList getConditions() {
		return (EList) eGet(UML2Package.eINSTANCE.getParameterSet_Condition(), true);
	}

	public Constraint createCondition(EClass eClass) {
		Constraint created = (Constraint) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getConditions().add(created);
		return created;
	}

	public Constraint createCondition() {
		return createCondition(UML2Package.eINSTANCE.getConstraint());
	}
}
