/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.PartDecomposition;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Lifeline' metaclass.
 */
public class LifelineImpl extends NamedElementImpl implements Lifeline {

	protected LifelineImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getLifeline();
	}

	public ConnectableElement getRepresents() {
		return (ConnectableElement) eGet(UML2Package.eINSTANCE.getLifeline_Represents(), true);
	}

	public void setRepresents(ConnectableElement value) {
		eSet(UML2Package.eINSTANCE.getLifeline_Represents(), value);
	}

	public Interaction getInteraction() {
		return (Interaction) eGet(UML2Package.eINSTANCE.getLifeline_Interaction(), true);
	}

	public void setInteraction(Interaction value) {
		eSet(UML2Package.eINSTANCE.getLifeline_Interaction(), value);
	}

	public OpaqueExpression getSelector() {
		return (OpaqueExpression) eGet(UML2Package.eINSTANCE.getLifeline_Selector(), true);
	}

	public void setSelector(OpaqueExpression value) {
		eSet(UML2Package.eINSTANCE.getLifeline_Selector(), value);
	}

	public OpaqueExpression createSelector(EClass eClass) {
		OpaqueExpression created = (OpaqueExpression) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setSelector(created);
		return created;
	}

	public OpaqueExpression createSelector() {
		return createSelector(UML2Package.eINSTANCE.getOpaqueExpression());
	}

	public PartDecomposition getDecomposedAs() {
		return (PartDecomposition) eGet(UML2Package.eINSTANCE.getLifeline_DecomposedAs(), true);
	}

	public void setDecomposedAs(PartDecomposition value) {
		eSet(UML2Package.eINSTANCE.getLifeline_DecomposedAs(), value);
	}

	public EList getCoveredBys() {
		return (EList) eGet(UML2Package.eINSTANCE.getLifeline_CoveredBy(), true);
	}
}
