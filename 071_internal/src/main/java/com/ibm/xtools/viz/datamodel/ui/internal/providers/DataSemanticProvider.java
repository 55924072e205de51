/*
 * Decides which semantic requests on data-model diagram elements this provider serves, and builds
 * the commands for them. It covers creating tables, columns, primary keys, views, routines,
 * databases and schemas, creating foreign keys between tables, and deleting database elements. A
 * diagram element in a request is an IVizElement. Its viz reference is resolved through
 * VizRefManager to the underlying RDB or routine model object, and that object's kind and
 * editability decide the answer. The supports methods act as gates and the get methods build the
 * commands; both rely on supportPSMUpdate. Cases that are not handled give false or a null
 * command.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;
import com.ibm.xtools.uml.core.internal.commands.CreateRelationshipCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.DatamodelUIPlugin;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateColumnCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateDataElementCommand.DataElementInfo;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateDatabaseCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateForeignKeyCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreatePrKeyCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateSchemaCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateStoredProcCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateTableCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateUdfCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateViewCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.DeleteDatabaseElementCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Property;

public class DataSemanticProvider
    extends AbstractSemanticProvider
{
    /**
     * Holds the element kinds this provider creates as components; it is filled once by the static
     * block when the class loads.
     */
    private static List elementKindList = new ArrayList();

    /**
     * Holds the single relationship kind, the foreign key, and is filled in the same static block.
     */
    private static List relationshipKindList = new ArrayList();

    static
    {
        elementKindList.add(DataElementTypeInfo.TABLE);
        elementKindList.add(DataElementTypeInfo.COLUMN);
        elementKindList.add(DataElementTypeInfo.PR_KEY);
        elementKindList.add(DataElementTypeInfo.STORE_PROC);
        elementKindList.add(DataElementTypeInfo.UDF);
        elementKindList.add(DataElementTypeInfo.VIEW);
        elementKindList.add(DataElementTypeInfo.DATABASE);
        elementKindList.add(DataElementTypeInfo.SCHEMA);

        relationshipKindList.add(DataElementTypeInfo.FR_KEY);
    }

    /**
     * Picks a create command by comparing the requested type by identity against the
     * DataElementTypeInfo constants. It then pairs that command with an AdaptPSMElementCommand for
     * the type's EClass inside one CompositeCommand. An unknown type, or a getter that returns no
     * command, gives null.
     */
    protected ICommand getCreateComponentElementCommand(
        CreateComponentElementRequest request)
    {
        DataElementTypeInfo dataElement = (DataElementTypeInfo) request
                .getElementType();
        EObject owner = request.getContextObject();
        AbstractPSMElementCommand psmCreateCommand = null;
        if (dataElement == DataElementTypeInfo.TABLE)
        {
            psmCreateCommand = CreateTableCommand.getTableCommand(owner);
        }
        else if (dataElement == DataElementTypeInfo.COLUMN)
        {
            // Columns and primary keys get their owner wrapped in a one-element selection inside a
            // DataElementInfo; every other kind passes the owner object directly.
            DataElementInfo info = new DataElementInfo(new StructuredSelection(
                owner));
            psmCreateCommand = CreateColumnCommand.getColumnCommand(info);
        }
        else if (dataElement == DataElementTypeInfo.PR_KEY)
        {
            DataElementInfo info = new DataElementInfo(new StructuredSelection(
                owner));
            psmCreateCommand = CreatePrKeyCommand.getPrKeyCommand(info);
        }
        else if (dataElement == DataElementTypeInfo.DATABASE)
        {
            psmCreateCommand = CreateDatabaseCommand.getDbCommand(owner);
        }
        else if (dataElement == DataElementTypeInfo.VIEW)
        {
            psmCreateCommand = CreateViewCommand.getViewCommand(owner);
        }
        else if (dataElement == DataElementTypeInfo.UDF)
        {
            psmCreateCommand = CreateUdfCommand.getUdfCommand(owner);
        }
        else if (dataElement == DataElementTypeInfo.STORE_PROC)
        {
            psmCreateCommand = CreateStoredProcCommand.getSPCommand(owner);
        }
        else if (dataElement == DataElementTypeInfo.SCHEMA)
        {
            psmCreateCommand = CreateSchemaCommand.getSchemaCommand(owner);
        }
        else
        {
            return null;
        }

        if(psmCreateCommand == null)
        {
        	return null;
        }
        // The adapt command is built from the create command's label and element info, and it is
        // composed after the create command.
        AdaptPSMElementCommand adaptCommand = new AdaptPSMElementCommand(
            psmCreateCommand.getLabel(), psmCreateCommand
                    .getPSMElementInfo(), dataElement.getEClass());
        
        CompositeCommand vizCommand = new CompositeCommand(psmCreateCommand
                .getLabel());
        vizCommand.compose(psmCreateCommand);
        vizCommand.compose(adaptCommand);

        return vizCommand;
    }

    /**
     * Returns a foreign-key command only when all of these hold: source and target differ, both
     * resolve to RDBTables in the same schema, the target has a primary key, and both tables pass
     * supportPSMUpdate. Any other case gives null; for example, dragging from a table onto itself
     * stops at the first check.
     */
    protected ICommand getCreateRelationshipElementCommand(
        CreateRelationshipElementRequest request)
    {
        EObject source = request.getSource();
        EObject target = request.getTarget();

        if (source.equals(target))
        {
            return null;
        }
        // Both ends must be viz-backed diagram elements, because only those carry a viz reference
        // that can be resolved to a model object.
        if ((source instanceof IVizElement) == false
                || (target instanceof IVizElement) == false)
        {
            return null; // not a data element
        }

        Object sourcePSM = VizRefManager
                .resolveToPSMElement(((IVizElement) source).getVizRef());
        Object targetPSM = VizRefManager
                .resolveToPSMElement(((IVizElement) target).getVizRef());
        if (sourcePSM instanceof RDBTable && targetPSM instanceof RDBTable)
        {
            RDBTable sourceTable = (RDBTable) sourcePSM;
            RDBTable targetTable = (RDBTable) targetPSM;
            // Two tables in different schemas are refused, even when they share a database.
            if (targetTable.getSchema().equals(sourceTable.getSchema()) == false)
            {
                return null;
            }

            // A target without a primary key has nothing for the foreign key to reference, so the
            // request gets null.
            if (targetTable.hasPrimaryKey())
            {
                // do nothing
            }
            else
            {
                return null;
            }

            // Both tables must be editable and must not be open in an editor.
            if (supportPSMUpdate(targetTable) == false
                    || supportPSMUpdate(sourceTable) == false)
            {
                return null;
            }

            DataElementTypeInfo dataElement = (DataElementTypeInfo) request
                    .getElementType();
            CreateRelationshipCommand command = null;
            if (dataElement == DataElementTypeInfo.FR_KEY)
            {
                command = CreateForeignKeyCommand.getFrKeyCommand();
            }

            // get source element
            command.setSourceElement(request.getSource());
            // get target element
            command.setTargetElement(request.getTarget());
            // The command keeps the diagram elements from the request as its ends, not the
            // resolved tables.
            return command;
        }
        else
        {
            return null;
        }
    }

    /**
     * Accepts only the three request-type strings for relationship creation, component creation
     * and element destruction; it leaves every other request to other providers.
     */
    protected boolean understandsRequest(SemanticRequest request)
    {
        Object requestType = request.getRequestType();
        if ("create_relationship_element" == requestType
                || "create_component_element" == requestType
                || "destroy_element" == requestType)
        {
            return true;
        }
        return false;
    }

    /**
     * Resolves the diagram element to its model object. It returns a DeleteDatabaseElementCommand
     * only when that object can be adapted and passes supportPSMUpdate, and null otherwise.
     */
    protected ICommand getDestroyElementCommand(DestroyElementRequest request)
    {
        Object element = request.getObject();
        if (element == null || !(element instanceof IVizElement))
        {
            return null;
        }

        element = VizRefManager.resolveToPSMElement(((IVizElement) element)
                .getVizRef());
        if (!(element instanceof EObject))
        {
            return null;
        }

        // A column is not deleted when its owning table cannot be updated, or when it is the
        // table's only column. For example, a table with one column makes this return null.
        if (element instanceof RDBColumn
                && (!supportPSMUpdate(((RDBColumn) element).getOwningTable()) || ((RDBColumn) element).getOwningTable().getColumns().size() == 1))
        {
            return null;
        }

        if (DatamodelUIPlugin.canAdapt(element)
                && supportPSMUpdate((EObject) element))
        {
            DataElementInfo dataElementInfo = new DataElementInfo(
                new StructuredSelection(element));
            // The info carries the resolved model object both as its selection and as its PSM
            // element.
            dataElementInfo.setPsmElement(element);
            DeleteDatabaseElementCommand deleteDBElementCmd = new DeleteDatabaseElementCommand(
                dataElementInfo);
            return deleteDBElementCmd;
        }
        return null;
    }

    /**
     * Answers by element kind, and only for DataElementTypeInfo types. Tables, views, databases
     * and schemas may go on a diagram, or into an element whose model object is editable. Columns
     * and primary keys need a class or property backed by an updatable table, or by a column of
     * one. Stored procedures and UDFs defer to supportRoutineCreation.
     */
    protected boolean supportsCreateComponentElementRequest(
        CreateComponentElementRequest request)
    {
        if ((request.getElementType() instanceof DataElementTypeInfo) == false)
        {
            return false;
        }

        DataElementTypeInfo dataElement = (DataElementTypeInfo) request
                .getElementType();
        EObject parentObj = request.getContextObject();
        if (dataElement == DataElementTypeInfo.TABLE
                || dataElement == DataElementTypeInfo.VIEW
                || dataElement == DataElementTypeInfo.DATABASE
                || dataElement == DataElementTypeInfo.SCHEMA)
        {
            // Any diagram is accepted as the parent for these four kinds.
            if (parentObj instanceof Diagram)
            {
                // parent is a diagram
                return true;
            }
            else if (parentObj instanceof IVizElement)
            {
                // parent is an element in diagram
                Object parentPSM = VizRefManager
                        .resolveToPSMElement(((IVizElement) parentObj)
                                .getVizRef());
                // Here the parent only needs RBDFactory.isEditable; the editor-open check of
                // supportPSMUpdate is not applied.
                if (parentPSM instanceof EObject)
                {
                    return RBDFactory.isEditable((EObject) parentPSM);
                }
                return false;
            }
            else
            {
                return false;
            }
        }
        else if (dataElement == DataElementTypeInfo.COLUMN
                || dataElement == DataElementTypeInfo.PR_KEY)
        {
            // parent is an element in diagram
            if (parentObj instanceof org.eclipse.uml2.Class
                    || parentObj instanceof Property)
            {
                Object parentPSM = VizRefManager
                        .resolveToPSMElement(((IVizElement) parentObj)
                                .getVizRef());
                // When the parent resolves to a column, the update check moves to the column's
                // owning table.
                if (parentPSM instanceof RDBColumn)
                {
                    return supportPSMUpdate(((RDBColumn) parentPSM)
                            .getOwningTable());
                }
                else if (parentPSM instanceof RDBTable)
                {
                    return supportPSMUpdate((EObject) parentPSM);
                }
                return false;
            }
            return false;
        }
        else if (dataElement == DataElementTypeInfo.STORE_PROC
                || dataElement == DataElementTypeInfo.UDF)
        {
            return supportRoutineCreation(parentObj);
        }
        return false;
    }

    /**
     * Checks only the source: it must resolve to an updatable RDBTable, and the element type must
     * be a DataElementTypeInfo. The sourceOnly flag is not read here; the target rules are applied
     * when getCreateRelationshipElementCommand builds the command.
     */
    protected boolean supportsCreateRelationshipElementRequest(
        CreateRelationshipElementRequest request, boolean sourceOnly)
    {
        EObject source = request.getSource();
        if (source == null || (source instanceof IVizElement) == false)
        {
            return false;
        }

        Object sourcePSM = VizRefManager
                .resolveToPSMElement(((IVizElement) source).getVizRef());
        if ((sourcePSM instanceof RDBTable) == false
                || (request.getElementType() instanceof DataElementTypeInfo) == false)
        {
            return false;
        }
        return supportPSMUpdate((EObject) sourcePSM);
    }

    /**
     * Accepts deletion for eight model kinds without checking editability.
     * getDestroyElementCommand applies the editability checks later and may still return null.
     */
    protected boolean supportsDestroyElementRequest(
        DestroyElementRequest request)
    {
        Object element = request.getObject();
        if (element == null || (element instanceof IVizElement) == false)
        {
            return false;
        }

        element = VizRefManager.resolveToPSMElement(((IVizElement) element)
                .getVizRef());
        if ((element instanceof RDBTable) == false
                && (element instanceof RDBColumn) == false
                && (element instanceof RDBDatabase) == false
                && (element instanceof RDBView) == false
                && (element instanceof RDBSchema) == false
                && (element instanceof RLUDF) == false
                && (element instanceof RLStoredProcedure) == false
                && (element instanceof RDBReferenceByKey) == false)
        {
            return false;
        }
        return true;
    }

    /**
     * The shared gate for edits: the object must be editable according to RBDFactory, and RDBUtil
     * must report no open editor for it.
     */
    public boolean supportPSMUpdate(EObject eObject)
    {
        return RBDFactory.isEditable(eObject) && !RDBUtil.isEditorOpen(eObject);
    }

    /**
     * Finds the database a new routine would belong to, then requires both RDBUtil.supportRoutine
     * and editability on that database. If no database is found, the answer is false.
     */
    public boolean supportRoutineCreation(EObject parentObj)
    {
        RDBDatabase parentDB = null;
        if ((parentObj instanceof IVizElement)
                && parentObj instanceof org.eclipse.uml2.Package
                || parentObj instanceof Component)
        {
            Object parentPSM = VizRefManager
                    .resolveToPSMElement(((IVizElement) parentObj).getVizRef());
            // A schema parent contributes its database, while a database parent is used as it is;
            // any other resolved object leaves parentDB null.
            if (parentPSM instanceof RDBSchema)
            {
                parentDB = ((RDBSchema) parentPSM).getDatabase();
            }
            else if (parentPSM instanceof RDBDatabase)
            {
                parentDB = (RDBDatabase) parentPSM;
            }
        }
        else if (parentObj instanceof Diagram)
        {
            // On a bare diagram, the current data-definition selection is used when it is a
            // schema. Otherwise the first database of the diagram file's project is used.
            Object database = RDBUtil.getDataDefinitionSelection();
            if (database instanceof RDBSchema)
            {
                parentDB = ((RDBSchema) database).getDatabase();
            }
            else
            {
                parentDB = RBDFactory.getFirstDatabase(RDBUtil
                        .getDiagramFile((Diagram) parentObj).getProject());
            }
        }

        if (parentDB == null)
        {
            return false;
        }
        return RDBUtil.supportRoutine(parentDB) && RBDFactory.isEditable(parentDB);
    }
}
