package com.ibm.r2a.internal.util.comparator;

/**
 * This Comparator does nothing else than putting instances of the first class
 * before the second class. This is useful e.g. to put all folders before all
 * resources.
 */
public class TwoClassesComparator extends AbstractNamedComparator {
	private Class cFirst;

	private Class cSecond;

	public TwoClassesComparator(Class cFirst, Class cSecond) {
		super(cFirst.getName() + " goes before " + cSecond.getName());
		this.cFirst = cFirst;
		this.cSecond = cSecond;
	}

	public int compare(Object o1, Object o2) {
		// Note the signs: an instance of cFirst against cSecond yields -1, which sorts it before.
		if (cFirst.isAssignableFrom(o1.getClass()) && cSecond.isAssignableFrom(o2.getClass())) {
			return -1;
		} else if (cSecond.isAssignableFrom(o1.getClass()) && cFirst.isAssignableFrom(o2.getClass())) {
			return 1;
		}
		// Pairs of the same class, or of unrelated classes, compare as equal so other comparators
		// can decide.
		return 0;
	}
}
