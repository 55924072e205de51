package com.ibm.xtools.viz.ui.internal.views.diagramnavigator;

import com.ibm.xtools.viz.ui.internal.util.Names;

import java.util.Arrays;
import java.util.List;

/**
 * A list of known constants for Visualizer diagrams.
 * <P>
 * NOTE: This class is not intended to be used by clients.
 */
public interface VizDiagramConstants {

	/**
	 * The file extension of design diagrams
	 */
	public static final String DESIGN_DIAGRAM_EXTENSION = Names.EXTENSION_LETTERS;

	/**
	 * The IE diagram file extension
	 */
	public static final String IE_DIAGRAM_EXTENSION = "iex"; //$NON-NLS-1$

	/**
	 * The idef1x diagram file extension
	 */
	public static final String IDEF1X_DIAGRAM_EXTENION = "ifx"; //$NON-NLS-1$

	/**
	 * A list of all supported design diagram extensions
	 */
	public static final List ALL_DESIGN_DIAGRAM_EXTENSIONS = Arrays.asList(new String[] {
		DESIGN_DIAGRAM_EXTENSION, IE_DIAGRAM_EXTENSION, IDEF1X_DIAGRAM_EXTENION});

	/**
	 * The file extension of topic diagrams
	 */
	public static final String TOPIC_DIAGRAM_EXTENSION = Names.TOPIC_EXTENSION_LETTERS;

	/**
	 * A list of all supported Visualizer diagram extensions, design and topic
	 */
	public static final List ALL_VIZ_DIAGRAM_EXTENSIONS = Arrays.asList(new String[] {
		DESIGN_DIAGRAM_EXTENSION, IE_DIAGRAM_EXTENSION, IDEF1X_DIAGRAM_EXTENION,
		TOPIC_DIAGRAM_EXTENSION});

	/**
	 * The content type of design diagrams.
	 */
	public static final String DESIGN_DIAGRAM_TYPE = "com.ibm.xtools.viz.ui.internal.views.diagramnavigator.designDiagram"; //$NON-NLS-1$

	/**
	 * The content type of topic diagrams.
	 */
	public static final String TOPIC_DIAGRAM_TYPE = "com.ibm.xtools.viz.ui.internal.views.diagramnavigator.topicDiagram"; //$NON-NLS-1$

}
