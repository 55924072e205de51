/*
 * Lets the user add columns and a primary key to an existing table, using two pages that both work
 * on the table passed to the constructor. The constructor fetches the schema factory that addPages
 * hands to each page. createPageControls then starts the column page with one new row and
 * refreshes the key page's column list. On finish the columns are applied, then the key, and the
 * table's resource is saved; a failed save is reported in a dialog.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard is launched to add columns to an existing table
 *
 */
public class VizNewColumnWizard extends Wizard {

	protected IWorkbench iWorkbench;
	protected IStructuredSelection fSchemaSelection;
	
	protected VizNewWizard_ColsPage vizColsPage;
	protected VizNewWizard_PKPage vizPkPage;
	
	// Initial folder name
	protected String iFolder = ""; //$NON-NLS-1$
  
	/**
	 * Page names given to the column and primary key pages when addPages creates them.
	 */
	public static String TABLE_COL_WIZARD_PAGE 	= "com.ibm.etools.rsc.ui.wizards.NewTableWizard_ColsPage";
	public static String TABLE_PK_WIZARD_PAGE  	= "com.ibm.etools.rsc.ui.wizards.NewTableWizard_PKPage";

	protected RSCCoreUIWidgetFactory iWidgetFactory;
	protected RDBSchemaFactory iFactory;
	protected RDBTable table;

	public VizNewColumnWizard(RDBTable table) {
	   iWidgetFactory = new RSCCoreUIWidgetFactory();
	   iFactory = RSCExtensionsPlugin.getRSCPlugin().getRDBSchemaFactory();
	   this.table = table;
	}

	/**
    * Create the columns
	 */
	public boolean performFinish() {
		// The && stops early: if addColumns returns false, addPrimaryKey is not called and the
		// wizard stays open.
		if (vizColsPage.addColumns() &&  vizPkPage.addPrimaryKey()) {
			// save the resources 
		 	try {
		 		RSCExtensionsPlugin.save(table.eResource());
			}
			catch (Exception ex) {
				   // Marks the resource modified so it still counts as having unsaved changes.
				   // After the error dialog the method goes on to return true, so the wizard
				   // closes.
				   table.eResource().setModified(true);  
				   String message = RSCCoreUIExtensionsPlugin.getString("CUI_RESOURCESAVE_UI_"); //$NON-NLS-1$
				   message += (" " + table.eResource().getURI().toString()); //$NON-NLS-1$
				   message += RSCCoreUIExtensionsPlugin.getString("CUI_SAVEERROR_UI_") ; //$NON-NLS-1$
				   MessageDialog.openError(Display.getCurrent().getActiveShell(), RSCCoreUIExtensionsPlugin.getString("CUI_RESOURCESAVE_ERROR_"), message); //$NON-NLS-1$
			}
			return true;
		}
		return false;
	}
	public void addPages() {
		vizColsPage = new VizNewWizard_ColsPage(TABLE_COL_WIZARD_PAGE, iFactory, table);
		addPage(vizColsPage);
		
		vizPkPage = new VizNewWizard_PKPage(TABLE_PK_WIZARD_PAGE, iFactory, table);
		addPage(vizPkPage);
 	}

	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer); 
		// The pages' controls exist only after super.createPageControls, so these calls follow it.
		// They start the column page with one new row and bring the PK page's column list in line
		// with it.
		vizColsPage.addNewColumn();
		vizPkPage.updatePKCols();
		// The delete button may not have been created, hence the null check; when it exists it
		// starts disabled.
		if (vizColsPage.deleteButton != null)
			vizColsPage.deleteButton.setEnabled(false);
	}

	public RSCCoreUIWidgetFactory getWidgetFactory() { return iWidgetFactory; }
	public VizNewWizard_ColsPage getColsPage() { return vizColsPage; }
	public VizNewWizard_PKPage getPKPage() { return vizPkPage; }
}
