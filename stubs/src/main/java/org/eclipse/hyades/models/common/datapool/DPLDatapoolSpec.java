/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLDatapoolSpec): a model class.
 */
package org.eclipse.hyades.models.common.datapool;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The variables and equivalence classes of a datapool.
 */
public interface DPLDatapoolSpec extends EObject {

	EList getVariables();

	EList getEquivalenceClasses();
}
