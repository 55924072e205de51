package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.core.ui.widgets.FolderBrowseGroup;
import com.ibm.etools.rsc.extensions.ui.util.DBASelectionDialog;

import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page for creating a new schema
 */
public class NewSchemaWizardPage extends WizardPage implements Listener {
    public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002."; //$NON-NLS-1$

    private IResource selectedFolder = null;

    private String iFolder;

    protected RDBSchema schema;

    private Label dbLabel;

    protected Text fSchemaNameField;

    /**
     * Selected database
     */
    private RDBDatabase iDatabase = null;

    /**
     * Folder browse group
     */
    private FolderBrowseGroup fbg;

    /**
     * Error in folder or db selection should not be shown till page is finished
     * painting
     */
    private boolean enableNoInputError = false;

    Combo databaseNameField;

    Button databaseBrowseButton;

    /**
     * List of databases available in the model
     */
    private EList dbList;

    // widget factory
    private RSCCoreUIWidgetFactory iFactory = new RSCCoreUIWidgetFactory();

    /**
     * Constructor for NewSchemaWizardPage
     */
    public NewSchemaWizardPage(String s, String iFolder, RDBDatabase database) {
        super(s);
        setTitle(RSCPlugin.getString("RSC_NEWSCHWIZARD_TITLE_UI_")); //$NON-NLS-1$
        setDescription(RSCPlugin.getString("RSC_NEWSCHWIZARD_DESCRIPTION_UI_")); //$NON-NLS-1$
        this.iFolder = iFolder;
        this.iDatabase = database;
        // Only a non-empty path is looked up. findMember gives null when nothing exists there, and
        // that leaves the page in the free-folder mode.
        if (this.iFolder != null && this.iFolder.length() > 0) {
            selectedFolder = RSCPlugin.getWorkspace().getRoot().findMember(new Path(this.iFolder));
        }
    }

    /*
     * @see WizardPage#createControl
     */
    public void createControl(Composite parent) {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.rsc.schm0001"); //$NON-NLS-1$

        // PARENT WIDGET:
        // -- comp

        Composite comp = iFactory.createComposite(parent, SWT.NONE);
        comp.setLayout(new GridLayout());
        comp.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(comp, "com.ibm.etools.rsc.schm0002"); //$NON-NLS-1$

        // if a folder is selected, create page with pre-populated folder name
        if (selectedFolder != null) {
            // With a folder resolved at construction, the folder group is fixed and disabled, so
            // the database list can only come from that folder.
            fbg = new FolderBrowseGroup(comp, this, iFolder, false);
            fbg.setEnabled(false);
        }
        else {
            // With no folder resolved, the passed-in database is dropped, because it cannot be
            // tied to a folder the user has not yet chosen.
            fbg = new FolderBrowseGroup(comp, this, iFolder, true);
            iDatabase = null;
        }

        fbg.getFolderNameField().addListener(SWT.Modify, this);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(fbg.getFolderNameField(), "com.ibm.etools.rsc.schm0003"); //$NON-NLS-1$

        createDatabaseSelectionGroup(comp);
        createSchemaNameGroup(comp);

        // If there is a selected folder, populate the database combo box
        // with all database from that folder
        if (selectedFolder != null) {
            // The combo must be filled before the preselection below, since that selection only
            // works for a name already present in the combo.
            populateDBCombo(selectedFolder);
        }

        // select the appropriate database
        if (iDatabase != null && iDatabase.getName() != null
                && databaseNameField.indexOf(iDatabase.getName()) > -1) {
            // Preselecting locks both the combo and the browse button, so the database given at
            // construction cannot be swapped.
            databaseNameField.select(databaseNameField.indexOf(iDatabase.getName()));
            databaseNameField.setEnabled(false);
            databaseBrowseButton.setEnabled(false);
        }
        else {
            // A database whose name is not in the combo is discarded, so iDatabase always agrees
            // with the visible selection.
            iDatabase = null;
        }

        // This runs while enableNoInputError is still false, so an empty database combo marks the
        // page incomplete without showing an error on first paint.
        determinePageCompletion();

        // control the setting of the folder or schema name
        if ((fbg.getFolderNameField().getEnabled() && fbg.getFolderNameField().getEditable())
                && fbg.getFolderNameField().getText().length() == 0) {
            fbg.getFolderNameField().setFocus();
        }
        else {
            fSchemaNameField.setFocus();
        }
        // From here on, an empty database selection is reported as an error message.
        enableNoInputError = true;
        setControl(comp);
    }

