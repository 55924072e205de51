/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLVariableImpl): a model class.
 */
package org.eclipse.hyades.models.common.datapool.impl;

import org.eclipse.hyades.edit.datapool.IDatapoolVariable;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolSuggestedType;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.datapool.DPLVariable;

/**
 * A variable (column) of a datapool.
 */
public class DPLVariableImpl extends CMNNamedElementImpl implements DPLVariable {

	public String getType() {
		return string("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	/**
	 * The suggested type is the type attribute, read as a Java class name.
	 */
	public IDatapoolSuggestedType getSuggestedType() {
		return new IDatapoolSuggestedType() {
			public String getSuggestedClassName() {
				return getType();
			}
		};
	}
}
