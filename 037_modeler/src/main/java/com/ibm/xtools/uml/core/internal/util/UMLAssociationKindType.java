package com.ibm.xtools.uml.core.internal.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.uml2.AggregationKind;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

/**
 * The kinds of associations as drawn: simple, composition, shared
 * aggregation, and the ownership link between an element and its owner.
 */
public class UMLAssociationKindType
	extends EnumeratedType {

	private static final long serialVersionUID = 1L;

	/** A plain association. */
	public static final UMLAssociationKindType SIMPLE = new UMLAssociationKindType(
		"Simple", 0, AggregationKind.NONE_LITERAL); //$NON-NLS-1$

	/** A composition: the source is the whole. */
	public static final UMLAssociationKindType COMPOSITION = new UMLAssociationKindType(
		"Composition", 1, AggregationKind.COMPOSITE_LITERAL); //$NON-NLS-1$

	/** A shared aggregation: the source is the whole. */
	public static final UMLAssociationKindType SHARED = new UMLAssociationKindType(
		"Shared", 2, AggregationKind.SHARED_LITERAL); //$NON-NLS-1$

	/** The link from an owned element to its owner. */
	public static final UMLAssociationKindType OWNEDELEMENT = new UMLAssociationKindType(
		"OwnedElement", 3, null); //$NON-NLS-1$

	/**
	 * The list order matches ordinals 0 to 3. A new value needs both the next ordinal and a place
	 * here.
	 */
	private static final List VALUES = Collections.unmodifiableList(Arrays.asList(
		new UMLAssociationKindType[] {SIMPLE, COMPOSITION, SHARED, OWNEDELEMENT}));

	/**
	 * Transient, so a deserialized value has a null aggregation, the same as OWNEDELEMENT.
	 */
	private final transient AggregationKind aggregation;

	private UMLAssociationKindType(String name, int ordinal, AggregationKind aggregation) {
		super(name, ordinal);
		this.aggregation = aggregation;
	}

	/**
	 * @return the aggregation of the end at the part, or null
	 */
	public AggregationKind getAggregation() {
		// Null for OWNEDELEMENT, which stands for ownership, not an association end.
		return aggregation;
	}

	protected List getValues() {
		return VALUES;
	}
}
