/*
 * A JFace ListViewer subtype with no behavior of its own; the constructor passes the parent and
 * SWT style bits straight to ListViewer.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.viewers;

import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.widgets.Composite;

public class EditorCellStyleViewer extends ListViewer 
{
       
    public EditorCellStyleViewer(Composite parent, int style) 
    {
        super(parent, style);
        
    }
    
}
