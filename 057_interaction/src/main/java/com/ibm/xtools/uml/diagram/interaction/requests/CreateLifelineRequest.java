package com.ibm.xtools.uml.diagram.interaction.requests;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Type;

/**
 * A special CreateElementRequest for creating Lifelines
 */
public class CreateLifelineRequest
		extends CreateComponentElementRequest
{

	/**
	 * Every constructor passes this same element type to the superclass, so all requests of this
	 * class ask for the same kind of element whatever they are built from.
	 */
	private static final IElementType LIFELINE_TYPE = UMLType.LIFELINE_2_0;

	/**
	 * The type underlying the lifeline to be created.
	 */
	private Type type = null;

	/**
	 * The connectableElement underlying the lifeline.
	 */
	private ConnectableElement connectableElement = null;

	/**
	 * Stays false unless a boolean constructor or the setter changes it. No constructor sets it
	 * together with a type or connectableElement, so those fields stay null when it is set at
	 * construction.
	 */
	private boolean createUnspecifiedLifeline = false;

	/**
	 * The position to which set the lifeline, or -1 if none is given.
	 */
	private int index = -1;

	/**
	 * Create a lifeline of the type specified.
	 * 
	 * @param type
	 *            the type underlying the lifeline
	 */
	public CreateLifelineRequest(
			Type type)
	{
		super(LIFELINE_TYPE);
		// This leaves connectableElement null, so at construction a request holds either a type or
		// a connectableElement, never both.
		this.type = type;
	}

	/**
	 * Create a lifeline for an already existing connectableElement.
	 * 
	 * @param connectableElement
	 *            the connectableElement underlying the lifeline
	 */
	public CreateLifelineRequest(
			ConnectableElement connectableElement)
	{
		super(LIFELINE_TYPE);
		// This constructor leaves type null and index at -1, so the request carries a
		// connectableElement and no position.
		this.connectableElement = connectableElement;
	}

	/**
	 * Create a lifeline of the type specified at the index specified.
	 * 
	 * @param type
	 *            the type underlying the lifeline
	 * @param index
	 *            the position of the lifeline, at least -1
	 */
	public CreateLifelineRequest(
			Type type, int index)
	{
		super(LIFELINE_TYPE);
		this.type = type;
		// Fails fast when index is below -1. Only -1 is allowed as the "no position given" marker,
		// so -2 or lower is rejected here rather than later.
		Assert.isTrue(index >= -1);
		this.index = index;
	}

	/**
	 * Create the connectableElement specified at the index specified.
	 * 
	 * @param connectableElement
	 *            the connectableElement underlying the lifeline
	 * @param index
	 *            the position of the lifeline, at least -1
	 */
	public CreateLifelineRequest(
			ConnectableElement connectableElement, int index)
	{
		super(LIFELINE_TYPE);
		this.connectableElement = connectableElement;
		Assert.isTrue(index >= -1);
		this.index = index;
	}

	/**
	 * Create a new unspecified lifeline. That is to say, connected to no underlying property.
	 * 
	 * @param createUnspecified
	 *            whether to create an unspecified lifeline
	 * @param index
	 *            the position of the lifeline, at least -1
	 */
	public CreateLifelineRequest(boolean createUnspecified, int index)
	{
		super(LIFELINE_TYPE);
		this.createUnspecifiedLifeline = createUnspecified;
		Assert.isTrue(index >= -1);
		this.index = index;
	}

	/**
	 * Create a new unspecified lifeline - this will be unconnected.
	 * 
	 * @param createUnspecified
	 *            whether to create an unspecified lifeline
	 */
	public CreateLifelineRequest(boolean createUnspecified)
	{
		super(LIFELINE_TYPE);
		// Without an index argument, index keeps its default of -1.
		this.createUnspecifiedLifeline = createUnspecified;
	}

	/**
	 * @return Returns the connectableElement.
	 */
	public ConnectableElement getConnectableElement()
	{
		return connectableElement;
	}

	/**
	 * @param connectableElement
	 *            The connectableElement to set.
	 */
	public void setConnectableElement(
			ConnectableElement connectableElement)
	{
		this.connectableElement = connectableElement;
	}

	/**
	 * @return Returns the createUnspecifiedLifeline.
	 */
	public boolean isCreateUnspecifiedLifeline()
	{
		return createUnspecifiedLifeline;
	}

	/**
	 * @param createUnspecifiedLifeline
	 *            The createUnspecifiedLifeline to set.
	 */
	public void setCreateUnspecifiedLifeline(
			boolean createUnspecifiedLifeline)
	{
		this.createUnspecifiedLifeline = createUnspecifiedLifeline;
	}

	/**
	 * @return Returns the index.
	 */
	public int getIndex()
	{
		return index;
	}

	/**
	 * @param index
	 *            The index to set.
	 */
	public void setIndex(
			int index)
	{
		// Unlike the constructors, this does not check that index is at least -1, so a value below
		// -1 set here reaches getIndex unchecked.
		this.index = index;
	}

	/**
	 * @return Returns the type.
	 */
	public Type getType()
	{
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(
			Type type)
	{
		this.type = type;
	}
}
