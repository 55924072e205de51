/*
 * Finishes stored-procedure creation for a schema and then saves the result. performFinish stores
 * the settings of the current pages, completes the SQL statements, rebuilds the parameters, and
 * sets the source file for non-SQL languages. It turns off building when no database connection is
 * found, then calls the assistant's done(). If that succeeds, it collects up to four model
 * resources (database, schema and both connection objects), asks the workspace to allow edits to
 * their files, and saves the procedure. getStoredProc returns the procedure taken at the start of
 * performFinish.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.subuilder.SUBuilderPersistence;
import com.ibm.etools.subuilder.ui.wizard.SpCreateWizardSQL;
import com.ibm.etools.subuilder.util.SUBuilderUtility;
import com.ibm.wtp.emf.resource.ReferencedXMIResourceImpl;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;

public class VizStoredProcWizard
	extends SpCreateWizardSQL {
	
	private RLStoredProcedure storedProc;
	
	public VizStoredProcWizard(RDBSchema rdbschema){
		super(rdbschema);
	}
	
	
	public boolean performFinish()
	{
		// The procedure is captured before any step that can fail, so getStoredProc returns it
		// even when performFinish returns false.
		storedProc = super.sp;
		if (fragmentsPage.isCurrent())
			fragmentsPage.saveCodeFragmentSettings();
		if (optionsPage != null && optionsPage.isCurrent())
			optionsPage.updateOptions();
		if (!sqlstatementsPage.finishSQLStatements())
			return false;
		// Clearing first makes createParameters build the list from scratch instead of adding to
		// parameters left by an earlier attempt.
		if (getSP().getParms() != null)
			getSP().getParms().clear();
		getSP().setModelResultSets(namePage.isModelResultSets());
		
		getParameter().createParameters(sp);
		// set the accurate source file for Java or COBOL
		if (!((String)getAssist().getDetail("sLanguage")).equals("SQL")) //$NON-NLS-1$ //$NON-NLS-2$
			getAssist().setSourceFile();
		// Building needs a live connection; when none is found for the schema's database, bBuild
		// is forced to false before done() runs.
		if (((Boolean)getAssist().getDetail("bBuild")).booleanValue()
				&& SUBuilderUtility.getRDBConnection(SUBuilderUtility.getRLDBConnection(getSP().getSchema().getDatabase()), getSP().getSchema().getDatabase()) == null) //$NON-NLS-1$
			getAssist().putDetail("bBuild", Boolean.FALSE); //$NON-NLS-1$
		boolean flag = getAssist().done();
		
		// write files to the disk
		if (flag){
			// There are four slots because there are four resource checks below; index counts the
			// filled ones. When only the database and schema resources exist, index ends at 1 and
			// two files are checked out.
			Resource[] files = new Resource[4];
			int index = -1;
			
			RDBSchema schema = getSP().getSchema();
			RDBDatabase dbFile = schema.getDatabase();
			if (dbFile != null && dbFile.eResource() != null) {
				index++;
				files[index] = dbFile.eResource();
			}
			if (schema != null && schema.eResource() != null) {
				index++;
				files[index] = schema.eResource();
			}
			
			RLDBConnection rldbConn = SUBuilderUtility.getRLDBConnection(dbFile);
			if (rldbConn != null && rldbConn.eResource() != null) {
				index++;
				files[index] = rldbConn.eResource();				
			}

			RDBConnection rdbConn = rldbConn != null ? rldbConn.getRDBConnection() : null;
			if (rdbConn != null && rdbConn.eResource() != null) {
				index++;
				files[index] = rdbConn.eResource();
			}
			
			
			//
			// check out files
			//
			IFile[] ifiles = new IFile[index + 1];	
			for (int i = 0; i <= index; i++)
				ifiles[i] = WorkbenchResourceHelper.getFile((ReferencedXMIResourceImpl)files[i]);
	
			IStatus iStatus = RSCPlugin.getWorkspace().validateEdit(ifiles, getShell());
			
			// Any severity other than OK resets the cursor and returns false, so nothing is saved.
			if (iStatus.getSeverity() != IStatus.OK){
				getShell().setCursor(null);
				return false;
			}

			
			SUBuilderPersistence helper = new SUBuilderPersistence();
			try{
				// A failed save is reported; the result still follows done().
				helper.save(getSP());
				
			} catch (Exception e) {
				// The message is the resource-save text, a space, the procedure name, and then the
				// save-error text.
				String message = RSCCoreUIExtensionsPlugin.getString("CUI_RESOURCESAVE_UI_"); //$NON-NLS-1$
				message += (" " + getSP().getName()); //$NON-NLS-1$
				message += RSCCoreUIExtensionsPlugin.getString("CUI_SAVEERROR_UI_"); //$NON-NLS-1$
				MessageDialog.openError(getShell(), RSCCoreUIExtensionsPlugin.getString("CUI_RESOURCESAVE_ERROR_"), message); //$NON-NLS-1$
			}
		}
		
		return flag;
	}
	
	
	public RLStoredProcedure getStoredProc(){
		return storedProc;
	}
	
}
