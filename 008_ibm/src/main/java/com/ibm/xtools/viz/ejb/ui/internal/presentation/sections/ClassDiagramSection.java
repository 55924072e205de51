/*
 * A table section whose row selections open diagrams and whose button starts a creation wizard.
 * createViewer adds a paint listener and a selection listener to the inherited viewer. Each
 * selection change passes its first element, cast to IFile, to VizDiagramUtil.openDiagram in the
 * active workbench window under a busy cursor, and a null result is only traced. drawDetailButton
 * creates a button whose selection opens a ClassCreationWizard, initialised with the edit model's
 * project, inside a wizard dialog.
 */
package com.ibm.xtools.viz.ejb.ui.internal.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionDynamicTable;
import com.ibm.etools.emf.workbench.ui.presentation.EditModelMultiPageEditorPart;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.util.IEditorWebSphereVisualizationConstants;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramUtil;
import com.ibm.xtools.viz.ui.internal.wizards.ClassCreationWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import org.eclipse.ui.PlatformUI;

public class ClassDiagramSection extends SectionDynamicTable implements IEditorWebSphereVisualizationConstants
{
	protected Composite extensionComposite;
	
	public ClassDiagramSection(Composite compositeParent, int i, String title, String desc, SectionControlInitializer sci)
	{
		super(compositeParent, i, title, desc, sci);

	}
	
	public ClassDiagramSection(Composite compositeParent, int i, SectionControlInitializer sci)
	{
		super(compositeParent, i, sci);

	}
	
	
	protected StructuredViewer createViewer(Composite compositeParent)
	{
		super.createViewer(compositeParent);
		// Registers this section itself as the table's paint listener, which the compiler allows
		// only because it is a PaintListener through its superclass.
		getTableViewer().getTable().addPaintListener(this);
		// Every selection change in the viewer is routed to handleHyperLinkSelected.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleHyperLinkSelected (event);
			}
		});		
		
		return viewer;		
	}
	
	public void handleHyperLinkSelected(SelectionChangedEvent event){
		// Only the first selected element is used; it is final so the Runnable below can capture
		// it.
		final Object element = ((StructuredSelection)event.getSelection()).getFirstElement();
		// A null display makes BusyIndicator use the current thread's display; the call returns
		// only after the Runnable has finished.
		BusyIndicator.showWhile(null, new Runnable() {
				public void run() {					
					DiagramEditPart part = null;
					// The false flag and a NullProgressMonitor are passed through, so no progress
					// is reported while the diagram opens.
					part = VizDiagramUtil.openDiagram(
							(IFile)element, 
							PlatformUI.getWorkbench().getActiveWorkbenchWindow(), 
							false, 
							new NullProgressMonitor());
					// A failed open is only written to the trace; the user sees no message.
					if(part == null){
						Trace.trace(UMLEjbUIPlugin.getDefault(), "An error has occured while opening the diagram");						
					}
				}
		});		
	}
	
	public void handleNewClassDiagramButtonSelected(SelectionEvent event){
		ClassCreationWizard dcw = new ClassCreationWizard();		
		// The wizard is initialised with a selection that holds only the edit model's project.
		dcw.init(PlatformUI.getWorkbench(), new StructuredSelection(getEditModel().getProject()), false);
		WizardDialog wd = new WizardDialog(getShell(), dcw);
		// Dialogs block on open by default, so this returns only after the wizard closes.
		wd.open();
	}
	
	public void addSelectionChangedListener(EditModelMultiPageEditorPart.HyperLinkEditorAdpater viewerAdapter){
		super.addSelectionChangedListenerToTree(viewerAdapter);
	}	
	
	protected void drawDetailButton(Composite container){	
		// The button label comes from the shared constants interface.
		hyperButton = getWf().createButton(container, NEW_CLASS_DIAGRAM_BUTTON_LABEL, SWT.NONE);		
		hyperButton.setLayoutData(new GridData(640));		
		hyperButton.addSelectionListener(new SelectionListener() {
		
			public void widgetSelected(SelectionEvent e) {
				handleNewClassDiagramButtonSelected ( e);				
			}
		
			// Default selection does nothing; only widgetSelected opens the wizard.
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});		
	}	
	
    protected void onDispose() {
		super.onDispose();
	}  	
}
