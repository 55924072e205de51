/*
 * Collects where a new relational table will go and what it is called: a workspace folder, an
 * owning database or schema, a table name and free-text comments. createControl builds the folder
 * browse group and then the owner, name and comments groups, in that order, which is also their
 * order on screen. Their Modify and Selection events all reach handleEvent, which updates the
 * chosen folder or opens the owner selection dialog, then reruns validation and sets page
 * completion. The database, schema and folder fields are shared state: the dialog and events
 * change them, and the enclosing wizard reads them through the getters. createControl must run
 * before any event or validation, because it creates every widget those steps read.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.widgets.FolderBrowseGroup;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;
import com.ibm.etools.rsc.extensions.ui.util.DBASelectionDialog;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

/**
 * Registers itself as the SWT listener for its own widgets, so one handleEvent serves the folder
 * field, the owner field, the browse button and the name field.
 */
public class NewTableWizard_NamePage extends WizardPage implements Listener
{
	protected Text fTableNameField;

	private Label schLabel;

	protected Text owningTargetNameField;

	private Button owningTargetBrowseButton;

	private Text commentsField;

	/**
	 * Folder path passed in at construction; it seeds the folder browse group and is resolved into
	 * selectedFolder.
	 */
	private String iFolder;

	/**
	 * Starts as the workspace member at iFolder, which is null when nothing exists at that path;
	 * folder edits and successful folder validation replace it with the browse group's folder.
	 */
	private IResource selectedFolder;

	private FolderBrowseGroup fbg;

	/**
	 * When iSchema is set, iDatabase is expected to be that schema's database; the browse dialog
	 * keeps the two in step.
	 */
	private RDBDatabase iDatabase = null;

	private RDBSchema iSchema;

	/**
	 * Only stored and returned here; callers set it through setTable.
	 */
	private RDBTable table;

	private RSCCoreUIWidgetFactory iWidgetFactory = null;

	protected void aboutToOpen()
	{
	}

