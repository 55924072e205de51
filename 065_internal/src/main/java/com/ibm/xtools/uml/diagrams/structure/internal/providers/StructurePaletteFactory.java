/*
 * Builds palette tools from their ids. Four ids give plain creation tools for part, port,
 * collaboration and collaboration occurrence. Two give connector tools: an assembly connector,
 * and, for the role binding id, a dependency.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.providers;

import com.ibm.xtools.gef.internal.ui.palette.PaletteFactory;
import com.ibm.xtools.presentation.internal.tools.ConnectorCreationTool;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import org.eclipse.gef.Tool;

public class StructurePaletteFactory
		extends PaletteFactory.Adapter
{
	public Tool createTool(String id)
	{
		if ("structure.palette.tool.part".equals(id)) //$NON-NLS-1$
		{
			return new CreationTool(UMLType.PART);
		}

		if ("structure.palette.tool.port".equals(id)) //$NON-NLS-1$
		{
			return new CreationTool(UMLType.PORT);
		}

		if ("structure.palette.tool.collaboration".equals(id)) //$NON-NLS-1$
		{
			return new CreationTool(UMLType.COLLABORATION);
		}
		
		if ("structure.palette.tool.collaborationoccurrence".equals(id)) //$NON-NLS-1$
		{
			return new CreationTool(UMLType.COLLABORATION_OCCURRENCE);
		}
		
		if ("structure.palette.tool.connector".equals(id)) //$NON-NLS-1$
		{
			return new ConnectorCreationTool(UMLType.ASSEMBLY_CONNECTOR);
		}
		
		if ("structure.palette.tool.rolebinding".equals(id)) //$NON-NLS-1$
		{
			return new ConnectorCreationTool(UMLType.DEPENDENCY);
		}
		
		// Null means this factory has no tool for the id.
		return null;
	}
}
