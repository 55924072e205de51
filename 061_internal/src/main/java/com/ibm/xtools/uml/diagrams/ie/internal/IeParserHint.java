/*
 * Holds a single string constant naming a refresh-connectors compartment hint.
 */
package com.ibm.xtools.uml.diagrams.ie.internal;

public class IeParserHint {

	public static final String REFRESHCONNECTORS_COMPARTMENT = "RefreshConnectors";//$NON-NLS-1$

}
