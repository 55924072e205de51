package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;

/**
 * Base of the requirements elements: reads and writes their features by id.
 */
abstract class RpElementImpl extends DynamicEObjectImpl {

	RpElementImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * Feature ids are positions in the EClass's feature list. Reordering the model's features
	 * shifts every accessor built on these.
	 */
	Object get(int featureId) {
		return eGet(eClass().getEStructuralFeature(featureId));
	}

	void set(int featureId, Object value) {
		eSet(eClass().getEStructuralFeature(featureId), value);
	}

	String string(int featureId) {
		return (String) get(featureId);
	}

	int integer(int featureId) {
		// Throws NullPointerException when the feature holds null.
		return ((Integer) get(featureId)).intValue();
	}

	boolean bool(int featureId) {
		// Throws NullPointerException when the feature holds null.
		return ((Boolean) get(featureId)).booleanValue();
	}

	List list(int featureId) {
		return (List) get(featureId);
	}

	/**
	 * @return the package directly holding this element, or null
	 */
	RpPackage containingPackage() {
		// Looks only at the direct container. An element held by a project or requirement gives
		// null.
		EObject container = eContainer();
		return container instanceof RpPackage ? (RpPackage) container : null;
	}

	/**
	 * @return the project holding this element, or null when it is not in a project
	 */
	public RpProject getProject() {
		EObject e = this;
		// Climbs containers up to the first project. A detached element ends at null.
		while (e != null && !(e instanceof RpProject)) {
			e = e.eContainer();
		}
		return (RpProject) e;
	}

	/**
	 * @return the element's name
	 */
	public String getName() {
		return string(0);
	}

	/**
	 * @param name the new name
	 */
	public void setName(String name) {
		set(0, name);
	}

	public String toString() {
		// An unnamed element prints as, e.g., "Requirement null".
		return eClass().getName() + " " + getName(); //$NON-NLS-1$
	}
}
