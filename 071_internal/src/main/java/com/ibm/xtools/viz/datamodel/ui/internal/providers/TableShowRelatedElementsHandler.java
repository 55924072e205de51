/*
 * Supplies show-related-elements behaviour for tables in visualization diagrams. Lookup of related
 * elements goes to Util, while the dialog's initial input depends on the active editor: a data
 * diagram editor gets its own helper's table input, and any other editor gets the general
 * helper's. Filtering is done by a DataFilterRelation built fresh for each call to hold that
 * call's arguments. For each selected visualized UML class whose viz ref resolves to a table, it
 * turns each requested relationship type into foreign-key tables, database or schema relationships
 * or view realizations, and adds them to the show or hide set.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.internal.factory.VizRealizationFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.editors.DataDiagramEditor;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.DataEditorSelectableElementDataHelper;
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
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class TableShowRelatedElementsHandler
    extends AbstractVizShowElementsHandler
{

    /**
     * Created lazily by getInstance; stays null until that is first called.
     */
    private static TableShowRelatedElementsHandler INSTANCE = null;

    public static TableShowRelatedElementsHandler getInstance ( )
    {
        if ( INSTANCE == null )
            INSTANCE = new TableShowRelatedElementsHandler ( );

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

        // The active editor is read at call time from the active page of the active workbench
        // window, so the chosen input follows whichever editor is active when this is asked.
        IEditorPart part = PlatformUI.getWorkbench ( ).getActiveWorkbenchWindow ( ).getActivePage ( ).getActiveEditor ( );
        if( part instanceof DataDiagramEditor)
            return ( DataEditorSelectableElementDataHelper
            .getTableInitialInput ( diagramKind ) );
        else
            return ( SelectableElementDataHelper
                    .getTableInitialInput ( diagramKind ) );
    }

    /**
     * Holds the arguments of one filter call so that its helper methods can share them without
     * passing them along.
     */
    static class DataFilterRelation
    {
        private EObject[] selectedObjects;

        private Set limitingElementSet;

        private Set limitingRelationshipSet;

        private UMLDiagramKind diagramKind;

        private List relationshipTypesToShow;

        private List relationshipTypesToHide;

        private Set relationshipsToShow;

        private Set relationshipsToHide;

        private IProgressMonitor progressMonitor;

        DataFilterRelation ( EObject[] selectedObjects, Set limitingElementSet,
                Set limitingRelationshipSet, UMLDiagramKind diagramKind,
                List relationshipTypesToShow, List relationshipTypesToHide,
                Set relationshipsToShow, Set relationshipsToHide,
                IProgressMonitor progressMonitor )
        {
            this.selectedObjects = selectedObjects;
            this.limitingElementSet = limitingElementSet;
            this.limitingRelationshipSet = limitingRelationshipSet;
            this.diagramKind = diagramKind;
            this.relationshipTypesToShow = relationshipTypesToShow;
            this.relationshipTypesToHide = relationshipTypesToHide;
            this.relationshipsToShow = relationshipsToShow;
            this.relationshipsToHide = relationshipsToHide;
            this.progressMonitor = progressMonitor;
        }

        void doFilterRelationships ( )
        {
            // One unit of work per selected object; with an empty selection the loop is skipped
            // and only begin and done are reported.
            progressMonitor.beginTask ( "Data Filter Relationships",
                selectedObjects.length );
            for ( Iterator iter = Arrays.asList ( selectedObjects ).iterator ( ); iter
                .hasNext ( ); )
            {
                // Counted before the checks, so every object advances the monitor whether or not
                // it yields relationships.
                progressMonitor.worked ( 1 );
                EObject nextObject = ( EObject ) iter.next ( );
                if ( EObjectUtil.getType ( nextObject ).equals (
                    VizObjectType.VISUALIZATION ) )
                {
                    IVizElement vizElement = ( IVizElement ) nextObject;
                    VizRef vizRef = vizElement.getVizRef ( );
                    if ( vizRef != null )
                    {
                        Object psm = VizRefManager
                            .resolveToPSMElement ( vizRef );
                        // Both conditions must hold: the resolved element must be a table and the
                        // visualized element a UML class, so a table shown in any other form is
                        // skipped.
                        if ( psm instanceof RDBTable
                                && vizElement instanceof org.eclipse.uml2.Class )
                        {
                            // Run once with the show types into the show set and once with the
                            // hide types into the hide set, so the two results never mix.
                            tableSHRelation ( ( RDBTable ) psm,
                                relationshipTypesToShow, relationshipsToShow );
                            tableSHRelation ( ( RDBTable ) psm,
                                relationshipTypesToHide, relationshipsToHide );
                        }
                    }
                }
            }
            progressMonitor.done ( );
        }

        /**
         * Each entry of types is compared with the type constants using equals; entries that match
         * none are ignored, and a null entry throws because equals is called on it. For example,
         * types [FR_KEY, VIEW] first adds the tables reached by both foreign-key lookups, then one
         * realization for each related view.
         */
        void tableSHRelation ( RDBTable table, List types, Set result )
        {
            for ( Object type : types )
            {
                if ( type.equals ( DataElementTypeInfo.FR_KEY ) )
                {
                    // The outgoing and incoming foreign-key lookups both write into the same
                    // result set.
                    Util.getOutForeignKeyTables ( table, result, null );
                    Util.getInForeignKeyTables ( table, result, null );
                }
                else if ( type.equals ( DataElementTypeInfo.DATABASE ) )
                {
                    // Adds one realization that links the table's owning database to the table.
                    result.add ( VizRealizationFactory.createDbTableRealization(table.getDatabase (),
                    table) );
                }
                else if ( type.equals ( DataElementTypeInfo.SCHEMA ) )
                {
                    // Adds one ownership relationship from the table's schema to the table.
                    result.add ( VizRealizationFactory.createOwnedRelationship(table.getSchema (),
                    table) );
                }
                else if ( type.equals ( DataElementTypeInfo.VIEW ) )
                {
                    tableViewSHRelation ( table, result );
                }
            }
        }

        private void tableViewSHRelation ( RDBTable table, Set result )
        {
            // Entries of the related-view list that are not RDBView objects are skipped, so only
            // real views become realizations.
            List viewList = Util.getRelatedViews ( table );
            for ( int i = 0; i < viewList.size ( ); i++ )
            {
                Object view = viewList.get ( i );
                if ( view instanceof RDBView )
                {
                    result.add ( VizRealizationFactory.createViewTableRealization ((RDBView)view,
                    table) );
                }
            }
        }
    }

    protected void doFilterRelationships ( EObject[] selectedObjects,
            Set limitingElementSet, Set limitingRelationshipSet,
            UMLDiagramKind diagramKind, List relationshipTypesToShow,
            List relationshipTypesToHide, Set relationshipsToShow,
            Set relationshipsToHide, IProgressMonitor progressMonitor )
    {

        // A new holder for each call keeps the arguments of successive calls apart.
        DataFilterRelation rel = new DataFilterRelation ( selectedObjects,
            limitingElementSet, limitingRelationshipSet, diagramKind,
            relationshipTypesToShow, relationshipTypesToHide,
            relationshipsToShow, relationshipsToHide, progressMonitor );
        rel.doFilterRelationships ( );

    }
}
