/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Feature;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Feature' metaclass.
 */
public abstract class FeatureImpl extends RedefinableElementImpl implements Feature {

	protected FeatureImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getFeature();
	}

	public boolean isStatic() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getFeature_IsStatic(), true)).booleanValue();
	}

	public void setIsStatic(boolean value) {
		eSet(UML2Package.eINSTANCE.getFeature_IsStatic(), Boolean.valueOf(value));
	}

	public EList getFeaturingClassifiers() {
		EList result = new BasicEList();
		if (eContainer() instanceof Classifier) {
			result.add(eContainer());
		}
		return ECollections.unmodifiableEList(result);
	}

}
