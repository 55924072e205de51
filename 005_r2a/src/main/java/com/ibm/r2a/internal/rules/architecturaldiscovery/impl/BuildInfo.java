package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

public class BuildInfo {
	public final static String copyright =
		"Licensed Materials -- Property of Example Vendor\n" +
		"(c) Copyright Example Vendor Inc., 2001,2003\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
}
