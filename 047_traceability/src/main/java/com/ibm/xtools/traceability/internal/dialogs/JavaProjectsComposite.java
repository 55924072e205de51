/*
 * Builds a bordered group with a checkbox table of the workspace's open Java-nature projects and
 * Select All and Deselect All buttons beside it. The table and both buttons start disabled,
 * because enableComposite defaults to false, and follow it whenever enableCompsite is called. The
 * owning dialog calls okPressed to copy the checked rows into selectedJavaProjects. Only after
 * that do getJavaProjects and isJavaProjectsSelected report the choice, so okPressed must run
 * first.
 */
package com.ibm.xtools.traceability.internal.dialogs;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.traceability.internal.DebugOptions;
import com.ibm.xtools.traceability.internal.TraceabilityPlugin;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;
import com.ibm.xtools.traceability.internal.views.ModelReportContentProvider;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;

public class JavaProjectsComposite
   extends Composite
{
   private CheckboxTableViewer javaProjectsList;
   private Button selectAll;
   private Button deselectAll;
   /**
    * Input list of the viewer, filled once by fillJavaProjectsList when the composite is built.
    */
   private ArrayList projectsList;
   /**
    * Null until okPressed runs, then replaced by a fresh list on each okPressed call.
    */
   private ArrayList selectedJavaProjects;
   /**
    * Defaults to false, so the whole composite is inert until a dialog enables it.
    */
   private boolean enableComposite;
   
   public JavaProjectsComposite(Composite parent)
   {
      super(parent, SWT.NONE);
      createContents();
   }
   
   protected void createContents() 
   {
	   int numColumns = 2;
       GridLayout gridLayout = new GridLayout();
       gridLayout.numColumns = numColumns;
       setLayout(gridLayout);
       GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH);
       gridData.horizontalSpan = numColumns;
       setLayoutData(gridData);     
       Group extendAnalysisGroup = new Group(this, SWT.NONE);
       extendAnalysisGroup.setText(TraceResourceManager.getI18NString("JavaProjectsComposite.ExtendAnalysisGroup"));//$NON-NLS-1$
       gridLayout = new GridLayout();
       gridLayout.numColumns = numColumns;
       extendAnalysisGroup.setLayout(gridLayout);
       extendAnalysisGroup.setLayoutData(
    		   new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH));
       Composite parent = extendAnalysisGroup;
      
       // The table takes the group's first column and spans three rows, so the two buttons created
       // next stack in the second column.
       createJavaProjectsList(parent);
       
       selectAll = new Button(parent, SWT.PUSH);
       selectAll.setText(TraceResourceManager.getI18NString("JavaProjectsComposite.SelectAll")); //$NON-NLS-1$
       gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
       selectAll.setLayoutData(gridData);      
       selectAll.addSelectionListener(new SelectionAdapter() 
       {
           public void widgetSelected(SelectionEvent event) 
           {
               selectAll();
           }
       });
       
       deselectAll = new Button(parent, SWT.PUSH);
       deselectAll.setText(TraceResourceManager.getI18NString("JavaProjectsComposite.DeselectAll")); //$NON-NLS-1$
       gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
       deselectAll.setLayoutData(gridData);	      
       deselectAll.addSelectionListener(new SelectionAdapter() 
       {
           public void widgetSelected(SelectionEvent event) 
           {
               deselectAll();
           }
       });
       
       // Applies the initial state, which is disabled because enableComposite is still false here.
       enableControls();
   }
   
   private void createJavaProjectsList(Composite parent)
   {
       javaProjectsList = CheckboxTableViewer.newCheckList(parent, 
                                                SWT.V_SCROLL|SWT.BORDER);
       final Table viewerControl = (Table) javaProjectsList.getControl();
       GridData gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
       gridData.verticalSpan = 3;
       gridData.horizontalSpan = 1;
       // Sized to show six rows; with an item height of 18 pixels the hint is 108 pixels.
       int listHeight = viewerControl.getItemHeight() * 6;       
       gridData.heightHint = listHeight;
       viewerControl.setLayoutData(gridData);
       javaProjectsList.setContentProvider(new ModelReportContentProvider());
       javaProjectsList.setLabelProvider(new LabelProvider(){

           // The cast holds because fillJavaProjectsList puts only IProject objects in the input
           // list.
           public String getText(Object element) {
               return ((IProject) element).getName();
           }});
       // A plain ViewerSorter orders rows by their label text, which here is the project name.
       javaProjectsList.setSorter(new ViewerSorter());
       fillJavaProjectsList();
   }
   
   private void fillJavaProjectsList()
   {
      try
      {
         // Created before the loop, so the viewer still gets a list if a CoreException stops it,
         // holding the projects added up to that point.
         projectsList = new ArrayList();
         IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
         // only open projects with the Java nature are offered
         for(int i = 0; i < projects.length; i++)
         {
            // isOpen is tested first so that hasNature, which throws CoreException for a closed
            // project, is only called on open ones.
            if(projects[i].isOpen() &&
                  projects[i].hasNature("org.eclipse.jdt.core.javanature"))
            {
               projectsList.add(projects[i]);
            }
         }
      }
      catch(CoreException e)
      {
          // The exception is only traced, and no later projects are examined, because the loop
          // sits inside the try.
          Trace.catching(
              TraceabilityPlugin.getPlugin(), 
              DebugOptions.EXCEPTIONS_CATCHING,
              this.getClass(),
              "fillJavaProjectsList", e); //$NON-NLS-1$
      }
   
      javaProjectsList.setInput(projectsList);
   }
   
   final void selectAll()
   {
       // Checks every row whatever the enable state, but it is reached only from the Select All
       // button, which is disabled along with the table.
       javaProjectsList.setAllChecked(true);
   }
   final void deselectAll()
   {
       javaProjectsList.setAllChecked(false);
   }
   /**
    * Applies one flag to the table and both buttons so they never differ in state.
    */
   private void enableControls()
   {
       boolean enable = enableComposite;
       javaProjectsList.getControl().setEnabled(enable);
       selectAll.setEnabled(enable);
       deselectAll.setEnabled(enable);
   }
   /**
    * Called by the owning dialogs whenever the checks that govern the project list change.
    */
   public void enableCompsite(boolean enable)
   {
       enableComposite = enable;
       enableControls();
   }
   public Collection getJavaProjects()
   {
       // Returns null until okPressed has run at least once.
       return selectedJavaProjects;
   }
   protected void okPressed()
   {
       // Always replaces the previous result, so a disabled composite yields an empty collection
       // even if rows are still checked.
       selectedJavaProjects = new ArrayList();
       if(this.enableComposite)
       {
           Object[] elements = javaProjectsList.getCheckedElements();
           for(int i = 0; i < elements.length; i++)
           {
               selectedJavaProjects.add(elements[i]);
           }
       }
   }
   public boolean isJavaProjectsSelected()
   {
       // Relies on okPressed having created selectedJavaProjects.
       return !selectedJavaProjects.isEmpty();
   }
}
