/*
 * Selectable model for one CMP attribute, stored under CMP_ATTRIBUTE. IS_SELECTED defaults to
 * true. isUnSelectable reports false whenever the parent is read-only, which lets the base
 * doSetProperty accept a deselection that it would otherwise turn back to true.
 */
package com.ibm.etools.ejb.sdo.annotations.gen;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.wtp.common.operation.WTPOperation;

public class SdoCmpAttributeSelectionModel extends CommonSelectableDataModel {

	public static final String CMP_ATTRIBUTE = "CMPAttributeSelectionModel.CMP_ATTRIBUTE"; //$NON-NLS-1$

	public SdoCmpAttributeSelectionModel() {

		super();
	}

	public WTPOperation getDefaultOperation() {

		return null;
	}

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(IS_SELECTED);
		addValidBaseProperty(CMP_ATTRIBUTE);
	}

	protected Object getDefaultProperty(String propertyName) {

		// Because the default is TRUE, an attribute whose selection was never set counts as
		// selected.
		if (IS_SELECTED.equals(propertyName))
			return Boolean.TRUE;
		else
			return super.getDefaultProperty(propertyName);
	}

	public CMPAttribute getCMPAttribute() {
		return (CMPAttribute) getProperty(CMP_ATTRIBUTE);
	}

	public boolean isUnSelectable() {
		// The parent must be a CommonSelectableDataModel; with no parent, the stored
		// IS_UNSELECTABLE flag decides.
		CommonSelectableDataModel parentModel = (CommonSelectableDataModel) getParentDataModel();
		// a read-only parent never makes its attributes unselectable
		if (parentModel != null && parentModel.isReadOnly())
			return false;
		return getBooleanProperty(CommonSelectableDataModel.IS_UNSELECTABLE);
	}
}
