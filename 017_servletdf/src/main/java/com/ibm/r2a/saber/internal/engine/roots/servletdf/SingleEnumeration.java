package com.ibm.r2a.saber.internal.engine.roots.servletdf;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * SingleEnumeration implements Enumeration interface. It is used to simulate a collection
 * that has a single element.
 */
public class SingleEnumeration implements Enumeration {
	/**
	 * A null element means the enumeration is exhausted, so constructing it with null gives an
	 * empty enumeration.
	 */
	private Object element;
	
	/**
 	 * Creates a new enumeration with a single element.
	 * 
	 * @param obj the element for the collection
	 */
	public SingleEnumeration(Object obj){
		element = obj;
	}

	/**
	 *
	 * Check to see if there are more elements in the collection
	 * 
	 * @return boolean true if the collection has any more elements or false otherwise
	 *	
	 */
	public boolean hasMoreElements(){
		return (element != null) ? true : false;	
	}
	
	/**
	 * Gets the next element from the collection
	 *
	 * @return next Object element from the collection
	 *
	 * @throws NoSuchElementException
	 */
	public Object nextElement(){
		if(element == null){
			throw new NoSuchElementException();
		}
		else{
			Object retValue = element;
			// The element is cleared once handed out, so the next call throws. Each instance
			// yields at most one element.
			element = null;
			return retValue;
		}
	}
}
