package com.ibm.xtools.emf.msl.internal;

/**
 * A unit of work that runs as an operation of an editing domain (a read, a
 * write or an unchecked write) and answers a result.
 */
public abstract class MRunnable {

	/**
	 * Does the work.
	 * 
	 * @return the result of the work, or <code>null</code>
	 */
	public abstract Object run();
}
