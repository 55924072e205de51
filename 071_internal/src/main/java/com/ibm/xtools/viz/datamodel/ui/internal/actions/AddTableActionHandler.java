/*
 * Contributes a diagram action that adds a table to a UML package that visualizes a relational
 * schema. calculateEnabled accepts exactly one selected package edit part whose semantic element
 * is a visualized package and records that package in pkg. It enables the action when the mapped
 * schema is editable. getSematicCommand reads pkg and combines the table creation command with an
 * adapt command for the UML Class metaclass, so enablement must be computed before it runs.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.PackageEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateTableCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.UML2Package;

public class AddTableActionHandler extends AbstractDataActionHandler {
	// The selected package
	private org.eclipse.uml2.Package pkg = null;
	
	/**
	 * Constructor
	 * 
	 * @param part
	 *            Current workbench part
	 */
	public AddTableActionHandler(IWorkbenchPart part) {
		super(part);
	}
	
	public void init() {
		super.init();
		getSelectedObjects();
		setText(DatamodelResourceManager.getInstance().getString("AddTableMenu.Text")); //$NON-NLS-1$
		setToolTipText(DatamodelResourceManager.getInstance().getString("AddTableMenu.Tooltip")); //$NON-NLS-1$
		setId("addTableKey");//$NON-NLS-1$
		setImageDescriptor(DatamodelResourceManager.getInstance().getImageDescriptor("RDBTable.gif")); //$NON-NLS-1$
	}
	
	protected boolean calculateEnabled() {
		// Reset on every evaluation so that getSematicCommand never works on a package left over
		// from a previous selection.
		pkg = null;
		List selection = getSelectedObjects();
		// Anything other than a single selected element, including an empty selection, disables
		// the action.
		if (selection.size() != 1) {
			return false;			
		}
		Object selected = selection.get(0);
		if (selected instanceof PackageEditPart) {
			Object part = Util.getSemanticElementFromEditPart((GraphicalEditPart)selected);
			if (part instanceof IVizElement && part instanceof org.eclipse.uml2.Package) {
				// Assigned before the schema test, so pkg may be set even when the result is
				// false.
				pkg = (org.eclipse.uml2.Package)part;
				Object element = Util.getRDBElementFromUML(part);
				// Unlike the stored procedure and function handlers, no routine support is needed;
				// any editable schema enables the action.
				return element instanceof RDBSchema && RBDFactory.isEditable((EObject)element);				
			}
		}
		return false;
	}

	protected ICommand getSematicCommand() {
		AbstractPSMElementCommand cmd = CreateTableCommand.getTableCommand(pkg);
		// A null creation command makes the whole semantic command null.
		if (cmd == null)
			return null;
		AdaptPSMElementCommand acmd = new AdaptPSMElementCommand(
				cmd.getLabel(), 
				cmd.getPSMElementInfo(), UML2Package.eINSTANCE.getClass_());
		CompositeCommand composite = new CompositeCommand(
				cmd.getLabel());
		// The create step is added before the adapt step, which takes the creation command's label
		// and PSM element info.
		composite.compose(cmd);
		composite.compose(acmd);
		return composite;
	}	
	
}
