/*
 * Enumerates visibility choices as EMF enumerator literals, each pairing an int value with its
 * name, and offers lookups by name or by value.
 */
package com.ibm.r2a.internal.jdt.proxy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class Modifier extends AbstractEnumerator
{
	public static final int PUBLIC = 0;
	public static final int PROTECTED = 1;
	public static final int PRIVATE = 2;
	/**
	 * The values are not contiguous: there is no 3 and ANY is -1, so get(3) returns null.
	 */
	public static final int PACKAGE = 4;
	public static final int ANY = -1;
	
	public static final Modifier PUBLIC_LITERAL = new Modifier(PUBLIC, "PUBLIC");
	public static final Modifier PROTECTED_LITERAL = new Modifier(PROTECTED, "PROTECTED");
	public static final Modifier PRIVATE_LITERAL = new Modifier(PRIVATE, "PRIVATE");
	public static final Modifier PACKAGE_LITERAL = new Modifier(PACKAGE, "PACKAGE");
	public static final Modifier ANY_LITERAL = new Modifier(ANY, "ANY");

	private static final Modifier[] VALUES_ARRAY = new Modifier[] { PUBLIC_LITERAL, PROTECTED_LITERAL, PRIVATE_LITERAL, PACKAGE_LITERAL, ANY_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares each literal's toString() exactly with the argument, so the lookup is
	 * case-sensitive: get("PUBLIC") returns PUBLIC_LITERAL, and an unknown or null name returns
	 * null.
	 */
	public static Modifier get(String literal)
	{
		for(int i = 0; i < VALUES_ARRAY.length; ++i)		
		{
			Modifier result = VALUES_ARRAY[i];
			if(result.toString().equals(literal))
				return result;
		}

		return null;
	}

	/**
	 * Switches on the constants above; any other value falls through and returns null.
	 */
	public static Modifier get(int value)
	{
		switch(value)
		{
			case PUBLIC:
				return PUBLIC_LITERAL;
			case PROTECTED:
				return PROTECTED_LITERAL;
			case PRIVATE:
				return PRIVATE_LITERAL;
			case PACKAGE:
				return PACKAGE_LITERAL;
			case ANY:
				return ANY_LITERAL;
		}

		return null;
	}

	private Modifier(int value, String name)
	{
		super(value, name);
	}
}
