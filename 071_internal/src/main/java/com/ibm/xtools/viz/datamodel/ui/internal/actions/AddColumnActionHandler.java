/*
 * Context-menu action that adds a new column to the database table behind a single selected UML
 * class on a diagram. The workbench calls calculateEnabled, which checks the selection and records
 * the selected class in clazz. getSematicCommand reads that field to build a composite command:
 * one step creates the table column, and a second adapts it to a UML Property. doRun executes that
 * composite, so it depends on an enablement check having run first on the current selection.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.internal.vizrefhandlers.DataVizRefHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateColumnCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateDataElementCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.UML2Package;

/**
 * Action to allow users to add a DBColumn to a UML datamodel.
 */
public class AddColumnActionHandler
	extends PresentationAction
{

	/**
	 * Reset to null at the start of every enablement check. It is set as soon as the selection
	 * resolves to a UML class, before the table checks, so it can be non-null even when the action
	 * ends up disabled.
	 */
	private org.eclipse.uml2.Class clazz = null;

	/**
	 * Constructor
	 * 
	 * @param part - Diagram or Editor to attach this action to
	 */
	public AddColumnActionHandler(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * Label, tooltip, id and icon all come from the data model resource bundle.
	 */
	public void init() {
		super.init();
		getSelectedObjects();
		setText(DatamodelResourceManager.getInstance().getString("AddColumnMenu.Text")); //$NON-NLS-1$
		setToolTipText(DatamodelResourceManager.getInstance().getString("AddColumnMenu.Tooltip")); //$NON-NLS-1$
		setId("addColumnKey"); //$NON-NLS-1$
		setImageDescriptor(DatamodelResourceManager.getInstance().getImageDescriptor(
			"RDBColumn.gif")); //$NON-NLS-1$
	}

	protected Request createTargetRequest() {
		return null;
	}

	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Run this action
	 * 
	 * @param pm
	 *            for cancel and progress
	 */
	protected void doRun(IProgressMonitor pm) {
		ICommand cmd = getSematicCommand();
		// The composite is executed directly with a null argument, not pushed through a diagram
		// command stack.
		cmd.execute(null);
	}

	/**
	 * Enabled only for exactly one graphical edit part whose view resolves to a UML class that is
	 * also an IVizElement. That element must map to an editable RDBTable with no editor open on
	 * it; any other outcome returns false.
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
		Object model = ((GraphicalEditPart) selobj).getModel();
		if (!(model instanceof IView)) {
			return false;
		}

		EObject eo = ((IView) model).resolveSemanticElement();
		if (!(eo instanceof IVizElement)) {
			return false;
		}
		if (!(eo instanceof org.eclipse.uml2.Class)) {
			return false;
		}
		clazz = (org.eclipse.uml2.Class) eo;
		VizRef ref = ((IVizElement) eo).getVizRef();
		ref.getProperty("uri"); //$NON-NLS-1$
		// Follows the class's viz reference back to the underlying database element, which is
		// expected to be the table.
		Object sodmodel = DataVizRefHandler.getInstance().resolveToPSMElement(ref);
		if (sodmodel instanceof RDBTable) {
			if (RBDFactory.isEditable((EObject) sodmodel)
				&& !RDBUtil.isEditorOpen((RDBTable) sodmodel)) {
				return true;
			}
		}
		return false;
	}

	protected ICommand getSematicCommand() {
		// call create command to get RDBColumn generated

		IStructuredSelection selection = new StructuredSelection(clazz);
		// The create-column command receives the remembered class wrapped in a one-element
		// selection.
		CreateDataElementCommand.DataElementInfo info = new CreateDataElementCommand.DataElementInfo(selection);
		AbstractPSMElementCommand rdbcmd = CreateColumnCommand.getColumnCommand(info);
		if (rdbcmd == null) {
			// No create command means nothing is composed; null is returned.
			return null;
		}
		// call adapt to UML command

		AdaptPSMElementCommand adaptcmd = new AdaptPSMElementCommand(rdbcmd.getLabel(), rdbcmd
			.getPSMElementInfo(), UML2Package.eINSTANCE.getProperty());
		CompositeCommand cmds = new CompositeCommand(rdbcmd.getLabel());
		cmds.compose(rdbcmd);
		cmds.compose(adaptcmd);
		return cmds;
	}

}