    /**
     * Create a group for entering the schema name
     */
    void createSchemaNameGroup(Composite parent) {
        Composite group = iFactory.createComposite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        group.setLayout(layout);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        iFactory.createLabel(group, SWT.NONE).setText(
                RSCPlugin.getString("RSC_NEWSCHWIZARD_SCHNAME_LBL_UI_")); //$NON-NLS-1$
        fSchemaNameField = iFactory.createText(group, SWT.BORDER | SWT.SINGLE);
        fSchemaNameField.setLayoutData(GridUtil.createHorizontalFill());
        // The name field listens to Modify, so typed, pasted and programmatic changes all trigger
        // handleEvent.
        fSchemaNameField.addListener(SWT.Modify, this);

        // Without a database there is nothing to check for clashes, so the bare prefix is used.
        String s = "Schema"; //$NON-NLS-1$
        if (iDatabase != null) {
            s = getUniqueSchemaName(iDatabase);
        }
        fSchemaNameField.setText(s);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(fSchemaNameField, "com.ibm.etools.rsc.schm0004"); //$NON-NLS-1$
    }

    /**
     * Create the database selection controls
     */
    void createDatabaseSelectionGroup(Composite parent) {
        Composite group = iFactory.createComposite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        group.setLayout(layout);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // label
        dbLabel = iFactory.createLabel(group, SWT.NONE);
        dbLabel.setText(RSCPlugin.getString("RSC_NEWSCHWIZARD_DBNAME_LBL_UI_")); //$NON-NLS-1$

        // database name field and listener
        databaseNameField = iFactory.createCombo(group, SWT.READ_ONLY);
        databaseNameField.addListener(SWT.Modify, this);

        // layout the database field and some additional fields
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        databaseNameField.setLayoutData(data);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(databaseNameField, "com.ibm.etools.rsc.schm0005"); //$NON-NLS-1$

        // button to open DBA Selection dialog
        databaseBrowseButton = iFactory.createButton(group, SWT.PUSH);
        databaseBrowseButton.setText(RSCCoreUIPlugin.getString("CUI_BROWSEBTN1_UI_")); //$NON-NLS-1$
        databaseBrowseButton.addListener(SWT.Selection, this);
    }

    /**
     * Determine if page is complete
     */
    protected boolean determinePageCompletion() {
        setErrorMessage(null);
        // The validators short-circuit in this order, so only the first failure's message remains
        // and later checks are skipped. Each one clears the message before setting its own.
        boolean valid = validateFolder() && validateDB() && validateSchema();
        setPageComplete(valid);
        return valid;
    }

    /**
     * Validates selected db
     */
    public boolean validateDB() {
        setErrorMessage(null);
        fSchemaNameField.setEnabled(true);

        // check for valid db input
        if (databaseNameField.getText().length() == 0) {
            if (enableNoInputError) {
                setErrorMessage(RSCPlugin.getString("RSC_NEWSCHWIZARD_VALDB_MSG1_UI_")); //$NON-NLS-1$
            }
            return false;
        }
        if (iDatabase == null) {
            iDatabase = getDatabaseByString(databaseNameField.getText().trim());
        }

        // check for value domains that do not allow new schemas
        if (iDatabase != null && iDatabase.getDataTypeSet() != null) {
            int v = iDatabase.getDataTypeSet().getValueDomain();
            // These two value domains reject a new schema. The name field is emptied and disabled
            // until the next event re-enables it in handleEvent.
            if (v == 11 || v == 12) {
                setErrorMessage(RSCPlugin.getString("RSC_NEWSCHWIZARD_VALDB_MSG2_UI_")); //$NON-NLS-1$
                if (fSchemaNameField.getText().length() > 0) {
                    fSchemaNameField.setText(""); //$NON-NLS-1$
                }
                fSchemaNameField.setEnabled(false);
                return false;
            }
        }
        return true;
    }

