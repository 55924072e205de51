/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Generalization' metaclass.
 */
public class GeneralizationImpl extends DirectedRelationshipImpl implements Generalization {

	protected GeneralizationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getGeneralization();
	}

	public boolean isSubstitutable() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getGeneralization_IsSubstitutable(), true)).booleanValue();
	}

	public void setIsSubstitutable(boolean value) {
		eSet(UML2Package.eINSTANCE.getGeneralization_IsSubstitutable(), Boolean.valueOf(value));
	}

	public Classifier getGeneral() {
		return (Classifier) eGet(UML2Package.eINSTANCE.getGeneralization_General(), true);
	}

	public void setGeneral(Classifier value) {
		eSet(UML2Package.eINSTANCE.getGeneralization_General(), value);
	}

	public Classifier getSpecific() {
		return (Classifier) eGet(UML2Package.eINSTANCE.getGeneralization_Specific(), true);
	}

	public void setSpecific(Classifier value) {
		eSet(UML2Package.eINSTANCE.getGeneralization_Specific(), value);
	}

	public EList getGeneralizationSets() {
		return (EList) eGet(UML2Package.eINSTANCE.getGeneralization_GeneralizationSet(), true);
	}
}
