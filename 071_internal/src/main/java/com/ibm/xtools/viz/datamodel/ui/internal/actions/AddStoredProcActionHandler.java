/*
 * Contributes a diagram action that adds a stored procedure to a UML package that visualizes a
 * relational schema. calculateEnabled checks for one selected package edit part, records its
 * package in pkg, and requires an editable schema whose database supports routines.
 * getSematicCommand then reads pkg to build a composite of the creation command followed by an
 * adapt command, so it depends on enablement having been calculated first.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.PackageEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateStoredProcCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.UML2Package;

public class AddStoredProcActionHandler extends AbstractDataActionHandler {
	// The selected package
	private org.eclipse.uml2.Package pkg = null;
	
	/**
	 * Constructor
	 * 
	 * @param part
	 *            Current workbench part
	 */
	public AddStoredProcActionHandler(IWorkbenchPart part) {
		super(part);
	}	
	
	public void init() {
		super.init();
		getSelectedObjects();
		setText(DatamodelResourceManager.getInstance().getString("AddStoredProcMenu.Text")); //$NON-NLS-1$
		setToolTipText(DatamodelResourceManager.getInstance().getString("AddStoredProcMenu.Tooltip")); //$NON-NLS-1$
		setId("addStoredProcKey");//$NON-NLS-1$
		setImageDescriptor(DatamodelResourceManager.getInstance().getImageDescriptor("storeproc.gif")); //$NON-NLS-1$
	}	

	/**
	 * A package can contain a stored procedure only if it's underlying
	 * RDBSchema supports routine.
	 */
	protected boolean calculateEnabled() {
		// Cleared first so that a package from an earlier selection never reaches
		// getSematicCommand when the current selection is not a visualized package.
		pkg = null;
		List selection = getSelectedObjects();
		// Empty and multiple selections both disable the action; two selected packages, for
		// example, give size 2 and return false.
		if (selection.size() != 1) {
			return false;			
		}
		Object selected = selection.get(0);
		if (selected instanceof PackageEditPart) {
			Object part = Util.getSemanticElementFromEditPart((GraphicalEditPart)selected);
			if (part instanceof IVizElement && part instanceof org.eclipse.uml2.Package) {
				// Stored before the schema checks, so pkg can hold a package even when the method
				// ends up returning false.
				pkg = (org.eclipse.uml2.Package)part;
				Object element = Util.getRDBElementFromUML(part);
				if (element instanceof RDBSchema && RBDFactory.isEditable((EObject)element)) {
					RDBSchema schema = (RDBSchema)element;
					// An editable schema is not enough here: its database must also support
					// routines.
					return RDBUtil.supportRoutine(schema.getDatabase());
				}
			}
		}
		return false;
	}

	protected ICommand getSematicCommand() {
		AbstractPSMElementCommand cmd = CreateStoredProcCommand.getSPCommand(pkg);
		// When no creation command is available for the package, no composite is built and null is
		// returned.
		if (cmd == null)
			return null;
		AdaptPSMElementCommand acmd = new AdaptPSMElementCommand(
				cmd.getLabel(), 
				cmd.getPSMElementInfo(), UML2Package.eINSTANCE.getClass_());
		CompositeCommand composite = new CompositeCommand(
				cmd.getLabel());
		// The creation command is composed first and the adapt command second, which reuses its
		// label and PSM element info and targets the UML Class metaclass.
		composite.compose(cmd);
		composite.compose(acmd);
		return composite;
	}	

}
