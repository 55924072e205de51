/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): a record of the model objects of another tag set that were added, deleted or changed. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.transform;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Records the model objects that another handler added, deleted or changed, keeping only those
 * that {@link #isInterrested(org.eclipse.emf.ecore.EClass, int)} accepts.
 */
public class ModelDependencyTracker {

	private final Set newObjects = new LinkedHashSet();

	private final Set deletedObjects = new LinkedHashSet();

	private final Set modifiedObjects = new LinkedHashSet();

	/**
	 * @param ec the class of a changed object
	 * @param featureId the changed feature, or -1 for the whole object
	 * @return true when the change is recorded; all are here
	 */
	protected boolean isInterrested(org.eclipse.emf.ecore.EClass ec, int featureId) {
		return true;
	}

	/** Records a new model object. */
	public void objectAdded(EObject object) {
		if (isInterrested(object.eClass(), -1))
			newObjects.add(object);
	}

	/** Records a deleted model object. */
	public void objectDeleted(EObject object) {
		if (isInterrested(object.eClass(), -1)) {
			newObjects.remove(object);
			modifiedObjects.remove(object);
			deletedObjects.add(object);
		}
	}

	/** Records a change of a feature of a model object. */
	public void objectChanged(EObject object, EStructuralFeature feature) {
		if (isInterrested(object.eClass(), feature == null ? -1 : object.eClass().getFeatureID(feature)) && !newObjects.contains(object))
			modifiedObjects.add(object);
	}

	/** @return the new model objects */
	public Collection getNewObjects() {
		return newObjects;
	}

	/** @return the deleted model objects */
	public Collection getDeletedObjects() {
		return deletedObjects;
	}

	/** @return the changed model objects */
	public Collection getModifiedObjects() {
		return modifiedObjects;
	}

	/** @return true when anything was recorded */
	public boolean hasChanges() {
		return !newObjects.isEmpty() || !deletedObjects.isEmpty() || !modifiedObjects.isEmpty();
	}

	/** Forgets what was recorded. */
	public void clear() {
		newObjects.clear();
		deletedObjects.clear();
		modifiedObjects.clear();
	}
}
