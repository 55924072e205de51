package com.ibm.xtools.comparemerge.emf.model.internal.viewers;

import java.util.List;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Fixes the access to methods and functionality of the Table viewer
 * 
 * 
 */
public class ListViewer
    extends TableViewer
{

    /**
     * @param parent
     * @param style
     */
    public ListViewer(Composite parent, int style)
    {
        super(parent, style);
    }

    /**
     * Finds the table item that displays the given element
     * 
     * @param element
     * @return the table item, or null if there is none
     */
    public TableItem findListItem(Object element)
    {
        // Makes the protected findItem callable by the highlighters. The cast assumes every item
        // of this viewer is a TableItem.
        return (TableItem) super.findItem(element);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.AbstractTableViewer#getSelectionFromWidget()
     */
    protected List getSelectionFromWidget()
    {
        // Re-declared only so this package's classes can call it; behavior is unchanged.
        return super.getSelectionFromWidget();
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.AbstractListViewer#setSelectionToWidget(java.util.List, boolean)
     */
    protected void setSelectionToWidget(List list, boolean reveal)
    {
        // Re-declared only so this package's classes can call it; behavior is unchanged.
        super.setSelectionToWidget(list, reveal);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.StructuredViewer#doFindInputItem(java.lang.Object)
     */
    protected Widget doFindInputItem(Object element)
    {
        // An Integer element is taken as a row index. With 5 rows, 3 gives row 3, while -1 or 5
        // fall back to the normal element lookup.
        if (element instanceof Integer)
        {
            int idx = ((Integer) element).intValue();
            if (idx >= 0 && idx < getTable().getItemCount())
                return getTable().getItem(idx);
            else
                return super.doFindInputItem(element);
        }

        return super.doFindInputItem(element);
    }
}
