/*
 * Creates a foreign key between two diagram tables through a wizard and returns the resulting UML
 * Association. The source element is the child and the target the parent; each is resolved to its
 * RDBTable, and the reference key built by the wizard is turned into an association on the child
 * class.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml.core.internal.commands.CreateRelationshipCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.internal.factory.VizRelationFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewFrKeyWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.UML2Package;

/**
 * Command class that can be used to create Foreign Keys.
 */
public class CreateForeignKeyCommand extends CreateRelationshipCommand {

	protected EObject createdElement;

	private CreateForeignKeyCommand(String label, EClass newEClass) {
		super(label, newEClass);
	}

	public static CreateForeignKeyCommand getFrKeyCommand() {
		return new CreateForeignKeyCommand(DatamodelResourceManager
				.getInstance().getString("Command.Create_Fr_Key"), //$NON-NLS-1$
				UML2Package.eINSTANCE.getAssociation());
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		CommandResult result = newCancelledCommandResult();
		// The stored result and the returned one both start as cancelled, so every early return
		// reports cancellation.
		setResult(newCancelledCommandResult());

		EObject child = getSourceElement();
		EObject parent = getTargetElement();
		// Same element at both ends: cancelled without opening a wizard.
		if (child.equals(parent))
			return result;

		RDBTable parentTable = (RDBTable) VizRefManager
				.resolveToPSMElement(((IVizElement) parent).getVizRef());
		RDBTable childTable = (RDBTable) VizRefManager
				.resolveToPSMElement(((IVizElement) child).getVizRef());

		// Unlike the map command, the wizard receives the child table first and the parent second.
		VizNewFrKeyWizard wizard = new VizNewFrKeyWizard(childTable,
				parentTable);

		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage()
				.getWorkbenchWindow().getShell(), wizard);
		dialog.create();
		dialog.open();
		if (dialog.getReturnCode() == Window.CANCEL) {
			return result;
		}

		// The child must be a UML Class or the cast throws; any result that is not an Association
		// is reported as cancelled.
		EObject element = VizRelationFactory.getInstance().createRelationShip(
				wizard.getReferenceKey(), (org.eclipse.uml2.Class) child);
		if (!(element instanceof Association)) {
			return result;
		}
		result = newOKCommandResult(element);
		return result;
	}

	/**
	 * @see com.ibm.xtools.uml.core.internal.commands.CreateRelationshipCommand#isSupportedElementKind(org.eclipse.emf.ecore.EClass)
	 */
	protected boolean isSupportedElementKind(EClass newEClass) {

		// Only the Association kind is accepted, matching the EClass given in getFrKeyCommand.
		return newEClass == UML2Package.eINSTANCE.getAssociation();
	}
}
