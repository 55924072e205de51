/*
 * Preference page with a single text field for the report icons path, filled from
 * PreferencesInitializer when the page is built. Apply and OK write the field's text back through
 * PreferencesInitializer. Restore Defaults only puts the default path into the field, so it is
 * saved once Apply or OK follows.
 */
package com.ibm.rational.test.ct.execution.ui.report.preferences;

import com.ibm.rational.test.ct.execution.report.preferences.PreferencesInitializer;
import com.ibm.rational.test.ct.execution.ui.NXTExecutionUiPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Main preference page for report generator properties. This preference 
 * page defines the default path for report icons.
 */
public class ReportPrefsMainPage extends PreferencePage implements
        IWorkbenchPreferencePage
{
    /**
     * Stays null until createContents runs, which is why every handler checks it before use.
     */
    protected Text txt = null;

    /**
     * ReportPrefsMainPage constructor
     */
    public ReportPrefsMainPage()
    {
    	super();
    }


    protected Control createContents(Composite parent)
    {
        Composite topLevel = new Composite(parent, SWT.NONE);
        topLevel.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        topLevel.setLayout(layout);
        
        Group grp = new Group(topLevel, SWT.NONE);
        grp.setText(NXTExecutionUiPlugin.getString("REPORTS_ICONS_PATH_GROUP")); //$NON-NLS-1$
        grp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        grp.setLayout(new GridLayout(2, false));
        
        Label pathLabel = new Label(grp, SWT.NONE);
        pathLabel.setFont(parent.getFont());
        pathLabel.setText(NXTExecutionUiPlugin.getString("REPORTS_ICONS_PATH_LBL")); //$NON-NLS-1$
        pathLabel.setToolTipText(NXTExecutionUiPlugin.getString("REPORTS_ICONS_PATH_INFO")); //$NON-NLS-1$
        pathLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

        txt = new Text(grp, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
        txt.setFont(parent.getFont());
        // Shows the currently stored path so an unchanged OK writes back the same value.
        txt.setText(PreferencesInitializer.getIconsPath());
        txt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        return topLevel;
    }

    public void init(IWorkbench workbench)
    {
    }
    
    protected void performApply()
    {
        if (txt != null) PreferencesInitializer.setIconsPath(txt.getText());
        // Stores the path first, then lets the base page carry out its own apply handling.
        super.performApply();
    }
    
    protected void performDefaults()
    {
        if (txt != null)
        {
            // Changes only the field; nothing is saved until Apply or OK.
            txt.setText(PreferencesInitializer.getDefaultIconsPath());
        }
        
        super.performDefaults();
    }

    public boolean performOk()
    {
        // Saves the field text before the base class decides whether the page may close.
        if (txt != null) PreferencesInitializer.setIconsPath(txt.getText());
        return super.performOk();
    }
}
