package com.ibm.r2a.command.line.mode;

import com.ibm.r2a.internal.command.line.execution.impl.ExecutionPackageImpl;

/**
 * this class contribute to the initializatio of the EMF stuff in order to manage the command line execution model.
 *  
 */
final class EMFInitUtils { 

	private EMFInitUtils() {
		super();
	}

	/**
	 * intialize EMF , in particular our model classes
	 */
	public final static void initEMF() {
		// Registers the execution model package; this must run before any model file is loaded.
		ExecutionPackageImpl.init();
	}

}
