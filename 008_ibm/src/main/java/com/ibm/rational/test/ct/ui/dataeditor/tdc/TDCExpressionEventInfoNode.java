package com.ibm.rational.test.ct.ui.dataeditor.tdc;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.CellStyle;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeActionItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeEmptyItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeTypeItem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;

/**
 * {@link TDCExpressionEventInfoNode} represents a NXT expression event info in the Tabular Tree of the Test Data Comparator.<br>
 */
public class TDCExpressionEventInfoNode extends AbstractTDCNode
{

    /* ************************************************************************** */
    /*                                                                            */
    /* Private members. */
    /*                                                                            */
    /* ************************************************************************** */
    
    /**
     * The NXT expression event info corresponding to this node
     */
	private NXTExpressionEventInfo nxtExpression = null;
	

    /* ************************************************************************** */
    /*                                                                            */
    /* Constructors. */
    /*                                                                            */
    /* ************************************************************************** */

    /**
     * Creates the new {@link TDCExpressionEventInfoNode}.<br>
     *
     * @param newActionItem the NXT expression event info.
     */
    public TDCExpressionEventInfoNode (NXTExpressionEventInfo newActionItem)
    {
        // The expression is only referenced, with no adapter added, so removeModelListening has
        // nothing to detach.
        super ();
        this.nxtExpression = newActionItem;
    }


    /*  (non-Javadoc)
     * @see com.ibm.rational.test.ct.infrastructure.ui.celleditors.core.view.AbstractTreeItem#getName()
     */
    public String getName ()
    {
       if (this.nxtExpression != null)
       {
         return this.nxtExpression.getDescription ();
       }
       return null;
    }


    /*  (non-Javadoc)
     * @see com.ibm.rational.test.ct.infrastructure.ui.celleditors.core.view.AbstractTreeItem#setName(java.lang.String)
     */
    public void setName (String name)
    {
       if (this.nxtExpression != null)
       {
    	   this.nxtExpression.setDescription (name);
       }
    }


	/**
	 * Gets the data type.<br>
	 *
	 * @return the data type.
	 */
	public String getType ()
	{
	   return null;
	}


	/**
	 * Sets the data type.<br>
	 * Must not be called.
	 *
	 * @param type the data type to set.
	 */
	public void setType (String type)
	{
		// Expressions have no type, so getType returns null and setting one is refused.
		throw new UnsupportedOperationException ("The setType action on an TDCExpressionEventInfoNode should be never called");
	}


    /*  (non-Javadoc)
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#createNodeItems()
     */
    public void createNodeItems () throws CoreException
    {
       	// Adds an action column item.
    	addColumnItem (new TreeNodeActionItem ());

    	// Adds a type column item.
    	addColumnItem (new TreeNodeTypeItem (false)); // is not editable
    	
    	// Empty item in in value column
    	addColumnItem (new TreeNodeEmptyItem (null, false));

    	// Empty item in out value column
        addColumnItem (new TreeNodeEmptyItem (null, false));
        
        // Empty item in actual value column
    	addColumnItem (new TreeNodeEmptyItem (null, false));
    }


    /**
     * No model listener to remove for this node.<br>
     * 
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode#removeModelListening()
     */
    public boolean removeModelListening ()
    {
       	return true;
    }


    /*  (non-Javadoc)
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode#isLinkedWith (java.lang.Object)
     */
    public boolean isLinkedWith (Object nxtObject)
    {
        if (     (nxtObject instanceof NXTExpressionEventInfo)
        	  && (nxtObject == this.nxtExpression)
        )
        {
            return true;
        }
        return false;
    }


	/**
	 * Gets the expanded state of this node.<br>
	 *
	 * @return true if this node is expanded.
	 */
	public boolean isExpanded ()
	{
		if (this.nxtExpression != null)
		{
			return this.nxtExpression.isExpanded ();
		}
		return false;
	}


	/**
	 * Sets the expanded state of this node.<br>
	 *
	 * @param expanded the expanded state to set.
	 */
	public void setExpanded (boolean expanded)
	{
		if (this.nxtExpression != null)
		{
			this.nxtExpression.setExpanded (expanded);
		}
	}

	
    /**
     * Creates the style depending on the column position.<br>
     * 
     * @param iColumnPosition the column position that may be taken into account.
     * @return a new {@link ICellStyle}.
     */
    public ICellStyle getNewStyle (int iColumnPosition) throws CoreException
    {
        ICellStyle myStyle = null;

        // Check the column position.
        if ((iColumnPosition >= 0) && (iColumnPosition < getColumnItems ().length))
        {
        	// Index 4 is the actual value column, the fifth item added by createNodeItems.
        	if (iColumnPosition == 4)
        	{
        		// The style of this column depends on the expression verdict.
        		TPFVerdict testCaseVerdict = this.nxtExpression.getVerdict ();
        		if (testCaseVerdict == null)
        		{
        			// A missing verdict gets the same style as verdict value 0.
        			myStyle = new CellStyle (6);
        		}
        		else
        		{
        			switch (testCaseVerdict.getValue ())
        			{
        				case 0:
        					myStyle = new CellStyle (6);
        					break;

        				case 1:
        					myStyle = new CellStyle (7);
        					break;

        				// Values 2 and 3, and any other unknown value, share style 8.
        				case 2:
        				case 3:
        					myStyle = new CellStyle (8);
        					break;

        				default:
        					myStyle = new CellStyle (8);
        					break;
        			}
        		}
        	}
        	else
        	{
        		// All other columns use the plain style 6.
        		myStyle = new CellStyle (6);
        	}
        }
        else
        {
            // ..., signals the error.
           	StringBuffer msg = new StringBuffer ();
        	// Log.throwException throws, so no null style is returned for a bad position.
        	Log.throwException (DataPlugin.getDefault (), msg.append ("Cannot create a style for the TDC item ").append (this).append (" at the position '").append (iColumnPosition).append ("', there is no item at this position.").toString ());
        }
        
        return myStyle;
    }


	/*  (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode#getModelID()
	 */
	public String getModelID ()
	{
		if (this.nxtExpression != null)
		{
			return NXTCore.getModelPersistentPointerTo (this.nxtExpression);
		}

		return null;
	}


	/*  (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode#getNXTValuedElement()
	 */
	public NXTValuedElement getNXTValuedElement ()
    {
		// No NXT valued element in NXT expression.
        return null;
    }
}
