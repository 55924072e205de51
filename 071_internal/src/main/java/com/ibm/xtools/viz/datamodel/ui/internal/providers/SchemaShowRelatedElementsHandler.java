/*
 * Supplies show-related-elements behaviour for schema elements in visualization diagrams. Lookup
 * of related elements goes straight to Util, and the dialog's initial input is the schema entry of
 * the selectable-element helper for the diagram kind. Filtering checks each selected object,
 * follows the viz ref of each visualized one to its model element and, when that element is a
 * schema, collects relationships for the show types and the hide types into their own sets.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.SelectableElementDataHelper;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;
import com.ibm.xtools.viz.ui.internal.services.AbstractVizShowElementsHandler;
import com.ibm.xtools.viz.ui.internal.services.VizSREData;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

public class SchemaShowRelatedElementsHandler
    extends AbstractVizShowElementsHandler
{

    /**
     * Filled on the first getInstance call and null before it.
     */
    private static SchemaShowRelatedElementsHandler INSTANCE = null;

    public static SchemaShowRelatedElementsHandler getInstance ( )
    {
        if ( INSTANCE == null )
            INSTANCE = new SchemaShowRelatedElementsHandler ( );

        return INSTANCE;
    }

    public List doGetRelatedElements ( EObject[] selectedObjects,
            VizSREData ssrDialogData, Set limitingElementSet,
            IProgressMonitor progressMonitor )
    {
        return Util.doGetRelatedElements ( selectedObjects, ssrDialogData,
            limitingElementSet, progressMonitor );
    }

    public SelectableElement getSelectableElement ( UMLDiagramKind diagramKind,
            String diagramType )
    {
        return ( SelectableElementDataHelper
            .getSchemaInitialInput ( diagramKind ) );
    }

    protected void doFilterRelationships ( EObject[] selectedObjects,
            Set limitingElements, Set limitingRelationships,
            UMLDiagramKind diagramKind, List relationshipTypesToShow,
            List relationshipTypesToHide, Set relationshipsToShow,
            Set relationshipsToHide, IProgressMonitor progressMonitor )
    {
        // The task length equals the selection size; for an empty array no iteration runs and the
        // monitor is simply begun and finished.
        progressMonitor.beginTask ( "Data Filter Relationships",
            selectedObjects.length );
        for ( Iterator iter = Arrays.asList ( selectedObjects ).iterator ( ); iter
            .hasNext ( ); )
        {
            // Counted at the top of each pass, so objects rejected by the checks below still use
            // up their unit.
            progressMonitor.worked ( 1 );
            EObject nextObject = ( EObject ) iter.next ( );
            // Only objects of visualization type reach the IVizElement cast, so other selected
            // objects are passed over without error.
            if ( EObjectUtil.getType ( nextObject ).equals (
                VizObjectType.VISUALIZATION ) )
            {
                IVizElement vizElement = ( IVizElement ) nextObject;
                VizRef vizRef = vizElement.getVizRef ( );
                if ( vizRef != null )
                {
                    Object psm = VizRefManager.resolveToPSMElement ( vizRef );
                    // A viz ref that resolves to null or to a non-schema element is ignored here.
                    if ( psm instanceof RDBSchema )
                    {
                        // The show types feed relationshipsToShow and the next call feeds
                        // relationshipsToHide from the hide types, each from the same schema.
                        Util
                            .sreSchema ( ( RDBSchema ) psm,
                                relationshipTypesToShow, null,
                                relationshipsToShow, progressMonitor );
                        Util.sreSchema ( ( RDBSchema ) psm,
                            relationshipTypesToHide, null, relationshipsToHide,
                            progressMonitor );

                    }
                }
            }
        }
        progressMonitor.done ( );

    }
}
