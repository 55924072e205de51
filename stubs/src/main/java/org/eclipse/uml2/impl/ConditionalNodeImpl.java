/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Clause;
import org.eclipse.uml2.ConditionalNode;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ConditionalNode' metaclass.
 */
public class ConditionalNodeImpl extends StructuredActivityNodeImpl implements ConditionalNode {

	protected ConditionalNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getConditionalNode();
	}

	public boolean isDeterminate() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getConditionalNode_IsDeterminate(), true)).booleanValue();
	}

	public void setIsDeterminate(boolean value) {
		eSet(UML2Package.eINSTANCE.getConditionalNode_IsDeterminate(), Boolean.valueOf(value));
	}

	public boolean isAssured() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getConditionalNode_IsAssured(), true)).booleanValue();
	}

	public void setIsAssured(boolean value) {
		eSet(UML2Package.eINSTANCE.getConditionalNode_IsAssured(), Boolean.valueOf(value));
	}

	public EList getClauses() {
		return (EList) eGet(UML2Package.eINSTANCE.getConditionalNode_Clause(), true);
	}

	public Clause createClause(EClass eClass) {
		Clause created = (Clause) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getClauses().add(created);
		return created;
	}

	public Clause createClause() {
		return createClause(UML2Package.eINSTANCE.getClause());
	}

	public EList getResults() {
		return (EList) eGet(UML2Package.eINSTANCE.getConditionalNode_Result(), true);
	}

	public OutputPin createResult(EClass eClass) {
		OutputPin created = (OutputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getResults().add(created);
		return created;
	}

	public OutputPin createResult() {
		return createResult(UML2Package.eINSTANCE.getOutputPin());
	}
}
