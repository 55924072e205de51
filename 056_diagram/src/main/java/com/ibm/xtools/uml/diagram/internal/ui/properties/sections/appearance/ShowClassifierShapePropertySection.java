package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

/**
 * Property section to set generic UML Classifier Shape property showClassifierShape. There is no bit mask
 * state (i.e. ON versus OFF) associated with this property. The only state needed is the state maintained
 * by the checkbox control.
 */
public class ShowClassifierShapePropertySection
	extends AbstractLabeledCheckboxPropertySection
{
	/**
	 * Empty, so no prefix text is shown before the checkbox.
	 */
	private static final String PREFIX_LABEL = ""; //$NON-NLS-1$

	private static final String NAME = UMLDiagramResourceManager
		.getI18NString("ShowClassifierShape.commandText"); //$NON-NLS-1$

	/**
	 * Localized command text, one space, and the shared value-changed suffix.
	 */
	private static final String COMMAND_NAME = NAME + " " //$NON-NLS-1$
		+ AbstractModelerPropertySection.VALUE_CHANGED_STRING;

	/**
	 * default constructor
	 */
	public ShowClassifierShapePropertySection()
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
		return SHOW_CLASSIFIER_SHAPE_NAME_LABEL;
	}

	/**
	 * no prefix label for this property section
	 */
	public String getPrefixLabel()
	{
		return PREFIX_LABEL;
	}

	/**
	 * Returns the id of the useClassifierShape feature.
	 */
	public String getID()
	{
		// The id is taken from the useClassifierShape feature of the classifier style, so the
		// checkbox reads and writes that notation feature.
		return MetaModelUtil.getID(UmlnotationPackage.eINSTANCE
			.getUMLClassifierStyle_UseClassifierShape()); 
	}

}
