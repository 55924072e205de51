package com.ibm.rational.test.ct.ui.dataeditor.tdc;

import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.CellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode;

import org.eclipse.core.runtime.CoreException;

/**
 * Abstract class which represents a Test Data Comparator node in a {@link DataViewer}.<br>
 * 
 * @see com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer
 */
public abstract class AbstractTDCNode extends AbstractTreeNode
{

    public AbstractTDCNode ()
    {
        super ();
    }


	/*  (non-Javadoc)
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getNewMenu (int)
     */
    public ICellMenu getNewMenu (int iColumnIndex) throws CoreException
    {
        CellMenu sTempMenu = null;
        // Only valued element nodes offer a context menu; every other node returns null here.
        if (this instanceof TDCValuedElementEventInfoNode)
        {
            // Only the value columns (after the action and type columns) offer the stack trace action.
            int orientation = getRoot ().getView ().getViewer ().getCurrentlySelectedColumn ();
            // Columns 0 and 1 hold the action and type, so the menu appears from column 2 onward.
            if (orientation > 1)
            {
                sTempMenu = new CellMenu ();
                sTempMenu.getActions ().add (getRoot ().getView ().getOpenExceptionStackTraceAction ());
            }
        }
        return sTempMenu;
    }


    /*  (non-Javadoc)
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode#delete()
     */
    public void delete ()
    {
       	// Comparator nodes show execution results, which are read-only, so deletion is never
       	// offered.
       	throw new UnsupportedOperationException ("The delete action on an AbstractTDCNode should be never called");
    }

	
	/**
	 * Comparator nodes carry no breakpoint; setBreakpoint ignores its argument accordingly.
	 */
	public NXTBreakpoint getBreakpoint ()
	{
		return null;
	}


	public void setBreakpoint (NXTBreakpoint breakpoint)
	{
	}
}
