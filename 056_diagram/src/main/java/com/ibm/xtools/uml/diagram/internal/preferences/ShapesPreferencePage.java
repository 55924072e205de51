/*
 * Builds the shapes preference page in one two-column composite: three check boxes, for parent
 * name, compartment title and signature, followed by three combo boxes for shape stereotype,
 * compartment stereotype and visibility style. Each combo item is added with
 * addIndexedItemToCombo, which pairs a localized label with an integer, and the list order differs
 * from the integer order. initDefaults turns the three check boxes off and sets the combos to 3, 2
 * and 2. In each combo that is the integer paired with the first item listed. Every key passed to
 * an editor appears again in initDefaults.
 */
package com.ibm.xtools.uml.diagram.internal.preferences;

import com.ibm.xtools.common.core.internal.ui.preferences.ComboFieldEditor;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.common.ui.internal.preferences.AbstractPreferencePage;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class ShapesPreferencePage
		extends AbstractPreferencePage {

	/**
	 * Labels are instance fields, read through getI18NString each time a page is created.
	 */
	private String STEREOTYPE_LABEL = UMLDiagramResourceManager.
		getI18NString("ShapesPreferencePage.stereotypeStyle.label"); //$NON-NLS-1$
	private String COMP_STEREOTYPE_LABEL = UMLDiagramResourceManager.
		getI18NString("ShapesPreferencePage.compartmentStereotypeStyle.label"); //$NON-NLS-1$
	private String VISIBILITY_LABEL = UMLDiagramResourceManager.
		getI18NString("ShapesPreferencePage.visibilityStyle.label"); //$NON-NLS-1$
	private String SHOW_PARENT_NAME_LABEL = UMLDiagramResourceManager.
		getI18NString("ShapesPreferencePage.showParentName.label"); //$NON-NLS-1$
	private String SHOW_SIGNATURE_LABEL = UMLDiagramResourceManager.
		getI18NString("ShapesPreferencePage.showSignature.label"); //$NON-NLS-1$
	private String SHOW_COMPARTMENT_TITLE_LABEL = UMLDiagramResourceManager.
		getI18NString("ShapesPreferencePage.showCompartmentTitle.label"); //$NON-NLS-1$

	/**
	 * Editors stay null until addFields assigns them.
	 */
	private ComboFieldEditor stereotypeFieldEditor = null;
	private ComboFieldEditor compStereotypeFieldEditor = null;
	private ComboFieldEditor visibilityFieldEditor = null;

	private BooleanFieldEditor showParentName = null;
	private BooleanFieldEditor showSignature = null;
	private BooleanFieldEditor showCompartmentTitle = null;

	/**
	 * @see com.ibm.xtools.common.ui.internal.preferences.AbstractPreferencePage#addFields(Composite)
	 */
	protected void addFields(Composite parent) {

		GridData data = null;
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		composite.setLayoutData(data);
		// Controls appear in creation order, so the three check boxes sit above the combos;
		// reordering these blocks changes the order on the page.
		showParentName = new BooleanFieldEditor("Shapes.showParentName", //$NON-NLS-1$
			SHOW_PARENT_NAME_LABEL, composite);
		addField(showParentName);
		showCompartmentTitle = new BooleanFieldEditor(
			"Shapes.showCompartmentTitle", SHOW_COMPARTMENT_TITLE_LABEL, //$NON-NLS-1$
			composite);
		addField(showCompartmentTitle);
		showSignature = new BooleanFieldEditor("Shapes.showSignature", //$NON-NLS-1$
			SHOW_SIGNATURE_LABEL, composite);
		addField(showSignature);

		// Shape stereotype style; each item is stored with its style value
		stereotypeFieldEditor = new ComboFieldEditor("Shapes.stereotypeStyle", //$NON-NLS-1$
			STEREOTYPE_LABEL, composite, 2, true, 0, 0, true);
		stereotypeFieldEditor.autoStorage = true;
		addField(stereotypeFieldEditor);

		// Decoration and text is listed first and paired with 3, which is the value initDefaults
		// sets for this key.
		stereotypeFieldEditor.
			addIndexedItemToCombo(
				UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.decorationAndText.text"), //$NON-NLS-1$
				3);

		stereotypeFieldEditor.
			addIndexedItemToCombo(
				UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.decoration.text"), //$NON-NLS-1$
				2);

		// Shape image is paired with 4, the largest integer here, yet it is listed third; only
		// this combo offers it, so the compartment and visibility combos run from 0 to 2.
		stereotypeFieldEditor.
			addIndexedItemToCombo(
				UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.shapeImage.text"), //$NON-NLS-1$
				4);

		stereotypeFieldEditor.
			addIndexedItemToCombo(
				UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.text.text"), //$NON-NLS-1$
				1);

		// None is paired with 0 and listed last, as in the other two combos.
		stereotypeFieldEditor.
			addIndexedItemToCombo(
				UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.none.text"), //$NON-NLS-1$
				0);

		// Compartment stereotype style
		compStereotypeFieldEditor = new ComboFieldEditor(
			"Shapes.compartmentStereotypeStyle", COMP_STEREOTYPE_LABEL, //$NON-NLS-1$
			composite, 2, true, 0, 0, true);
		compStereotypeFieldEditor.autoStorage = true;
		addField(compStereotypeFieldEditor);

		// The compartment combo reuses the decoration, text and none labels with the same
		// integers, 2, 1 and 0, as the shape combo. It leaves out decoration and text (3) and
		// shape image (4).
		compStereotypeFieldEditor
			.addIndexedItemToCombo(
				UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.decoration.text"), //$NON-NLS-1$
				2);
		compStereotypeFieldEditor.addIndexedItemToCombo(
			UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.text.text"), //$NON-NLS-1$
			1);
		compStereotypeFieldEditor.addIndexedItemToCombo(
			UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.none.text"), //$NON-NLS-1$
			0);

		// Visibility style
		visibilityFieldEditor = new ComboFieldEditor(
			"Shapes.visibilityStyle", VISIBILITY_LABEL, composite, 2, //$NON-NLS-1$
			true, 0, 0, true);
		visibilityFieldEditor.autoStorage = true;
		addField(visibilityFieldEditor);

		// Visibility reuses the same three labels and integers; its default of 2 in initDefaults
		// is the integer paired with the decoration entry listed first.
		visibilityFieldEditor.addIndexedItemToCombo(
			UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.decoration.text"), //$NON-NLS-1$
			2);
		visibilityFieldEditor.addIndexedItemToCombo(
			UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.text.text"), //$NON-NLS-1$
			1);
		visibilityFieldEditor.addIndexedItemToCombo(
			UMLDiagramResourceManager.getI18NString("ShapesPreferencePage.style.none.text"), //$NON-NLS-1$
			0);
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.preferences.AbstractPreferencePage#initHelp()
	 */
	protected void initHelp() {
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.preferences.AbstractPreferencePage#getPluginInstance()
	 */
	protected XToolsUIPlugin getPluginInstance() {
		return UMLDiagramPlugin.getInstance();
	}

	/**
	 * Static, so the defaults can be written into a store before any page is built; a key spelled
	 * differently here than in addFields would leave that editor without its default.
	 */
	public static void initDefaults(IPreferenceStore store) {
		store.setDefault("Shapes.showParentName", false); //$NON-NLS-1$
		store.setDefault("Shapes.showCompartmentTitle", false); //$NON-NLS-1$
		store.setDefault("Shapes.showSignature", false); //$NON-NLS-1$ 
		store.setDefault("Shapes.stereotypeStyle", //$NON-NLS-1$
			3);
		store.setDefault("Shapes.compartmentStereotypeStyle", //$NON-NLS-1$ 
			2);
		store.setDefault("Shapes.visibilityStyle", //$NON-NLS-1$
			2);

	}
}
