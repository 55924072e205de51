/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.GeneralizationSet;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'GeneralizationSet' metaclass.
 */
public class GeneralizationSetImpl extends PackageableElementImpl implements GeneralizationSet {

	protected GeneralizationSetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getGeneralizationSet();
	}

	public boolean isCovering() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getGeneralizationSet_IsCovering(), true)).booleanValue();
	}

	public void setIsCovering(boolean value) {
		eSet(UML2Package.eINSTANCE.getGeneralizationSet_IsCovering(), Boolean.valueOf(value));
	}

	public boolean isDisjoint() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getGeneralizationSet_IsDisjoint(), true)).booleanValue();
	}

	public void setIsDisjoint(boolean value) {
		eSet(UML2Package.eINSTANCE.getGeneralizationSet_IsDisjoint(), Boolean.valueOf(value));
	}

	public Classifier getPowertype() {
		return (Classifier) eGet(UML2Package.eINSTANCE.getGeneralizationSet_Powertype(), true);
	}

	public void setPowertype(Classifier value) {
		eSet(UML2Package.eINSTANCE.getGeneralizationSet_Powertype(), value);
	}

	public EList getGeneralizations() {
		return (EList) eGet(UML2Package.eINSTANCE.getGeneralizationSet_Generalization(), true);
	}
}
