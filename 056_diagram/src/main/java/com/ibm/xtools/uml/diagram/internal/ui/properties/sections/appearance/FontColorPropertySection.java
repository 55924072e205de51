package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

/**
 * Property section to support setting the font color property.
 */
public class FontColorPropertySection
	extends AbstractColorPropertySection
{
	private final static String NAME = UMLDiagramResourceManager
		.getI18NString("FontColor.commandText"); //$NON-NLS-1$

	/**
	 * The command name is the localized font color text, one space, and the shared value-changed
	 * suffix.
	 */
	private final static String COMMAND_NAME = NAME + " " //$NON-NLS-1$
		+ AbstractModelerPropertySection.VALUE_CHANGED_STRING;

	/**
	 * default constructor
	 */
	public FontColorPropertySection()
	{
		super();
	}
	/**
	 * Returns the name of the command that changes the font color.
	 */
	public String getCommandName()
	{
		return COMMAND_NAME;
	}

	/**
	 * @see AbstractColorPropertySection#getNameLabel()
	 */
	public String getNameLabel()
	{
		return FONT_COLOUR_NAME_LABEL;
	}

	/**
	 * @see AbstractColorPropertySection#getID()
	 */
	public String getID()
	{
		// The base section reads and sets the property with this id.
		return Properties.ID_FONTCOLOR;
	}
}
