package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewSchemaWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Schema page that creates its schema object lazily, the first time the page is complete and the
 * user can move on.
 */
public class VizNewSchemaWizardPage extends NewSchemaWizardPage
{
	/**
	 * Constructor for VizNewSchemaWizardPage.
	 * @param pageName
	 */
	public VizNewSchemaWizardPage(String pageName, String folder, RDBDatabase database) {
		super(pageName, folder, database);
	}

	public boolean canFlipToNextPage() {
		// Guarded by schema == null so repeated calls do not replace the schema or reset the name
		// field.
		if(super.isPageComplete() && schema == null) {
			// create a schema object for the wizard pages to work on
			schema = createSchema();
		}
		return super.canFlipToNextPage();
	}


	private RDBSchema createSchema() {
		Shell shell = getShell();
		
		//Put up the waiting cursor
		if(shell != null)
		{
			Display d= shell.getDisplay();
			Cursor currentCursor = new Cursor(d,SWT.CURSOR_WAIT);	
			shell.setCursor(currentCursor);
		}
		
		//What is the default schema name?
		String uniqueSchemaName = getUniqueSchemaName(getDatabase());
				
		// Create the schema object but don't store it
		schema = RSCPlugin.getRSCPlugin().getRDBSchemaFactory().createRDBSchema();
		
		//update the GUI with the unique schema name
		fSchemaNameField.setText(uniqueSchemaName);
	
		if(shell != null){
			Cursor currentCursor = new Cursor(shell.getDisplay(),SWT.CURSOR_ARROW);
			shell.setCursor(currentCursor);
		}
		
		return schema;
	}
	
}
