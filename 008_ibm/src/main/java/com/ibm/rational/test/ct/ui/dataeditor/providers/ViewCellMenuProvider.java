/*
 * Supplies the context menu for a table cell by delegating to the cell's ITreeNode; other elements
 * give a null menu, and so does a CoreException, which is logged first.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers.ICellMenuProvider;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;

import org.eclipse.core.runtime.CoreException;

public class ViewCellMenuProvider implements
		ICellMenuProvider {

	public ICellMenu getMenu(Object element, int column) {
	    ICellMenu menu = null;
		try {
			if (element instanceof ITreeNode) {
			    menu = ((ITreeNode) element).getNewMenu(column);
			}		
		} catch (CoreException e) {
            // The cast in the message holds because the only call that can throw sits inside the
            // instanceof check.
            Log.error(DataPlugin.getDefault(), 1268, 
            		"Cannot create a new Cell Menu for the cell "+ ((ITreeNode)element).getName()+" at position "+column, e);
		}
		
		return menu;
	} 	
}
