/*
 * Action that adds a schema to the database behind a selected UML component and then shows it on
 * the diagram. calculateEnabled records the component; getSematicCommand composes schema creation
 * with adaptation to a UML Package. The inherited doRun executes that command. If the command
 * returns a non-empty list, doRun drops the first new element onto the diagram beside the selected
 * part, 100 device units right of its right edge at half its height. For example, a part at (50,
 * 40) sized 200 by 80 gives a drop point of (350, 80).
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.uml.diagrams.component.internal.editparts.ComponentEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateSchemaCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.UML2Package;

/**
 * Action handler for adding a schema to a UML data model.
 */
public class AddSchemaActionHandler extends AbstractDataActionHandler {

    /**
     * The selected component remembered by the last enablement check; it is null when the
     * selection was not a component.
     */
    private Component component = null;

    /**
     * Constructor
     * 
     * @param part -
     *            Diagram or Editor to attach this action to
     */
    public AddSchemaActionHandler(IWorkbenchPart part) {
        super(part);
    }

    public void init() {
        super.init();
        // Label, tooltip, id and icon are loaded from the data model resource bundle.
        getSelectedObjects();
        setText(DatamodelResourceManager.getInstance().getString("AddSchemaMenu.Text")); //$NON-NLS-1$
        setToolTipText(DatamodelResourceManager.getInstance().getString(
                "AddSchemaMenu.Tooltip")); //$NON-NLS-1$
        setId("addSchemaKey"); //$NON-NLS-1$
        setImageDescriptor(DatamodelResourceManager.getInstance().getImageDescriptor(
                "RDBSchema.gif")); //$NON-NLS-1$
    }

    /**
     * Enabled only for exactly one component edit part whose semantic element is an IVizElement
     * and a UML Component backed by an editable RDBDatabase.
     */
    protected boolean calculateEnabled() {
        // remember the selected component for getSematicCommand
        component = null;
        if (getSelectedObjects().size() != 1) {
            return false;
        }
        Object selobj = getSelectedObjects().get(0);
        // Restricting to component edit parts also matters for the inherited doRun, which casts
        // the first selected object to a graphical edit part to compute the drop point.
        if (!(selobj instanceof ComponentEditPart)) {
            return false;
        }

        Object obj = Util.getSemanticElementFromEditPart((GraphicalEditPart) selobj);
        if (!(obj instanceof IVizElement)) {
            return false;
        }
        if (!(obj instanceof Component)) {
            return false;
        }
        component = (Component) obj;
        obj = Util.getRDBElementFromUML(obj);
        return obj instanceof RDBDatabase && RBDFactory.isEditable((EObject) obj);
    }

    protected ICommand getSematicCommand() {
        // The schema command is built straight from the component, with no selection wrapper.
        AbstractPSMElementCommand rdbcmd = CreateSchemaCommand.getSchemaCommand(component);
        if (rdbcmd == null) {
            return null;
        }
        // Composed after the create step, it adapts the new schema to a UML Package, which the
        // inherited doRun then places on the diagram.
        AdaptPSMElementCommand adaptcmd = new AdaptPSMElementCommand(rdbcmd.getLabel(), rdbcmd
                .getPSMElementInfo(), UML2Package.eINSTANCE.getPackage());
        CompositeCommand cmds = new CompositeCommand(rdbcmd.getLabel());
        cmds.compose(rdbcmd);
        cmds.compose(adaptcmd);
        return cmds;
    }
}
