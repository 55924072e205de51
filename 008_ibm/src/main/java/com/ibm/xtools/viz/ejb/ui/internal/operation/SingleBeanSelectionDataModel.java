/*
 * Defines the property keys for picking one enterprise bean from an EJB jar and registers them as
 * the model's valid base properties. It has no operation of its own: getDefaultOperation returns
 * null.
 */
package com.ibm.xtools.viz.ejb.ui.internal.operation;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class SingleBeanSelectionDataModel extends WTPOperationDataModel {

	public static final String EJB_JAR = "SingleBeanSelectionDataModel.EJB_JAR"; //$NON-NLS-1$

	public static final String SELECTED_ENTERPRISE_BEAN = "SingleBeanSelectionDataModel.SELECTED_ENTERPRISE_BEAN"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(EJB_JAR);
		addValidBaseProperty(SELECTED_ENTERPRISE_BEAN);
	}

	public WTPOperation getDefaultOperation() {
		return null;
	}
}
