package com.ibm.xtools.emf.validation;

import java.util.Collection;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * What a constraint validates (the target and, for a live validation, the
 * change) and how it reports its result.
 */
public interface IValidationContext {

	/** @return the ID of the constraint being evaluated */
	String getCurrentConstraintId();

	/** @return the element to validate */
	EObject getTarget();

	/** @return the kind of change; {@link EMFEventType#NULL} in a batch validation */
	EMFEventType getEventType();

	/** @return the feature that changed, or <code>null</code> */
	EStructuralFeature getFeature();

	/** @return the new value of the feature that changed, or <code>null</code> */
	Object getFeatureNewValue();

	/** @param element an element that the constraint need not validate again */
	void skipCurrentConstraintFor(EObject element);

	/** @param elements elements that the constraint need not validate again */
	void skipCurrentConstraintForAll(Collection elements);

	/** @param exception why the constraint stops being evaluated */
	void disableCurrentConstraint(Throwable exception);

	/** @return data that the constraint kept during this validation */
	Object getCurrentConstraintData();

	/**
	 * @param newData data for the constraint to keep during this validation
	 * @return the former data
	 */
	Object putCurrentConstraintData(Object newData);

	/** @return the elements that the result concerns */
	Set getResultLocus();

	/** @param element an element that the result concerns */
	void addResult(EObject element);

	/** @param elements elements that the result concerns */
	void addResults(Collection elements);

	/** @return a status saying the constraint holds */
	IStatus createSuccessStatus();

	/**
	 * @param messageArguments the arguments of the constraint's message
	 * @return a status saying the constraint does not hold
	 */
	IStatus createFailureStatus(Object[] messageArguments);
}
