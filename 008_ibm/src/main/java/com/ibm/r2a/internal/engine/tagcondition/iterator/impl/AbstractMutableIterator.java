/*
 * Wraps a replaceable base iterator and forwards hasNext, next and remove to whichever iterator is
 * current. Iteration conditions are kept in the order they were added. changeBehavior asks each
 * condition whether it applies to the rule node and, if so, replaces the current iterator with the
 * condition's wrapped version. The graph given at construction is passed to every condition.
 */
package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import com.ibm.r2a.internal.engine.tagcondition.iterator.IIterationCondition;
import com.ibm.r2a.internal.engine.tagcondition.iterator.IMutableIterator;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Delegate base
 */
public abstract class AbstractMutableIterator implements IMutableIterator
{
	public AbstractMutableIterator(Iterator f, IGraph gr)
	{
		baseIterator = f;
		graph = gr;
		iterationCondition = new Vector();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.r2a.internal.engine.tagcondition.iterator.IMutableIterator#changeBehavior(
	 * org.w3c.dom.Node, java.lang.Object)
	 */
	public void changeBehavior(Node n, Object context)
	{
		Iterator It = iterationCondition.iterator();
		while (It.hasNext())
		{
			IIterationCondition c = (IIterationCondition) It.next();
			if (c.applyOn(n))
			{
				// Each applying condition wraps the iterator left by the previous one, so two
				// applying conditions give second(first(base)); calling changeBehavior again wraps
				// the result once more.
				this.setIterator(c.getChangedIterator(getIterator(), n, context, graph));
			}
		}
	}

	public void addIIterationCondition(IIterationCondition cc)
	{
		iterationCondition.add(cc);
	}

	public Iterator getIterationConditions()
	{
		return iterationCondition.iterator();
	}

	private List iterationCondition = null;
	private IGraph graph = null;

	/**
	 * @see java.util.Iterator#remove()
	 */
	public void remove()
	{
		baseIterator.remove();
	}

	/**
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext()
	{
		return baseIterator.hasNext();
	}

	/**
	 * @see java.util.Iterator#next()
	 */
	public Object next()
	{
		// Stored so subclasses can see the element most recently returned.
		currentObject = baseIterator.next();
		return currentObject;

	}

	protected Iterator getIterator()
	{
		return baseIterator;
	}

	protected void setIterator(Iterator f)
	{
		baseIterator = f;
	}

	private Iterator baseIterator = null;

	protected Object currentObject = null;

}
