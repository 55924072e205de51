/*
 * Edits an existing table's columns and primary key in two pages, then saves the table's resource.
 * addPages builds a columns page and a primary key page on the same table. createPageControls
 * preselects the given column in the key. performFinish applies the columns first, then the key,
 * and then saves. The column passed to the constructor may be null, in which case nothing is
 * preselected.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBColumn;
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

public class VizNewPrKeyWizard extends Wizard {

	protected VizNewWizard_ColsPage vizColsPage;

	protected VizNewWizard_PKPage vizPkPage;

	protected IWorkbench iWorkbench;
	
	protected String iFolder = ""; //$NON-NLS-1$

	protected IStructuredSelection fSchemaSelection;
	public static String TABLE_COL_WIZARD_PAGE =
		"com.ibm.etools.rsc.ui.wizards.NewTableWizard_ColsPage"; //$NON-NLS-1$
	public static String TABLE_PK_WIZARD_PAGE =
		"com.ibm.etools.rsc.ui.wizards.NewTableWizard_PKPage"; //$NON-NLS-1$

	protected RSCCoreUIWidgetFactory iWidgetFactory = new RSCCoreUIWidgetFactory();

	protected RDBSchemaFactory iFactory =
		RSCExtensionsPlugin.getRSCPlugin().getRDBSchemaFactory();
	protected RDBTable table;
	private RDBColumn column;
	
	

	public VizNewPrKeyWizard(RDBTable tbl, RDBColumn col) {
		table = tbl;
		column = col;
	}
	

	public boolean performFinish() {
		// Columns are applied before the key. If addColumns fails, the && skips the key step, and
		// returning false keeps the wizard open.
		if (vizColsPage.addColumns() && vizPkPage.addPrimaryKey()) {
			try {
				RSCExtensionsPlugin.save(table.eResource());
			} catch (Exception e) {
				// Marking the resource modified keeps the unsaved edits flagged as dirty after a
				// failed save; the wizard still closes because true is returned below.
				table.eResource().setModified(true);
				String errorMsg =
					RSCCoreUIExtensionsPlugin.getString("CUI_RESOURCESAVE_UI_"); //$NON-NLS-1$
				errorMsg +=" "+ table.eResource().getURI().toString(); //$NON-NLS-1$
				errorMsg +=RSCCoreUIExtensionsPlugin.getString("CUI_SAVEERROR_UI_"); //$NON-NLS-1$
				MessageDialog.openError(Display.getCurrent().getActiveShell(),RSCCoreUIExtensionsPlugin.getString(
					"CUI_RESOURCESAVE_ERROR_"), //$NON-NLS-1$
					errorMsg);
			}
			return true;
		}
		return false;
	}

	public void addPages() {
		vizColsPage =
			new VizNewWizard_ColsPage(TABLE_COL_WIZARD_PAGE, iFactory,table);
		addPage(vizColsPage);
		vizPkPage =
			new VizNewWizard_PKPage(TABLE_PK_WIZARD_PAGE, iFactory,table);
		addPage(vizPkPage);
	}

	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// Both pages are built in addPages and their controls by super, so the pages are touched
		// only after that call.
		vizColsPage.setVisible(true);
		// preselect the given column as part of the key
		if (column != null) {
			vizPkPage.getColPage().addToKey(column.getName());
		}
		vizPkPage.updatePKCols();
	}

	public RSCCoreUIWidgetFactory getWidgetFactory() {
		return iWidgetFactory;
	}
	
	public VizNewWizard_ColsPage getColsPage() {
		return vizColsPage;
	}
	
	public VizNewWizard_PKPage getPKPage() {
		return vizPkPage;
	}

}
