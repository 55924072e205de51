/*
 * Holds string keys for invalid classifier, enum and datatype messages; each constant's value
 * equals its own name.
 */
package com.ibm.r2a.saber.internal.plugin;

public final class EMFMessageConstants {

	private EMFMessageConstants() {
		// prevent instantiation of this class
	}
		
	final public static String INVALID_CLASSIFIER = "INVALID_CLASSIFIER";
	final public static String INVALID_ENUM = "INVALID_ENUM";
	final public static String INVALID_DATATYPE = "INVALID_DATATYPE";
}
