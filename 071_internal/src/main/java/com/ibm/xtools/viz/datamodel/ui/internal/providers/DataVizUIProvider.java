/*
 * Answers the visualization service's requests for data-model UI handlers. provides accepts a
 * UI-handler operation only when the plugin can adapt that operation's UI object, and it accepts
 * every show-elements operation. Show-elements handlers are chosen by module key and built on
 * first request into static fields, so later requests with the same key get the same object across
 * all provider instances. These cached handlers are created with new and are separate from the
 * instances each handler class's getInstance returns. UI, open and browse-diagram handlers come
 * from their classes' getInstance whatever arguments are passed.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.datamodel.internal.vizrefhandlers.DataVizRefHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.DatamodelUIPlugin;
import com.ibm.xtools.viz.ui.internal.services.GetVizShowElementsHandlerOperation;
import com.ibm.xtools.viz.ui.internal.services.GetVizUIHandlerOperation;
import com.ibm.xtools.viz.ui.internal.services.IVizMakeBrowseDiagramHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizRefOpenHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizShowElementsHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizUIProvider;

/**
 * 
 *         The DataVizUIProvider class is a factory providing the basic service
 *         objects for visualization metamodels.
 * 
 */
public class DataVizUIProvider
    extends AbstractProvider
    implements IVizUIProvider
{
    /**
     * Cache for both the "table" key and the viz ref handler id, so the two keys share one
     * handler; it stays null until either key is first requested.
     */
    private static IVizShowElementsHandler tableHandler = null;

    private static IVizShowElementsHandler dbHandler = null;

    private static IVizShowElementsHandler viewHandler = null;

    private static IVizShowElementsHandler schemaHandler = null;

    public boolean provides ( IOperation operation )
    {
        // Any operation type other than the two checked here gets false, so this provider is never
        // asked to handle it.
        if ( operation instanceof GetVizUIHandlerOperation )
            return DatamodelUIPlugin.canAdapt ( ( ( GetVizUIHandlerOperation ) operation )
                .getUIObject ( ) );
        else if ( operation instanceof GetVizShowElementsHandlerOperation )
            return true;
        return false;
    }

    /**
     * A moduleId other than the four known keys and the data elements' viz ref handler id (whose
     * elements are shown related by their tables) yields null, and a null moduleId throws because
     * equals is called on it. Matching is exact and case-sensitive.
     */
    public IVizShowElementsHandler getVizShowElementsHandler ( String moduleId )
    {
        if ( moduleId.equals ( "table" ) || moduleId.equals ( DataVizRefHandler.VIZREF_HANDLER_ID ) )
        {
            // Created only on first use; the other three keys below follow the same
            // check-then-create pattern.
            if ( tableHandler == null )
            {
                tableHandler = new TableShowRelatedElementsHandler ( );
            }
            return tableHandler;
        }
        else if ( moduleId.equals ( "database" ) )
        {
            if ( dbHandler == null )
            {
                dbHandler = new DatabaseShowRelatedElementsHandler ( );
            }
            return dbHandler;
        }
        else if ( moduleId.equals ( "view" ) )
        {
            if ( viewHandler == null )
            {
                viewHandler = new ViewShowRelatedElementsHandler ( );
            }
            return viewHandler;
        }
        else if ( moduleId.equals ( "schema" ) )
        {
            if ( schemaHandler == null )
            {
                schemaHandler = new SchemaShowRelatedElementsHandler ( );
            }
            return schemaHandler;
        }
        return null;
    }

    public com.ibm.xtools.viz.ui.internal.services.IVizUIHandler getVizUIHandler (
            java.lang.Object uiObject, UMLDiagramKind diagramKind )
    {
        // Both arguments are ignored, so every UI object and diagram kind gets the same handler.
        return DataVizUIHandler.getInstance ( );
    }

    public IVizRefOpenHandler getVizRefOpenHandler ( String moduleID )
    {
        // The module id is ignored here, as it is for the browse-diagram handler below.
        return DataOpenVizRefHandler.getInstance ( );
    }

    public IVizMakeBrowseDiagramHandler getVizBrowseDiagramHandler (
            String moduleID )
    {
        return DataVizMakeBrowseDiagramHandler.getInstance ( );
    }
}
