package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewDbWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

public class CreateDatabaseCommand extends CreateDbDescendedCommand {

	/**
	 * Create a Create Database Command
	 * 
	 * @param elementInfo Information holder
	 */
	private CreateDatabaseCommand(DataElementInfo elementInfo) {
		super(DatamodelResourceManager.getInstance().getString("Command.Create_Database"), elementInfo); //$NON-NLS-1$
	}

	/**
	 * Uses a wizard to create a new database, or extract an existing one.
	 * 
	 * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#doRedo()
	 */
	protected CommandResult doRedo() {		
		CommandResult result = newCancelledCommandResult();
		RDBDatabase db = null;
		DataElementInfo psmElementInfo = (DataElementInfo) getPSMElementInfo();
		try {
			// The first element is read here and discarded; the cast on the next line requires it
			// to be a file.
			psmElementInfo.getSelection().getFirstElement();
			// The wizard is seeded with the project of the selected file, which is normally the
			// diagram file from getDbCommand.
			db = createDatabase(((IFile) psmElementInfo.getSelection().getFirstElement()).getProject());			
		} catch (Exception e){
			Trace.catching(DatamodelPluin.getInstance(), DatamodelDebugOptions.EXCEPTIONS_CATCHING, CreateDatabaseCommand.class, e.getMessage(), e);
			Log.warning(DatamodelPluin.getInstance(), 10, e.getMessage(), e);
		}
		if (db != null) {
			psmElementInfo.setPsmElement(db);
			result = newOKCommandResult();
		}
		return result;		
	}

	/**
	 * @return null
	 * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#doUndo()
	 */
	protected CommandResult doUndo() {
		return null;
	}

	/**
	 * Redoing is not allowed.
	 * 
	 * @return false
	 * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#isRedoable()
	 */
	public boolean isRedoable() {
		return false;
	}

	/**
	 * Undoing is never possible.
	 * 
	 * @return false
	 * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#isUndoable()
	 */
	public boolean isUndoable() {
		return false;
	}
	/**
	 * Method uses the VizNewDbWizard to create a new database file, or
	 * load an existing one.
	 * 
	 * @param project The project from which to begin
	 * @return null if cancelled, else the RDBDatabase
	 */
	protected RDBDatabase createDatabase(IProject project) {
		RDBDatabase database = null;
		VizNewDbWizard wizard = new VizNewDbWizard();
		// The wizard is given a selection holding the project so it can start there.
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		
		WizardDialog dialog = new WizardDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(), wizard);
		dialog.create();
		dialog.getShell().setText(RSCPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_")); //$NON-NLS-1$
		dialog.open();
		if (dialog.getReturnCode() == Window.CANCEL) {
			return null;
		}
		// No project chosen in the wizard means no database is returned even though the dialog was
		// confirmed.
		if (wizard.getProject() != null) {
			StringBuffer sb = new StringBuffer();
			sb.append(wizard.getDbName());
			// The database file is found by name plus ".dbxmi"; for a database named SALES the
			// wizard's project is searched for SALES.dbxmi.
			sb.append(".dbxmi");  //$NON-NLS-1$
			IResource resource = wizard.getProject().findMember(sb.toString());
			// A missing member or a folder of that name leaves the result null, so the command
			// reports cancelled.
			if (resource instanceof IFile) {
				Object object = RBDFactory.createRDBElement((IFile)resource);
				database = (object instanceof RDBDatabase) ? (RDBDatabase)object : null;
			}
		}
		
		return database;
		
	}
	
	/**
	 * Get the command for creating a database file in a directory that contains the diagram's file.
	 * @param diagram The diagram whose folder will contain the newly created database file
	 * @return A CreateDatabaseCommand instance, or <code>null</code> if the file of the diagram cannot be determined.
	 */
	public static CreateDatabaseCommand getDbCommand(EObject diagram) {
		IFile file = null;
		if (diagram instanceof Diagram) {
			file = RDBUtil.getDiagramFile((Diagram)diagram);
		}
		// Non-diagram input or a diagram with no file yields no command, so callers must check for
		// null.
		if (file == null) {
			return null;
		} else {
			return new CreateDatabaseCommand(new DataElementInfo(new StructuredSelection(file)));
		}
	}
}
