/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the data model of turning annotation support on or off in a project. Written from its callers.
 */
package com.ibm.ws.rd.operations;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * Says in which project annotation support is turned on (ADD_ANNOTATIONS true) or off.
 */
public class AnnotationsSupportDataModel extends WTPOperationDataModel {

	/** Whether support is turned on (Boolean). */
	public static final String ADD_ANNOTATIONS = "AnnotationsSupportDataModel.ADD_ANNOTATIONS"; //$NON-NLS-1$

	/** The name of the project (String). */
	public static final String PROJECT_NAME = "AnnotationsSupportDataModel.PROJECT_NAME"; //$NON-NLS-1$

	/** The file system location of the project (String). */
	public static final String PROJECT_LOCATION = "AnnotationsSupportDataModel.PROJECT_LOCATION"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(ADD_ANNOTATIONS);
		addValidBaseProperty(PROJECT_NAME);
		addValidBaseProperty(PROJECT_LOCATION);
	}

	public WTPOperation getDefaultOperation() {
		return new AnnotationsSupportOperation(this);
	}
}
