package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

/**
 * Property section to set generic UML Component Shape property showWhiteBox. There is no bit mask
 * state (i.e. ON versus OFF) associated with this property. The only state needed is the state maintained
 * by the checkbox control.
 */
public class ShowWhiteBoxPropertySection
	extends AbstractLabeledCheckboxPropertySection
{
	/**
	 * The prefix is a single space, not an empty string as in the classifier shape section.
	 */
	private static final String PREFIX_LABEL = " "; //$NON-NLS-1$

	private final static String NAME = UMLDiagramResourceManager
		.getI18NString("ShowWhiteBox.commandText"); //$NON-NLS-1$

	/**
	 * Localized command text, one space, and the shared value-changed suffix.
	 */
	private final static String COMMAND_NAME = NAME + " " //$NON-NLS-1$
		+ AbstractModelerPropertySection.VALUE_CHANGED_STRING;

	/**
	 * default constructor
	 */
	public ShowWhiteBoxPropertySection()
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
		return SHOW_WHITE_BOX_NAME_LABEL;
	}

	/**
	 * blank prefix label for this property section
	 */
	public String getPrefixLabel()
	{
		return PREFIX_LABEL;
	}

	/**
	 * Returns the id of the showWhiteBox feature.
	 */
	public String getID()
	{
		// The id is taken from the showWhiteBox feature of the component style, so the checkbox
		// reads and writes that notation feature.
		return MetaModelUtil.getID(UmlnotationPackage.eINSTANCE.getUMLComponentStyle_ShowWhiteBox());
	}

}
