/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.extensions.ui.wizards;

import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.widgets.FolderBrowseGroup;
import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The page of a new database: its name, vendor, comments and the workspace folder of its document.
 */
public class NewDatabaseWizardPage extends WizardPage implements Listener {

	private static final SQLVendorType[] TYPES = {SQLVendorType.DB2UDBNT_V82_LITERAL, SQLVendorType.DB2UDBNT_V8_LITERAL,
			SQLVendorType.DB2UDBNT_V72_LITERAL, SQLVendorType.DB2UDBNT_V71_LITERAL, SQLVendorType.DB2UDBNT_V61_LITERAL,
			SQLVendorType.DB2EXPRESS_V82_LITERAL, SQLVendorType.DB2EXPRESS_V81_LITERAL};

	private final String folder;

	private Text name;

	private Combo vendor;

	private Text comments;

	private FolderBrowseGroup folderGroup;

	/** A page whose document goes into the folder (a workspace path), if given. */
	public NewDatabaseWizardPage(String pageName, String folder) {
		super(pageName);
		this.folder = folder;
		setTitle(RSCPlugin.getString("RSC_NEWDBWIZARD_TITLE_UI_")); //$NON-NLS-1$
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		folderGroup = new FolderBrowseGroup(composite, this, folder);
		folderGroup.getFolderNameField().addListener(SWT.Modify, this);
		new Label(composite, SWT.NONE).setText(RSCPlugin.getString("RSC_NEWDBWIZARD_NAME_UI_")); //$NON-NLS-1$
		name = new Text(composite, SWT.BORDER);
		name.setLayoutData(span());
		name.addListener(SWT.Modify, this);
		new Label(composite, SWT.NONE).setText(RSCPlugin.getString("RSC_NEWDBWIZARD_VENDOR_UI_")); //$NON-NLS-1$
		vendor = new Combo(composite, SWT.READ_ONLY);
		vendor.setLayoutData(span());
		for (int i = 0; i < TYPES.length; i++)
			vendor.add(TYPES[i].getName());
		vendor.select(0);
		new Label(composite, SWT.NONE).setText(RSCPlugin.getString("RSC_NEWDBWIZARD_COMMENTS_UI_")); //$NON-NLS-1$
		comments = new Text(composite, SWT.BORDER | SWT.MULTI);
		comments.setLayoutData(span());
		setControl(composite);
	}

	private static GridData span() {
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		return data;
	}

	/** Completes the page when it has a name and an existing folder. */
	public void handleEvent(Event event) {
		String error = folderGroup.getErrorMessage();
		setErrorMessage(error);
		setPageComplete(error == null && getSelectedContainer() != null && getDatabaseName().length() > 0);
	}

	public String getDatabaseName() {
		return name == null ? "" : name.getText().trim(); //$NON-NLS-1$
	}

	public String getDatabaseComments() {
		return comments == null ? "" : comments.getText(); //$NON-NLS-1$
	}

	/** The vendor chosen. */
	public SQLVendorType getDatabaseType() {
		return vendor == null || vendor.getSelectionIndex() < 0 ? TYPES[0] : TYPES[vendor.getSelectionIndex()];
	}

	/** The folder chosen, or <code>null</code>. */
	public IContainer getSelectedContainer() {
		return folderGroup == null ? null : folderGroup.getFolder();
	}

	/** The folder as typed. */
	public String getContainerName() {
		return folderGroup == null ? folder : folderGroup.getFolderNameField().getText().trim();
	}
}
