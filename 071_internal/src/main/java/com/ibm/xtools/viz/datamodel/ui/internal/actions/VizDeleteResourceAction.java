/*
 * Deletes data-model elements and workspace resources chosen in the visualizer, building on the
 * DBA delete action. updateSelection turns the selection's non-resource items into a list of
 * deletion targets in selectionVector. It drops items whose resource, or whose owning database or
 * schema, is already listed. doRun must come after it: it walks that list, asks for confirmation
 * per item and runs this action under a progress dialog for each confirmed item.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.extensions.ui.actions.DeleteDBAResourceAction;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class VizDeleteResourceAction extends DeleteDBAResourceAction {
	private Object srcObject;
	private java.util.Vector selectionVector = new java.util.Vector();
	private Object selectionItem;

	IWorkbenchPage wbPage;

	@Override
	public boolean updateSelection(IStructuredSelection sel) {
		// Cleared before the base check, so a rejected selection leaves no targets from an earlier
		// call.
		selectionVector.removeAllElements();
		boolean updated = super.updateSelection(sel);
		if (!updated) return false;
		//Return references to the resources, rather than references to model data objects.
		//This gets complicated since there are many possible selections here.
		List nonResources = getSelectedNonResources();
		// Containment is checked only against items added earlier in this loop, so order matters:
		// with [database D, schema S of D] only D is kept, while with [S, D] both are added.
		Iterator it = nonResources.iterator();
		while(it.hasNext()){
			Object selNonResource = it.next();
			//If its parent is already in the selection list, it will not be added.
			if (selNonResource instanceof RDBDatabase) {
				RDBDatabase selDB = (RDBDatabase)selNonResource;
				if (!vizParentFolderSelected(selDB.getDocumentPath()))
					selectionVector.addElement(selDB);
			} else if (selNonResource instanceof RDBSchema) {
				RDBSchema selSchema = (RDBSchema)selNonResource;
				if (!vizParentFolderSelected(selSchema.getDocumentPath()))
					if (!selectionVector.contains(selSchema.getDatabase()))//not so elegant getting the database.
						selectionVector.addElement(selSchema);
			} else if (selNonResource instanceof RDBAbstractTable) {
				RDBAbstractTable selTable = (RDBAbstractTable)selNonResource;
				// A table is dropped if its schema or its database is already listed.
				if (!vizParentFolderSelected(selTable.getDocumentPath()))
					if (!selectionVector.contains(selTable.getSchema()))
						if (!selectionVector.contains(selTable.getDatabase()))
							selectionVector.addElement(selTable);
			} else if (selNonResource instanceof RSCResource) {
				// For plain workspace resources the parent check uses the IResource parent, so a
				// file is dropped when its folder is already a target.
				IResource selResource = ((RSCResource) selNonResource).getResource();
				if (!vizParentFolderSelected(selResource))
					if (!selectionVector.contains(selResource.getParent()))
						selectionVector.addElement(selResource);
			}
		}
		
		return true;
	} //end updateSelection
	

	@Override
	public boolean doRun() {
		int status = 0;
		boolean hasDeleted = false;
		// Iterates a copy, so the loop is unaffected if selectionVector changes while items are
		// deleted.
		Vector localSelVect = (Vector)selectionVector.clone();
		for (int i=0; i<localSelVect.size(); i++) {
			selectionItem = localSelVect.elementAt(i);
			// Dialog answers as used here: 1 is yes to all and stops further dialogs, 0 is yes, 2
			// skips the item, and -1 or 3 cancel the whole run and return false.
			if (status != 1) { //keep showing dialog until a yes to all
				status = RSCCoreUIUtil.confirmDeleteDialog(selectionItem); 
				// Overwritten on each answer, so it reflects the last dialog shown; after a yes to
				// all it stays true for the remaining items.
				hasDeleted = status==1 || status==0;
				if (status == -1 || status == 3) return false; //cancelled
				if (status == 2) continue; //skip this item
			}
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell();
			Display display = shell.getDisplay();
			Cursor waitCursor = new Cursor(display, SWT.CURSOR_WAIT);  
			
			ProgressMonitorDialog progress = null;
			try  
			{  
				shell.setCursor(waitCursor);  
				progress = new ProgressMonitorDialog(shell);
				// fork is false, so the runnable executes in the UI thread, and true makes it
				// cancelable; selectionItem, set above, holds the current target while it runs.
				progress.run (false, true, this);
			}  
			catch (InterruptedException e)  
			{  
				if (progress != null) { progress.close(); }  
				shell.setCursor(null);  
				waitCursor.dispose();  
			}  
			catch (Exception e) {
				// Failures other than interruption are reported by filling %1 of the localized
				// message with the exception text and printing it; the loop then moves on to the
				// next item.
				String msg = RSCPlugin.getString("RSC_DELETEDBARESOURCEACTION_REMOVE_EXC_"); //$NON-NLS-1$
				msg = TString.change(msg,"%1",e.toString());
				System.out.println(msg);
				shell.setCursor(null);  
				waitCursor.dispose();  
			} 
			shell.setCursor(null);  
			waitCursor.dispose();  
		}
		
		return hasDeleted;
	}

	private boolean vizParentFolderSelected(String path) {
		// A path that matches no workspace member counts as not selected.
		IResource iresource = RSCPlugin.getWorkspace().getRoot().findMember(path);
		if (iresource!=null) 
			return vizParentFolderSelected(iresource);
		else
			return false;
	}

	private boolean vizParentFolderSelected(IResource iresource) {
		// Checks only whether this exact resource is already a target; it doesn't look at the
		// resource's parents.
		if (selectionVector.contains(iresource)) return true;
		return false;
	}
}
