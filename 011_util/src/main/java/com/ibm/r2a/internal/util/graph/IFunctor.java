package com.ibm.r2a.internal.util.graph;

/**
 * A functor is used to transform an object into another object.
 */
public interface IFunctor
{
	/**
	 * Apply the functor to a given object and return the new object.
	 */
	public Object apply(Object o);
}
