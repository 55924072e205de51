/*
 * Supplies show-related-elements behaviour for view elements in visualization diagrams. Lookup of
 * related elements is handed to Util, and the dialog's initial input is the view entry of the
 * selectable-element helper for the diagram kind. Filtering goes through the selection, resolves
 * the viz ref of each visualized element, and for views asks Util to collect relationships for the
 * show types and for the hide types into their own sets.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.etools.sqlquery.RDBView;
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

public class ViewShowRelatedElementsHandler
    extends AbstractVizShowElementsHandler
{

    /**
     * Null until getInstance is first called, which creates it.
     */
    private static ViewShowRelatedElementsHandler INSTANCE = null;

    public static ViewShowRelatedElementsHandler getInstance ( )
    {
        if ( INSTANCE == null )
            INSTANCE = new ViewShowRelatedElementsHandler ( );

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
            .getViewInitialInput ( diagramKind ) );
    }

    protected void doFilterRelationships ( EObject[] selectedObjects,
            Set limitingElements, Set limitingRelationships,
            UMLDiagramKind diagramKind, List relationshipTypesToShow,
            List relationshipTypesToHide, Set relationshipsToShow,
            Set relationshipsToHide, IProgressMonitor progressMonitor )
    {
        // The monitor expects one unit per selected object; an empty selection begins and ends the
        // task without looping.
        progressMonitor.beginTask ( "Data Filter Relationships",
            selectedObjects.length );
        for ( Iterator iter = Arrays.asList ( selectedObjects ).iterator ( ); iter
            .hasNext ( ); )
        {
            // Reported before any check, so objects that are skipped still count toward the total.
            progressMonitor.worked ( 1 );
            EObject nextObject = ( EObject ) iter.next ( );
            // The visualization-type test guards the IVizElement cast that follows.
            if ( EObjectUtil.getType ( nextObject ).equals (
                VizObjectType.VISUALIZATION ) )
            {
                IVizElement vizElement = ( IVizElement ) nextObject;
                VizRef vizRef = vizElement.getVizRef ( );
                if ( vizRef != null )
                {
                    Object psm = VizRefManager.resolveToPSMElement ( vizRef );
                    // Resolutions that are null or are not views contribute nothing.
                    if ( psm instanceof RDBView )
                    {
                        // The same view is processed twice: the show types fill
                        // relationshipsToShow and the hide types fill relationshipsToHide.
                        Util.sreView ( ( RDBView ) psm, relationshipTypesToShow,
                            null, relationshipsToShow, progressMonitor );
                        Util.sreView ( ( RDBView ) psm,
                            relationshipTypesToHide, null, relationshipsToHide,
                            progressMonitor );
                    }
                }

            }

        }

        progressMonitor.done ( );

    }

}
