/*
 * Defines a closed set of five match states on top of EMF's AbstractEnumerator, each a singleton
 * pairing an int code with its literal name. Callers look a status up by name or by code through
 * the two get methods, and both return null for anything outside the set.
 */
package com.ibm.r2a.internal.engine;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MatchStatus extends AbstractEnumerator {
	public static final int UNRESOLVED = 0;
	public static final int FIX_APPLIED = 1;
	public static final int DEFECT_SUBMITED = 2;
	public static final int IGNORED = 3;
	public static final int OUT_OF_SYNC = 4;

	public static final MatchStatus UNRESOLVED_LITERAL = new MatchStatus(UNRESOLVED, "UNRESOLVED");
	public static final MatchStatus FIX_APPLIED_LITERAL = new MatchStatus(FIX_APPLIED, "FIX_APPLIED");
	public static final MatchStatus DEFECT_SUBMITED_LITERAL = new MatchStatus(DEFECT_SUBMITED, "DEFECT_SUBMITED");
	public static final MatchStatus IGNORED_LITERAL = new MatchStatus(IGNORED, "IGNORED");
	public static final MatchStatus OUT_OF_SYNC_LITERAL = new MatchStatus(OUT_OF_SYNC, "OUT_OF_SYNC");

	private static final MatchStatus[] VALUES_ARRAY = new MatchStatus[] {
			UNRESOLVED_LITERAL,
			FIX_APPLIED_LITERAL,
			DEFECT_SUBMITED_LITERAL,
			IGNORED_LITERAL,
			OUT_OF_SYNC_LITERAL
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Linear scan over VALUES_ARRAY comparing toString(), which for AbstractEnumerator is the
	 * literal name, so get("IGNORED") yields IGNORED_LITERAL; matching is case-sensitive, and null
	 * or unknown input returns null.
	 */
	public static MatchStatus get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MatchStatus result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Maps an int code back to its singleton, so get(3) gives IGNORED_LITERAL; codes outside 0..4
	 * fall through to null.
	 */
	public static MatchStatus get(int value) {
		switch (value) {
			case UNRESOLVED: return UNRESOLVED_LITERAL;
			case FIX_APPLIED: return FIX_APPLIED_LITERAL;
			case DEFECT_SUBMITED: return DEFECT_SUBMITED_LITERAL;
			case IGNORED: return IGNORED_LITERAL;
			case OUT_OF_SYNC: return OUT_OF_SYNC_LITERAL;
		}
		return null;	
	}
	/**
	 * Private so the five constants stay the only instances, which lets callers compare statuses
	 * by identity.
	 */
	private MatchStatus(int value, String name) {
		super(value, name);
	}

}
