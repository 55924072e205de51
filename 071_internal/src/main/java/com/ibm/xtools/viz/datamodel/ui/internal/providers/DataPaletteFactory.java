/*
 * Builds palette tools for data diagrams by name: createTool compares the requested name with the
 * TOOL_ constants and returns a tool bound to the matching DataElementTypeInfo type. Foreign keys
 * and maps get connector tools, every other known name gets a node creation tool, and an unknown
 * name gives null.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.xtools.gef.internal.ui.palette.PaletteFactory;
import com.ibm.xtools.presentation.internal.tools.ConnectorCreationTool;
import com.ibm.xtools.presentation.internal.tools.CreationTool;

import org.eclipse.gef.Tool;

public class DataPaletteFactory extends PaletteFactory.Adapter {

    //tools for creating new rdb elements
    protected static final String TOOL_TABLE        = "TableTool"; //$NON-NLS-1$
    /**
     * Each constant must equal the tool id the palette asks for, because createTool matches names
     * with equals.
     */
    protected static final String TOOL_COLUMN       = "ColumnTool"; //$NON-NLS-1$
    protected static final String TOOL_PR_KEY       = "PrimaryKeyTool"; //$NON-NLS-1$
    protected static final String TOOL_FR_KEY       = "ForeignKeyTool"; //$NON-NLS-1$
    protected static final String TOOL_STORED_PROC  = "StoredProcTool"; // $NON-NLS-1$
    protected static final String TOOL_UDF          = "UDFTool"; // $NON-NLS-1$
    protected static final String TOOL_VIEW         = "ViewTool"; // $NON-NLS-1$
    protected static final String TOOL_DATABASE     = "DatabaseTool"; // $NON-NLS-1$
    protected static final String TOOL_MAP          = "MapTool"; // $NON-NLS-1$
    protected static final String TOOL_SCHEMA       = "SchemaTool"; // $NON-NLS-1$

    public DataPaletteFactory()
    {
    }

    /**
     * toolName must not be null, since equals is called on it before any comparison.
     */
    public Tool createTool(String toolName) 
    {
        // Table
        if (toolName.equals(TOOL_TABLE))
        {
            return new CreationTool(DataElementTypeInfo.TABLE);
        }
        // Column
        else if (toolName.equals(TOOL_COLUMN))
        {
            return new CreationTool(DataElementTypeInfo.COLUMN);
        }
        // Foreign Key
        else if (toolName.equals(TOOL_FR_KEY))
        {
            // Foreign keys join two table shapes, so the tool draws a connection between a source
            // and a target instead of placing a node.
            return new ConnectorCreationTool(DataElementTypeInfo.FR_KEY);
        }
        // Primary Key
        else if (toolName.equals(TOOL_PR_KEY))
        {
            return new CreationTool(DataElementTypeInfo.PR_KEY);
        }
        // Stored Procedure
        else if (toolName.equals(TOOL_STORED_PROC))
        {
            return new CreationTool(DataElementTypeInfo.STORE_PROC);
        }
        // UDF
        else if (toolName.equals(TOOL_UDF))
        {
            return new CreationTool(DataElementTypeInfo.UDF);
        }
        // Map
        else if (toolName.equals(TOOL_MAP))
        {
            // Maps are also links between two shapes, so they use the connector tool as well.
            return new ConnectorCreationTool(DataElementTypeInfo.MAP);
        }
        // View
        else if (toolName.equals(TOOL_VIEW))
        {
            return new CreationTool(DataElementTypeInfo.VIEW);
        }
        // Database
        else if (toolName.equals(TOOL_DATABASE))
        {
            return new CreationTool(DataElementTypeInfo.DATABASE);
        }
        // Schema
        else if (toolName.equals(TOOL_SCHEMA))
        {
            return new CreationTool(DataElementTypeInfo.SCHEMA);
        }

        // An unmatched name yields null, leaving the caller to handle a palette entry with no
        // tool.
        return null;
    }

}
