package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.Delta;

import java.util.List;

/**
 * The Factory for Composite Deltas.
 * 
 */
public class CompositeDeltaFactoryImpl
		implements CompositeDeltaFactory {

	/**
	 * The default constructor.
	 */
	public CompositeDeltaFactoryImpl() {
		// no explicit instantiation needed
	}

	/**
	 * Creates a composite delta based on two deltas.
	 * 
	 * @param shortDescription
	 *            the short description of the composite being created
	 * @param longDescription
	 *            the long description of the composite being created
	 * @param isAtomic
	 *            the flag indicating if the composite is atomic
	 * @param child1
	 *            the first child
	 * @param child2
	 *            the second child
	 * @return the created composite delta
	 */
	public InternalDelta createComposite(String shortDescription, String longDescription,
			boolean isAtomic, Delta child1, Delta child2){
		// create and return the composite delta implementation instance
		CompositeDeltaImpl compositeDelta = new CompositeDeltaImpl(child1, child2, isAtomic,
			shortDescription, longDescription);
		// Every composite, whichever overload built it, passes through this one hook before it is
		// returned, so a shared-leaf rule only has to be added in one place.
		doSharedLeafsCheck(compositeDelta);
		return compositeDelta;
	}

	/**
	 * Creates a composite delta based on a list of deltas
	 * 
	 * @param shortDescription
	 *            the short description of the composite being created
	 * @param longDescription
	 *            the long description of the composite being created
	 * @param isAtomic
	 *            the flag indicating if the composite is atomic
	 * @param childList
	 *            the child List
	 * @return the created composite delta
	 */
	public InternalDelta createComposite(String shortDescription, String longDescription,
			boolean isAtomic, List childList){
		// create and return the composite delta implementation instance
		CompositeDeltaImpl compositeDelta = new CompositeDeltaImpl(childList, isAtomic,
			shortDescription, longDescription);
		doSharedLeafsCheck(compositeDelta);
		return compositeDelta;
	}
	
	/**
	 * Both createComposite overloads call this on the finished composite before returning it. It
	 * does nothing at present.
	 */
	private void doSharedLeafsCheck(CompositeDeltaImpl compositeDelta){
		// currently performs no check
	}

}
