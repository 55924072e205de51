/*
 * Defines the ten UML diagram kinds as enumerator literals, each pairing an int value with a name.
 * The literals sit in an array whose index equals each value, so get(int) is a bounds check plus
 * an index, while get(String) is a linear scan by exact name.
 */
package com.ibm.xtools.umlnotation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The kinds of UML diagram; a diagram's type is the name of its kind.
 */
public final class UMLDiagramKind extends AbstractEnumerator {

	/**
	 * The values run 0 to 9 without gaps, and each must equal its literal's index in VALUES_ARRAY,
	 * or get(int) returns the wrong kind.
	 */
	public static final int CLASS = 0;
	public static final int COMPONENT = 1;
	public static final int DEPLOYMENT = 2;
	public static final int FREEFORM = 3;
	public static final int SEQUENCE = 4;
	public static final int COMMUNICATION = 5;
	public static final int STATECHART = 6;
	public static final int ACTIVITY = 7;
	public static final int USECASE = 8;
	public static final int STRUCTURE = 9;

	/**
	 * get(String) matches names exactly and case-sensitively, so "Usecase" is found but "UseCase"
	 * is not.
	 */
	public static final UMLDiagramKind CLASS_LITERAL = new UMLDiagramKind(CLASS, "Class"); //$NON-NLS-1$
	public static final UMLDiagramKind COMPONENT_LITERAL = new UMLDiagramKind(COMPONENT, "Component"); //$NON-NLS-1$
	public static final UMLDiagramKind DEPLOYMENT_LITERAL = new UMLDiagramKind(DEPLOYMENT, "Deployment"); //$NON-NLS-1$
	public static final UMLDiagramKind FREEFORM_LITERAL = new UMLDiagramKind(FREEFORM, "Freeform"); //$NON-NLS-1$
	public static final UMLDiagramKind SEQUENCE_LITERAL = new UMLDiagramKind(SEQUENCE, "Sequence"); //$NON-NLS-1$
	public static final UMLDiagramKind COMMUNICATION_LITERAL = new UMLDiagramKind(COMMUNICATION, "Communication"); //$NON-NLS-1$
	public static final UMLDiagramKind STATECHART_LITERAL = new UMLDiagramKind(STATECHART, "Statechart"); //$NON-NLS-1$
	public static final UMLDiagramKind ACTIVITY_LITERAL = new UMLDiagramKind(ACTIVITY, "Activity"); //$NON-NLS-1$
	public static final UMLDiagramKind USECASE_LITERAL = new UMLDiagramKind(USECASE, "Usecase"); //$NON-NLS-1$
	public static final UMLDiagramKind STRUCTURE_LITERAL = new UMLDiagramKind(STRUCTURE, "Structure"); //$NON-NLS-1$

	/**
	 * The order here must follow the int values, so a new kind needs both its constant and its
	 * literal appended at the end.
	 */
	private static final UMLDiagramKind[] VALUES_ARRAY = new UMLDiagramKind[] {CLASS_LITERAL, COMPONENT_LITERAL, DEPLOYMENT_LITERAL, FREEFORM_LITERAL, SEQUENCE_LITERAL, COMMUNICATION_LITERAL, STATECHART_LITERAL, ACTIVITY_LITERAL, USECASE_LITERAL, STRUCTURE_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static UMLDiagramKind get(String name) {
		// A null name matches no literal and yields null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The literal with the given value, or null.
	 */
	public static UMLDiagramKind get(int value) {
		// Out-of-range values such as -1 or 10 give null instead of an index exception, and 7
		// gives ACTIVITY_LITERAL.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private UMLDiagramKind(int value, String name) {
		super(value, name);
	}
}
