package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.service.IOperation;

/**
 * Base class for any operation processed by a {@link ViewerService viewer service} 
 *
 */
public abstract class ViewerOperation implements IOperation {
	
	/**
	 * Set once in the constructor and never changed afterwards.
	 */
	private String targetViewerId;
	
	/**
	 * 
	 * @param targetViewerId
	 *            unique identifier that identify a viewer the view part instance 
	 *            to be used 
	 */
	public ViewerOperation(String targetViewerId) {
		setTargetViewerId(targetViewerId);
	}

	public String getTargetViewerId() {
		return targetViewerId;
	}

	private void setTargetViewerId(String targetViewerId) {
		this.targetViewerId = targetViewerId;
	}
	
}
