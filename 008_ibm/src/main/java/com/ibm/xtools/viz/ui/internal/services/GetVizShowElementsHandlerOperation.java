/*
 * Describes a provider request for the show-elements handler registered under one handler ID.
 * execute casts the provider to IVizUIProvider and returns the handler it gives for that ID, and
 * equality and hashing depend only on the ID and this class.
 */
package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.common.core.internal.util.HashUtil;
import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.core.runtime.Assert;

/**
 * @see com.ibm.xtools.common.core.service.IProvider#execute
 */
public class GetVizShowElementsHandlerOperation extends VizUIOperation {

	/*
	 * The vRefHandlerID this operation is for
	 */
	private String vRefHandlerID = null;

	/**
	 * @param handlerID
	 */
	public GetVizShowElementsHandlerOperation(String handlerID) {
		super();
		// The ID must be non-null, so equals and hashCode can call methods on it directly.
		Assert.isNotNull(handlerID);
		vRefHandlerID = handlerID;
	}

	/*
	 * @return ID of this VizRef handler
	 */
	public String getVRefHandlerID() {
		return vRefHandlerID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Combines the ID hash with the class hash.
		return HashUtil.hash(HashUtil.hash(vRefHandlerID), HashUtil
				.hash(GetVizShowElementsHandlerOperation.class));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object operation) {
		if (operation == null) {
			return false;
		}
		if (operation instanceof GetVizShowElementsHandlerOperation
				&& vRefHandlerID.equals(((GetVizShowElementsHandlerOperation) operation)
						.getVRefHandlerID())) {
			return true;
		}
		return false;
	}
	
	/**
	 * @see IOperation#execute(IProvider)
	 */
	public Object execute(IProvider provider) {
		Assert.isNotNull(provider);
		// A provider that is not an IVizUIProvider makes the cast throw ClassCastException; the
		// provider's result, possibly null, is returned as is.
		return ((IVizUIProvider) provider).getVizShowElementsHandler(vRefHandlerID);
	}

}
