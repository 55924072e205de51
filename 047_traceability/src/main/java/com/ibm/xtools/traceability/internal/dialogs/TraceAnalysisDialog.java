/*
 * Shows a dialog of five checkboxes, all checked at first, that choose which trace problems an
 * analysis reports. When enableJavaProjects is set, it adds a JavaProjectsComposite that stays
 * enabled only while the broken or childless check is on. On OK, okPressed packs the checks into a
 * bit mask returned by getSettings. It also has the composite record its checked projects, so
 * getJavaProjects can return them after the dialog closes.
 */
package com.ibm.xtools.traceability.internal.dialogs;

import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class TraceAnalysisDialog 
   extends Dialog 
{
	private static final String helpContextId = "com.ibm.xtools.traceability.TraceAnalysisDialog"; //$NON-NLS-1$
	/**
	 * Only broken and childless have listeners, because only they govern whether the project list
	 * is enabled.
	 */
	private Button broken, childless, orphan, circular, impliedRelationship;
	/**
	 * Stays 0 until OK is pressed, so a cancelled dialog reports no problem kinds.
	 */
	int settings = 0;
	/**
	 * Fixed at construction; when false javaProjectsComposite stays null, and every use of it is
	 * guarded by this flag.
	 */
	private boolean enableJavaProjects;
	private JavaProjectsComposite javaProjectsComposite;

	public TraceAnalysisDialog(Shell parent, boolean enableJavaProjects) 
	{
		super(parent);
		this.enableJavaProjects = enableJavaProjects;
	}

	public int getSettings() 
	{
		return settings;
	}
    
	protected Control createContents(Composite parent) 
	{
		Shell shell = getShell();
		// The title is set before the superclass builds the dialog's controls.
		shell.setText(TraceResourceManager.getI18NString("TraceAnalysisDialog.TraceabilityAnalysis")); //$NON-NLS-1$
		return super.createContents(parent);
	}

	protected Control createDialogArea(Composite parent) 
	{
		int indent = 10;
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, helpContextId);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = indent;
		gridLayout.marginHeight = indent;
		parent.setLayout(gridLayout);

		Composite topComposite = new Composite(parent,SWT.NONE);

		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.verticalSpacing = 10;
		topComposite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		topComposite.setLayoutData(gridData);

		Label lable = new Label(topComposite, SWT.NONE);
		lable.setText(TraceResourceManager.getI18NString("TraceAnalysisDialog.TextHeader")); //$NON-NLS-1$
		
		Group problemsGroup = new Group(topComposite, SWT.NONE);
		problemsGroup.setText(TraceResourceManager.getI18NString("TraceAnalysisDialog.ProblemsGroup"));//$NON-NLS-1$
		problemsGroup.setLayout(new GridLayout());
		problemsGroup.setLayoutData(
			new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH));
		
		broken = createButton(
			problemsGroup,
			TraceResourceManager.getI18NString("TraceAnalysisDialog.BrokenElementLable")); //$NON-NLS-1$
		broken.addSelectionListener(new SelectionAdapter() 
		{
        	public void widgetSelected(SelectionEvent event) 
        	{
        		enableControls();
        	}
		});
		
		circular = createButton(
			problemsGroup,
			TraceResourceManager.getI18NString("TraceAnalysisDialog.CircularElementLable")); //$NON-NLS-1$
						
		orphan = createButton(
			problemsGroup,
			TraceResourceManager.getI18NString("TraceAnalysisDialog.OrphanElementLable")); //$NON-NLS-1$
			
		childless = createButton(
			problemsGroup,
			TraceResourceManager.getI18NString("TraceAnalysisDialog.ChildlessElementLable")); //$NON-NLS-1$	
		childless.addSelectionListener(new SelectionAdapter() 
		{
        	public void widgetSelected(SelectionEvent event) 
        	{
        		enableControls();
        	}
		});
		
		impliedRelationship = createButton(
			problemsGroup,
			TraceResourceManager.getI18NString("TraceAnalysisDialog.ImplicitRelationships")); //$NON-NLS-1$
		
		if(enableJavaProjects)
		{
		    // Added to parent rather than topComposite, so it sits below the problems group in
		    // parent's single-column layout.
		    javaProjectsComposite = new JavaProjectsComposite(parent);
		}
        // Both broken and childless start checked, so this first call leaves the project list
        // enabled.
        enableControls();
		return topComposite;
	}

	private Button createButton(Composite parent, String text)
	{
		Button button = new Button(parent,SWT.CHECK);
		button.setText(text);
		// Every check starts selected, so the default mask has bits 1, 2, 4, 8 and 0x20 set.
		button.setSelection(true);
		return button;
	}
	final void enableControls()
	{
	    if(enableJavaProjects)
	    {
	        // The project list is enabled while either check is on; unchecking both disables it,
	        // which also empties the result of the composite's okPressed.
	        javaProjectsComposite.enableCompsite(childless.getSelection() || broken.getSelection());
	    }
	}
	protected void okPressed() 
	{
		// each selected check adds its bit to the settings mask
		settings = 0; 
		if(broken.getSelection())
			settings |= 1;
		if(childless.getSelection())
			settings |= 2;
		if(orphan.getSelection())
			settings |= 4;
		if(circular.getSelection())
			settings |= 8;
		if(impliedRelationship != null && impliedRelationship.getSelection())
			settings |= 0x20;
		if(enableJavaProjects)
		{
		    // Has to run before isJavaProjectsSelected, which reads the list this call builds.
		    javaProjectsComposite.okPressed();
		    if(javaProjectsComposite.isJavaProjectsSelected())
		        settings |= 0x40;
		}
		// The superclass closes the dialog, so all widget state must be read before this line.
		super.okPressed();
	}
	
	protected Control createButtonBar(Composite parent) 
	{
		Control control = super.createButtonBar(parent);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
		// Spans three columns of the parent's layout and is aligned to the right end.
		data.horizontalSpan = 3;
		control.setLayoutData(data);
		return control;
	}	
	
	public Collection getJavaProjects()
	{
	    if(enableJavaProjects)
	    {
	        // Returns null if the dialog was closed without OK, because the composite's okPressed
	        // never ran.
	        return javaProjectsComposite.getJavaProjects();
	    }
	    // A new empty list stands for no projects when the project section is not shown.
	    return new ArrayList();
	}
}
