package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

/**
 * Property section to support setting the line color property of a primary editpart.
 * 
 * @see Properties#ID_LINECOLOR
 */
public class LineColorPropertySection
	extends AbstractColorPropertySection
{

	/**
	 * Localized line color text, also used as the first part of COMMAND_NAME.
	 */
	protected static final String NAME = UMLDiagramResourceManager.getI18NString("LineColor.commandText"); //$NON-NLS-1$

	/**
	 * Command name
	 */
	public static final String COMMAND_NAME = NAME + " " //$NON-NLS-1$
		+ AbstractModelerPropertySection.VALUE_CHANGED_STRING;

	/**
	 * @see AbstractColorPropertySection#getNameLabel()
	 */
	public String getNameLabel()
	{
		return LINE_COLOUR_NAME_LABEL;
	}

	/**
	 * @see AbstractColorPropertySection#getID()
	 */
	public String getID()
	{
		// The base section reads and sets the property with this id.
		return Properties.ID_LINECOLOR;
	}

	/**
	 * Returns the name of the command that changes the line color.
	 */
	public String getCommandName()
	{
		return COMMAND_NAME;
	}

}
