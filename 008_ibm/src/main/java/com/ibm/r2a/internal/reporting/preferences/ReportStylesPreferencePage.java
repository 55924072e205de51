/*
 * A workbench preference page for editing report styles. init loads the current registry,
 * createContents binds a styles editor to the "reportpreferences" key through an
 * R2APreferencesStore, and performOk stores the edits back. init must run before createContents,
 * because the registry given to the editor is read there. If loading fails, the error is shown to
 * the user and the editor receives null.
 */
package com.ibm.r2a.internal.reporting.preferences;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.ui.swt.widgets.StylesFieldEditor;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ReportStylesPreferencePage
extends PreferencePage 
implements IWorkbenchPreferencePage {

	private LocalStylesFieldEditor recentStylesEditor;

	/**
	 * After loading defaults, this editor marks itself as not showing the default value. store()
	 * then writes the default styles as an explicit value instead of resetting the key.
	 */
	private static class LocalStylesFieldEditor extends StylesFieldEditor {

		public LocalStylesFieldEditor(String name, String labelText, Composite parent) {
			super( name, labelText, parent );
		}

		public void loadDefault() {
			super.loadDefault();
			setPresentsDefaultValue(false);
		}
	}

	private DStyleRegistry registry = null;

	public ReportStylesPreferencePage() {
		super();
	}

	public void init(IWorkbench workbench) {
		try {
			registry = PreferencesInitializer.getCurrentReportStyles();
		} catch ( Exception ex ) {
			R2ARuleEnginePlugin.getDefault().userError( R2ARuleEnginePlugin.getDefault().getString( this.getClass(), "INIT_ERROR_" ), ex);
		}
	}


	protected void performDefaults() {
		recentStylesEditor.loadDefault();
	}
	
	public boolean performOk() {
		// The write goes through R2APreferencesStore, so a changed value reaches
		// PreferencesInitializer's listener and the next report rebuilds its styles.
		recentStylesEditor.store();
		return true;
	}

	public void createControl(Composite parent) {
			super.createControl(parent);
	}


	protected Control createContents(Composite parent) {
		Composite container = new Composite( parent, SWT.NONE );
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		container.setLayout( gridLayout );
		// horizontal and vertical fill alignment
		container.setLayoutData(new GridData(272));
		container.setFont( parent.getFont() );
		
		// The name must match the preference key that PreferencesInitializer reads and listens
		// for.
		recentStylesEditor = new LocalStylesFieldEditor("reportpreferences", "message", container);
		recentStylesEditor.setStylesRegistry( registry );
		recentStylesEditor.setPreferenceStore(new R2APreferencesStore(R2ARuleEnginePlugin.getDefault().getPluginPreferences()));
		recentStylesEditor.setPreferencePage(this);
		return container;
	}
}
