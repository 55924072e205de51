package com.ibm.xtools.uml.diagrams.clazz.internal;

/**
 * Class Diagram status codes supported
 * 
 */
public final class ClassDiagramStatusCodes {

	/**
	 * Status Code OK
	 */
	public static final int OK = 0;

	/**
	 * Private Constructor - This class cannot be instantiated
	 */
	private ClassDiagramStatusCodes() {
		// do nothing
	}
}
