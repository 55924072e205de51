package com.ibm.xtools.uml.core.internal.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;

/**
 * The types of elements of a base UML type that the user gives a stereotype
 * of his choice as they are created.
 */
public class StereotypedType
	extends AbstractUMLType {

	private static final long serialVersionUID = 1L;

	/**
	 * Must be declared above the constants. Static fields initialize in order, and each
	 * constructor appends to this list, so below them it would still be null.
	 */
	private static final List values = new ArrayList();

	/** A class with a stereotype. */
	public static final StereotypedType CLASS = new StereotypedType(UMLType.CLASS,
		"StereotypedClass"); //$NON-NLS-1$

	/** A component with a stereotype. */
	public static final StereotypedType COMPONENT = new StereotypedType(UMLType.COMPONENT,
		"StereotypedComponent"); //$NON-NLS-1$

	/** A node with a stereotype. */
	public static final StereotypedType NODE = new StereotypedType(UMLType.NODE,
		"StereotypedNode"); //$NON-NLS-1$

	private final UMLType baseUmlType;

	private StereotypedType(UMLType baseUmlType, String name) {
		super(baseUmlType.getEClass(), name, ResourceManager
			.getI18NString("StereotypedType." + name), null, values.size()); //$NON-NLS-1$
		this.baseUmlType = baseUmlType;
		values.add(this);
	}

	/**
	 * @return the type of the element before it gets its stereotype
	 */
	public UMLType getBaseUmlType() {
		return baseUmlType;
	}

	/**
	 * @return all the values
	 */
	public static List getEnumeratedValues() {
		return Collections.unmodifiableList(values);
	}

	protected List getValues() {
		return getEnumeratedValues();
	}
}
