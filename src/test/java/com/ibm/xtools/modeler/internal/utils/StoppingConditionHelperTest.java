/*
 * Checks that the stopping list for the SPECIFICATIONS condition, looked up by its ordinal, is
 * exactly the use case type alone.
 */
package com.ibm.xtools.modeler.internal.utils;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

import com.ibm.xtools.uml.core.internal.util.UMLType;

public class StoppingConditionHelperTest {

	@Test
	public void specificationsStopOnlyAtUseCases() {
		assertEquals(Collections.singletonList(UMLType.USE_CASE), StoppingConditionHelper
			.getStoppingList(StoppingConditionType.SPECIFICATIONS.getOrdinal()));
	}
}
