package com.ibm.xtools.emf.msl;

/**
 * Listener of operation events on a resource set, notifying of the execution and undo/redo of modifications on
 * the resource set.
 */
public abstract class OperationListener {
    /**
     * Notifies that an operation has been executed on a resource set.
     * 
     * @param operationEvent an operation event
     */
	public void done(IOperationEvent operationEvent) {
		//Do nothing
	}
	
	/**
	 * Notifies that an operation has been undone on the resource set.
	 * 
	 * @param operationEvent an operation event
	 */
	public void undone(IOperationEvent operationEvent) {
		//Do nothing
	}
	
	/**
	 * Notifies that an operation has been redone on the resource set.
	 * 
	 * @param operationEvent an operation event
	 */
	public void redone(IOperationEvent operationEvent) {
		//Do nothing
	}
}
