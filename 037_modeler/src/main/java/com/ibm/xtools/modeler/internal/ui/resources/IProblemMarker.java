/*
 * Declares the marker type ID and the two attribute keys, element type and rule, that validation
 * problem markers carry.
 */
package com.ibm.xtools.modeler.internal.ui.resources;

import com.ibm.xtools.common.ui.internal.resources.IMarker;

public interface IProblemMarker
	extends IMarker {

	public static final String TYPE = "com.ibm.xtools.modeler.validationProblem"; //$NON-NLS-1$
	public static final String ELEMENT_TYPE = "elementType"; //$NON-NLS-1$
	public static final String RULE = "rule"; //$NON-NLS-1$
}
