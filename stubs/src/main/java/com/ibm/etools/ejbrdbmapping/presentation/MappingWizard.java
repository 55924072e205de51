/*
 * Stands in for the outside EJB-to-RDB mapping tooling's mapping wizard, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejbrdbmapping.presentation;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.operations.EjbProgressOperation;
import com.ibm.etools.ejb.operations.IEJBProgressCommand;
import com.ibm.etools.ejb.ws.ext.helpers.EJBExtHelper;
import com.ibm.etools.ejbrdbmapping.BackendManager;
import com.ibm.etools.ejbrdbmapping.command.CreateTopDownMappingCommand;
import com.ibm.etools.emf.workbench.ui.listeners.AnnotationsValidateEditListener;
import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.WorkbenchURIConverter;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Maps the enterprise beans of an EJB project to a database: its command (top down by default,
 * see {@link CreateTopDownMappingCommand}) runs in an {@link EjbProgressOperation}, and writes the
 * map of a backend folder of <code>META-INF/backends</code>.
 */
public class MappingWizard extends Wizard implements IWorkbenchWizard {

	/** The mapping command, made on first use. */
	protected IEJBProgressCommand command;

	protected MappingOptionsWizardPage mappingOptionsPage;

	private IProject project;

	private String backendid;

	private boolean shouldOpenEditor;

	private EJBEditModel editModel;

	private WTPOperation operation;

	private IWorkbench workbench;

