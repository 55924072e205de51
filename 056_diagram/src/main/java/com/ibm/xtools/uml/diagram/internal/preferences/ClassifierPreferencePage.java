/*
 * Builds a preference page with two check boxes, for showing operations and showing attributes of
 * classifiers, placed inside a titled group. addFields creates the widgets and passes each editor
 * to the page through addField. The static initDefaults writes both defaults, true, under the same
 * two keys the editors use.
 */
package com.ibm.xtools.uml.diagram.internal.preferences;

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
import org.eclipse.swt.widgets.Group;

public class ClassifierPreferencePage
		extends AbstractPreferencePage {

	/**
	 * Instance fields, so each new page looks up its localized labels through getI18NString when
	 * it is created.
	 */
	private String ATTRIBUTE_OPERATION_LABEL = UMLDiagramResourceManager.
		getI18NString("ClassifierPreferencePage.attributesAndOps.label"); //$NON-NLS-1$
	private String SHOW_OPERATIONS_LABEL = UMLDiagramResourceManager.
		getI18NString("ClassifierPreferencePage.showOps.label"); //$NON-NLS-1$
	private String SHOW_ATTRIBUTES_LABEL = UMLDiagramResourceManager.
		getI18NString("ClassifierPreferencePage.showAttributes.label"); //$NON-NLS-1$

	private BooleanFieldEditor showOperations;
	private BooleanFieldEditor showAttributes;

	/**
	 * @see com.ibm.xtools.common.ui.internal.preferences.AbstractPreferencePage#addFields(Composite)
	 */
	protected void addFields(Composite parent) {

		Group attributeOperationGroup = new Group(parent, SWT.NONE);
		// The group gets a two-column grid of its own, fills the width, and spans two columns of
		// its parent's grid.
		GridLayout g = new GridLayout(2, false);
		attributeOperationGroup.setLayout(g);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		attributeOperationGroup.setLayoutData(data);
		attributeOperationGroup.setText(ATTRIBUTE_OPERATION_LABEL);

		Composite composite = new Composite(attributeOperationGroup, SWT.NONE);
		// This key must match the one in initDefaults; a mismatch would leave the check box
		// reading an unset key, which a JFace store reports as false instead of the intended true.
		showOperations = new BooleanFieldEditor("Classifier.showOperations", //$NON-NLS-1$
			SHOW_OPERATIONS_LABEL, composite);
		addField(showOperations);

		showAttributes = new BooleanFieldEditor("Classifier.showAttributes", //$NON-NLS-1$
			SHOW_ATTRIBUTES_LABEL, composite);
		addField(showAttributes);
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
	 * Static, so defaults can be put into a store before any page exists.
	 */
	public static void initDefaults(IPreferenceStore store) {
		store.setDefault("Classifier.showOperations", true); //$NON-NLS-1$ 
		store.setDefault("Classifier.showAttributes", true); //$NON-NLS-1$ 
	}
}
