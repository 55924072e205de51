package com.ibm.xtools.viz.ejb.ui.internal.wizard;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.operations.EjbProgressOperation;
import com.ibm.etools.ejb.operations.IEJBProgressCommand;
import com.ibm.etools.ejb.ws.ext.helpers.EJBExtHelper;
import com.ibm.etools.ejbrdbmapping.BackendManager;
import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.command.CreateTopDownMappingCommand;
import com.ibm.etools.ejbrdbmapping.presentation.AdvancedTopDownWizardCreationPage;
import com.ibm.etools.ejbrdbmapping.presentation.MappingOptionsWizardPage;
import com.ibm.etools.ejbrdbmapping.presentation.MappingWizard;
import com.ibm.etools.ejbrdbmapping.presentation.MappingWizardPage;
import com.ibm.etools.ejbrdbmapping.presentation.TopDownWizardCreationPage;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.WorkbenchURIConverter;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * An extended version of <code>MappingWizard</code>. For correctly provide access to the mapper layer while using the
 * original JEE map wizard.
 */
public class Ejb2DataWizard
		extends MappingWizard
{
	/**
	 * The bean who's contents are being mapped.
	 */
	private EnterpriseBean selectedBean;

	/**
	 * The mapping wizard page.
	 */
	private VizMappingWizardPage mappingPage;

	/**
	 * The top down wizard page.
	 */
	private TopDownWizardCreationPage topDownPage;

	/**
	 * The advanced mapping wizard page.
	 */
	private AdvancedTopDownWizardCreationPage advancedTopDownPage;

	/**
	 * The current ejbRDBdocRoot. The EMF model root of the map.
	 */
	private EjbRdbDocumentRoot ejbRDBdocRoot;

	/**
	 * If this wizard shall create a new map or re-use an existing one.
	 */
	private boolean newMap = false;

	/**
	 * A wizard for mapping the given bean to a database schema.
	 */
	public Ejb2DataWizard(EnterpriseBean _selectedBean) {
		super();
		this.selectedBean = _selectedBean;
		setProject(ProjectUtilities.getProject(selectedBean));
	}

	/**
	 * Return the EMF model root of the map. Make sure only call this method right after
	 * <code>performFinish()</code> returns without errors.
	 */
	public EjbRdbDocumentRoot getEJBRDBDocRoot() {
		return ejbRDBdocRoot;
	}

	/**
	 * For now, bottom up is not supported.
	 */
	protected boolean canBottomUp() {
		return false;
	}

	/**
	 * For now, meet in the middle is not supported.
	 */
	protected boolean canMeetInMiddle() {
		return false;
	}

	/**
	 * Define accessor methods for the <code>MappingWizardPage</code>
	 */
	public MappingWizardPage getMappingPage() {
		return mappingPage;
	}

	/**
	 * Override to create a top down CMP command. Used for resetting the command during late binding. Assuming the
	 * top down page should always be the default page.
	 */
	protected IEJBProgressCommand getCommand() {
		// The command is built once and cached, so a later change of the radio selection does not
		// replace an existing command.
		if (command == null) {
			// no command exists yet, so see what the user has selected
			if (mappingPage.getTopDownButton().getSelection()) {
				// Only a top-down selection creates a command; otherwise command stays null and
				// callers receive null.
				command = new CreateTopDownMappingCommand(getProject());
			}
		}
		return command;
	}

	/**
	 * Set the command options into the command
	 */
	public void setCommandOptions() {
		// Both option setters cast the operation's command to CreateTopDownMappingCommand, so they
		// run only when top down is selected.
		if (mappingPage.getTopDownButton().getSelection()) {
			setTopDownCommandOptions(); // is a top-down command
			setAdvancedTopDownCommandOptions();
		}
	}

	/**
	 * See the original implementation in MappingWizard. Expatiated here for testing whether there's mapping
	 * regeneration.
	 */
	public boolean performFinish() {
		// Must be read before isNewMapping() is consulted below, since that method just returns
		// this field.
		newMap = mappingOptionsPage.getNewMapButtonState();

		// validate the editors
		if (!getValidateEditListener().validateState().isOK())
			return false;
		setShouldOpenEditor(true);
		// if we are re-editing an existing mapping
		// and the re-exec checkbox is not checked
		// then we must immediately return
		if (!isNewMapping()) {
			// Takes the first selected backend; an empty selection would throw
			// ArrayIndexOutOfBoundsException here.
			String backend = (mappingOptionsPage.getBackendsList().getSelection())[0];
			// The "Default" entry maps to a null backend id, which setMapperTables then passes to
			// findMapResource.
			if (backend.equals("Default")) { //$NON-NLS-1$
				backend = null;
			}
			setBackendid(backend);

			// if user wishes to re-execute the existing map
			// then run all of the commands stored in the controller
			if (mappingOptionsPage.getReExecButtonState()) {
				handleReExecMappingCommands();
				// save the dirty (isDirty() == true) edited resources
				getEditModel().saveIfNecessary(this);
			}
			// Existing map with no re-execution and no editor requested falls through and runs the
			// creation operation like a new map.
			if (mappingOptionsPage.getOpenEditorButtonState() || mappingOptionsPage.getReExecButtonState()) {
				// The edit model is released before the map resource is looked up and before any
				// operation runs.
				releaseEditModel();
				return setMapperTables(selectedBean.getName());
			}
		}
		releaseEditModel();
		// we are creating a new mapping
		// or the user has selected the re-exec map checkbox
		try {
			setCommandOptions();
			IRunnableWithProgress update = WTPUIPlugin.getRunnableWithProgress(getOperation());
			// Mapping runs without forking so the map exists before refreshBackend and the DDL
			// step; DDL generation may fork.
			getContainer().run(false, true, update);
			refreshBackend();
			// topDownPage is null when canTopDown() was false in addPages.
			if (topDownPage != null && topDownPage.isGenDdlSet()) {
				IRunnableWithProgress ddlGen = WTPUIPlugin.getRunnableWithProgress(createDDLGenerationOperation());
				getContainer().run(true, true, ddlGen);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed operation reports finish as not done, so the wizard stays open.
			return false;
		}

		return setMapperTables(selectedBean.getName());
	}

	/**
	 * Completion processing: loads the map model of the current backend so that it is available from the
	 * <code>getEJBRDBDocRoot()</code> method.
	 */
	private boolean setMapperTables(String beanName) {
		// The map of the currently set backend id is used; a null id stands for the "Default"
		// backend choice.
		Resource mapRes = BackendManager.singleton(EJBNatureRuntime.getRuntime(getProject()))
				.findMapResource(getBackendid());

		// Leaves ejbRDBdocRoot unchanged when no map resource exists or it is empty; always
		// returns true.
		if (mapRes != null && mapRes.getContents().isEmpty() == false)
			ejbRDBdocRoot = (EjbRdbDocumentRoot) mapRes.getContents().get(0);
		return true;
	}

	/**
	 * Adds the mapping options page, the mapping page and, if top down is possible, the top down and advanced top
	 * down pages to the wizard.
	 */
	public void addPages() {
		mappingOptionsPage = new MappingOptionsWizardPage();
		addPage(mappingOptionsPage);
		mappingPage = new VizMappingWizardPage();
		addPage(mappingPage);
		// Without top down, topDownPage and advancedTopDownPage stay null, and the top-down option
		// setters would then fail.
		if (canTopDown()) {
			topDownPage = new TopDownWizardCreationPage();
			addPage(topDownPage);
			advancedTopDownPage = new AdvancedTopDownWizardCreationPage();
			addPage(advancedTopDownPage);
		}
	}

	public void setTopDownCommandOptions() {
		EjbProgressOperation operation = (EjbProgressOperation) (Object) getOperation();
		((CreateTopDownMappingCommand) operation.getCommand()).setVendorType(topDownPage.getPrimitivesEnum()
				.getValue());
		((CreateTopDownMappingCommand) operation.getCommand()).setWebsphereCompatible(topDownPage
				.isWebsphereCompatible());
		// Empty database or schema names are not passed on, so the command keeps its own values
		// for them.
		if (topDownPage.getDatabaseName().length() != 0)
			((CreateTopDownMappingCommand) operation.getCommand()).setDatabaseName(topDownPage.getDatabaseName());
		if (topDownPage.getSchemaName().length() != 0)
			((CreateTopDownMappingCommand) operation.getCommand()).setSchemaName(topDownPage.getSchemaName());
	}

	// additional code for new advanced page
	public void setAdvancedTopDownCommandOptions() {
		EjbProgressOperation operation = (EjbProgressOperation) (Object) getOperation();
		((CreateTopDownMappingCommand) operation.getCommand()).setDiscrimTable(advancedTopDownPage.getDiscrimTable(
				null, null));
		((CreateTopDownMappingCommand) operation.getCommand()).setLeafTable(advancedTopDownPage
				.getLeafTable(null, null));
	}

	/**
	 * Make public for easy access.
	 */
	public boolean reExecMappingCommands() {
		return super.handleReExecMappingCommands();
	}

	/**
	 * Opens the mapping editor if requested and selects and reveals the mapping file.
	 */
	public void openEditorIfNecessary() {
		IFile file = ((WorkbenchURIConverter) getEjbNature().getResourceSet().getURIConverter())
				.getFile(EJBExtHelper.getEjbRelativeMapUri(getEjbNature(), getBackendid()));
		// Nothing is opened or revealed when the map file cannot be resolved or does not exist
		// yet.
		if (file != null && file.exists()) {
			if (isShouldOpenEditor()) {
				openEditor();
			}
			selectAndReveal(file);
		}
	}

	/**
	 * Makes the <code>getReExecuteOperation</code> method public.
	 * 
	 * @return the re-execute operation for the given command.
	 */
	public WTPOperation getReExecuteOperation(IEJBProgressCommand command, CommandStack cmdStack) {
		return super.getReExecuteOperation(command, cmdStack);
	}

	/**
	 * Is the cuurent mapping to be a new one or an existing one.
	 * 
	 * @return, <code>true</code> if this wizard will create a new map, <code>false</code> if to re-use an existing
	 *         one.
	 */
	public boolean isNewMapping() {
		return newMap;
	}
}
