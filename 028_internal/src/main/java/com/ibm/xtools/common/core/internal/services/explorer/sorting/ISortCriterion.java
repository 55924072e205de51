package com.ibm.xtools.common.core.internal.services.explorer.sorting;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElementAttribute;

/**
 * Specifies a comparable criterion by which to sort elements.
 */
public interface ISortCriterion
		extends
			IViewerElementAttribute, Comparable {

	/**
	 * Return value indicating object to the left of the separator should come
	 * before that on the right.
	 * <p>
	 * [<code>Integer.MIN_VALUE</code>, 0)
	 */
	public static final int LESSER = -1;
	/**
	 * Return value indicating object to the left of the separator and that on
	 * the right are equal.
	 * <p>
	 * [<code>0</code>, 1)
	 */
	public static final int EQUAL = 0;

	/**
	 * Return value indicating object to the left of the separator should come
	 * after that on the right.
	 * <p>
	 * [1, <code>Integer.MAX_VALUE</code>)
	 */
	public static final int GREATER = 1;

	/**
	 * Return value indicating no comparison could be made between the objects.
	 * They should be displayed in the most general way.
	 * <p>
	 * <code>Integer.MAX_VALUE</code>
	 */
	public static final int UNKNOWN = Integer.MAX_VALUE;

	/**
	 * Compare an object of the same dynamic type as this object (i.e., same
	 * <code>Class</code>) to another <code>ISortCriterion</code> (possibly)
	 * of a different dynamic type (i.e., different <code>Class</code>).
	 * </p>
	 * <p>
	 * The values returned by this are:
	 * <ul>
	 * <li>{@link ISortCriterion#LESSER}: <code>this</code> should be displayed before
	 * <code>otherObject</code>.
	 * <li>{@link ISortCriterion#EQUAL}: <code>this</code> is equivalent to
	 * <code>otherObject</code> so it does not matter which is displayed first.
	 * <li>{@link ISortCriterion#GREATER}: <code>this</code> should be displayed after
	 * <code>otherObject</code>.
	 * <li>{@link ISortCriterion#UNKNOWN}: <code>otherObject</code> is not of the same
	 * dynamic type as <code>this</code> and so no comparison can be made between
	 * the two.
	 * </ul>
	 * On the other hand, if an object of the same dynamic type as another
	 * object is provided, the {@link ISortCriterion#UNKNOWN} value is never returned.
	 * </p>
	 * <p>
	 * If <code>otherObject</code> is an <code>ISortCriterion</code> of the
	 * same dynamic type as <code>this</code>, compare directly.
	 * Partial implementations should forward on to the superclass if the
	 * incoming argument has a different class to their own.
	 * </p>
	 * 
	 * @param otherObject
	 * @return one of the values described above.
	 */
	int compareTo(ISortCriterion otherObject);
}