    /**
     * Validate folder
     */
    private boolean validateFolder() {
        setErrorMessage(null);

        // if there is an error, return false
        if (fbg.getErrorMessage() != null && fbg.getErrorMessage().length() > 0) {
            setErrorMessage(fbg.getErrorMessage());
            return false;
        }

        // The folder group's current folder replaces the field, so getSelectedContainer reflects
        // the last validation.
        selectedFolder = fbg.getFolder();

        // check for valid folder
        if (selectedFolder == null) {
            setErrorMessage(TString.change(RSCCoreUIPlugin
                    .getString("CUI_FOLDERBROWSEGRP_INVALIDFOLDER_UI_"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
                    fbg.getFolderNameField().getText().trim()));
            return false;
        }
        return true;
    }

    /**
     * Get the container for the wizard - return the folder
     */
    public IResource getSelectedContainer() {
        return selectedFolder;
    }

    /**
     * Get the container name - get full OS path
     */
    public String getContainerName() {
        // Requires a folder that has been validated; selectedFolder is null before that.
        return selectedFolder.getFullPath().toOSString();
    }

    /**
     * Listener methods
     */
    public void handleEvent(Event e) {

        fSchemaNameField.setEnabled(true);
        Widget source = e.widget;

        // FOLDER CHANGED
        if (source == fbg.getFolderNameField()) {
            // validate the folder
            if (!validateFolder()) {

                // clear databases
                if (dbList != null)
                    dbList.clear();
                // The return skips determinePageCompletion, so the folder error set by
                // validateFolder stays shown.
                databaseNameField.removeAll();
                setPageComplete(false);
                return;
            }
            // populate database combo based on folder selection
            populateDBCombo(selectedFolder);
            iDatabase = getDatabaseByString(databaseNameField.getText().trim());
        } // DATABASE BROWSE BUTTON
        else if (source == databaseBrowseButton) {
            // open DBA Selection Dialog
            handleDatabaseBrowseButtonPressed();
            if (iDatabase != null
                    && (fSchemaNameField.getText() == null || fSchemaNameField.getText().trim()
                            .length() < 1)) {
                // The suggestion counts existing schemata. With 3 schemata this gives "Schema4",
                // but it does not probe for a clash the way getUniqueSchemaName does.
                // validateSchema still catches a clash.
                fSchemaNameField.setText("Schema" //$NON-NLS-1$
                        + (iDatabase.getSchemata().size() + 1));
            }
        } // DATABASE COMBO BOX
        else if (source == databaseNameField) {
            // set the database
            RDBDatabase db = getDatabaseByString(databaseNameField.getText().trim());
            // A name with no matching database keeps the previously chosen iDatabase.
            if (db != null)
                iDatabase = db;

            // On addition of the database, suggest a schema name
            if (iDatabase != null
                    && (fSchemaNameField.getText() == null || fSchemaNameField.getText().trim()
                            .length() < 1)) {
                fSchemaNameField.setText("Schema" //$NON-NLS-1$
                        + (iDatabase.getSchemata().size() + 1));
            }

        }
        // determine page completeness
        determinePageCompletion();
    }

    void handleDatabaseBrowseButtonPressed() {
        // open a single-selection database dialog
        DBASelectionDialog dialog = new DBASelectionDialog(getShell(),
                RSCPlugin.getString("RSC_NEWSCHWIZARD_SELDB_UI_"), SWT.NONE, //$NON-NLS-1$
                1);
        dialog.open();
        if (dialog.getResult() != null) {
            // Only the first result is taken, matching the single-selection dialog opened above.
            iDatabase = (RDBDatabase) dialog.getResult()[0];
            if (iDatabase.getDocumentPath() != null) {
                // Setting the folder text fires the folder field's Modify listener. That
                // repopulates the combo from the database's folder before its name is set below.
                fbg.getFolderNameField().setText(iDatabase.getDocumentPath());
            }
            iDatabase = (RDBDatabase) dialog.getResult()[0];
            if (null != iDatabase.getName()) {
                databaseNameField.setText(iDatabase.getName());
            }
        }
    }

    /**
     * Get the schema name - could have "" (delimited identifier) in it
     */
    public String getSchemaName() {
        if (getDatabase() == null)
            return fSchemaNameField.getText();
        // The domain may rewrite the trimmed name, for example by adding delimiters, so the result
        // can differ from the field text. Without a database the raw, untrimmed text is returned.
        return getDatabase().getDomain().generateIdentifier(fSchemaNameField.getText().trim());
    }

    /**
     * Check for duplicate schema
     *
     * @return <code>true</code> if a duplicate schema is found ;
     *         <code>false</code> if not found
     */
    boolean isDuplicateSchema() {
        return false;
    }

    /**
     * @return <code>true</code> if schema is valid ; <code>false</code> if
     *         not
     */
    private boolean validateSchema() {
        // An empty or blank name fails here, before any domain check.
        if (getSchemaName().length() < 1) {
            setErrorMessage(RSCPlugin.getString("RSC_NEWSCHWIZARD_VALSCH_MSG1_UI_")); //$NON-NLS-1$
            return false;
        }
        // check name against domain
        if (!getDatabase().getDomain().isValidIdentifier(getSchemaName())) {
            setErrorMessage(RSCPlugin.getString("RSC_INVALID_IDENTIFIER_UI_")); //$NON-NLS-1$
            return false;
        }
        // check for duplicate schema
        if (getDatabase().findSchema(getSchemaName()) != null) {
            setErrorMessage(RSCPlugin.getString("RSC_NEWSCHWIZARD_VALSCH_MSG2_UI_") + " '" + //$NON-NLS-1$ //$NON-NLS-2$
                    getSchemaName() + "'."); //$NON-NLS-1$
            return false;
        }
        return true;
    }

    public RDBDatabase getDatabase() {
        return iDatabase;
    }

    protected String getDatabaseName() {
        // Requires a database to have been chosen.
        return iDatabase.getName();
    }

    /**
     * Populate database combo with all databases based on folder selection
     */
    void populateDBCombo(IResource folder) {
        if (folder == null) {
            return;
        }

        /* save the text to check if it is still valid */
        String currText = databaseNameField.getText();

        /* if there is text, it is valid */
        if (currText.length() >= 1) {
        }

        // if there is a selected db, keep that as the selection
        else if (iDatabase != null) {
            if (iDatabase.getName() != null) {
                currText = iDatabase.getName();
            }
        }

        /* clear databases */
        databaseNameField.removeAll();
        if (dbList != null) {
            dbList.clear();
        }

        /* populate the combo box from the model */
        try {
            // On failure dbList keeps its previous, just-cleared list, or stays null, and the
            // combo ends up empty.
            dbList = RSCCoreUIUtil.loadDatabasesFromFolder((IContainer) folder);
        }
        catch (Exception e) {
            // bad folder - ignore
        }

        /* populate the combo box */
        if (dbList != null) {
            RDBDatabase db;
            for (Iterator i = dbList.iterator(); i.hasNext();) {
                db = (RDBDatabase) i.next();
                // Duplicate and unnamed databases are not listed. The first database with a given
                // name is the one getDatabaseByString returns.
                if (db.getName() != null && databaseNameField.indexOf(db.getName()) == -1) {
                    databaseNameField.add(db.getName());
                }
            }
        }

        int index = databaseNameField.indexOf(currText);
        // If the earlier name is not in the new folder, the first entry is selected instead. With
        // an empty combo nothing is selected.
        if (index == -1) {
            // select the first item in the box
            if (databaseNameField.getItemCount() > 0) {
                databaseNameField.select(0);
            }
        }
        else {
            databaseNameField.select(index);
        }
        return;
    }

    /**
     * Get database from string in name field
     */
    RDBDatabase getDatabaseByString(String s) {
        // An empty name never matches, even though unnamed databases may be in dbList.
        if (s == null || s.length() < 1) {
            return null;
        }

        if (dbList != null) {
            RDBDatabase db;
            for (Iterator i = dbList.iterator(); i.hasNext();) {
                db = (RDBDatabase) i.next();
                if (db.getName() != null && db.getName().equals(s)) {
                    return db;
                }
            }
        }

        return null;
    }

    /**
     * Set the database in the page
     */
    public void setDatabase(RDBDatabase db, String docPath) {
        if (db == null) {
            return;
        }

        // update db list and db field
        if (!dbList.contains(db)) {
            dbList.add(db);
        }

        // update iDatabase and dbname
        iDatabase = db;
        if (docPath != null) {
            // The docPath string, not the database name, becomes the combo entry and selection
            // here.
            if (databaseNameField.indexOf(docPath) == -1) {
                databaseNameField.add(docPath);
            }
            if (iDatabase != null && databaseNameField.indexOf(docPath) > -1) {
                databaseNameField.select(databaseNameField.indexOf(docPath));
                // As in createControl, a database set this way locks both the combo and the browse
                // button.
                databaseNameField.setEnabled(false);
                databaseBrowseButton.setEnabled(false);
                determinePageCompletion();
            }
        }
        return;
    }

    /**
     * Get a unique default schema name for the database
     */
    public String getUniqueSchemaName(RDBDatabase database) {
        String prefix = "Schema"; //$NON-NLS-1$
        if (database != null) {
            RDBSchema schema;
            int counter = 1;
            // The loop ends because the database holds finitely many schemata. With Schema1 and
            // Schema2 present, it returns "Schema3".
            while (true) {
                schema = database.findSchema(prefix + new Integer(counter).toString());
                if (schema != null)
                    counter++;
                else
                    return (prefix + (new Integer(counter)).toString());
            }
        }
        // A null database gives the bare prefix, with no number.
        return prefix;
    }

    public RDBSchema getSchema() {
        return schema;
    }

    public void setSchema(RDBSchema schema) {
        this.schema = schema;
    }

    /**
     * Enable or disable the database name field
     */
    public void setDbField(boolean b) {
        // The combo and browse button are always enabled or disabled together.
        databaseNameField.setEnabled(b);
        databaseBrowseButton.setEnabled(b);
        return;
    }
}
