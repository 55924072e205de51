package com.ibm.r2a.saber.internal.analysis.eclipse;

import java.util.Date;

/**
 * This class can be used to generate objects to be associated with a particular AnalysisRequestHandler request
 */
public class ObjectIDGenerator {
	/**
	 * Constructor for ObjectIDGenerator.
	 */
	public ObjectIDGenerator() {
		super();
	}

	/**
	 * Provides a String identifier (can be used for object identification that should be returned to eclipse)
	 */
	public static String getID() throws Exception {
		// The ID is the current time as text, so two requests within the same second get equal
		// IDs.
		Date dateObj = new Date();
		return dateObj.toString();
	}
}
