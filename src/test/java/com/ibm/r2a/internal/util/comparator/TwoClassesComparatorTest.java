/*
 * Sorts an Integer and a String with a comparator built on String, then Integer, and checks that
 * the String, though added second, moves to index 0.
 */
package com.ibm.r2a.internal.util.comparator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TwoClassesComparatorTest {

	@Test
	public void instancesOfTheFirstClassSortBefore() {
		List list = new ArrayList();
		list.add(new Integer(1));
		list.add("a");
		Collections.sort(list, new TwoClassesComparator(String.class, Integer.class));
		assertEquals("a", list.get(0));
	}
}
