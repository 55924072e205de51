/*
 * Describes a provider request for the browse-diagram handler registered under one handler ID.
 * execute casts the provider to IVizUIProvider and asks it for that handler, and two requests for
 * the same ID compare equal and hash alike.
 */
package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.common.core.internal.util.HashUtil;
import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.core.runtime.Assert;

/**
 * @see com.ibm.xtools.common.core.service.IProvider#execute
 */
public class GetVizBrowseDiagramHandlerOperation extends VizUIOperation {

	/*
	 * The vRefHandlerID this operation is for
	 */
	private String vRefHandlerID = null;

	/**
	 * @param handlerID
	 *            BasicVizRef handler ID
	 */
	public GetVizBrowseDiagramHandlerOperation(String handlerID) {
		super();
		// A null ID is rejected here, which lets equals and hashCode use the field without null
		// checks.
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
		// Mixes the ID hash with the class hash, so the operation type also feeds into the value.
		return HashUtil.hash(HashUtil.hash(vRefHandlerID), HashUtil
				.hash(GetVizBrowseDiagramHandlerOperation.class));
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
		if (operation instanceof GetVizBrowseDiagramHandlerOperation
				&& vRefHandlerID.equals(((GetVizBrowseDiagramHandlerOperation) operation)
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
		// The cast throws ClassCastException for a provider that is not an IVizUIProvider;
		// whatever the provider returns, including null, is returned unchanged.
		return ((IVizUIProvider) provider).getVizBrowseDiagramHandler(vRefHandlerID);
	}

}
