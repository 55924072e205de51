/*
 * Maps a stopping condition, given as a StoppingConditionType ordinal or a string ID, to one of
 * four shared static lists of UML types, and maps such a list back to its ID or type. The reverse
 * lookups compare by identity, so only the list objects handed out here are recognised.
 */
package com.ibm.xtools.modeler.internal.utils;

import com.ibm.xtools.uml.core.internal.util.UMLType;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to manage stopping condition lists.
 * 
 */
public class StoppingConditionHelper {
	/**
	 * Stays empty. Each getter returns the shared list itself, so a caller that changes it alters
	 * it for every later caller.
	 */
	private final static List NONE = new ArrayList();

	private final static String NONE_ID = "NONE"; //$NON-NLS-1$

	private final static List IMPLEMENTATIONS = new ArrayList();

	private final static String IMPLEMENTATIONS_ID = "IMPLEMENTATIONS"; //$NON-NLS-1$

	private final static List REQUIREMENTS = new ArrayList();

	private final static String REQUIREMENTS_ID = "REQUIREMENTS"; //$NON-NLS-1$

	private final static List IMPLEMENTATIONS_AND_REQUIREMENTS = new ArrayList();

	private final static String IMPLEMENTATIONS_AND_REQUIREMENTS_ID = "IMPLEMENTATIONS_AND_REQUIREMENTS"; //$NON-NLS-1$

	static {
		IMPLEMENTATIONS.add(UMLType.ARTIFACT);

		REQUIREMENTS.add(UMLType.USE_CASE);

		IMPLEMENTATIONS_AND_REQUIREMENTS.add(UMLType.USE_CASE);
		IMPLEMENTATIONS_AND_REQUIREMENTS.add(UMLType.ARTIFACT);
	}

	/**
	 * Ordinals follow creation order in StoppingConditionType, so 0 gives NONE, 1 artifacts, 2 use
	 * cases and 3 both; any other number gives null.
	 */
	public static List getStoppingList(int stoppingCondition) {

		if (stoppingCondition == StoppingConditionType.NONE.getOrdinal()) {
			return NONE;
		}

		else if (stoppingCondition == StoppingConditionType.IMPLEMENTATION.getOrdinal()) {
			return IMPLEMENTATIONS;
		}

		else if (stoppingCondition == StoppingConditionType.SPECIFICATIONS.getOrdinal()) {
			return REQUIREMENTS;
		}

		else if (stoppingCondition == StoppingConditionType.IMPLEMENTATION_AND_SPECIFICATIONS
				.getOrdinal()) {
			return IMPLEMENTATIONS_AND_REQUIREMENTS;
		}

		return null;
	}

	public static List getStoppingList(String stoppingCondition) {

		// Calls equals on the argument, so a null ID throws NullPointerException; unknown or
		// differently cased IDs give null.
		if (stoppingCondition.equals(NONE_ID)) {
			return NONE;
		}

		else if (stoppingCondition.equals(IMPLEMENTATIONS_ID)) {
			return IMPLEMENTATIONS;
		}

		else if (stoppingCondition.equals(REQUIREMENTS_ID)) {
			return REQUIREMENTS;
		}

		else if (stoppingCondition.equals(IMPLEMENTATIONS_AND_REQUIREMENTS_ID)) {
			return IMPLEMENTATIONS_AND_REQUIREMENTS;
		}

		return null;
	}

	public static String getStoppingListID(List stoppingList) {

		// Identity comparison, so an equal but separate list gives null.
		if (stoppingList == NONE) {
			return NONE_ID;
		}

		else if (stoppingList == IMPLEMENTATIONS) {
			return IMPLEMENTATIONS_ID;
		}

		else if (stoppingList == REQUIREMENTS) {
			return REQUIREMENTS_ID;
		}

		else if (stoppingList == IMPLEMENTATIONS_AND_REQUIREMENTS) {
			return IMPLEMENTATIONS_AND_REQUIREMENTS_ID;
		}

		return null;
	}

	/**
	 * For example, the list returned for ordinal 2 maps back to SPECIFICATIONS.
	 */
	public static StoppingConditionType getStoppingListType(List stoppingList) {

		if (stoppingList == NONE) {
			return StoppingConditionType.NONE;
		}

		else if (stoppingList == IMPLEMENTATIONS) {
			return StoppingConditionType.IMPLEMENTATION;
		}

		else if (stoppingList == REQUIREMENTS) {
			return StoppingConditionType.SPECIFICATIONS;
		}

		else if (stoppingList == IMPLEMENTATIONS_AND_REQUIREMENTS) {
			return StoppingConditionType.IMPLEMENTATION_AND_SPECIFICATIONS;
		}

		return null;
	}
}