	public NewTableWizard_NamePage(String pageName, RDBSchemaFactory schemaFactory, RDBDatabase database, RDBSchema schema, String selectedFolder)
	{
		super(pageName);

		setTitle(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_TITLE_UI_"));
		setDescription(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_DESCRIPTION_UI_"));

		this.iDatabase = database;
		this.iSchema = schema;
		this.iFolder = selectedFolder;

		// findMember does not create anything, so a path that names no existing resource leaves
		// selectedFolder null.
		Path p = new Path(iFolder);
		this.selectedFolder = ResourcesPlugin.getWorkspace().getRoot().findMember(p);
	}

	public void createControl(Composite parent)
	{
		// Requires the wizard to be a NewTableWizard; every group builder below uses this factory,
		// so it must be fetched first.
		iWidgetFactory = ((NewTableWizard) getWizard()).getWidgetFactory();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.rsc.tabl0001");
		Composite composite = iWidgetFactory.createComposite(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout();
		int columns = 1;
		gridLayout.numColumns = columns;
		gridLayout.verticalSpacing = 3;
		composite.setLayout(gridLayout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.rsc.tabl0003");

		fbg = new FolderBrowseGroup(composite, this, iFolder);

		fbg.getFolderNameField().addListener(SWT.Modify, this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fbg.getFolderNameField(), "com.ibm.etools.rsc.tabl0004");

		// The owner group has to exist before the completion check below reads
		// owningTargetNameField.
		createSchemaSelectionGroup(composite);
		createTableNameGroup(composite);
		createCommentsGroup(composite);

		// Mirrors the validators without showing an error message, so the page opens incomplete
		// but quiet when a field is empty or a schema-capable database has no schema chosen.
		if (owningTargetNameField.getText().trim().length() < 1 || fbg.getFolderNameField().getText().trim().length() < 1 || fTableNameField.getText().trim().length() < 1 || (iSchema == null && iDatabase != null && iDatabase.allowSchemas()))
		{
			setPageComplete(false);
		}

		setControl(composite);
	}

	void createTableNameGroup(Composite parent)
	{
		Composite composite = iWidgetFactory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		int columns = 2;
		layout.numColumns = columns;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);

		// new name
		Label label = iWidgetFactory.createLabel(composite, SWT.NONE);
		label.setText(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_TBLNAME_LBL_UI_").trim());
		fTableNameField = iWidgetFactory.createText(composite, SWT.SINGLE | SWT.BORDER);

		String toReturn = "Table";

		// The name is looked up in the schema when there is one, otherwise in the database; for
		// example, with Table1 and Table2 taken, the loop stops at i = 3 and proposes "Table3".
		if (iSchema != null || iDatabase != null)
		{
			// pick the first "TableN" name that is not taken yet
			for (int i = 1;; i++)
			{
				RDBAbstractTable aTable = null;
				if (iSchema == null)
					aTable = iDatabase.findAbstractTable(toReturn + new Integer(i).toString());
				else
					aTable = iSchema.findAbstractTable(toReturn + new Integer(i).toString());
				if (aTable == null)
				{
					toReturn += new Integer(i).toString();
					break;
				}
			}
		}
		else
		{
			// With no owner to search, the int is appended directly, giving "Table1".
			toReturn += 1;
		}

		fTableNameField.setText(toReturn);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fTableNameField.setLayoutData(data);
		fTableNameField.addListener(SWT.Modify, this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fTableNameField, "com.ibm.etools.rsc.tabl0005");
	}

	void createSchemaSelectionGroup(Composite parent)
	{
		Composite composite = iWidgetFactory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		int columns = 3;
		layout.numColumns = columns;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);

		schLabel = iWidgetFactory.createLabel(composite, SWT.NONE);
		schLabel.setText(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_DBNAME_LBL_UI_").trim());

		owningTargetNameField = iWidgetFactory.createText(composite, SWT.BORDER);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(owningTargetNameField, "com.ibm.etools.rsc.tabl0007");
		// A schema is shown qualified by its database, such as "DB.SCH"; the field is read-only,
		// so only the dialog or setDatabase change it.
		if (iSchema != null)
		{
			owningTargetNameField.setText(iSchema.getDatabase().getName() + "." + iSchema.getName());
		}
		else if (iDatabase != null && iDatabase.getName() != null)
		{
			owningTargetNameField.setText(iDatabase.getName());
		}
		owningTargetNameField.addListener(SWT.Modify, this);
		data = new GridData(GridData.FILL_HORIZONTAL);
		owningTargetNameField.setLayoutData(data);
		owningTargetNameField.setEditable(false);

		owningTargetBrowseButton = iWidgetFactory.createButton(composite, SWT.PUSH);
		owningTargetBrowseButton.setText(RSCCoreUIExtensionsPlugin.getString("CUI_BROWSEBTN1_UI_"));
		owningTargetBrowseButton.addListener(SWT.Selection, this);
	}

	void createCommentsGroup(Composite parent)
	{
		Composite composite = iWidgetFactory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		int columns = 1;
		layout.numColumns = columns;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);

		Label label = iWidgetFactory.createLabel(composite, SWT.NONE);
		label.setText(RSCExtensionsPlugin.getString("RSC_NEWDBWIZARD_COMMENTS_LBL_UI_"));

		commentsField = iWidgetFactory.createText(composite, SWT.MULTI | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		// 5 * 30 gives a height hint of 150 pixels for the multi-line comments box.
		data.heightHint = 5 * 30;
		commentsField.setLayoutData(data);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(commentsField, "com.ibm.etools.rsc.tabl0011");
	}

	protected boolean determinePageCompletion()
	{
		setErrorMessage(null);
		// The && short-circuits, so only the first failing check runs and its message stays
		// visible; owner is checked before name because the name check needs a database.
		return (validateOwningObject() && validateTable() && validateFolder());
	}

	public void handleEvent(Event event)
	{
		Widget source = event.widget;

		if (source == fbg.getFolderNameField())
		{
			// The folder field changed, so the container is re-read from the browse group before
			// validation.
			selectedFolder = (IContainer) fbg.getFolder();
		}
		else if (source == owningTargetBrowseButton)
		{
			handleSchemaBrowseButtonPressed();
		}

		// Every event that reaches this listener, including edits in the table name field,
		// recomputes whether the page is complete.
		setPageComplete(determinePageCompletion());
	}

	private boolean validateFolder()
	{
		setErrorMessage(null);
		// Defers to the browse group's own folder checks and surfaces its message unchanged.
		if (fbg.getErrorMessage() != null && fbg.getErrorMessage().length() > 0)
		{
			setErrorMessage(fbg.getErrorMessage());
			return false;
		}
		else
		{
			selectedFolder = (IResource) fbg.getFolder();
			return true;
		}
	}

	private boolean validateTable()
	{
		// getTableName trims the text and normalises it through the database domain, so an
		// all-space entry counts as empty.
		if (getTableName().length() < 1)
		{
			setErrorMessage(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_VALTBL_MSG1_UI_"));
			return false;
		}
		else
		{
			// Needs a database to be set, because the domain that judges identifiers comes from
			// it.
			if (!getDatabase().getDomain().isValidIdentifier(getTableName()))
			{
				setErrorMessage(RSCExtensionsPlugin.getString("RSC_INVALID_IDENTIFIER_UI_"));
				return false;
			}

			// Check for an existing table with the same name.
			RDBAbstractTable aTable = null;
			if (getSchema() != null)
			{
				// Within a schema the lookup key is qualified; schema S and name T1 are searched
				// as "S.T1".
				aTable = getDatabase().findAbstractTable(getSchema().getName() + "." + getTableName());
				if (aTable != null)
				{
					setErrorMessage(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_VALTBL_MSG2_UI_") + " \'" + getTableName() + "\'.");
					return false;
				}
			}
			else
			{
				aTable = getDatabase().findAbstractTable(getTableName());
				if (aTable != null)
				{
					setErrorMessage(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_VALTBL_MSG2_UI_") + " \'" + getTableName() + "\'.");
					return false;
				}
			}
		}
		return true;
	}

	boolean isDuplicateTable()
	{

		return false;
	}

	protected String getComments()
	{
		return commentsField.getText();
	}

	protected IResource getSelectedContainer()
	{
		return this.selectedFolder;
	}

	protected RDBSchema getSchema()
	{
		return iSchema;
	}

	protected RDBDatabase getDatabase()
	{
		return iDatabase;
	}

	protected String getTableName()
	{
		// Validation and the wizard see the same normalised form of the name, not the raw typed
		// text.
		return getDatabase().getDomain().generateIdentifier(fTableNameField.getText().trim());
	}

	void handleSchemaBrowseButtonPressed()
	{
		DBASelectionDialog dialog = new DBASelectionDialog(getShell(), RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_SELDB_UI_"), 0, 3);

		dialog.open();

		// The dialog result's first element is either a database or a schema; any other type would
		// fail the schema cast.
		if (dialog.getResult() != null)
		{
			if (dialog.getResult()[0] instanceof RDBDatabase)
			{
				iDatabase = (RDBDatabase) dialog.getResult()[0];
				// Choosing a database drops any earlier schema, so a later table is not placed in
				// a schema of another database.
				iSchema = null;

				if (iDatabase.getDocumentPath() != null)
					fbg.getFolderNameField().setText(iDatabase.getDocumentPath());
				if (null != iDatabase.getName())
					owningTargetNameField.setText(iDatabase.getName());
			}
			else
			{
				iSchema = (RDBSchema) dialog.getResult()[0];
				// The database is always taken from the chosen schema, keeping the two consistent.
				iDatabase = iSchema.getDatabase();

				if (iDatabase.getDocumentPath() != null)
					fbg.getFolderNameField().setText(iDatabase.getDocumentPath());
				if (null != iDatabase.getName() && null != iSchema.getName())
				{
					owningTargetNameField.setText(iDatabase.getName() + "." + iSchema.getName());
				}
			}
		}
	}

	private boolean validateOwningObject()
	{
		setErrorMessage(null);
		// Checks the untrimmed text, so any displayed owner passes this step.
		if (owningTargetNameField.getText().length() == 0)
		{
			setErrorMessage(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_VALSCH_MSG_UI_"));
			return false;
		}
		else if (iSchema == null && iDatabase != null && iDatabase.allowSchemas())
		{
			setErrorMessage(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_VALDB_MSG_UI_"));
			return false;
		}
		return true;
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible)
		{
			// determine if browse button should be enabled
			boolean btnEnabled = false;
			// The browse button stays disabled when the wizard is not a NewTableWizard or once the
			// user has added a column.
			if (getWizard() instanceof NewTableWizard)
			{
				btnEnabled = !((NewTableWizard) getWizard()).userAddedColumn();
			}
			this.owningTargetBrowseButton.setEnabled(btnEnabled);
			
			
			// The name field gets focus by default; the later calls move focus to the first empty
			// required field instead.
			fTableNameField.setFocus();
			if (owningTargetNameField.getText().trim().length() < 1)
			{
				owningTargetBrowseButton.setFocus();
			}
			else if (fbg.getFolderNameField().getText().trim().length() < 1)
			{
				fbg.getFolderNameField().setFocus();
			}
		}
	}

	public void setTable(RDBTable table)
	{
		this.table = table;
	}

	public RDBTable getTable()
	{
		return this.table;
	}

	public String getContainerName()
	{
		// Returns the workspace-relative full path in operating-system form.
		return selectedFolder.getFullPath().toOSString();
	}

	public void setDatabase(RDBDatabase database, String fileName)
	{
		this.iDatabase = database;
		// Guards calls made before createControl; the field shows the given file name rather than
		// the database name, and iSchema is left as it was.
		if (owningTargetNameField != null && fileName != null)
		{
			owningTargetNameField.setText(fileName);
		}
	}

	public void setSchema(RDBSchema schema)
	{
		iSchema = schema;
	}

	/**
	 * Searches like createTableNameGroup, but when both arguments are null it returns plain
	 * "Table" with no number.
	 */
	public String getUniqueTableName(RDBDatabase db, RDBSchema sch)
	{
		String toReturn = "Table";

		if (sch != null || db != null)
		{
			for (int i = 1;; i++)
			{
				RDBAbstractTable aTable = null;
				if (sch == null)
					aTable = db.findAbstractTable(toReturn + new Integer(i).toString());
				else
					aTable = sch.findAbstractTable(toReturn + new Integer(i).toString());
				if (aTable == null)
				{
					toReturn += new Integer(i).toString();
					break;
				}
			}
		}

		return toReturn;
	}

}
