package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Property section to support the showStereotype property.
 */
public class ShowStereotypePropertySection
	extends AbstractLabeledComboboxPropertySection
{

	private final static String NAME = UMLDiagramResourceManager
		.getI18NString("ShowStereotype.commandText"); //$NON-NLS-1$

	private final static String COMMAND_NAME = NAME + " " //$NON-NLS-1$
		+ AbstractModelerPropertySection.VALUE_CHANGED_STRING;

	/**
	 * Create section for the property 'ShowStereotype'
	 */
	public ShowStereotypePropertySection()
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

	public String getNameLabel()
	{
		return SHOW_STEREOTYPE_NAME_LABEL;
	}

	/**
	 * The combo entries are all values of UMLStereotypeDisplay.
	 */
	@SuppressWarnings("unchecked")
	public List getEntries()
	{
		return UMLStereotypeDisplay.VALUES;
	}

	@SuppressWarnings("unchecked")
	protected List getComboStrings()
	{

		// The order matters. getObjectForSet passes the selected index to
		// UMLStereotypeDisplay.get, so entry i must name the display value whose integer value is
		// i. There are five entries: none, text, decoration, decoration and text, shape image.
		List comboStrings = new ArrayList();

		comboStrings.add(UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.none.text")); //$NON-NLS-1$ 
		comboStrings.add(UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.text.text")); //$NON-NLS-1$ 
		comboStrings.add(UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.decoration.text")); //$NON-NLS-1$ 
		comboStrings.add(UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.decorationAndText.text")); //$NON-NLS-1$

		comboStrings.add(UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.shapeImage.text")); //$NON-NLS-1$

		return comboStrings;
	}

	/**
	 * Returns the id of the showStereotype feature.
	 */
	public String getID()
	{
		// The id is taken from the showStereotype feature of the stereotype style.
		return MetaModelUtil.getID(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle_ShowStereotype());
	}

	/**
	 * Returns the display value for the selected combo index.
	 */
	public AbstractEnumerator getObjectForSet(int nSelIndex)
	{
		// The combo index is used as the integer value of the enumeration.
		return UMLStereotypeDisplay.get(nSelIndex);
	}

	/**
	 * Returns the display value with the given name.
	 */
	public Object getObjectFromString(String sz)
	{
		// The lookup uses the value's literal name, not the localized combo text.
		return UMLStereotypeDisplay.get(sz);
	}

}
