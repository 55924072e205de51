package com.ibm.xtools.uml.diagrams.idef1x.internal;

/**
 * The status codes unique to the IDEF1X plugin.
 *
 */
public final class Idef1xStatusCodes {

	/**
	 * The private constructor prevents instances; the class only serves as a namespace for status
	 * codes.
	 */
	private Idef1xStatusCodes(){
	}
}