	public MappingWizard() {
		setWindowTitle("EJB to RDB Mapping"); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench aWorkbench, IStructuredSelection selection) {
		this.workbench = aWorkbench;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	protected EJBNatureRuntime getEjbNature() {
		return EJBNatureRuntime.getRuntime(project);
	}

	/** The project's EJB edit model, accessed by the wizard until {@link #releaseEditModel()}. */
	protected EJBEditModel getEditModel() {
		if (editModel == null)
			editModel = getEjbNature().getEJBEditModelForWrite(this);
		return editModel;
	}

	protected void releaseEditModel() {
		if (editModel != null)
			editModel.releaseAccess(this);
		editModel = null;
	}

	/** Asks for the edit model's files to be made writable. */
	protected IValidateEditListener getValidateEditListener() {
		return new AnnotationsValidateEditListener(null, getEditModel());
	}

	public void setShouldOpenEditor(boolean shouldOpenEditor) {
		this.shouldOpenEditor = shouldOpenEditor;
	}

	public boolean isShouldOpenEditor() {
		return shouldOpenEditor;
	}

	public void setBackendid(String backendid) {
		this.backendid = backendid;
	}

	public String getBackendid() {
		return backendid;
	}

	protected boolean canTopDown() {
		return true;
	}

	protected boolean canBottomUp() {
		return true;
	}

	protected boolean canMeetInMiddle() {
		return true;
	}

	protected IEJBProgressCommand getCommand() {
		if (command == null)
			command = new CreateTopDownMappingCommand(project);
		return command;
	}

	/** The operation that runs the command. */
	protected WTPOperation getOperation() {
		if (operation == null)
			operation = new EjbProgressOperation(getCommand());
		return operation;
	}

	/** An operation that runs the command again on the map of the current backend. */
	protected WTPOperation getReExecuteOperation(IEJBProgressCommand reExecuted, CommandStack cmdStack) {
		if (reExecuted instanceof CreateTopDownMappingCommand)
			((CreateTopDownMappingCommand) reExecuted).setBackendID(backendid);
		return new EjbProgressOperation(reExecuted);
	}

	/** Runs the top-down mapping again into the current backend's map. */
	protected boolean handleReExecMappingCommands() {
		try {
			getContainer().run(false, true, WTPUIPlugin.getRunnableWithProgress(getReExecuteOperation(
					new CreateTopDownMappingCommand(project), getEditModel().getCommandStack())));
			return true;
		} catch (InvocationTargetException e) {
			return false;
		} catch (InterruptedException e) {
			return false;
		}
	}

	/** The backend is the one the command has just mapped into. */
	protected void refreshBackend() {
		if (command instanceof CreateTopDownMappingCommand && ((CreateTopDownMappingCommand) command).getBackendID() != null)
			backendid = ((CreateTopDownMappingCommand) command).getBackendID();
	}

	/** Writes <code>Table.ddl</code> beside the current backend's map: a CREATE TABLE per table. */
	protected WTPOperation createDDLGenerationOperation() {
		return new WTPOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				Resource map = BackendManager.singleton(getEjbNature()).findMapResource(backendid);
				if (map == null)
					return;
				StringBuffer ddl = new StringBuffer();
				List resources = map.getResourceSet().getResources();
				for (int r = 0; r < resources.size(); r++) {
					Resource resource = (Resource) resources.get(r);
					if (resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof RDBDatabase)
							|| !resource.getURI().trimSegments(1).equals(map.getURI().trimSegments(1)))
						continue;
					List tables = ((RDBDatabase) resource.getContents().get(0)).getTableGroup();
					for (int i = 0; i < tables.size(); i++) {
						RDBTable table = (RDBTable) tables.get(i);
						ddl.append("CREATE TABLE ").append(table.getQualifiedName()).append(" ("); //$NON-NLS-1$ //$NON-NLS-2$
						for (int j = 0; j < table.getColumns().size(); j++) {
							RDBColumn column = (RDBColumn) table.getColumns().get(j);
							ddl.append(j == 0 ? "\n  " : ",\n  ").append(column.getName()).append(' ') //$NON-NLS-1$ //$NON-NLS-2$
									.append(column.getType().getRenderedString()).append(column.isAllowNull() ? "" : " NOT NULL"); //$NON-NLS-1$ //$NON-NLS-2$
						}
						if (table.getPrimaryKey() != null) {
							ddl.append(",\n  CONSTRAINT ").append(table.getPrimaryKey().getName()).append(" PRIMARY KEY ("); //$NON-NLS-1$ //$NON-NLS-2$
							for (int j = 0; j < table.getPrimaryKey().getMembers().size(); j++)
								ddl.append(j == 0 ? "" : ", ").append(((RDBColumn) table.getPrimaryKey().getMembers().get(j)).getName()); //$NON-NLS-1$ //$NON-NLS-2$
							ddl.append(')');
						}
						ddl.append("\n);\n\n"); //$NON-NLS-1$
					}
				}
				IFile file = getMapFile().getParent().getFile(new org.eclipse.core.runtime.Path("Table.ddl")); //$NON-NLS-1$
				ByteArrayInputStream contents = new ByteArrayInputStream(ddl.toString().getBytes());
				if (file.exists())
					file.setContents(contents, true, false, monitor);
				else
					file.create(contents, true, monitor);
			}
		};
	}

	private IFile getMapFile() {
		return ((WorkbenchURIConverter) getEjbNature().getResourceSet().getURIConverter()).getFile(EJBExtHelper
				.getEjbRelativeMapUri(getEjbNature(), backendid));
	}

	/** Opens the current backend's map. */
	protected void openEditor() {
		IWorkbenchWindow window = workbench == null ? null : workbench.getActiveWorkbenchWindow();
		IFile file = getMapFile();
		if (window != null && file != null && file.exists())
			try {
				IDE.openEditor(window.getActivePage(), file);
			} catch (PartInitException e) {
				setErrorMessage(e);
			}
	}

	private void setErrorMessage(PartInitException e) {
		if (getContainer() != null && getContainer().getCurrentPage() instanceof org.eclipse.jface.wizard.WizardPage)
			((org.eclipse.jface.wizard.WizardPage) getContainer().getCurrentPage()).setErrorMessage(e.getMessage());
	}

	/** Selects the file in the workbench's navigators. */
	protected void selectAndReveal(IFile file) {
		if (workbench != null && workbench.getActiveWorkbenchWindow() != null)
			BasicNewResourceWizard.selectAndReveal(file, workbench.getActiveWorkbenchWindow());
	}

	/** The mapping kinds page offers the kinds this wizard can do. */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++)
			if (pages[i] instanceof MappingWizardPage) {
				((MappingWizardPage) pages[i]).setAvailableOptions(canTopDown(), canBottomUp(), canMeetInMiddle());
				((MappingWizardPage) pages[i]).setDefaultSelection();
			}
	}

	/** Runs the mapping into a new backend. */
	public boolean performFinish() {
		releaseEditModel();
		try {
			getContainer().run(false, true, WTPUIPlugin.getRunnableWithProgress(getOperation()));
		} catch (InvocationTargetException e) {
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		refreshBackend();
		return true;
	}

	public void dispose() {
		releaseEditModel();
		super.dispose();
	}
}
