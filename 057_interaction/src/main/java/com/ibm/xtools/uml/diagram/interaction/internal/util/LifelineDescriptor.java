package com.ibm.xtools.uml.diagram.interaction.internal.util;

import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Type;

/**
 * Semantic hint of a lifeline creation: the index at which the new lifeline
 * is inserted among the existing ones, and the element (a type or a
 * connectable element) that the lifeline represents, if any.
 */
public class LifelineDescriptor {

	/** The insertion index of the new lifeline. */
	private int index;

	/** The type represented by the lifeline, or <code>null</code>. */
	private final Type type;

	/** The connectable element represented by the lifeline, or <code>null</code>. */
	private final ConnectableElement connectableElement;

	/**
	 * Creates a descriptor of a lifeline representing a type.
	 * 
	 * @param index the insertion index
	 * @param type the represented type, may be <code>null</code>
	 */
	public LifelineDescriptor(int index, Type type) {
		this.index = index;
		this.type = type;
		// At most one represented element is set; with a null type, neither is.
		this.connectableElement = null;
	}

	/**
	 * Creates a descriptor of a lifeline representing a connectable element.
	 * 
	 * @param index the insertion index
	 * @param connectableElement the represented element
	 */
	public LifelineDescriptor(int index, ConnectableElement connectableElement) {
		this.index = index;
		this.type = null;
		// The type stays null, so a descriptor never holds both a type and a connectable element.
		this.connectableElement = connectableElement;
	}

	/**
	 * Sets the insertion index of the new lifeline.
	 * 
	 * @param index the insertion index
	 */
	public void setIndex(int index) {
		// Only the index can change after construction; the represented element is final.
		this.index = index;
	}
}
