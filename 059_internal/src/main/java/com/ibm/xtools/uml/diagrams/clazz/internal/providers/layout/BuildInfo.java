package com.ibm.xtools.uml.diagrams.clazz.internal.providers.layout;

public class BuildInfo {
	public static final String copyright = "Example Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagrams.clazz.internal.providers.layout\n(c) Copyright Example Corp. 2003,2004.";//$NON-NLS-1$
}
