package com.ibm.xtools.common.core.internal.services.explorer.sorting;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import java.text.Collator;

/**
 * Provides the partial implementation of basic functionality of
 * <code>ISortCriterion</code>s.
 * </p>
 * <p>
 * Subclasses must always implement <code>doCompare(ISortCriterion other)</code>
 * as well as providing implementations for <code>getAttributeId()</code> and
 * <code>getAttribute()</code> for use as that objects attribute, the former
 * of which is an instance of a static, defined constant.
 * </p>
 * 
 */
public abstract class SortCriterion implements ISortCriterion {

	/** Used for sorting many different types of sort criteria. */
	private static Collator collator = Collator.getInstance();

	/**
	 * May be null if the constructor was given null; nothing here checks it.
	 */
	private IViewerElement element;

	/**
	 * Constructor gets the IViewerElement to which this criteria pertains.
	 * 
	 * @param element
	 */
	public SortCriterion(IViewerElement element) {
		this.element = element;
	}

	/**
	 * @return an <code>AttributeType</code> constant
	 */
	abstract public String getAttributeId();

	/**
	 * @return the attribute of this <code>IViewerElementAttribute</code> based
	 *         on its <code>AttributeType</code>
	 */
	abstract public Object getAttribute();

	/**
	 * Compare an object of the same dynamic type as this object (i.e., same
	 * <code>Class</code>) to another sorter range (possibly) of a different
	 * dynamic type (i.e., different <code>Class</code>).
	 * </p>
	 * <p>
	 * The values returned by this are:
	 * <ul>
	 * <li><code>(-1, 0)</code>: <code>this</code> should be displayed before
	 * <code>otherElement</code>.
	 * <li><code>[0, 1)</code>: <code>this</code> is equivalent to
	 * <code>otherelement</code> so it does not matter which is displayed
	 * first.
	 * <li><code>[1, Integer.MAX_VALUE)</code>: <code>this</code> should be
	 * displayed after <code>otherElement</code>.
	 * <li><code>Integer.MAX_VALUE</code>: <code>otherElement</code> is not
	 * of the same dynamic type as <code>this</code> and so no comparison can
	 * be made between the two.
	 * </ul>
	 * On the other hand, if an object of the same dynamic type as another
	 * object is provided, the <code>Integer.MAX_VALUE</code> value is never
	 * returned.
	 * </p>
	 * <p>
	 * If <code>otherElement</code> is an <code>ISortCriterion</code>, the
	 * comparison is forwarded to <code>compareTo(ISortCriterion)</code>.
	 * </p>
	 * 
	 * @param otherElement
	 *            the <code>Object</code> being compared to this one.
	 * @return one of the values described above.
	 * @see ISortCriterion#compareTo(ISortCriterion)
	 */
	public int compareTo(Object otherElement) {
		// Anything that is not an ISortCriterion, including null, is reported as not comparable
		// rather than throwing.
		if (otherElement instanceof ISortCriterion) {
			return this.compareTo((ISortCriterion) otherElement);
		} else {
			return Integer.MAX_VALUE;
		}
	}

	/**
	 * Compare two sorters of the same dynamic type.
	 * </p>
	 * <p>
	 * The values returned by this are:
	 * <ul>
	 * <li><code>(-1, 0)</code>: <code>this</code> should be displayed before
	 * <code>otherElement</code>.
	 * <li><code>[0, 1)</code>: <code>this</code> is equivalent to
	 * <code>otherelement</code> so it does not matter which is displayed
	 * first.
	 * <li><code>[1, Integer.MAX_VALUE)</code>: <code>this</code> should be
	 * displayed after <code>otherElement</code>.
	 * <li><code>Integer.MAX_VALUE</code>: <code>otherElement</code> is not
	 * of the same dynamic type as <code>this</code> and so no comparison can
	 * be made between the two.
	 * </ul>
	 * On the other hand, if an object of the same dynamic type as another
	 * object is provided, the <code>MAX_VALUE</code> value is never returned.
	 * </p>
	 * 
	 * @param criteria
	 *            the <code>SortCriterion</code> to be compared to this one.
	 * @return one of the values described above.
	 * @see #compareTo(Object)
	 */
	public int compareTo(ISortCriterion criteria) {
		// An unknown criterion on the right of a known one is never compared by value, so the
		// subclass doCompare does not need to handle it; the class names decide, as below.
		if (criteria instanceof IUnknownSortCriterion && !(this instanceof IUnknownSortCriterion)) {
			return getClass().getName().compareTo(criteria.getClass().getName());
		}

		// Subclasses return Integer.MAX_VALUE when they cannot compare with the other type.
		int result = doCompare(criteria);
		if (result == Integer.MAX_VALUE) {
			// Falling back to class names gives a fixed order between different criterion types,
			// so a mixed list still sorts consistently; for example two classes always order by
			// their names in the same direction.
			return getClass().getName().compareTo(criteria.getClass().getName());
		}
		return result;
	}

	/**
	 * Used by the <code>compareTo</code> methods to do the types specific
	 * comparison. This will either explicitly execute some comparisons on the
	 * contexts of the subclass implementation or forward any results from its
	 * parent class.
	 * 
	 * @param otherElement
	 *            the contents of <code>ISortCriterion</code> that must be
	 *            interogated to allow a comparison with this object to be
	 *            made.
	 * @return one of the defined <code>ISortCriterion</code> constant values
	 *         to indicate what the sort order should be between this object and
	 *         this one.
	 */
	protected abstract int doCompare(ISortCriterion otherElement);

	/**
	 * Returns the element for which this sort criteria applies.
	 * 
	 * @return the <code>IViewerElement</code> to which this sorting criteria
	 *         pertains.
	 */
	public IViewerElement getElement() {
		return element;
	}

	/**
	 * Compares two sort criteria. The default implementation is a simple string
	 * compare.
	 * 
	 * @param string1
	 *            attribute from a <code>SortCriterion</code>.
	 * @param string2
	 *            attribute from another <code>SortCriterion</code>.
	 * @return the collated comparison using the <code>Collator</code> of the
	 *         system locale.
	 */
	public static int compare(String string1, String string2) {
		// The collator is shared and static, built for the default locale when the class loads, so
		// ordering follows that locale rather than raw character codes.
		return collator.compare(string1, string2);
	}

	/**
	 * Compares two sort criteria. The default implementation is a simple value
	 * compare.
	 * 
	 * @param int1
	 *            attribute one from a <code>ISortCriterion</code>.
	 * @param int2
	 *            attribute from another <code>ISortCriterion</code>.
	 * @return the comparison using the simple comparison int1 - int2. Note the
	 *         normalisation so that the return value is between <b>-1</b>,
	 *         <b>0</b> and <b>1</b> inclusive.
	 */
	public static int compare(int int1, int int2) {
		// The subtraction can overflow for operands far apart; for example Integer.MAX_VALUE minus
		// -1 wraps to a negative value and gives -1 instead of 1.
		int result = int1 - int2;

		/* Normalise this so return value between -1 <= result <= 1 */
		if (result > 0) {
			// Clamping keeps the result inside the LESSER, EQUAL, GREATER range, so it can never
			// be mistaken for the Integer.MAX_VALUE not-comparable value.
			result = 1;
		} else if (result < 0) {
			result = -1;
		}
		return result;
	}

}
