/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

/**
 * The status of a validation rule on an element.
 */
public interface IValidationStatus extends IStatus {

	EObject getTarget();

	Set<EObject> getRelatedObjects();

	String getRuleID();
}
