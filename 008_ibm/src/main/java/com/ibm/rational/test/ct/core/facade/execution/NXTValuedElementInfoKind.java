/*
 * A fixed enumeration of the kinds a valued element event can take, built on EMF's
 * AbstractEnumerator so that each kind pairs an int code with a literal name. The ten int
 * constants feed ten singleton instances. Two lookups map a literal or a code back to its
 * instance, and both return null when nothing matches.
 */
package com.ibm.rational.test.ct.core.facade.execution;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class NXTValuedElementInfoKind extends AbstractEnumerator {
	
	/**
	 * Codes run from 0 to 9 with no gaps, and both get(int) and the order of VALUES_ARRAY follow
	 * this numbering.
	 */
	public static final int ARGUMENT_IN = 0;

	public static final int ARGUMENT_OUT = 1;


	public static final int ARGUMENT_IN_OUT = 2;

	public static final int INITIALIZATION_POINT = 3;

	public static final int VERIFICATION_POINT = 4;

	public static final int TIMER_INITIALIZATION_POINT = 5;
	
	public static final int TIMER_VERIFICATION_POINT = 6;
	
	public static final int TEST_INVOCATION = 7;


	public static final int EXPECTED_EXCEPTION = 8;

	public static final int NESTED_ATTRIBUTE = 9;
	
	
	public static final NXTValuedElementInfoKind ARGUMENT_IN_LITERAL = new NXTValuedElementInfoKind(ARGUMENT_IN,
			"argumentIn");

	public static final NXTValuedElementInfoKind ARGUMENT_OUT_LITERAL = new NXTValuedElementInfoKind(ARGUMENT_OUT,
			"argumentOut");

	public static final NXTValuedElementInfoKind ARGUMENT_IN_OUT_LITERAL = new NXTValuedElementInfoKind(ARGUMENT_IN_OUT,
			"argumentInOut");

	public static final NXTValuedElementInfoKind INITIALIZATION_POINT_LITERAL = new NXTValuedElementInfoKind(INITIALIZATION_POINT,
			"initializationPoint");

	public static final NXTValuedElementInfoKind VERIFICATION_POINT_LITERAL = new NXTValuedElementInfoKind(VERIFICATION_POINT,
			"verificationPoint");

	public static final NXTValuedElementInfoKind TIMER_INITIALIZATION_POINT_LITERAL = new NXTValuedElementInfoKind(TIMER_INITIALIZATION_POINT,
			"timerInitializationPoint");

	public static final NXTValuedElementInfoKind TIMER_VERIFICATION_POINT_LITERAL = new NXTValuedElementInfoKind(TIMER_VERIFICATION_POINT,
			"timerVerificationPoint");

	public static final NXTValuedElementInfoKind TEST_INVOCATION_LITERAL = new NXTValuedElementInfoKind(TEST_INVOCATION,
			"testInvocation");

	public static final NXTValuedElementInfoKind EXPECTED_EXCEPTION_LITERAL = new NXTValuedElementInfoKind(EXPECTED_EXCEPTION,
			"expectedException");

	public static final NXTValuedElementInfoKind NESTED_ATTRIBUTE_LITERAL = new NXTValuedElementInfoKind(NESTED_ATTRIBUTE,
			"nestedAttribute");
	
	
	/**
	 * Listed in code order, so VALUES_ARRAY[i] has value i, and get(String) scans it in this
	 * order.
	 */
	private static final NXTValuedElementInfoKind[] VALUES_ARRAY = new NXTValuedElementInfoKind[] { ARGUMENT_IN_LITERAL,
			ARGUMENT_OUT_LITERAL, ARGUMENT_IN_OUT_LITERAL, INITIALIZATION_POINT_LITERAL, VERIFICATION_POINT_LITERAL,
			TIMER_INITIALIZATION_POINT_LITERAL, TIMER_VERIFICATION_POINT_LITERAL,  TEST_INVOCATION_LITERAL,
			EXPECTED_EXCEPTION_LITERAL, NESTED_ATTRIBUTE_LITERAL, };

	/**
	 * A read-only view for callers, so the private backing array that get(String) scans cannot be
	 * changed through this list.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	/**
	 * Linear scan comparing each instance's name, as returned by AbstractEnumerator.toString, with
	 * exact case; "verificationPoint" yields VERIFICATION_POINT_LITERAL, while "VerificationPoint"
	 * or null yields null.
	 */
	public static NXTValuedElementInfoKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			NXTValuedElementInfoKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any code outside 0 to 9, such as 10 or -1, falls through the switch to null, so callers must
	 * check the result.
	 */
	public static NXTValuedElementInfoKind get(int value) {
		switch (value) {
			case ARGUMENT_IN:
				return ARGUMENT_IN_LITERAL;
			case ARGUMENT_OUT:
				return ARGUMENT_OUT_LITERAL;
			case ARGUMENT_IN_OUT:
				return ARGUMENT_IN_OUT_LITERAL;
			case INITIALIZATION_POINT:
				return INITIALIZATION_POINT_LITERAL;
			case VERIFICATION_POINT:
				return VERIFICATION_POINT_LITERAL;
			case TIMER_INITIALIZATION_POINT:
				return TIMER_INITIALIZATION_POINT_LITERAL;
			case TIMER_VERIFICATION_POINT:
				return TIMER_VERIFICATION_POINT_LITERAL;
			case TEST_INVOCATION:
				return TEST_INVOCATION_LITERAL;
			case EXPECTED_EXCEPTION:
				return EXPECTED_EXCEPTION_LITERAL;
			case NESTED_ATTRIBUTE:
				return NESTED_ATTRIBUTE_LITERAL;
		}
		return null;	
	}

	/**
	 * Private, so the ten constants above are the only instances this class creates.
	 */
	private NXTValuedElementInfoKind(int value, String name) {
		super(value, name);
	}


}
