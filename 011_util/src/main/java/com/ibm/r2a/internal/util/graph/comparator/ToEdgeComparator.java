package com.ibm.r2a.internal.util.graph.comparator;

import com.ibm.r2a.internal.util.comparator.AbstractNamedComparator;
import com.ibm.r2a.internal.util.graph.IEdge;

import java.util.Comparator;

/**
 * Defines a common {@link Comparator Comparator} for {@link IEdge IEdge} objects' <code>to</code> nodes.
 */
public class ToEdgeComparator extends AbstractNamedComparator
{
	/** The {@link Comparator Comparator} used to compare {@link IEdge IEdge} objects' <code>to</code> nodes */
	private Comparator comp;

	/**
	 * Creates a <code>to</code> node comparator.
	 * @param comp the {@link Comparator Comparator} used to compare {@link IEdge IEdge} objects' <code>to</code> nodes
	 */
	public ToEdgeComparator(AbstractNamedComparator comp){
		// The name is built from the wrapped comparator's name, so comp must not be null.
		super("To Edge " + comp.getName());
		this.comp = comp;
	}
	
	/**
	 * Compares two {@link IEdge IEdge} objects using the comparator specified
	 * at the construction time.
	 * 
	 * @param a first object
	 * @param b second object
	 * @return the result of comparing the <code>to</code> nodes, or <code>1</code> if either object is not an {@link IEdge IEdge}
	 */
	public int compare(Object a, Object b){
		if(a instanceof IEdge && b instanceof IEdge){
			return comp.compare(((IEdge)a).getTo(), ((IEdge)b).getTo());
		}
		// Non-edges always compare as greater, even against themselves, so mixing them in breaks
		// the symmetry a sort expects.
		return 1;
	}
	
}
