/*
 * Describes a provider request for the VizRef open handler registered under one handler ID.
 * execute casts the provider to IVizUIProvider and returns its handler for that ID, and requests
 * with equal IDs compare equal and hash alike.
 */
package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.common.core.internal.util.HashUtil;
import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.core.runtime.Assert;

/**
 * @see com.ibm.xtools.common.core.service.IProvider#execute
 */
public class GetVizRefOpenHandlerOperation extends VizUIOperation {

	/*
	 * The vRefHandlerID this operation is for
	 */
	private String vRefHandlerID = null;

	/**
	 * @param handlerID
	 */
	public GetVizRefOpenHandlerOperation(String handlerID) {
		super();
		// Rejecting a null ID here lets equals and hashCode dereference the field without guards.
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
		// The class hash is mixed in alongside the ID hash.
		return HashUtil.hash(HashUtil.hash(vRefHandlerID), HashUtil
				.hash(GetVizRefOpenHandlerOperation.class));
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
		if (operation instanceof GetVizRefOpenHandlerOperation
				&& vRefHandlerID.equals(((GetVizRefOpenHandlerOperation) operation)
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
		// The cast fails with ClassCastException unless the provider implements IVizUIProvider.
		return ((IVizUIProvider) provider).getVizRefOpenHandler(vRefHandlerID);
	}

}
