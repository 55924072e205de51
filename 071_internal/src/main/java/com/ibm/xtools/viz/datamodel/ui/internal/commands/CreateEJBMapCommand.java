/*
 * Relationship command for Association elements that opens a foreign-key wizard between two
 * tables. Execution goes through redo(); doRedo runs this object's run method inside a
 * ProgressMonitorDialog, and run resolves the source and target elements to RDBTables, shows the
 * wizard and marks the target element's owned members dirty when the wizard is not cancelled.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.uml.core.internal.commands.CreateRelationshipCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewFrKeyWizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.UML2Package;

/**
 * Command class that can be used to create Foreign Keys.
 */
public class CreateEJBMapCommand extends CreateRelationshipCommand implements IRunnableWithProgress {
	
	protected EObject createdElement;
	
	public CreateEJBMapCommand(String label, EClass newEClass) {
		super(label, newEClass);
	}

	/**
	 * Labelled from the resource bundle and set to the UML Association kind, the only kind
	 * isSupportedElementKind accepts.
	 */
	public static CreateEJBMapCommand getMapCommand() {
		return new CreateEJBMapCommand(DatamodelResourceManager.getInstance().getString("Command.Create_Map"), UML2Package.eINSTANCE.getAssociation()); //$NON-NLS-1$
	}	
	
	protected CommandResult doExecute(IProgressMonitor monitor) {
		redo();
		return getCommandResult();
	}

	/**
	 * Uses a wizard to create a reference key, or extract an existing one.
	 * 
	 * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#doRedo()
	 */
	protected CommandResult doRedo() {		

		try {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			// fork is false, so run executes in the calling thread, and the dialog's cancel button
			// is enabled. Either checked exception is traced, logged, and rethrown as a
			// RuntimeException carrying only the message.
			dialog.run(false, true, this);
		} catch (InvocationTargetException e) {
			Trace.catching(DatamodelPluin.getInstance(), DatamodelDebugOptions.EXCEPTIONS_CATCHING, getClass(), e.getMessage(), e);
			Log.warning(DatamodelPluin.getInstance(), 10, e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		} catch (InterruptedException e) {
			Trace.catching(DatamodelPluin.getInstance(), DatamodelDebugOptions.EXCEPTIONS_CATCHING, getClass(), e.getMessage(), e);
			Log.warning(DatamodelPluin.getInstance(), 10, e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		}		
		
		// Reached whenever run finishes without an exception, including when the wizard was
		// cancelled or both ends were the same element.
		return newOKCommandResult(createdElement);		
	}

	/**
	 * @return null
	 * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#doUndo()
	 */
	protected CommandResult doUndo() {
		return null;
	}

	public void run(IProgressMonitor monitor) {
		
		EObject child = getSourceElement();
		EObject parent = getTargetElement();
		// A relationship from a table to itself opens no wizard.
		if (child.equals(parent)) return;
		
		// Both ends must be visualized elements resolving to RDBTables, otherwise the casts throw;
		// the wizard receives the parent (target) table first and the child (source) table second.
		RDBTable parentTable = (RDBTable)VizRefManager.resolveToPSMElement(((IVizElement)parent).getVizRef());
		RDBTable childTable =  (RDBTable)VizRefManager.resolveToPSMElement(((IVizElement)child).getVizRef());		

		VizNewFrKeyWizard wizard = new VizNewFrKeyWizard(parentTable, childTable);
		
		WizardDialog dialog = new WizardDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(), wizard);
		dialog.create();
		dialog.open();
		// On cancel, run returns before the parent is marked dirty and before monitor.done().
		if (dialog.getReturnCode() == Window.CANCEL) {
			return;
		}
		// The children have probably been updated
		((IVizElement)parent).setDirty(UML2Package.eINSTANCE.getPackage_OwnedMember(), null);

		monitor.done();
	}
	
	/**
	 * @see com.ibm.xtools.uml.core.internal.commands.CreateRelationshipCommand#isSupportedElementKind(org.eclipse.emf.ecore.EClass)
	 */
	protected boolean isSupportedElementKind(EClass newEClass) {

		return newEClass == UML2Package.eINSTANCE.getAssociation();
	}
}
