/*
 * Answers modeling-assistant queries for diagram edit parts that stand for relational database
 * elements. It decides which relationship types a table, schema or database may start or end,
 * which element types may be created at the other end of a link, and it offers a wizard that picks
 * an existing data element. The relationship and type queries first adapt their IAdaptable to an
 * IGraphicalEditPart, using a Class loaded by name and cached in the shared static
 * graphicalEditPartClass. They then resolve the edit part to its data element with
 * Util.getDataElementFromEditPart and branch on its RDB type. provides picks which operations this
 * class answers; other operations fall through to the superclass.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.GetRelTypesForSREOnSourceOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.GetRelTypesForSREOnTargetOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.ModelingAssistantProvider;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.SelectExistingElementForSourceOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.SelectExistingElementForTargetOperation;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.PackageEditPart;
import com.ibm.xtools.uml.diagrams.component.internal.editparts.ComponentEditPart;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.datamodel.internal.factory.UMLDataVizProvider;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.DataModelingAssistantSelectionDataModel;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.DataModelingAssistantSelectionWizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.wizard.WizardDialog;

public class DataModelingAssistantProvider extends ModelingAssistantProvider
{
    /**
     * Holds the foreign-key type as its single element; every use reads index 0, so that element
     * must stay first.
     */
    private static final List associationTypes = new ArrayList(1);
    static 
    {
        associationTypes.add(DataElementTypeInfo.FR_KEY);
    }
    /**
     * Class object for IGraphicalEditPart, shared by all instances; null until the first adapter
     * lookup in any query loads it with loadClass, after which it is reused.
     */
    static Class graphicalEditPartClass = null;

    public DataModelingAssistantProvider()
    {
        super();
    }

    /**
     * Selection operations are answered only when their context is an edit part whose data element
     * is an RDBTable; relationship-type operations are always claimed; a context that is not an
     * AbstractEditPart falls through to super.provides.
     */
    public boolean provides(final IOperation operation)
    {
        if (operation instanceof SelectExistingElementForSourceOperation)
        {
            SelectExistingElementForSourceOperation op = (SelectExistingElementForSourceOperation)operation;
            IAdaptable hint = op.getContext();
            if(hint instanceof AbstractEditPart)
            {
                Object o = Util.getDataElementFromEditPart((AbstractEditPart)hint);
                // A non-table data element, or none at all, gives false here instead of deferring
                // to the superclass.
                return o instanceof RDBTable;
            }
        }
        else if (operation instanceof SelectExistingElementForTargetOperation)
        {
            SelectExistingElementForTargetOperation op = (SelectExistingElementForTargetOperation)operation;
            IAdaptable hint = op.getContext();
            if(hint instanceof AbstractEditPart)
            {
                Object o = Util.getDataElementFromEditPart((AbstractEditPart)hint);
                return o instanceof RDBTable;
            }
        }
        else if (operation instanceof GetRelTypesForSREOnSourceOperation)
        {
            return true;
        }
        else if (operation instanceof GetRelTypesForSREOnTargetOperation)
        {
            return true;
        }
        return super.provides(operation);
    }

    @Override
    public List getTypesForAttribute(IAdaptable source)
    {
        // The shared immutable empty list is returned for every source, so callers must not add to
        // it.
        return Collections.EMPTY_LIST;
    }

    @Override
    public List getRelTypesOnSource(IAdaptable sourceAdapter)
    {
        // If the adapter lookup gives null, the instanceof check below fails and an empty list is
        // returned.
        IGraphicalEditPart sourceGEP = (IGraphicalEditPart)sourceAdapter.
            getAdapter((graphicalEditPartClass == null)
                ? (graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart"))
                  : graphicalEditPartClass);

        List types = new ArrayList();
        if(sourceGEP instanceof AbstractEditPart)
        {
            Object source = Util.getDataElementFromEditPart((AbstractEditPart)sourceGEP);
            // Databases and schemas may start a usage link, while a table may start a foreign key
            // only when it has a primary key.
            if(source instanceof RDBDatabase || source instanceof RDBSchema)
            {
                types.add(UMLType.USAGE);
            }
            else if(source instanceof RDBTable)
            {
                RDBTable table = (RDBTable)source;
                if(!table.hasPrimaryKey())
                    return types;
                types.add(associationTypes.get(0));
            }
        }
        return types;
    }

    @Override
    public List getRelTypesOnTarget(IAdaptable targetAdapter)
    {
        IGraphicalEditPart targetGEP = (IGraphicalEditPart)targetAdapter.
            getAdapter((graphicalEditPartClass == null)
                ? (graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart"))
                  : graphicalEditPartClass);

        List types = new ArrayList();
        
        if (targetGEP instanceof AbstractEditPart)
        {
            Object target = Util.getDataElementFromEditPart((AbstractEditPart)targetGEP);
            // Any table may end a foreign key; unlike the source side, no primary-key check is
            // made here.
            if(target instanceof RDBTable)
            {
                types.add(associationTypes.get(0));
            }
        }        
        return types;
    }

    @Override
    public List getRelTypesOnSourceAndTarget(IAdaptable sourceAdapter,
        IAdaptable targetAdapter)
    {
        IGraphicalEditPart sourceGEP = (IGraphicalEditPart)sourceAdapter.
            getAdapter((graphicalEditPartClass == null)
                ? (graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart"))
                  : graphicalEditPartClass);

        IGraphicalEditPart targetGEP = (IGraphicalEditPart)targetAdapter.
            getAdapter((graphicalEditPartClass == null)
                ? (graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart"))
                  : graphicalEditPartClass);

        List types = new ArrayList();
        // Both ends must adapt to edit parts; otherwise the list stays empty.
        if (sourceGEP instanceof AbstractEditPart && targetGEP instanceof AbstractEditPart)
        {
            Object source = Util.getDataElementFromEditPart((AbstractEditPart)sourceGEP);
            Object target = Util.getDataElementFromEditPart((AbstractEditPart)targetGEP);
            // A link from an element to itself, including two edit parts that show the same table,
            // gets no types.
            if(source == null && target == null)
                return types;
            else if(source == target)
                    return types;
            else if(source instanceof RDBTable && target instanceof RDBTable)
            {
                // Here the primary-key check is on the target: with table A lacking a key and
                // table B having one, A to B yields the foreign key and B to A yields an empty
                // list.
                RDBTable t = (RDBTable)target;
                if(!t.hasPrimaryKey())
                    return types;
                types.add(associationTypes.get(0));
            }
        } 
        return types;
    }

        
    @Override
    public List getTypesForSource(IAdaptable containerAdapter, IElementType linkType)
    {
        IGraphicalEditPart gep = (IGraphicalEditPart)containerAdapter.
            getAdapter((graphicalEditPartClass == null)
                ? (graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart"))
                  : graphicalEditPartClass);
        // The allowed source types for a link depend only on the container's edit part kind and
        // the link type, as worked out in getTypesForOtherEnd.
        return getTypesForOtherEnd(gep, linkType);
    }

    @Override
    public List getTypesForTarget(IAdaptable containerAdapter, IElementType linkType)
    {
        IGraphicalEditPart gep = (IGraphicalEditPart)containerAdapter.
            getAdapter((graphicalEditPartClass == null)
                ? (graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart"))
                  : graphicalEditPartClass);
        List types = getTypesForOtherEnd(gep, linkType);
        // containerAdapter must adapt to an edit part whose view lies in a diagram, since gep and
        // its view are dereferenced without a check.
        UMLDiagramKind kind = UMLDiagramKind.get(gep.getView().getDiagramView().getSemanticType());

        // On class and freeform diagrams a class shape may also end at a new table, on top of the
        // types getTypesForOtherEnd gave.
        if(gep instanceof ClassEditPart && (kind == UMLDiagramKind.CLASS_LITERAL || kind == UMLDiagramKind.FREEFORM_LITERAL) )
        {
            types.add(DataElementTypeInfo.TABLE);
        }

        return types;
    }

    /**
     * Packages with a usage link give table and view, plus stored procedure and UDF when the
     * package's schema belongs to a DB2 database; classes give table for a foreign key and schema
     * and database for usage; components with usage give schema and table; anything else gives an
     * empty list. A fresh ArrayList is returned so getTypesForTarget may add to it.
     */
    private List getTypesForOtherEnd(IGraphicalEditPart gep, IElementType linkType)
    {
        List types = new ArrayList();
        if(gep instanceof PackageEditPart)
        {
            if(linkType == UMLType.USAGE)
            {
                types.add(DataElementTypeInfo.TABLE);
                types.add(DataElementTypeInfo.VIEW);

                Object o = Util.getDataElementFromEditPart((AbstractEditPart)gep);
                if(o instanceof RDBSchema)
                {
                    RDBSchema schema = (RDBSchema)o;
                    if(RDBUtil.isDB2(schema.getDatabase()))
                    {
                        types.add(DataElementTypeInfo.STORE_PROC);
                        types.add(DataElementTypeInfo.UDF);
                    }
                }
            }
        }
        else if(gep instanceof ClassEditPart)
        {
            // Link types are compared by identity with the stored foreign-key type.
            if(linkType == associationTypes.get(0))
            {
                types.add(DataElementTypeInfo.TABLE);
            }
            else if(linkType == UMLType.USAGE)
            {
                types.add(DataElementTypeInfo.SCHEMA);
                types.add(DataElementTypeInfo.DATABASE);
            }
        }
        else if(gep instanceof ComponentEditPart)
        {
            if(linkType == UMLType.USAGE)
            {
                types.add(DataElementTypeInfo.SCHEMA);
                types.add(DataElementTypeInfo.TABLE);
            }
        }
        return types;
    }

    /**
     * Gives the semantic element behind the adapter's edit part view, or null when the adapter
     * gives no edit part.
     */
    private EObject getElement(IAdaptable containerAdapter)
    {
        EObject element = null;

        IGraphicalEditPart gep = (IGraphicalEditPart)containerAdapter.
            getAdapter((graphicalEditPartClass == null)
                ? (graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart"))
                  : graphicalEditPartClass);

        if (gep != null)
        {
            element = gep.getView().resolveSemanticElement();
        }

        return element;
    }

    private EClass getEClass(EObject eObj)
    {
        // Null-safe: a null object gives a null EClass.
        return (eObj != null) ? eObj.eClass() : null;
    }


    @Override
    public EObject selectExistingElementForSource(IAdaptable target, IElementType linkType)
    {
        // The link's known end is the context; linkType does not affect the selection.
        return selectElement(target, false);
    }

    @Override
    public EObject selectExistingElementForTarget(IAdaptable source, IElementType linkType)
    {
        return selectElement(source, true);
    }

    /**
     * Lets the user pick an existing data element in a wizard and adapts it to a UML element.
     *
     * @param adaptable the edit part whose data element starts the selection
     * @param isTarget passed on to the selection wizard
     * @return the adapted selected element, or null if nothing was selected
     */
    public EObject selectElement(IAdaptable adaptable, boolean isTarget)
    {
        Object dataModel = null;

        if(adaptable instanceof AbstractEditPart)
        {
            dataModel = Util.getDataElementFromEditPart((AbstractEditPart)adaptable);
        }
        // No dialog opens when the context is not an edit part or has no data element.
        if(dataModel == null)
            return null;

        DataModelingAssistantSelectionDataModel selectionModel = new DataModelingAssistantSelectionDataModel();
        // For a table, the wizard is scoped to the table's database; other data elements leave
        // that property unset.
        if(dataModel instanceof RDBTable)
        {
            RDBTable table = (RDBTable)dataModel;
            selectionModel.setProperty("DataModelingAssistantSelectionDataModel.DATAMODEL", table.getDatabase());
        }
        DataModelingAssistantSelectionWizard wizard = new DataModelingAssistantSelectionWizard(selectionModel, isTarget);
        // The dialog is parented on the active workbench window's shell, and open blocks until the
        // user closes it.
        WizardDialog dialog = new WizardDialog(JavaPlugin.getActiveWorkbenchWindow().getShell(), wizard);
        dialog.create();
        int response = dialog.open();

        // Only an OK result with a selected element is adapted through UMLDataVizProvider; a
        // cancel or an empty selection returns null.
        if (response == WizardDialog.OK)
        {
            Object property = selectionModel.getProperty("DataModelingAssistantSelectionDataModel.SELECTED_DATAELEMENT");
            if(property != null)
                return UMLDataVizProvider.getInstance().adapt(property, null);
        }
        
        return null;
    }

    /**
     * Loads the given class or interface.
     * 
     * Allows loading based on string name to avoid loading classes at link time. For example, if the Class might not be installed so the NoClassDefFoundError could
     * occur.
     * 
     * @throws NoClassDefFoundError
     *             if there was an error (ClassNotFoundException translated into this Error) finding the class.
     * 
     */
    static Class loadClass(String className)
    {
        Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrowing as an Error lets callers use the result inline in getAdapter expressions
            // without handling a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return cls;
    }


}
