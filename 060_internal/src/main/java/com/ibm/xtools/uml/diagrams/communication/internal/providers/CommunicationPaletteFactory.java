/*
 * Builds the drawing tools for the communication diagram palette from string tool ids: lifeline
 * creation, a message pathway connector, and forward and reverse messages, each bound to its UML
 * element type.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.providers;

import com.ibm.xtools.gef.internal.ui.palette.PaletteFactory;
import com.ibm.xtools.presentation.internal.tools.ConnectorCreationTool;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.communication.internal.tools.CommunicationLifelineCreationTool;

import org.eclipse.gef.Tool;

public class CommunicationPaletteFactory extends PaletteFactory.Adapter {

	public static final String TOOL_LIFELINE = "lifelineTool"; //$NON-NLS-1$

	public static final String TOOL_MESSAGEPATHWAY = "messagePathwayTool";

	public static final String TOOL_MESSAGE = "messageTool";

	public static final String TOOL_REVERSEMESSAGE = "reverseMessage";

	/**
	 * toolId must be non-null because equals is called on it; ids are compared by content, not
	 * identity.
	 */
	public Tool createTool(String toolId) {
		
		if (toolId.equals(TOOL_LIFELINE)) { 
			return new CommunicationLifelineCreationTool(UMLType.LIFELINE_2_0); 
		} else if (toolId.equals(TOOL_MESSAGEPATHWAY)) {
			return new ConnectorCreationTool(UMLType.INTERACTION_CONNECTOR);
		} else if (toolId.equals(TOOL_MESSAGE)) {
			return new CreationTool(UMLType.MESSAGE_FWD);
		} else if (toolId.equals(TOOL_REVERSEMESSAGE)) {
			return new CreationTool(UMLType.MESSAGE_REV);
		}
		// Any id not listed above yields null rather than a tool, so callers must handle the
		// absence.
		return null;
	}
}
