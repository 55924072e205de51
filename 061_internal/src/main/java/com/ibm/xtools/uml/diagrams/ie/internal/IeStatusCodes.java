package com.ibm.xtools.uml.diagrams.ie.internal;

/**
 * IE diagram status codes.
 */
public final class IeStatusCodes {
	
	/**
	 * Private constructor so no instances can be made; the class declares no codes.
	 */
	private IeStatusCodes() {
	}
}
