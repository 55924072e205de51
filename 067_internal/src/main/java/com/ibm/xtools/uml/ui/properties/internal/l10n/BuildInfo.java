package com.ibm.xtools.uml.ui.properties.internal.l10n;

public class BuildInfo {

	public static final String copyright = "Acme Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.uml.ui.properties.internal.l10n\n" + //$NON-NLS-1$
			"(c) Copyright Acme Labs 2003,2004."; //$NON-NLS-1$
}
