/*
 * Contributes an action that opens the bottom-up EJB-to-RDB mapping wizard for the selected data
 * elements. calculateEnabled turns it on when any selected class or component edit part maps to a
 * table, database or connection. doRun turns the selection into the wizard's data model: a
 * selected connection or database is preset, and selected tables preset their database, a live
 * connection and their qualified names. The wizard then opens in a dialog. isMappingEditorOpen
 * separately reports whether a mapping editor is open in a given window.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.ejbrdbmapping.presentation.BottomUpMappingWizard;
import com.ibm.etools.ejbrdbmapping.ui.operation.BottomUpMappingWizardDataModel;
import com.ibm.etools.rdbschema.RDBCommonTable;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.wtp.j2ee.ui.J2EEUIPlugin;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassEditPart;
import com.ibm.xtools.uml.diagrams.component.internal.editparts.ComponentEditPart;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.activities.WorkbenchActivityHelper;

public class CreateEjbActionHandler extends PresentationAction {
	protected IEditorPart editorPart;	
	private IWorkbenchWindow runnableContext = null;
	private Shell shell = null;
	
	
	/**
	 * Constructor
	 * 
	 * @param part
	 *            Current workbench part
	 */
	public CreateEjbActionHandler(IWorkbenchPart part) {
		super(part);
	}	
	
	public void init() {
		super.init();
		setText(DatamodelResourceManager.getInstance().getString("CreateEJBMenu.Text")); //$NON-NLS-1$
		setToolTipText(DatamodelResourceManager.getInstance().getString("CreateEJBMenu.Tooltip")); //$NON-NLS-1$
		setId("CreateEJBMenuKey");//$NON-NLS-1$
		setImageDescriptor(DatamodelResourceManager.getInstance().getImageDescriptor("RDBDatabase.gif")); //$NON-NLS-1$
	}

	protected void doRun (IProgressMonitor progressMonitor) {												    			
		try {
		    // set up data model and prepopulate connection or table data whenever possible depending on the selection

			BottomUpMappingWizardDataModel dataModel = new BottomUpMappingWizardDataModel();
			
			// next line: don't show the RDB Connection page.
			dataModel.setBooleanProperty("BottomUpMappingWizardDataModel.UI_SHOW_RDB_CONNECTION_PAGE", false); //$NON-NLS-1$
			
			// Used as a set, with qualified table names as keys and null values; an empty map is
			// still passed when no table is selected.
			HashMap fqRDBTableNames = new HashMap();
			List fullSelectedElements = getSelectedObjects();
			if (fullSelectedElements!=null && fullSelectedElements.size()>0) {
				for (int i = 0; i < fullSelectedElements.size(); i++) {
					// Each selected object is cast to AbstractEditPart; an exception here or later
					// is caught below and printed, and the wizard is then not opened.
					Object nextObject = Util.getDataElementFromEditPart(( (AbstractEditPart) fullSelectedElements.get(i)));
					if (nextObject instanceof  RDBConnection) {
						dataModel.setProperty("BottomUpMappingWizardDataModel.RDB_CONNECTION", ((RDBConnection) nextObject)); //$NON-NLS-1$
						// This break ends the whole scan, so tables selected after a connection or
						// database are not collected.
						break;						
					}
					else
					if (nextObject instanceof  RDBDatabase) {
						dataModel.setProperty("BottomUpMappingWizardDataModel.RDB_DATABASE", ((RDBDatabase)nextObject)); //$NON-NLS-1$
						break;						
					}
					else
					if (nextObject instanceof RDBCommonTable) {
						RDBCommonTable selectedTable = (RDBCommonTable)nextObject;
						dataModel.setProperty("BottomUpMappingWizardDataModel.RDB_DATABASE",selectedTable.getDatabase()); //$NON-NLS-1$
						
						// Only the first connection of the table's database is used, and only when
						// it is live; each later table overwrites the database and connection set
						// by an earlier one.
						if (!selectedTable.getDatabase().getConnection().isEmpty()) {
							if (((RDBConnection)selectedTable.getDatabase().getConnection().get(0)).isLive() ) {
								dataModel.setProperty("BottomUpMappingWizardDataModel.RDB_CONNECTION",(RDBConnection)selectedTable.getDatabase().getConnection().get(0)); //$NON-NLS-1$
							}
						}
						fqRDBTableNames.put(selectedTable.getQualifiedName(), null);
					}					
				}
			}
			dataModel.setProperty("BottomUpMappingWizardDataModel.PRE_SELECTED_RDB_TABLE_NAMES", fqRDBTableNames); //$NON-NLS-1$
			
			// launch wizard
			BottomUpMappingWizard wizard = new BottomUpMappingWizard(dataModel);			
			
			// The wizard gets the selected edit parts themselves as its selection, not the data
			// elements found above.
			wizard.init(J2EEUIPlugin.getDefault().getWorkbench(), new StructuredSelection(getSelectedObjects()));
			// Activity filtering can block the wizard, in which case nothing is shown.
			if (WorkbenchActivityHelper.allowUseOf(wizard)) {
				WizardDialog dlg = new WizardDialog(shell, wizard);
				dlg.create();	   
				// The dialog's shell exists only after create, so the 500 by 600 size is applied
				// between create and open.
				dlg.getShell().setSize(500, 600);
				dlg.open();			
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	protected Request createTargetRequest() {
		// No GEF request is produced for this action.
		return null;
	}

	protected boolean isSelectionListener() {
		return true;
	}

	protected boolean calculateEnabled() {
		List parts = getSelectedObjects();
		int size = parts.size();
		
		if (size < 1)
			return false;
		
		// Edit parts of other types are skipped, and the first class or component part that maps
		// to a table, database or connection enables the action, so a mixed selection containing
		// one such part still enables it.
		for(int i = 0; i<size; i++){
			if((parts.get(i) instanceof ClassEditPart)||
				(parts.get(i) instanceof ComponentEditPart)){
				Object component = Util.getDataElementFromEditPart((AbstractEditPart) parts.get(i)); 
				if(component instanceof RDBCommonTable || component instanceof RDBDatabase || component instanceof RDBConnection){
					return true;	
				}
			}
		}
		return false;
	}
	
	static public final boolean isMappingEditorOpen(IWorkbenchWindow windowArg) {		
		// Every page of the window is scanned; the break leaves only the inner loop, and once the
		// flag is true it stays true.
		boolean editorIsOpen = false;
		IWorkbenchPage[] pages = windowArg.getPages();
		for (int i = 0; i < pages.length; i++) {
			IEditorReference[] editors = pages[i].getEditorReferences();
			for (int j = 0; j<editors.length; j++) {
				if ((editors[j].getId()).equals("com.ibm.etools.ejbrdbmapping.presentation.EjbRdbMappingEditorID")) { //$NON-NLS-1$
					editorIsOpen = true;
					break;
				}
			}
		    
		}		
		return editorIsOpen;
	}
}
