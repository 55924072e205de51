/*
 * Contributes a diagram action that adds a view to a UML package that visualizes a relational
 * schema. calculateEnabled accepts a single selected package edit part whose semantic element is a
 * visualized package, remembers that package in pkg, and enables the action when the mapped schema
 * is editable. getSematicCommand builds the view creation command for pkg and follows it with an
 * adapt command for the UML Class metaclass, so it must come after enablement.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.PackageEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateViewCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.UML2Package;

public class AddViewActionHandler extends AbstractDataActionHandler {
	// The selected package
	private org.eclipse.uml2.Package pkg = null;
	
	/**
	 * Constructor
	 * 
	 * @param part
	 *            Current workbench part
	 */
	public AddViewActionHandler(IWorkbenchPart part) {
		super(part);
	}
	
	public void init() {
		super.init();
		getSelectedObjects();
		setText(DatamodelResourceManager.getInstance().getString("AddViewMenu.Text")); //$NON-NLS-1$
		setToolTipText(DatamodelResourceManager.getInstance().getString("AddViewMenu.Tooltip")); //$NON-NLS-1$
		setId("addViewKey");//$NON-NLS-1$
		setImageDescriptor(DatamodelResourceManager.getInstance().getImageDescriptor("RDBView.gif")); //$NON-NLS-1$
	}
	
	protected boolean calculateEnabled() {
		// Reset first so that getSematicCommand cannot pick up the package from an earlier
		// selection.
		pkg = null;
		List selection = getSelectedObjects();
		// The action needs exactly one selected element; an empty or multiple selection returns
		// false.
		if (selection.size() != 1) {
			return false;			
		}
		Object selected = selection.get(0);
		if (selected instanceof PackageEditPart) {
			Object part = Util.getSemanticElementFromEditPart((GraphicalEditPart)selected);
			if (part instanceof IVizElement && part instanceof org.eclipse.uml2.Package) {
				// Set before the schema test, so it may remain set when the method returns false.
				pkg = (org.eclipse.uml2.Package)part;
				Object element = Util.getRDBElementFromUML(part);
				// Any editable schema enables adding a view; unlike the routine handlers, database
				// capabilities are not consulted.
				return element instanceof RDBSchema && RBDFactory.isEditable((EObject)element);				
			}
		}
		return false;
	}

	protected ICommand getSematicCommand() {
		AbstractPSMElementCommand cmd = CreateViewCommand.getViewCommand(pkg);
		// If no view creation command can be made for pkg, null is returned and no composite is
		// built.
		if (cmd == null)
			return null;
		AdaptPSMElementCommand acmd = new AdaptPSMElementCommand(
				cmd.getLabel(), 
				cmd.getPSMElementInfo(), UML2Package.eINSTANCE.getClass_());
		CompositeCommand composite = new CompositeCommand(
				cmd.getLabel());
		// Composed in order: the view creation command, then the adapt command that reuses its
		// label and PSM element info.
		composite.compose(cmd);
		composite.compose(acmd);
		return composite;
	}	

}
