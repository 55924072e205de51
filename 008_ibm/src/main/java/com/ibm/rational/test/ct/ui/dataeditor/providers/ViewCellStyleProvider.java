/*
 * Supplies the display style of a table cell by asking the cell's ITreeNode for a new style; other
 * elements and failed lookups give null.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.ICellStyleProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;

import org.eclipse.core.runtime.CoreException;

public class ViewCellStyleProvider implements ICellStyleProvider {

	public ICellStyle getStyle(Object element, int column) {
	    ICellStyle style = null;
		
		try {
			if(element!=null && element instanceof ITreeNode){
			    style = ((ITreeNode) element).getNewStyle(column);
			}else{
				style = null;
			}
		} catch (CoreException e) {
            // Reached only for an ITreeNode, so the cast in the message holds.
            Log.error(DataPlugin.getDefault(), 1269, "Cannot create a new Cell Style for the cell "+ ((ITreeNode)element).getName()+" at position "+column, e);
		}
		
		return style;
	} 
	
	/**
	 * Returns null for every element; this provider supplies no per-element style arrays.
	 */
	public ICellStyle[] getStyles(Object element){
	    return null;
	}
}
