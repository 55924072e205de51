/*
 * EMF-style enumeration of three value directions (check, generate and both) with codes 0 to 2.
 * The get methods map a name or a code back to its single shared instance, or return null when
 * nothing matches.
 */
package com.ibm.rational.test.ct.core.model.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class NXTValueDirection extends AbstractEnumerator {

	public static final int CHECK    	= 0;
	public static final int GENERATE  = 1;
	public static final int BOTH  	  = 2;

	public static final NXTValueDirection CHECK_LITERAL 		= new NXTValueDirection(CHECK, "check");
	public static final NXTValueDirection GENERATE_LITERAL 	= new NXTValueDirection(GENERATE, "generate");
	public static final NXTValueDirection BOTH_LITERAL 			= new NXTValueDirection(BOTH, "both");

	/**
	 * The trailing comma after BOTH_LITERAL is legal and adds no element, so the array has three
	 * entries in code order.
	 */
	private static final NXTValueDirection[] VALUES_ARRAY =
		new NXTValueDirection[] {
				CHECK_LITERAL,  
				GENERATE_LITERAL,         
				BOTH_LITERAL,
			};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


	/**
	 * Matches the exact literal: "both" gives BOTH_LITERAL, while "BOTH" gives null.
	 */
	public static NXTValueDirection get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			NXTValueDirection result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}


	public static NXTValueDirection get(int value) {
		switch (value) {
			case CHECK  : return CHECK_LITERAL;
			case GENERATE : return GENERATE_LITERAL;
			case BOTH   : return BOTH_LITERAL;
		}
		return null;	
	}

	private NXTValueDirection(int value, String name) {
		super(value, name);
	}

}
