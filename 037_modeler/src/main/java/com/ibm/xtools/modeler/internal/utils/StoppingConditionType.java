package com.ibm.xtools.modeler.internal.utils;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Enumeration class of stopping conditions.
 * 
 */
public class StoppingConditionType extends EnumeratedType {
	/**
	 * This must be declared before the constants, because static initialisers run in text order
	 * and each constant takes the next value.
	 */
	private static int nextOrdinal = 0;
	
	public static final StoppingConditionType NONE = new StoppingConditionType(
			ResourceManager.getI18NString("StoppingConditionType.None")); //$NON-NLS-1$
	
	public static final StoppingConditionType IMPLEMENTATION = 
		new StoppingConditionType(ResourceManager
			.getI18NString("StoppingConditionType.Implementation")); //$NON-NLS-1$
	
	public static final StoppingConditionType SPECIFICATIONS = 
		new StoppingConditionType(ResourceManager
			.getI18NString("StoppingConditionType.Specifications")); //$NON-NLS-1$
	
	public static final StoppingConditionType IMPLEMENTATION_AND_SPECIFICATIONS = 
		new StoppingConditionType(ResourceManager
			.getI18NString("StoppingConditionType.ImplementationAndSpecifications")); //$NON-NLS-1$
	

	/**
	 * The order must match the ordinals 0 to 3 given by declaration order.
	 */
	public static final StoppingConditionType[] VALUES = new StoppingConditionType[] { NONE,
			IMPLEMENTATION, SPECIFICATIONS, IMPLEMENTATION_AND_SPECIFICATIONS };


	/**
	 * Constructs an enumeration literal with the specified name and ordinal.
	 * 
	 * @param name
	 *            The name of the enumeration literal.
	 * @param ordinal
	 *            The ordinal of the enumeration literal.
	 */
	protected StoppingConditionType(String name, int ordinal) {
		super(name, ordinal);
	}
	
	private StoppingConditionType(String name) {
		// Ordinals come from creation order: NONE 0, IMPLEMENTATION 1, SPECIFICATIONS 2,
		// IMPLEMENTATION_AND_SPECIFICATIONS 3.
		this(name, nextOrdinal++);
	}
	
	/**
	 * Returns a list of all the values that have been declared in this enumeration class.
	 * 
	 * @return a non-<code>null</code> instance of a typesafe collection object containing all
	 *         the values for the enumeration.
	 */	
	protected List getValues() {
		return Collections.unmodifiableList(Arrays.asList(VALUES));
	}
}
