/*
 * Three severity levels as EMF enumerator singletons whose int codes 1, 3 and 5 rank them, with
 * display names taken from the plugin's message lookup. Building the constants calls
 * R2ARuleEnginePlugin.getDefault(), so this class must not be initialized before the plugin
 * instance has been constructed, or initialization fails with NullPointerException. Lookup goes by
 * resolved name or by code through the two get methods.
 */
package com.ibm.r2a.internal.engine;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Enroll the valuing of a problem.
 */
public final class ProblemSeverity extends AbstractEnumerator {
	/**
	 * Codes are spaced apart and get(int) maps only 5, 3 and 1, so get(2) or get(4) returns null.
	 */
	public static final int HIGH = 5;
	public static final int MEDIUM = 3;
	public static final int LOW = 1;

	/**
	 * The name is resolved through getString keyed on this class and "HIGH", so the literal name
	 * may differ from "HIGH" and get(String) must be given that resolved text.
	 */
	public static final ProblemSeverity HIGH_LITERAL = new ProblemSeverity(HIGH, R2ARuleEnginePlugin.getDefault().getString(
            ProblemSeverity.problemSeverityClass == null
                    ? (ProblemSeverity.problemSeverityClass = classForName("com.ibm.r2a.internal.engine.ProblemSeverity"))
                    : ProblemSeverity.problemSeverityClass, "HIGH"));//$NON-NLS-1$
	public static final ProblemSeverity MEDIUM_LITERAL = new ProblemSeverity(MEDIUM, R2ARuleEnginePlugin.getDefault().getString(
            ProblemSeverity.problemSeverityClass == null
                    ? (ProblemSeverity.problemSeverityClass = classForName("com.ibm.r2a.internal.engine.ProblemSeverity"))
                    : ProblemSeverity.problemSeverityClass, "MEDIUM"));//$NON-NLS-1$
	public static final ProblemSeverity LOW_LITERAL = new ProblemSeverity(LOW, R2ARuleEnginePlugin.getDefault().getString(
            ProblemSeverity.problemSeverityClass == null
                    ? (ProblemSeverity.problemSeverityClass = classForName("com.ibm.r2a.internal.engine.ProblemSeverity"))
                    : ProblemSeverity.problemSeverityClass, "LOW"));//$NON-NLS-1$

	/**
	 * Ordered from highest to lowest, which is also the order VALUES exposes.
	 */
	private static final ProblemSeverity[] VALUES_ARRAY = new ProblemSeverity[] {
			HIGH_LITERAL,
			MEDIUM_LITERAL,
			LOW_LITERAL
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Compares against the resolved display names, not the constant keys; null or unknown text
	 * gives null.
	 */
	public static ProblemSeverity get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ProblemSeverity result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * For example get(3) returns MEDIUM_LITERAL; any code other than 5, 3 or 1 returns null.
	 */
	public static ProblemSeverity get(int value) {
		switch (value) {
			case HIGH: return HIGH_LITERAL;
			case MEDIUM: return MEDIUM_LITERAL;
			case LOW: return LOW_LITERAL;
		}
		return null;	
	}
	private ProblemSeverity(int value, String name) {
		super(value, name);
	}

    static Class problemSeverityClass;

	/**
	 * Lazy class lookup: a missing class becomes NoClassDefFoundError carrying the
	 * ClassNotFoundException as cause.
	 */
	static Class classForName( String pClassName ) {
		try
		{
			return Class.forName(pClassName);
		}
		catch (ClassNotFoundException e)
		{
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
