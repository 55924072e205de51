/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'InteractionFragment' metaclass.
 */
public abstract class InteractionFragmentImpl extends NamedElementImpl implements InteractionFragment {

	protected InteractionFragmentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInteractionFragment();
	}

	public EList getCovereds() {
		return (EList) eGet(UML2Package.eINSTANCE.getInteractionFragment_Covered(), true);
	}

	public EList getGeneralOrderings() {
		return (EList) eGet(UML2Package.eINSTANCE.getInteractionFragment_GeneralOrdering(), true);
	}

	public GeneralOrdering createGeneralOrdering(EClass eClass) {
		GeneralOrdering created = (GeneralOrdering) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getGeneralOrderings().add(created);
		return created;
	}

	public GeneralOrdering createGeneralOrdering() {
		return createGeneralOrdering(UML2Package.eINSTANCE.getGeneralOrdering());
	}

	public Interaction getEnclosingInteraction() {
		return (Interaction) eGet(UML2Package.eINSTANCE.getInteractionFragment_EnclosingInteraction(), true);
	}

	public void setEnclosingInteraction(Interaction value) {
		eSet(UML2Package.eINSTANCE.getInteractionFragment_EnclosingInteraction(), value);
	}

	public InteractionOperand getEnclosingOperand() {
		return (InteractionOperand) eGet(UML2Package.eINSTANCE.getInteractionFragment_EnclosingOperand(), true);
	}

	public void setEnclosingOperand(InteractionOperand value) {
		eSet(UML2Package.eINSTANCE.getInteractionFragment_EnclosingOperand(), value);
	}
}
