/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Type' metaclass.
 */
public abstract class TypeImpl extends PackageableElementImpl implements Type {

	protected TypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getType();
	}

	public org.eclipse.uml2.Package getPackage() {
		return eContainer() instanceof org.eclipse.uml2.Package ? (org.eclipse.uml2.Package) eContainer() : null;
	}

	public boolean conformsTo(Type other) {
		if (other == this) {
			return true;
		}
		return this instanceof Classifier && ((Classifier) this).allParents().contains(other);
	}

}
