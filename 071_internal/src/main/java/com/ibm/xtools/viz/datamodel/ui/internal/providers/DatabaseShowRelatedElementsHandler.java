/*
 * Supplies show-related-elements behaviour for database elements in visualization diagrams. Lookup
 * of related elements is handed entirely to Util, and the dialog's initial input comes from the
 * database entry of the selectable-element helper for the given diagram kind. Relationship
 * filtering walks the selection and resolves each visualized element's viz ref to its model
 * element. For databases only, it fills the show and hide sets from the requested relationship
 * types.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.etools.rdbschema.RDBDatabase;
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

public class DatabaseShowRelatedElementsHandler
    extends AbstractVizShowElementsHandler
{

    /**
     * Filled lazily by getInstance and null until its first call.
     */
    private static DatabaseShowRelatedElementsHandler INSTANCE = null;

    public static DatabaseShowRelatedElementsHandler getInstance ( )
    {
        if ( INSTANCE == null )
            INSTANCE = new DatabaseShowRelatedElementsHandler ( );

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
            .getDatabaseInitialInput ( diagramKind ) );
    }

    protected void doFilterRelationships ( EObject[] selectedObjects,
            Set limitingElements, Set limitingRelationships,
            UMLDiagramKind diagramKind, List relationshipTypesToShow,
            List relationshipTypesToHide, Set relationshipsToShow,
            Set relationshipsToHide, IProgressMonitor progressMonitor )
    {
        // One unit of work is counted per selected object; an empty selection begins a task of
        // zero units, skips the loop and goes straight to done.
        progressMonitor.beginTask ( "Data Filter Relationships",
            selectedObjects.length );
        for ( Iterator iter = Arrays.asList ( selectedObjects ).iterator ( ); iter
            .hasNext ( ); )
        {
            // Work is counted before any check, so skipped objects still advance the monitor and
            // the full total is reached.
            progressMonitor.worked ( 1 );
            EObject nextObject = ( EObject ) iter.next ( );
            // This type check guards the cast below: only visualization objects are treated as
            // IVizElement.
            if ( EObjectUtil.getType ( nextObject ).equals (
                VizObjectType.VISUALIZATION ) )
            {
                IVizElement vizElement = ( IVizElement ) nextObject;
                VizRef vizRef = vizElement.getVizRef ( );
                if ( vizRef != null )
                {
                    Object psm = VizRefManager.resolveToPSMElement ( vizRef );
                    // A null resolution or any element that is not a database fails this test and
                    // adds nothing.
                    if ( psm instanceof RDBDatabase )
                    {
                        // The same database is processed twice, with show types going into
                        // relationshipsToShow and hide types into relationshipsToHide, so the two
                        // sets are filled independently.
                        Util
                            .sreDatabase ( ( RDBDatabase ) psm,
                                relationshipTypesToShow, null,
                                relationshipsToShow, progressMonitor );
                        Util
                            .sreDatabase ( ( RDBDatabase ) psm,
                                relationshipTypesToHide, null,
                                relationshipsToHide, progressMonitor );
                    }
                }
            }
        }
        progressMonitor.done ( );

    }

}
