/*
 * Maps palette tool ids to creation tools: three ids create a constraint, comment or URL element,
 * and two attachment ids create reference connectors.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.gef.internal.ui.palette.PaletteFactory;
import com.ibm.xtools.presentation.internal.tools.ConnectorCreationTool;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import org.eclipse.gef.Tool;

/**
 * Provides UML palette tools.
 * 
 */
public class UMLDiagramPaletteFactory extends PaletteFactory.Adapter {

    private static final String TOOL_CONSTRAINT = "constraintTool"; //$NON-NLS-1$

    private static final String TOOL_CONSTRAINT_ATTACHMENT = "constraintattachmentTool"; //$NON-NLS-1$

    private static final String TOOL_COMMENT = "commentTool"; //$NON-NLS-1$

    private static final String TOOL_COMMENT_ATTACHMENT = "commentattachmentTool"; //$NON-NLS-1$

    private static final String TOOL_URL = "urlTool"; //$NON-NLS-1$

    /**
     * Ids are checked in turn with equals; an id not among the five constants returns null, and a
     * null id throws NullPointerException at the first comparison.
     */
    public Tool createTool(String toolId) {
        if (toolId.equals(TOOL_CONSTRAINT)) {
            return new CreationTool(UMLType.CONSTRAINT);
        }
        if (toolId.equals(TOOL_CONSTRAINT_ATTACHMENT)) {
            // Constraint and comment attachments build the same kind of tool, a connector creation
            // tool for the reference type, so only the id tells them apart.
            return new ConnectorCreationTool(NonEClassType.Reference);
        }
        if (toolId.equals(TOOL_COMMENT)) {
            return new CreationTool(UMLType.COMMENT);
        }
        if (toolId.equals(TOOL_COMMENT_ATTACHMENT)) {
            return new ConnectorCreationTool(NonEClassType.Reference);
        }
        if (toolId.equals(TOOL_URL)) {
            return new CreationTool(UMLType.URL);
        }
        return null;
    }
}
