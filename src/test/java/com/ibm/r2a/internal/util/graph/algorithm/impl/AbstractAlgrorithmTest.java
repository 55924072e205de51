/*
 * Runs an anonymous algorithm over five strings with a pause every two steps. It checks that run
 * stops in a paused state after processing two items, and that continuing processes two more.
 */
package com.ibm.r2a.internal.util.graph.algorithm.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.r2a.internal.util.graph.IFunctor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class AbstractAlgrorithmTest {

	@Test
	public void pausesAtThePausePointUntilContinued() throws Exception {
		final List processed = new ArrayList();
		AbstractAlgrorithm algorithm = new AbstractAlgrorithm() {
			protected void process(Object target) {
				processed.add(target);
			}

			protected Iterator getIterator() {
				return Arrays.asList("a", "b", "c", "d", "e").iterator();
			}
		};
		algorithm.setPauseSteps(2);
		algorithm.setPauseFunctor(new IFunctor() {
			public Object apply(Object o) {
				return o;
			}
		});
		algorithm.run();
		assertTrue(algorithm.isPaused());
		assertEquals(Arrays.asList("a", "b"), processed);
		algorithm.doContinue();
		// Continuing runs only to the next pause point, so after "c" and "d" the count is four
		// rather than all five.
		assertEquals(4, processed.size());
	}
}
