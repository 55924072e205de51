package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraphPath;

import java.util.Iterator;

/**
 * The MultiGraphPath is a compound graph path with the
 * difference the graph path can have different node types between the from and to.
 */
public class MultiGraphPath extends AbstractGraphPath 
{
	/**
	 * The given path starts both the combined path and firstPath, which supplies getFrom.
	 */
	public MultiGraphPath(IGraphPath gp) 
	{
		this.gp = gp;
		this.firstPath = gp;
	}
	
	/**
	 * Appends each edge of gp to the compound path in turn. gp then becomes the last path, which
	 * supplies getTo.
	 */
	public void addGraphPath(IGraphPath gp) 
	{
		for(Iterator itr= gp.edges(); itr.hasNext();) 
		{
			this.gp = new CompoundPath(this.gp, (IEdge) itr.next());
		}
		this.lastPath = gp;
	}
	
	/**
	 * @see com.ibm.r2a.internal.util.graph.IGraphPath#getFrom()
	 */
	public Object getFrom()
	{
		return firstPath != null ? firstPath.getFrom() : null;
	}

	/**
	 * @see com.ibm.r2a.internal.util.graph.IGraphPath#getTo()
	 */
	public Object getTo()
	{
		return lastPath != null ? lastPath.getTo() : null;
	}

	/**
	 * @see com.ibm.r2a.internal.util.graph.IGraphPath#edges()
	 */
	public Iterator edges()
	{
		return gp.edges();
	}

	/**
	 * @see com.ibm.r2a.internal.util.graph.IGraphPath#nodes()
	 */
	public Iterator nodes()
	{
		return gp.nodes();
	}
	/**
	 * The dynamic graph path delegate.
	 */
	private IGraphPath gp = null;
	/**
	 * Path corresponding to IGraphPath which will give us the from data.
	 */
	private IGraphPath firstPath = null;
	/**
	 * Path corresponding to IGraphPath which will give us the to data.
	 */
	private IGraphPath lastPath = null;
}
