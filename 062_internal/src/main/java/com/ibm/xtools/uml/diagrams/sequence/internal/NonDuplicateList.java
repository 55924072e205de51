package com.ibm.xtools.uml.diagrams.sequence.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Exentds a list to ensures difnct valued objects can be added
 */
public class NonDuplicateList
		extends ArrayList
{
	/**
	 * @see java.util.ArrayList#ArrayList()
	 */
	public NonDuplicateList()
	{
		super();
	}

	/**
	 * @see java.util.ArrayList#ArrayList(int)
	 */
	public NonDuplicateList(int pInitialCapacity)
	{
		super(pInitialCapacity);
	}

	/**
	 * @see java.util.ArrayList#ArrayList(java.util.Collection)
	 */
	public NonDuplicateList(Collection pCollection)
	{
		super(pCollection);
	}

	/**
	 * Inserts the specified object at the given index if it isn't already
	 * there.
	 * 
	 * @see java.util.ArrayList#add(int, java.lang.Object)
	 */
	public void add(int pIndex, Object pObject)
	{
		// The index is checked only after the duplicate test, so a duplicate object is dropped
		// silently even with an invalid index.
		if( contains(pObject) )
			return;

		super.add(pIndex, pObject);
	}

	/**
	 * Appends the specified object to the end of this list if it isn't already
	 * there.
	 * 
	 * @see java.util.ArrayList#add( java.lang.Object )
	 */
	public boolean add(Object pObject)
	{
		if( contains(pObject) )
			return false;

		return super.add(pObject);
	}

	/**
	 * @see java.util.ArrayList#addAll(java.util.Collection)
	 */
	public boolean addAll(Collection pCollection)
	{
		// Returns false when every element is already present, which also holds for an empty
		// argument, so adding nothing reports no change.
		if( containsAll(pCollection) )
			return false;

		List vNewCollection = new ArrayList();
		Iterator vIterator = pCollection.iterator();
		while( vIterator.hasNext() )
		{
			Object vObject = vIterator.next();

			// Filters against this list and against earlier elements of the same argument,
			// so a collection holding one new object twice appends it once.
			if( contains(vObject) || vNewCollection.contains(vObject) )
				;
			else
				vNewCollection.add(vObject);
		}

		return super.addAll(vNewCollection);
	}

	/**
	 * @see java.util.ArrayList#addAll(int, java.util.Collection)
	 */
	public boolean addAll(int pIndex, Collection pCollection)
	{
		// Same filtering as addAll(Collection); new elements go in at pIndex in the argument's
		// iteration order, and ArrayList rules on an out-of-range index still apply.
		if( containsAll(pCollection) )
			return false;

		List vNewCollection = new ArrayList();
		Iterator vIterator = pCollection.iterator();
		while( vIterator.hasNext() )
		{
			Object vObject = vIterator.next();

			if( contains(vObject) || vNewCollection.contains(vObject) )
				;
			else
				vNewCollection.add(vObject);
		}

		return super.addAll(pIndex, vNewCollection);
	}
}
