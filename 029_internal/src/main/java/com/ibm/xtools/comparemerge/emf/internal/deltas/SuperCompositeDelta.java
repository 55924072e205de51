package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.Delta;

import java.util.Iterator;
import java.util.List;

/**
 * SuperComposite delta.
 * 
 * A composite delta grouping other deltas together.
 */
public class SuperCompositeDelta extends CompositeDeltaImpl 
{

	/**
	 * @param deltas to compose. 
	 */
	public SuperCompositeDelta(List deltas) {
		// Empty strings are passed for the two trailing constructor arguments of the superclass.
		// The NLS markers keep these strings out of externalization.
		super(deltas, false, "", "");	//$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * @param delta1 to compose. 
	 * @param delta2 to compose. 
	 */
	public SuperCompositeDelta(Delta delta1, Delta delta2) {
		super(delta1, delta2, false, "", "");	//$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * No adapters are provided.
	 */
	public Object getAdapter(Class adapter) {
		// This always returns null, whatever adapter is requested.
		return null;
	}

	/**
	 * @return true if all children are atomic.
	 */
	public boolean isAtomic() {
		// An empty composite counts as atomic.
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Delta delta = (Delta) iterator.next();
			if ( !delta.isAtomic() ) {
				return false;
			}
			
		}
		return true;
	}
}
