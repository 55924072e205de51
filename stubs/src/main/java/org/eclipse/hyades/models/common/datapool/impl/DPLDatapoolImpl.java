/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLDatapoolImpl): a model class.
 */
package org.eclipse.hyades.models.common.datapool.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.edit.datapool.IDatapool;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolEquivalenceClass;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolVariable;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.datapool.DPLDatapool;
import org.eclipse.hyades.models.common.datapool.DPLDatapoolSpec;
import org.eclipse.hyades.models.common.datapool.DPLEquivalenceClass;
import org.eclipse.hyades.models.common.datapool.DPLVariable;

/**
 * A datapool: variables and equivalence classes of records.
 */
public class DPLDatapoolImpl extends CMNNamedElementImpl implements DPLDatapool {

	public DPLDatapoolSpec getDatapoolSpec() {
		return (DPLDatapoolSpec) get("datapoolSpec");
	}

	public void setDatapoolSpec(DPLDatapoolSpec value) {
		set("datapoolSpec", value);
	}

	private DPLDatapoolSpec spec() {
		DPLDatapoolSpec spec = getDatapoolSpec();
		if (spec == null) {
			spec = new DPLDatapoolSpecImpl();
			setDatapoolSpec(spec);
		}
		return spec;
	}

	public EList getVariables() {
		return spec().getVariables();
	}

	public EList getEquivalenceClasses() {
		return spec().getEquivalenceClasses();
	}

	public int getVariableCount() {
		return getVariables().size();
	}

	public IDatapoolVariable getVariable(int index) {
		return (IDatapoolVariable) getVariables().get(index);
	}

	public int getVariableIndex(String name) {
		for (int i = 0; i < getVariables().size(); i++) {
			if (((DPLVariable) getVariables().get(i)).getName().equals(name))
				return i;
		}
		return -1;
	}

	public int getEquivalenceClassCount() {
		return getEquivalenceClasses().size();
	}

	public IDatapoolEquivalenceClass getEquivalenceClass(int index) {
		return (IDatapoolEquivalenceClass) getEquivalenceClasses().get(index);
	}

	public int getEquivalenceClassIndex(String name) {
		for (int i = 0; i < getEquivalenceClasses().size(); i++) {
			if (((DPLEquivalenceClass) getEquivalenceClasses().get(i)).getName().equals(name))
				return i;
		}
		return -1;
	}
}
