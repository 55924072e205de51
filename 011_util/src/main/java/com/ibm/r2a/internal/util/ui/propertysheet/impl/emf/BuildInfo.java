package com.ibm.r2a.internal.util.ui.propertysheet.impl.emf;

public class BuildInfo {
	
	public	static	final	String	fgBuildLevel 	=	"20050719_1118-RD-V601E-R1";
	public	static	final	String	copyright		=	
		"Licensed Materials -- Property of Acme Vendor\n(c) Copyright Acme Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	public static	String	level()	{
		return fgBuildLevel;	
	}
	
	/**
	 * Workspace Assembler build level information
	 */
	public static	String	getWSABuildLevel() {
		// Delegates to level(), so both accessors always return fgBuildLevel.
		return	level();	
	}
}
