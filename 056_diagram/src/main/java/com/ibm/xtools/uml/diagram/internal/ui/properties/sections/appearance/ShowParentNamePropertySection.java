package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

/**
 * Property section to support the showParentName property.
 */
public class ShowParentNamePropertySection
	extends AbstractLabeledCheckboxPropertySection
{
	/**
	 * This section has a localized prefix label, unlike the classifier shape section's empty one.
	 */
	private static final String PREFIX_LABEL = UMLDiagramResourceManager
		.getI18NString("ShowParentName.prefixLabel"); //$NON-NLS-1$

	private final static String NAME = UMLDiagramResourceManager
		.getI18NString("ShowParentName.commandText"); //$NON-NLS-1$

	/**
	 * Localized command text, one space, and the shared value-changed suffix.
	 */
	private final static String COMMAND_NAME = NAME + " " //$NON-NLS-1$
		+ AbstractModelerPropertySection.VALUE_CHANGED_STRING;

	public ShowParentNamePropertySection()
	{
		super();
	}

	/**
	 * Returns the name of the command that changes the property.
	 */
	public String getCommandName()
	{
		return COMMAND_NAME;
	}

	/**
	 * Returns the label of the checkbox.
	 */
	public String getNameLabel()
	{
		return SHOW_PARENT_NAME_LABEL;
	}

	/**
	 * Returns the localized prefix label shown for this checkbox.
	 */
	public String getPrefixLabel()
	{
		return PREFIX_LABEL;
	}

	/**
	 * Returns the id of the showParentName feature.
	 */
	public String getID()
	{
		// The id is taken from the showParentName feature of the name style.
		return MetaModelUtil.getID(UmlnotationPackage.eINSTANCE.getUMLNameStyle_ShowParentName());
	}

}
