/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Model' metaclass.
 */
public class ModelImpl extends PackageImpl implements Model {

	protected ModelImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getModel();
	}

	public String getViewpoint() {
		return (String) eGet(UML2Package.eINSTANCE.getModel_Viewpoint(), true);
	}

	public void setViewpoint(String value) {
		eSet(UML2Package.eINSTANCE.getModel_Viewpoint(), value);
	}

	public boolean isLibrary() {
		if (hasKeyword(UML2Operations.MODEL_LIBRARY)) {
			return true;
		}
		for (Iterator i = getAppliedStereotypes().iterator(); i.hasNext();) {
			if (UML2Operations.MODEL_LIBRARY.equals(((Stereotype) i.next()).getName())) {
				return true;
			}
		}
		return false;
	}

}
