package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;
import com.ibm.wtp.emf.resource.ReferencedXMIResourceImpl;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Create equivalent of a New / Foreign Key figure wizard.
 */
public class VizNewFrKeyWizard extends Wizard {
	public static String TABLE_FP_WIZARD_PAGE = "com.ibm.etools.rsc.ui.wizards.NewTableWizard_FKPage";

	private RDBSchemaFactory iFactory = RSCPlugin.getRSCPlugin().getRDBSchemaFactory();
  
	private VizNewWizard_FKPage fkPage;

	private RDBReferenceByKey refKey;

	private RDBTable sourceTable;

	private RDBTable targetTable;

	/**
	 * @param sourceTable - the table owning the foreign key
	 * @param targetTable - the referenced table; if null it is taken from the foreign key on finish
	 */
	public VizNewFrKeyWizard(RDBTable sourceTable, RDBTable targetTable) {
		super();
		this.sourceTable = sourceTable;
		this.targetTable = targetTable;
	}

	public void addPages() {
		fkPage =  new VizNewWizard_FKPage(sourceTable, targetTable, iFactory);
		addPage(fkPage); 
	}

	public boolean performFinish() {
		// Returning false keeps the wizard open while the page is invalid.
		if (!fkPage.isComplete(""))
			return false; // Something invalid within the page

		// Take the target from the foreign key if none was given
		if (targetTable == null) {
			if (fkPage.getForeignKey() != null && fkPage.getForeignKey().getTarget() != null) {
				this.targetTable = fkPage.getForeignKey().getTarget().getTable();
			}
		}
		// Without a target, from the argument or the key, nothing is saved; the wizard still
		// closes and refKey stays null.
		if (targetTable == null)
			return true; // No target table, nothing to save

		Shell pageShell = this.getShell();

		this.refKey = fkPage.getForeignKey();

		// The source table's resource is at index 0 and the target table's at index 1.
		Resource resources[] = new Resource[2];

		resources[0] = sourceTable.eResource();
		resources[1] = targetTable.eResource();

		// Check that the files may be edited
		IFile[] files = new IFile[resources.length];
		for (int i = 0; i < files.length; i++) {
			files[i] = WorkbenchResourceHelper.getFile((ReferencedXMIResourceImpl) resources[i]);
		}
		org.eclipse.core.runtime.IStatus status = RSCExtensionsPlugin.getWorkspace().validateEdit(files, pageShell);
		// Indicate if fails
		if (status.getSeverity() != org.eclipse.core.runtime.IStatus.OK) {
			// On refusal the cursor is reset and the wizard stays open.
			pageShell.setCursor(null);
			return false;
		}
		int i = 0;
		try {
			// If a save throws, i indexes the failing resource; it is marked modified so it can be
			// saved later, and the wizard still closes.
			for (i = 0; i < resources.length; i++) {
				RSCExtensionsPlugin.save(resources[i]);
			}
		} catch (Exception ex) {
			resources[i].setModified(true);
			String message = RSCCoreUIExtensionsPlugin.getString("CUI_RESOURCESAVE_UI_"); //$NON-NLS-1$
			message += (" " + resources[i].getURI().toString()); //$NON-NLS-1$
			message += RSCCoreUIExtensionsPlugin.getString("CUI_SAVEERROR_UI_"); //$NON-NLS-1$
			MessageDialog.openError(Display.getCurrent().getActiveShell(), RSCCoreUIExtensionsPlugin
					.getString("CUI_RESOURCESAVE_ERROR_"), message); //$NON-NLS-1$
		}
		return true;
	}

	public RDBReferenceByKey getReferenceKey() {
		return this.refKey;
	}

	/**
	 * disableChangeableBtn needs the page controls, so it must run after super.createPageControls.
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		fkPage.disableChangeableBtn();
	}
}
