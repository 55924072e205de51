/*
 * Builds the connector preference page, with one combo box for stereotype style and one for line
 * style, laid out in a two-column composite. The stereotype combo gets its items through
 * addIndexedItemToCombo, each label paired with an integer. The line style combo gets plain items
 * appended to its SWT Combo. initDefaults sets stereotype style to 1 and line style to 0 under the
 * keys the two editors use.
 */
package com.ibm.xtools.uml.diagram.internal.preferences;

import com.ibm.xtools.common.core.internal.ui.preferences.ComboFieldEditor;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.common.ui.internal.preferences.AbstractPreferencePage;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class ConnectorsPreferencePage
		extends AbstractPreferencePage {

	private String STEREOTYPE_LABEL = UMLDiagramResourceManager.
		getI18NString("ConnectorsPreferencePage.stereotypeStyle.label"); //$NON-NLS-1$
	private String LINE_LABEL = UMLDiagramResourceManager.
		getI18NString("ConnectorsPreferencePage.lineStyle.label"); //$NON-NLS-1$

	private ComboFieldEditor stereotypeStyleFieldEditor = null;
	private ComboFieldEditor lineStyleFieldEditor = null;

	/**
	 * Static, so these two labels are looked up once when the class is initialized, unlike the
	 * per-instance labels above.
	 */
	private static String NOTEXT = UMLDiagramResourceManager.
		getI18NString("ConnectorsPreferencePage.StereotypeStyle.None.text"); //$NON-NLS-1$

	private static String LABEL = UMLDiagramResourceManager.
		getI18NString("ConnectorsPreferencePage.StereotypeStyle.Label.text"); //$NON-NLS-1$

	public ConnectorsPreferencePage() {
		super();
	}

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

		stereotypeStyleFieldEditor = new ComboFieldEditor("Connectors.stereotypeStyle", //$NON-NLS-1$
			STEREOTYPE_LABEL, composite, 2, true, 0, 0, true);
		stereotypeStyleFieldEditor.autoStorage = true;
		addField(stereotypeStyleFieldEditor);

		// The Label text is listed first but paired with 1, and None follows with 0, so list order
		// does not follow the integers; the default 1 in initDefaults is the integer paired with
		// the Label entry.
		stereotypeStyleFieldEditor.addIndexedItemToCombo(LABEL, 1);
		stereotypeStyleFieldEditor.addIndexedItemToCombo(NOTEXT, 0);

		lineStyleFieldEditor = new ComboFieldEditor("Connectors.lineStyle", //$NON-NLS-1$
			LINE_LABEL, composite, 1, true, 0, 0, true);
		lineStyleFieldEditor.autoStorage = true;
		
		addField(lineStyleFieldEditor);
		// These items go straight into the SWT Combo with no paired integer, so the order they are
		// added in sets their positions: Manual at 0, Rectilinear at 1.
		Combo combo = lineStyleFieldEditor.getComboControl();
		combo.add(UMLDiagramResourceManager.getI18NString("ConnectorsPreferencePage.ConnectorView.Manual.text")); //$NON-NLS-1$
		combo.add(UMLDiagramResourceManager.getI18NString("ConnectorsPreferencePage.ConnectorView.Rectilinear.text")); //$NON-NLS-1$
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

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault("Connectors.stereotypeStyle", 1); //$NON-NLS-1$
		store.setDefault("Connectors.lineStyle", 0); //$NON-NLS-1$
	}
}
