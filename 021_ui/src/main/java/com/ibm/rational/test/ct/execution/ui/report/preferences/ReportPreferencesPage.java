/*
 * Preference page that hosts a ReportStylesEditor and routes the page lifecycle to it.
 * createContents builds the editor, Apply and OK store its registry, and Restore Defaults loads
 * the default registry into it.
 */
package com.ibm.rational.test.ct.execution.ui.report.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ReportPreferencesPage extends PreferencePage implements IWorkbenchPreferencePage
{
    /**
     * Set in createContents; the perform methods use it without a null check, so they rely on the
     * contents having been built.
     */
    private ReportStylesEditor stylesEditor; 

    protected Control createContents(Composite parent)
    {
        Composite topLevel = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        topLevel.setLayout(layout);
        
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        
        topLevel.setLayoutData(gd);
        topLevel.setFont(parent.getFont());
        
        stylesEditor = new ReportStylesEditor(topLevel);
        
    	return topLevel;
    }

    public void init(IWorkbench workbench)
    {
        
    }
    
   	protected void performApply()
	{
		stylesEditor.doStore();
	}

    protected void performDefaults()
    {
		stylesEditor.doLoadDefault();
    }
    
    public boolean performOk()
    {
		stylesEditor.doStore();
        // Returns true after storing so the preference dialog accepts OK.
        return true;
    }

}
