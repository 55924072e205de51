/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLDatapoolSpecImpl): a model class.
 */
package org.eclipse.hyades.models.common.datapool.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.datapool.DPLDatapoolSpec;
import org.eclipse.hyades.models.common.datapool.DPLEquivalenceClass;
import org.eclipse.hyades.models.common.datapool.DPLVariable;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;

/**
 * The variables and equivalence classes of a datapool.
 */
public class DPLDatapoolSpecImpl extends HyadesObjectImpl implements DPLDatapoolSpec {

	public EList getVariables() {
		return list("variables");
	}

	public EList getEquivalenceClasses() {
		return list("equivalenceClasses");
	}
}
