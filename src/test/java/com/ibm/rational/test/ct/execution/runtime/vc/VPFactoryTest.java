package com.ibm.rational.test.ct.execution.runtime.vc;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class VPFactoryTest {

	@Test
	public void equalIsFalseWhenTheComparisonFails() {
		// a float is compared with text, which is no number
		assertFalse(VPFactory.equal(Float.valueOf(1.5f), "1.5", null));
	}
}
