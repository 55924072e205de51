/*
 * Wraps a StyleRegistryEditor widget bound to a style registry obtained from
 * PreferencesInitializer. The constructor builds the widget and loads the stored registry, and
 * doLoadDefault swaps in the default registry. doStore commits the widget's edits into the
 * registry and then saves that registry.
 */
package com.ibm.rational.test.ct.execution.ui.report.preferences;

import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.ui.swt.widgets.StyleRegistryEditor;
import com.ibm.rational.test.ct.execution.report.preferences.PreferencesInitializer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class ReportStylesEditor 
{
    /**
     * The registry currently shown in the widget; each load replaces it, and doStore saves this
     * instance.
     */
    private DStyleRegistry d_registry = null;
    private StyleRegistryEditor w_stylesField = null;

    public ReportStylesEditor(Composite parent) 
    {
	super();
		createControl(parent);
    }

    protected void createControl(Composite parent)
    {
    	GridLayout layout = new GridLayout();
    	layout.marginWidth = 0;
    	layout.marginHeight = 0;
    	// Replaces the layout of the parent it is given, so the parent must be a composite
    	// reserved for this editor.
    	parent.setLayout(layout);
    	w_stylesField = new StyleRegistryEditor(parent, SWT.NONE);
    	GridData data = new GridData();
    	data.horizontalAlignment = GridData.FILL;
    	data.grabExcessHorizontalSpace = true;
    	data.verticalAlignment = GridData.FILL;
    	data.grabExcessVerticalSpace = true;
    	data.widthHint = 400;
    	w_stylesField.setLayoutData(data);
    	doLoad();
    }

    protected void doLoad()
    {
    	d_registry = PreferencesInitializer.getStyleRegistry();
    	if(w_stylesField != null){
    		w_stylesField.setStyleRegistry(d_registry);
    	}
    }

    protected void doLoadDefault()
    {
    	d_registry = PreferencesInitializer.getDefaultStyleRegistry(); 
    	if(w_stylesField != null){
    		w_stylesField.setStyleRegistry(d_registry);
    	}
    }

    protected void doStore()
    {
    	// Commits the widget's edits first, so the registry passed to setStyleRegistry includes
    	// them.
    	w_stylesField.applyUpdate();
    	PreferencesInitializer.setStyleRegistry(d_registry);
    }


}
