package com.ibm.r2a.internal.util.graph.comparator;

import com.ibm.r2a.internal.util.comparator.AbstractNamedComparator;
import com.ibm.r2a.internal.util.graph.iterator.IGraphIterator;

/**
 * A common {@link Comparator Comparator} for a node's finish time, which is used
 * when building a post-order list.
 */
public class FinishingTimeComparator extends AbstractNamedComparator
{
	/** The {@link IGraphIterator IGraphIterator} used for the traversal. */
	private IGraphIterator iter;
	
	/**
	 * Constructs the {@link Comparator Comparator}.
	 * @param iter the {@link IGraphIterator IGraphIterator} used for the traversal
	 */
	public FinishingTimeComparator(IGraphIterator iter)
	{
		super("Finishing Time");
		this.iter = iter;
	}
	
	/**
	 * Compares nodes by finishing time.
	 * 
	 * @param a first object
	 * @param b second object
	 * @return a negative, zero or positive value if <code>a</code> finished before, together with, or after <code>b</code>
	 */
	public int compare(Object a, Object b)
	{
		// Plain int subtraction; correct sign holds only while the two finish times differ by less
		// than the int range, e.g. 7 - 3 = 4 means a finished after b.
		return iter.getTraversalInfo().getFinishTime(a) - iter.getTraversalInfo().getFinishTime(b);
	}
}
