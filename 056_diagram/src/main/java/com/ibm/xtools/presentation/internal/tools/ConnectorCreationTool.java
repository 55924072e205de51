package com.ibm.xtools.presentation.internal.tools;

import org.eclipse.gef.Request;
import org.eclipse.gef.tools.ConnectionCreationTool;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;

/**
 * The palette tool that creates a relationship of a type together with
 * its connector, between the two parts the user clicks.
 */
public class ConnectorCreationTool
	extends ConnectionCreationTool {

	/** The type of relationship created. */
	private final IElementType elementType;

	/**
	 * Creates a tool for a relationship type.
	 * 
	 * @param elementType the type created
	 */
	public ConnectorCreationTool(IElementType elementType) {
		super();
		this.elementType = elementType;
	}

	/**
	 * @return the type created
	 */
	public IElementType getElementType() {
		return elementType;
	}

	/**
	 * The request creates the relationship and its connector.
	 */
	protected Request createTargetRequest() {
		return new CreateConnectorViewAndElementRequest(getElementType());
	}
}
