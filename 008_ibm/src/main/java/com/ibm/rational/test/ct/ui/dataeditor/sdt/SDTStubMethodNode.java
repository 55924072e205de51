package com.ibm.rational.test.ct.ui.dataeditor.sdt;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * SDT stub method node representation.<br>
 *
 */
public class SDTStubMethodNode extends AbstractSDTNode
{
    // NXT stub method corresponding to the SDT stub method node.
    private NXTStubMethod nxtStubMethod = null;


    /**
     * SDT stub method node constructor.<br>
     *
     * @param nxtStubMethod the NXT stub method to set.
     */
    public SDTStubMethodNode (NXTStubMethod nxtStubMethod)
    {
        // The node registers itself as an adapter on the model object so it is notified of model
        // changes; removeModelListening must undo this or the node stays attached to the model.
        this.nxtStubMethod = nxtStubMethod;
        if (nxtStubMethod != null)
        {
            // Only a non-null stub method can carry the adapter; a node built on null simply
            // answers null or false from every accessor.
            nxtStubMethod.eAdapters ().add (this);
        }
    }

    
    /**
     * Gets the stub method name.<br>
     *
     * @return the stub method name.
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getName()
     */
    public String getName ()
    {
        if (nxtStubMethod != null)
        {
        	return nxtStubMethod.getName ();
        }
        return null;
    }


    /**
     * Sets the stub method name.<br>
     *
     * @param name the stub method name to set.
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setName(java.lang.String)
     */
    public void setName (String name)
    {
        if (nxtStubMethod != null)
        {
            nxtStubMethod.setName (name);
        }
    }


    /**
     * Gets the stub method type.<br>
     *
     * @return null for stub methods.
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getType()
     */
    public String getType ()
    {
        return null;
    }


    /**
     * Sets the stub method type.<br>
     *
     * @param type the stub method type to set. Not managed.
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setType(java.lang.String)
     */
    public void setType (String type) {}


    /**
     * Gets the number of stubbing states for this stub method node.<br>
     * @throws CoreException if the stubbing states number cannot be correctly retrieved.
     *
     * @return the number of stubbing states for this stub method node.
     */
    public int getStubStateNumber () throws CoreException
    {
    	// Both a missing stub method and a missing states list fall through to the logged
    	// exception below.
    	EList nxtStubStates = null;
        if (this.nxtStubMethod != null)
        {
        	nxtStubStates = this.nxtStubMethod.getStates ();
        	if (nxtStubStates != null)
        	{
        		return nxtStubStates.size ();
        	}
        }
        // Log.throwException is declared to throw a CoreException, so the return after it is only
        // there to satisfy the compiler.
        Log.throwException (DataPlugin.getDefault (), "Cannot get the correct stub states number for the stubbed method: " + this);

        return 0;
    }


    /**
     * Remove the current SDTStubMethodNode listener if necessary.<br>
     * 
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode#removeModelListening()
     */
    public boolean removeModelListening ()
    {
        // Returns whether this node was found among the adapters; with no stub method there is
        // nothing to detach, so it reports success.
        if (nxtStubMethod != null)
        {
            return nxtStubMethod.eAdapters ().remove (this);
        }
        else
            return true;
    }


    /**
     * Delete the stub method associated.<br>
     * 
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#delete()
     */
    public void delete ()
    {
		if (nxtStubMethod != null)
		{
	        // Deleting removes the method from its owning stub's method list; the node itself is
	        // not detached from the tree here.
	        nxtStubMethod.getStub ().getMethods ().remove (nxtStubMethod);
		}
    }


    /*  (non-Javadoc)
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode#isLinkedWith(java.lang.Object)
     */
    public boolean isLinkedWith (Object nxtObject)
    {
        // Identity comparison: the node is linked only to the exact model instance it wraps, not
        // to an equal copy.
        if (     (nxtObject instanceof NXTStubMethod)
        	  && (nxtObject == this.nxtStubMethod)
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
		if (this.nxtStubMethod != null)
		{
			return this.nxtStubMethod.isExpanded ();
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
		if (this.nxtStubMethod != null)
		{
			this.nxtStubMethod.setExpanded (expanded);
		}
	}


	/**
	 * @return null
	 */
	public NXTValuedElement getNXTValuedElement ()
	{
		// A stub method holds no value of its own, so there is no valued element to expose.
		return null;
	}


	/**
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getBreakpoint()
	 */
	public NXTBreakpoint getBreakpoint ()
	{
		if (this.nxtStubMethod != null)
		{
			return this.nxtStubMethod.getBreakpoint ();
		}
		return null;
	}


	/**
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setBreakpoint(com.ibm.rational.test.ct.core.model.data.NXTBreakpoint)
	 */
	public void setBreakpoint (NXTBreakpoint breakpoint)
	{
		if (this.nxtStubMethod != null)
		{
			this.nxtStubMethod.setBreakpoint (breakpoint);
		}
	}


    /**
     * Gets a model ID unique for this SDT stub method node which
     * identifies this node into the model.
     * @return a persistant ID.
     */
	public String getModelID ()
	{
		if (this.nxtStubMethod != null)
		{
			// The persistent pointer lets the node be found again in the model after reload, for
			// example to restore selection or expansion.
			return NXTCore.getModelPersistentPointerTo (this.nxtStubMethod);
		}

		return null;
	}
}
