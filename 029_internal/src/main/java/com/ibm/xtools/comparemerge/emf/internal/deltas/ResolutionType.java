package com.ibm.xtools.comparemerge.emf.internal.deltas;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public class ResolutionType extends AbstractEnumerator
{
	public static final int IGNORE_RESOLUTION = 0;
	public static final int ADD_RESOLUTION = 1;
	public static final int DELETE_RESOLUTION = 2;
	public static final int CHANGE_RESOLUTION = 3;
	public static final int MOVE_RESOLUTION = 4;
	public static final int REORDER_RESOLUTION = 5;
	public static final int COMPOSITE_RESOLUTION = 6;	
	
	public static final ResolutionType IGNORE_RESOLUTION_LITERAL = new ResolutionType(IGNORE_RESOLUTION, "IgnoreResolution");

	public static final ResolutionType ADD_RESOLUTION_LITERAL = new ResolutionType(ADD_RESOLUTION, "AddResolution");

	public static final ResolutionType DELETE_RESOLUTION_LITERAL = new ResolutionType(DELETE_RESOLUTION, "DeleteResolution");

	public static final ResolutionType CHANGE_RESOLUTION_LITERAL = new ResolutionType(CHANGE_RESOLUTION, "ChangeResolution");

	public static final ResolutionType MOVE_RESOLUTION_LITERAL = new ResolutionType(MOVE_RESOLUTION, "MoveResolution");

	public static final ResolutionType REORDER_RESOLUTION_LITERAL = new ResolutionType(REORDER_RESOLUTION, "ReorderResolution");

	public static final ResolutionType COMPOSITE_RESOLUTION_LITERAL = new ResolutionType(COMPOSITE_RESOLUTION, "CompositeResolution");	

	/**
	 * An array of all the '<em><b>Resolution Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final ResolutionType[] VALUES_ARRAY =
		new ResolutionType[]
		{
			IGNORE_RESOLUTION_LITERAL,
			ADD_RESOLUTION_LITERAL,
			DELETE_RESOLUTION_LITERAL,
			CHANGE_RESOLUTION_LITERAL,
			MOVE_RESOLUTION_LITERAL,
			REORDER_RESOLUTION_LITERAL,
			COMPOSITE_RESOLUTION_LITERAL
		};
	/**
	 * A public read-only list of all the '<em><b>Resolution Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Resolution Type</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ResolutionType get(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ResolutionType result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Resolution Type</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ResolutionType get(int value)
	{
		switch (value) {
			case IGNORE_RESOLUTION:
				return IGNORE_RESOLUTION_LITERAL;
			case ADD_RESOLUTION:
				return ADD_RESOLUTION_LITERAL;
			case DELETE_RESOLUTION:
				return DELETE_RESOLUTION_LITERAL;
			case CHANGE_RESOLUTION:
				return CHANGE_RESOLUTION_LITERAL;
			case MOVE_RESOLUTION:
				return MOVE_RESOLUTION_LITERAL;
			case REORDER_RESOLUTION:
				return REORDER_RESOLUTION_LITERAL;
			case COMPOSITE_RESOLUTION:
				return COMPOSITE_RESOLUTION_LITERAL;						
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private ResolutionType(int value, String name)
	{
		super(value, name);
	}

}
