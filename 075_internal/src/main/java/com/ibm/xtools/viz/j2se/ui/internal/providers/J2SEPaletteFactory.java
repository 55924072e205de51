/*
 * Maps palette tool ids to GEF tools for the J2SE diagram. Three ids yield node creation tools for
 * package, class and interface element types, and three yield connector creation tools for
 * inheritance, implementation and association. createTool checks the id against each constant in
 * turn and builds a new tool on every call.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.gef.internal.ui.palette.PaletteFactory;
import com.ibm.xtools.presentation.internal.tools.ConnectorCreationTool;
import com.ibm.xtools.presentation.internal.tools.CreationTool;

import org.eclipse.gef.Tool;

public class J2SEPaletteFactory
	extends PaletteFactory.Adapter {

	/**
	 * PACKAGE tool id
	 */
	private static final String TOOL_J2SE_PACKAGE = "J2SEPackageTool";

	/**
	 * CLASS tool id
	 */
	private static final String TOOL_J2SE_CLASS = "J2SEClassTool";

	/**
	 * INTERFACE tool id
	 */
	private static final String TOOL_J2SE_INTERFACE = "J2SEInterfaceTool";

	/**
	 * INHERITANCE tool id
	 */
	private static final String TOOL_J2SE_INHERITANCE = "J2SEInheritanceTool";

	/**
	 * IMPLEMENTATION tool id
	 */
	private static final String TOOL_J2SE_IMPLEMENTATION = "J2SEImplementationTool";

	/**
	 * ASSOCIATION tool id
	 */
	private static final String TOOL_J2SE_ASSOCIATION = "J2SEAssociationTool";

	/**
	 * toolId must be non-null, since equals is called on it and null throws NullPointerException.
	 */
	public Tool createTool(String toolId) {
		if (toolId.equals(TOOL_J2SE_PACKAGE)) {
			return new CreationTool(J2SEElementTypeInfo.PACKAGE);
		}
		if (toolId.equals(TOOL_J2SE_CLASS)) {
			return new CreationTool(J2SEElementTypeInfo.CLASS);
		}
		if (toolId.equals(TOOL_J2SE_INTERFACE)) {
			return new CreationTool(J2SEElementTypeInfo.INTERFACE);
		}
		if (toolId.equals(TOOL_J2SE_INHERITANCE)) {
			return new ConnectorCreationTool(J2SEElementTypeInfo.INHERITANCE);
		}
		if (toolId.equals(TOOL_J2SE_IMPLEMENTATION)) {
			return new ConnectorCreationTool(J2SEElementTypeInfo.IMPLEMENTATION);
		}
		if (toolId.equals(TOOL_J2SE_ASSOCIATION)) {
			// The association tool id maps to the REFERENCE element type.
			return new ConnectorCreationTool(J2SEElementTypeInfo.REFERENCE);
		}

		// Any other id returns null, including case variants such as "j2seclasstool", because
		// equals is case-sensitive.
		return null;
	}
}
