package com.ibm.rational.test.ct.ui.dataeditor.sdt;

import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * SDT stub parameter node representation.<br>
 *
 */
public class SDTStubParameterNode extends AbstractSDTNode
{
    // NXT stub parameter corresponding to the SDT stub parameter node.
    private NXTStubParameter nxtStubParameter = null;


    /**
     * SDT stub parameter node constructor.<br>
     *
     * @param nxtStubParameter the NXT stub parameter to set.
     */
    public SDTStubParameterNode (NXTStubParameter nxtStubParameter)
    {
        // As with stub methods, the node listens to the model object and must be detached through
        // removeModelListening.
        this.nxtStubParameter = nxtStubParameter;
        if (nxtStubParameter != null)
        {
            nxtStubParameter.eAdapters ().add (this);
        }
    }

    
    /**
     * Gets the stub parameter name.<br>
     *
     * @return the stub parameter name.
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getName()
     */
    public String getName ()
    {
        if (nxtStubParameter != null)
        {
        	// The displayed name comes from getUserName while setName writes through setName, so
        	// the text shown may differ from the value just set.
        	return nxtStubParameter.getUserName ();
        }
        return null;
    }


    /**
     * Sets the stub parameter name.<br>
     *
     * @param name the stub parameter name to set.
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setName(java.lang.String)
     */
    public void setName (String name)
    {
        if (nxtStubParameter != null)
        {
            nxtStubParameter.setName (name);
        }
    }


    /**
     * Gets the stub parameter type.<br>
     *
     * @return the stub parameter type.
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getType()
     */
    public String getType ()
    {
        if (nxtStubParameter != null)
        {
            return nxtStubParameter.getType ();
        }
        return null;
    }


    /**
     * Sets the stub parameter type.<br>
     *
     * @param type the stub parameter type to set.
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setType(java.lang.String)
     */
    public void setType (String type)
    {
        if (nxtStubParameter != null)
        {
        	nxtStubParameter.setType (type);
        }
    }


    /**
     * Gets the data values.<br>
     * Data values may come from complex type actions or stub states parameters.
     *
     * @return the datas.
     */
    public EList getNXTDatas ()
    {
    	// Returns null, not an empty list, when no parameter is wrapped; callers must check for
    	// null.
    	if (nxtStubParameter != null)
    	{
    		return this.nxtStubParameter.getDatas ();
    	}
    	return null;
    }


    /**
     * Gets the number of stubbing states of the method owning this stub parameter.<br>
     * @throws CoreException if the stubbing states number cannot be correctly retrieved.
     *
     * @return the number of stubbing states.
     */
    public int getStubStateNumber () throws CoreException
    {
    	// The state count belongs to the owning method, so a parameter with no method, or a method
    	// with no states list, ends in the logged exception.
    	NXTStubMethod nxtStubMethod = null;
    	EList nxtStubStates = null;
        if (this.nxtStubParameter != null)
        {
        	nxtStubMethod = this.nxtStubParameter.getMethod ();
        	if (nxtStubMethod != null)
        	{
        		nxtStubStates = nxtStubMethod.getStates ();
        		if (nxtStubStates != null)
        		{
        			return nxtStubStates.size ();
        		}
        	}
        }
        // Log.throwException throws a CoreException, so the return of 0 is never reached in
        // practice.
        Log.throwException (DataPlugin.getDefault (), "Cannot get the correct stub states number for the stub parameter: " + this);

        return 0;
    }


    /**
     * Remove the current SDTStubParameterNode listener if necessary.<br>
     * 
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode#removeModelListening()
     */
    public boolean removeModelListening ()
    {
        if (nxtStubParameter != null)
        {
            return nxtStubParameter.eAdapters ().remove (this);
        }
        else
            return true;
    }


    /*  (non-Javadoc)
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode#delete()
     */
    public void delete ()
    {
    	// Parameters follow their method's signature and are never deleted on their own; deletion
    	// goes through the method node.
    	throw new UnsupportedOperationException ("The delete action on a SDTStubParameterNode should be never called");
    }


    /*  (non-Javadoc)
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode#isLinkedWith (java.lang.Object)
     */
    public boolean isLinkedWith (Object nxtObject)
    {
        // Matches only the wrapped instance itself, by reference.
        if (     (nxtObject instanceof NXTStubParameter)
        	  && (nxtObject == this.nxtStubParameter)
        )
        {
            return true;
        }
        return false;
    }


    /**
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getComplexSkeleton()
     */
    public String getComplexSkeleton ()
    {
        if (this.nxtStubParameter != null)
        {
            return this.nxtStubParameter.getComplexSkeleton ();
        }
        return null;
    }
    
    
    /**
     * Sets the complex type skeleton.
     *
     * @param complexSkeleton the complex type skeleton to set.
     */
    public void setComplexSkeleton (String complexSkeleton)
    {
        if (this.nxtStubParameter != null)
        {
            this.nxtStubParameter.setComplexSkeleton (complexSkeleton);
        }
    }


	/**
	 * Gets the expanded state of this node.<br>
	 *
	 * @return true if this node is expanded.
	 */
	public boolean isExpanded ()
	{
		if (this.nxtStubParameter != null)
		{
			return this.nxtStubParameter.isExpanded ();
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
		if (this.nxtStubParameter != null)
		{
			this.nxtStubParameter.setExpanded (expanded);
		}
	}


	/**
	 * @return the NXTStubParameter
	 */
	public NXTValuedElement getNXTValuedElement ()
	{
		// May be null if the node was built on a null parameter.
		return this.nxtStubParameter;
	}
}
