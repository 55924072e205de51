package com.ibm.r2a.internal.engine.tagcondition.iterator;

import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * <p>
 * Change the behavior of the current iteration
 * </p>
 * <p>
 * An IMutableIterator is iterator where the existing behavior can be changed.
 * <ul>
 * <li>modify the relation use to define the iteration.</li>
 * <li>Take into account some other super rule element (Maxsize, skipType,count, ...</li>
 * </ul>
 * </p>
 */
public interface IMutableIterator extends Iterator
{
	/**
	 * change the current behavior of the iterator concerning what to iterate on
	 * 
	 * @param Context the context where to check for the eventual behavior change
	 * @param o object
	 */
	void changeBehavior(Node Context, Object o);
}
