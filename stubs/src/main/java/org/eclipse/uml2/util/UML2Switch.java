/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Manifestation;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.UML2Package;

/**
 * Dispatches on the metaclass of a UML2 element.
 */
public class UML2Switch {

	/**
	 * Calls the case methods of the object's class and of its superclasses, nearest first
	 * (breadth first), until one returns non-null; otherwise the default case.
	 */
	public Object doSwitch(EObject theEObject) {
		EClass eClass = theEObject.eClass();
		// Objects of a metaclass from another package go straight to defaultCase here, while EMF's
		// generated switch retries with the first supertype.
		if (eClass.getEPackage() == UML2Package.eINSTANCE) {
			List classes = new ArrayList();
			classes.add(eClass);
			for (int i = 0; i < classes.size(); ++i) {
				EClass c = (EClass) classes.get(i);
				Object result = doCase(c, theEObject);
				if (result != null) {
					return result;
				}
				for (Iterator j = c.getESuperTypes().iterator(); j.hasNext();) {
					Object s = j.next();
					if (!classes.contains(s)) {
						classes.add(s);
					}
				}
			}
		}
		return defaultCase(theEObject);
	}

	/**
	 * Only seven metaclasses have a case here, not every one as in UML2; any other class gives
	 * null, so the search goes on to its supertypes.
	 */
	private Object doCase(EClass c, EObject o) {
		UML2Package p = UML2Package.eINSTANCE;
		if (c == p.getAssociation()) {
			return caseAssociation((Association) o);
		}
		if (c == p.getDependency()) {
			return caseDependency((Dependency) o);
		}
		if (c == p.getDeployment()) {
			return caseDeployment((Deployment) o);
		}
		if (c == p.getDirectedRelationship()) {
			return caseDirectedRelationship((DirectedRelationship) o);
		}
		if (c == p.getManifestation()) {
			return caseManifestation((Manifestation) o);
		}
		if (c == p.getRealization()) {
			return caseRealization((Realization) o);
		}
		if (c == p.getTemplateBinding()) {
			return caseTemplateBinding((TemplateBinding) o);
		}
		return null;
	}

	public Object caseAssociation(Association object) {
		return null;
	}

	public Object caseDependency(Dependency object) {
		return null;
	}

	public Object caseDeployment(Deployment object) {
		return null;
	}

	public Object caseDirectedRelationship(DirectedRelationship object) {
		return null;
	}

	public Object caseManifestation(Manifestation object) {
		return null;
	}

	public Object caseRealization(Realization object) {
		return null;
	}

	public Object caseTemplateBinding(TemplateBinding object) {
		return null;
	}

	public Object defaultCase(EObject object) {
		return null;
	}
}
