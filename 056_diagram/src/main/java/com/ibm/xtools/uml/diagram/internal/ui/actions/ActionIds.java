/*
 * Declares a single string constant whose value, "CopyToImageAction", serves as an action id.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

public interface ActionIds {
	public final String ACTION_COPY_TO_IMAGE = "CopyToImageAction"; //$NON-NLS-1$
}
