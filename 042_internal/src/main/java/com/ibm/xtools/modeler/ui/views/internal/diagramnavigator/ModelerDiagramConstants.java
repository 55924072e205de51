package com.ibm.xtools.modeler.ui.views.internal.diagramnavigator;

/**
 * Constants of the modeler's diagram navigator.
 * <P>
 * NOTE: This class is not intended to be used by clients.
 */
public interface ModelerDiagramConstants {

	/**
	 * The file extension of model files, whose diagrams the navigator lists
	 */
	public static final String MODEL_FILE_EXTENSION = "emx"; //$NON-NLS-1$

}
