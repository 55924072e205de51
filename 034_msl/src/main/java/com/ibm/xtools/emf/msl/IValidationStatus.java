package com.ibm.xtools.emf.msl;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

/**
 * The status returned by MSL validation.
 * 
 * @noextend This interface is not intended to be extended by clients.
 * @noimplement This interface is not intended to be implemented by clients.
 * 
 */
public interface IValidationStatus
	extends IStatus {

	/**
	 * Obtains the model element on which the validation rule was evaluated.
	 * 
	 * @return the evaluation target. The caller must not modify this object.
	 */
	EObject getTarget();

	/**
	 * Obtains the additional elements (other than the target) relevant
	 * to the {@link #getTarget() evaluation target} and violation of the
	 * validation rule.
	 * 
	 * @return the set of {@code EObject}s relevant to this status
	 */
	Set<EObject> getRelatedObjects();

	/**
	 * True when this status groups child statuses, which getChildren() then returns; forwarded
	 * directly by the compatibility adapter.
	 */
	@Override
	boolean isMultiStatus();

	/**
	 * For a single status, the children array is expected to be empty rather than null, as for any
	 * IStatus.
	 */
	@Override
	IStatus[] getChildren();

	/**
	 * Obtains the identifier of the rule whose application caused this status.
	 * 
	 * @return the rule ID that caused this status
	 */
	String getRuleID();

}
