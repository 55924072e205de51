/*
 * Shows, read-only, the qualified names of the given source model elements, with two checks,
 * Requirements and Implementation, both checked at first. When enableJavaProjects is set, it adds
 * a JavaProjectsComposite that is enabled only while Implementation is checked. On OK, okPressed
 * turns the checks into a bit mask returned by getSettings. It also has the composite record its
 * checked projects for getJavaProjects.
 */
package com.ibm.xtools.traceability.internal.dialogs;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class TraceToDialog
   extends Dialog
{
   private static final String helpContextId = "com.ibm.xtools.traceability.TraceToDialog";//$NON-NLS-1$
   
   private Text source;
   
   private Button implementation;
   
   private Button requirements;

   private boolean enableJavaProjects;
   
   /**
    * Read once, by fillSourceText, while the dialog area is built; only its EObject members are
    * shown.
    */
   private Collection sources;
   
   /**
    * Stays 0 unless OK is pressed.
    */
   private int settings = 0;

   /**
    * Null whenever enableJavaProjects is false; every use is guarded by that flag.
    */
   private JavaProjectsComposite javaProjectsComposite;
   
   public TraceToDialog(Shell parentShell, Collection sources, boolean enableJavaProjects)
   {
      super(parentShell);
      this.sources = sources;
      this.enableJavaProjects = enableJavaProjects;
   }

   protected Control createButtonBar(Composite parent)
   {
      Control control = super.createButtonBar(parent);
      GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
      data.horizontalSpan = 3;
      control.setLayoutData(data);
      return control;
   }

   protected Control createContents(Composite parent)
   {
      Shell shell = getShell();
      shell.setText(TraceResourceManager.getI18NString("TraceToDialog.TraceToDialog")); //$NON-NLS-1$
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

      Composite topComposite = new Composite(parent, SWT.NONE);

      gridLayout = new GridLayout();
      // Two columns: labels on the left, and the source text filling the right.
      gridLayout.numColumns = 2;
      gridLayout.verticalSpacing = indent;
      topComposite.setLayout(gridLayout);
      GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      topComposite.setLayoutData(gridData);

      
      Label header = new Label(topComposite, SWT.NONE);
      header.setText(TraceResourceManager.getI18NString("TraceToDialog.Header")); //$NON-NLS-1$
      gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      // The header spans both columns and so takes a row of its own.
      gridData.horizontalSpan = 2;
      header.setLayoutData(gridData);

      Label sourceLable = new Label(topComposite, SWT.NONE);
      sourceLable.setText(TraceResourceManager.getI18NString("TraceToDialog.Source")); //$NON-NLS-1$
      gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      sourceLable.setLayoutData(gridData);
      
      
      source = new Text(topComposite, SWT.SINGLE|SWT.READ_ONLY|SWT.BORDER);
      // The text is filled as soon as it exists, so it is never shown empty when any source is an
      // EObject.
      fillSourceText();
      gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH);
      // Asks for 400 pixels of width; the span is 2 - 1 = 1, so the text shares its row with the
      // Source label.
      gridData.widthHint = 400;
      gridData.horizontalSpan = gridLayout.numColumns - 1;
      source.setLayoutData(gridData);
      
      Group findGroup = new Group(topComposite, SWT.NONE);
      findGroup.setText(TraceResourceManager.getI18NString("TraceToDialog.Find")); //$NON-NLS-1$
      // The variable is replaced only after the source text has read numColumns from the
      // two-column layout; swapping these steps would give that span 1 - 1 = 0.
      gridLayout = new GridLayout();
      gridLayout.numColumns = 1;
      findGroup.setLayout(gridLayout);
      gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH);
      gridData.horizontalSpan = 2;
      findGroup.setLayoutData(gridData);

      requirements = new Button(findGroup, SWT.CHECK);
      requirements.setText(TraceResourceManager.getI18NString("TraceToDialog.Requirements")); //$NON-NLS-1$
      gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      requirements.setLayoutData(gridData);
      requirements.setSelection(true);

      implementation = new Button(findGroup, SWT.CHECK);
      implementation.setText(TraceResourceManager.getI18NString("TraceToDialog.Implementation")); //$NON-NLS-1$
      gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      implementation.setLayoutData(gridData);
      implementation.setSelection(true);
      implementation.addSelectionListener(new SelectionAdapter() 
      {
          public void widgetSelected(SelectionEvent event) 
          {
              // Keeps the project list's enable state in step with the Implementation check.
              enableControls();
          }
      });
      if(enableJavaProjects)
      {
          // Added to parent, below topComposite, rather than into the Find group.
          javaProjectsComposite = new JavaProjectsComposite(parent);
      }
      // Implementation starts checked, so this first call enables the project list.
      enableControls();
      // Returns parent itself, which now holds both topComposite and the optional project
      // composite.
      return parent;
   }

   final void enableControls()
   {
       if(enableJavaProjects)
       {
           // The project list depends only on Implementation; the Requirements check has no effect
           // on it.
           javaProjectsComposite.enableCompsite(implementation.getSelection());
       }
   }   
   private void fillSourceText()
   {
      String names = "";//$NON-NLS-1$
      // For two EObject sources A and B, the text becomes "A, B"; a separator is added only while
      // the iterator has more elements.
      for(Iterator iterator = sources.iterator(); iterator.hasNext(); )
      {
         Object object = iterator.next();
         if(object instanceof EObject)
         {
            names = names + EObjectUtil.getQName((EObject) object, true);
            if(iterator.hasNext())
               names = names + ", ";//$NON-NLS-1$
         }         
      }
      source.setText(names);
   }
   
   
   protected void okPressed()
   {
      // each selected check adds its bit to the settings mask
      settings = 0;
      if(requirements.getSelection())
         settings |= 1;
      if(implementation.getSelection())
          settings |= 2;
      if(enableJavaProjects)
      {
          // Has to run before isJavaProjectsSelected; when Implementation is unchecked the
          // composite is disabled, its list comes out empty and bit 4 is not set.
          javaProjectsComposite.okPressed();
          if(javaProjectsComposite.isJavaProjectsSelected())
              settings |= 4;
          
      }
      // The superclass closes the dialog, so all widget state is read before this line.
      super.okPressed();
   }

   public int getSettings()
   {
      return settings;
   }
   public Collection getJavaProjects()
   {
       if(enableJavaProjects)
       {
           // Null if the dialog was closed without OK, because the composite's okPressed never
           // ran.
           return javaProjectsComposite.getJavaProjects();
       }
       // A new empty list when the project section was never shown.
       return new ArrayList();
   }
}
