/*
 * Contributes a diagram action that adds a user defined function to a UML package that visualizes
 * a relational schema. calculateEnabled requires one selected package edit part whose visualized
 * package maps to an editable schema whose database supports routines, and it stores that package
 * in pkg. getSematicCommand uses pkg to build a composite of the function creation command and an
 * adapt command for the UML Class metaclass, so it relies on calculateEnabled having run first.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.PackageEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateUdfCommand;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.UML2Package;

public class AddUdfActionHandler extends AbstractDataActionHandler {
	// The selected package
	private org.eclipse.uml2.Package pkg = null;
	
	/**
	 * Constructor
	 * 
	 * @param part
	 *            Current workbench part
	 */
	public AddUdfActionHandler(IWorkbenchPart part) {
		super(part);
	}
	
	
	public void init() {
		super.init();
		getSelectedObjects();
		setText(DatamodelResourceManager.getInstance().getString("AddUDFMenu.Text")); //$NON-NLS-1$
		setToolTipText(DatamodelResourceManager.getInstance().getString("AddUDFMenu.Tooltip")); //$NON-NLS-1$
		setId("addUDFKey");//$NON-NLS-1$
		setImageDescriptor(DatamodelResourceManager.getInstance().getImageDescriptor("udf.gif")); //$NON-NLS-1$
	}	


	/**
	 * A package can contain a user defined function if it's underlying
	 * RDBSchema supports routines.
	 */
	protected boolean calculateEnabled() {
		// Cleared before each check so that a stale package cannot be used when the new selection
		// does not qualify.
		pkg = null;
		List selection = getSelectedObjects();
		// Zero or several selected elements disable the action; for example, one package plus one
		// class gives size 2.
		if (selection.size() != 1) {
			return false;			
		}
		Object selected = selection.get(0);
		if (selected instanceof PackageEditPart) {
			Object part = Util.getSemanticElementFromEditPart((GraphicalEditPart)selected);
			if (part instanceof IVizElement && part instanceof org.eclipse.uml2.Package) {
				// Recorded before the schema and routine checks, so pkg can be non-null while the
				// action is disabled.
				pkg = (org.eclipse.uml2.Package)part;
				Object element = Util.getRDBElementFromUML(part);
				if (element instanceof RDBSchema && RBDFactory.isEditable((EObject)element)) {
					RDBSchema schema = (RDBSchema)element;
					// The final answer depends on routine support in the schema's database,
					// checked only after the schema is known to be editable.
					return RDBUtil.supportRoutine(schema.getDatabase());
				}
			}
		}
		return false;
	}

	protected ICommand getSematicCommand() {
		AbstractPSMElementCommand cmd = CreateUdfCommand.getUdfCommand(pkg);
		// No creation command for pkg means no semantic command at all.
		if (cmd == null)
			return null;
		AdaptPSMElementCommand acmd = new AdaptPSMElementCommand(
				cmd.getLabel(), 
				cmd.getPSMElementInfo(), UML2Package.eINSTANCE.getClass_());
		CompositeCommand composite = new CompositeCommand(
				cmd.getLabel());
		// The order is create first, then adapt; the adapt command is built from the creation
		// command's label and PSM element info.
		composite.compose(cmd);
		composite.compose(acmd);
		return composite;
	}	

}
