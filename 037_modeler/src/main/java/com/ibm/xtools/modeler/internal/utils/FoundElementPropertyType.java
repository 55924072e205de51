package com.ibm.xtools.modeler.internal.utils;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The type definition of the 3 typical model elemenent or attribute
 */
public class FoundElementPropertyType extends EnumeratedType {


	/**
	 * Declared before the constants so it is 0 when they are built: NAME is 0, VIEW 1,
	 * DOCUMENTATION 2.
	 */
	private static int nextOrdinal = 0;


	/**
	 * Name
	 */
	public static final FoundElementPropertyType NAME = new FoundElementPropertyType("Name");


	/**
	 * View
	 */
	public static final FoundElementPropertyType VIEW = new FoundElementPropertyType("View");


	/**
	 * Documentation
	 */
	public static final FoundElementPropertyType DOCUMENTATION = new FoundElementPropertyType("Documentation");


	/**
	 * Array of all FoundElementPropertyType values
	 */
	private final static FoundElementPropertyType[] VALUES = { 
		FoundElementPropertyType.NAME,
		FoundElementPropertyType.VIEW,
		FoundElementPropertyType.DOCUMENTATION,
	};


	/**
	 * Constructs an enumerated type
	 * 
	 * @param name
	 *            the unique name of the type
	 * @param ordinal
	 *            the unique ordinal value of the type
	 */
	protected FoundElementPropertyType(String name, int ordinal) {
		super(name, ordinal);
	}


	/**
	 * Constructor
	 * 
	 * @param name
	 *            name of the instance
	 */
	private FoundElementPropertyType(String name) {
		this(name, nextOrdinal++);
	}


	/**
	 * Returns an unmodifiable list of FoundElementPropertyType values
	 * 
	 * @return an unmodifiable list of FoundElementPropertyType values
	 */
	protected List getValues() {
		return Collections.unmodifiableList(Arrays.asList(VALUES));
	}


}
