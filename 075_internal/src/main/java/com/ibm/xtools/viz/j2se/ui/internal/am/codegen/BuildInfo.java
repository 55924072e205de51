/*
 * Holds a fixed notice string as a public constant and has no behaviour.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.codegen;

public class BuildInfo {

	public static final String copyright = "Acme Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.j2se.ui.internal.am.codegen\n(c) Copyright Acme Corp. 2003,2004."; //$NON-NLS-1$
}
