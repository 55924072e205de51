package com.ibm.r2a.internal.util;

import com.ibm.r2a.internal.util.collection.FilteredIterator;
import com.ibm.r2a.internal.util.collection.IteratorUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Array utilties.
 */
public class ArrayUtils 
{
	/**
	 * Returns a new array containing all of the elements
	 * from the input array which satisfie the provided filter.
	 */
	public static Object[] filter(Object[] array, AbstractFilter filter)
	{
		// The result keeps the input array's component type, so callers can cast it to the
		// original array type.
		return toTypedArray(
			IteratorUtils.toList(
				new FilteredIterator(Arrays.asList(array).iterator(), filter)), array.getClass().getComponentType());		
	}
	
	/**
	 * Converts a collection to an array of the given type.
	 * Does special handling so that resulting array is
	 * type specific.
	 */
	public static Object[] toTypedArray(Collection collection, Class type)
	{
		// A null collection yields an empty Object[], but the next line still dereferences
		// collection and throws NullPointerException.
		Object[] array = (collection == null) ?  new Object[0] : 
				(Object[])Array.newInstance(type, collection.size());		
		// The array is presized to the collection, so toArray fills it in place instead of
		// allocating a new one.
		collection.toArray(array);
		return array;
	}	
	
	/**
	 * Adds an element to an array.
	 */
	public static Object[] add(Object[] source, Object element)
	{
		// Always allocates a new array one longer; the source array is left unchanged.
		Object[] array = (Object[])Array.newInstance(source.getClass().getComponentType(), source.length + 1);
		System.arraycopy(source, 0, array, 0, source.length);
		array[source.length] = element;
		return array;
	}
	
	/**
	 * Appends the second array to the end of the first array.
	 */
	public static Object[] append(Object[] array1, Object[] array2, Class type)
	{
		// The type must be assignable from both arrays' elements or arraycopy throws
		// ArrayStoreException.
		Object[] array3 = (Object[])Array.newInstance(type, array1.length + array2.length);
		System.arraycopy(array1, 0, array3, 0, array1.length);
		System.arraycopy(array2, 0, array3, array1.length, array2.length);		
		return array3;
	}
	
	/**
	 * Returns a new array with the given element removed.
	 */
	public static Object[] remove(Object[] source, Object element)
	{
		List newElements = new LinkedList();
		for (int index = 0; index < source.length; index++)
			if (!source[index].equals(element))
				newElements.add(source[index]);			
		return ArrayUtils.toTypedArray(newElements, source.getClass().getComponentType());
	}
	
	/**
	 * Returns the first element in the array which matches
	 * the given filter, or null if no element matches the
	 * given filter.
	 */
	public final static Object find(Object[] source, AbstractFilter filter)
	{
		// Linear scan in array order, so with duplicates the lowest index wins.
		for (int index = 0; index < source.length; index++)
			if (filter.satisfies(source[index]))
				return source[index];
		return null;
	}
	
   private ArrayUtils() 
   {}
}
