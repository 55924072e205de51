/*
 * Context-menu action that adds a primary key to the database table behind one selected UML class,
 * offered only while the table has none. calculateEnabled checks the selection and records the
 * class in clazz. getSematicCommand uses that field to build a composite of the primary-key
 * creation command and an adapt command targeting the UML Class type. doRun simply executes that
 * composite, so the enablement check must have run on the current selection first.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateDataElementCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreatePrKeyCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.UML2Package;

/**
 * Action handler for adding a primary key to a RDBTable.
 */
public class AddPrimaryKeyActionHandler extends PresentationAction {

    /**
     * Set by calculateEnabled once the selection resolves to a UML class and reset to null at the
     * start of each check; getSematicCommand reads it.
     */
    private org.eclipse.uml2.Class clazz = null;

    /**
     * Constructor
     * 
     * @param part -
     *            Diagram or Editor to attach this action to
     */
    public AddPrimaryKeyActionHandler(IWorkbenchPart part) {
        super(part);
    }

    public void init() {
        super.init();
        setText(DatamodelResourceManager.getInstance().getString("AddPrColumnMenu.Text")); //$NON-NLS-1$
        setToolTipText(DatamodelResourceManager.getInstance().getString(
                "AddPrColumnMenu.Tooltip")); //$NON-NLS-1$
        setId("addPrimaryKeyKey"); //$NON-NLS-1$
        setImageDescriptor(DatamodelResourceManager.getInstance().getImageDescriptor(
                "primarykey_obj.gif")); //$NON-NLS-1$
    }

    /**
     * Same selection rules as the column and foreign-key actions, plus one more: the table must
     * not already have a primary key. This prevents offering a second key.
     */
    protected boolean calculateEnabled() {
        // remember the selected class for getSematicCommand
        clazz = null;
        if (getSelectedObjects().size() != 1) {
            return false;
        }
        Object selobj = getSelectedObjects().get(0);

        if (!(selobj instanceof GraphicalEditPart)) {
            return false;
        }

        Object obj = Util.getSemanticElementFromEditPart((GraphicalEditPart) selobj);
        if (!(obj instanceof IVizElement)) {
            return false;
        }
        if (!(obj instanceof org.eclipse.uml2.Class)) {
            return false;
        }
        clazz = (org.eclipse.uml2.Class) obj;
        obj = Util.getRDBElementFromUML(obj);
        // The conditions are evaluated left to right, so the casts to RDBTable only run after the
        // instanceof test succeeds.
        return obj instanceof RDBTable
                && RBDFactory.isEditable((EObject) obj)
                && !((RDBTable) obj).hasPrimaryKey()
                && !RDBUtil.isEditorOpen((RDBTable) obj);
    }

    protected ICommand getSematicCommand() {
        // call create command to get PrKey generated
        CreateDataElementCommand.DataElementInfo info = new CreateDataElementCommand.DataElementInfo(new StructuredSelection(clazz));
        AbstractPSMElementCommand rdbcmd = CreatePrKeyCommand.getPrKeyCommand(info);
        if (rdbcmd == null) {
            // If no key command can be built, null is returned and nothing is composed.
            return null;
        }
        // call adapt to UML command
        AdaptPSMElementCommand adaptcmd = new AdaptPSMElementCommand(rdbcmd.getLabel(), rdbcmd
                .getPSMElementInfo(), UML2Package.eINSTANCE.getClass_());
        CompositeCommand cmds = new CompositeCommand(rdbcmd.getLabel());
        cmds.compose(rdbcmd);
        cmds.compose(adaptcmd);
        return cmds;
    }

    protected Request createTargetRequest() {
        return null;
    }

    protected boolean isSelectionListener() {
        return true;
    }

    protected void doRun(IProgressMonitor pm) {
        // Executes the composite directly with a null argument, outside any diagram command stack.
        getSematicCommand().execute(null);
    }
}
