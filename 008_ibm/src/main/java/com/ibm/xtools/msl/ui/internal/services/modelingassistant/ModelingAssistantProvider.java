/*
 * Gives a base modeling assistant provider that answers nothing. It provides no operation, each
 * type or relationship-type query returns the shared empty list, and each element selection
 * returns null, so a subclass overrides only the queries it answers.
 */
package com.ibm.xtools.msl.ui.internal.services.modelingassistant;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.msl.core.internal.util.IElementType;

/**
 * A modeling assistant provider that suggests nothing: subclasses answer the
 * operations they provide.
 */
public abstract class ModelingAssistantProvider
	extends AbstractProvider
	implements IModelingAssistantProvider {

	/**
	 * Returns false for every operation. A subclass overrides this to name the operations it
	 * handles.
	 */
	public boolean provides(IOperation operation) {
		return false;
	}

	/**
	 * Every list query here returns the same immutable list, so a caller must not add to the
	 * result; an attempt throws UnsupportedOperationException.
	 */
	public List getTypesForAttribute(IAdaptable attribute) {
		return Collections.EMPTY_LIST;
	}

	public List getRelTypesOnSource(IAdaptable source) {
		return Collections.EMPTY_LIST;
	}

	public List getRelTypesOnTarget(IAdaptable target) {
		return Collections.EMPTY_LIST;
	}

	public List getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target) {
		return Collections.EMPTY_LIST;
	}

	public List getTypesForSource(IAdaptable target, IElementType relationshipType) {
		return Collections.EMPTY_LIST;
	}

	public List getTypesForTarget(IAdaptable source, IElementType relationshipType) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * The two selection methods are the only ones here that answer null rather than an empty list.
	 */
	public EObject selectExistingElementForSource(IAdaptable target, IElementType relationshipType) {
		return null;
	}

	public EObject selectExistingElementForTarget(IAdaptable source, IElementType relationshipType) {
		return null;
	}
}
