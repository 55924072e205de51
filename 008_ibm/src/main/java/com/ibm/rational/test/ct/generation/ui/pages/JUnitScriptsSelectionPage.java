/*
 * This page shows the workspace Java model as a checkbox tree through TreeSelector, with
 * JUnitWorkspaceContentProvider deciding which children appear. The page listens to its own check
 * events and is complete whenever at least one element is checked. getSelectedElements returns
 * only the checked compilation units.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.providers.JUnitWorkspaceContentProvider;
import com.ibm.rational.test.ct.infrastructure.ui.util.TreeSelector;

import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.jdt.core.ICompilationUnit;

public  class JUnitScriptsSelectionPage extends NXTWizardPage implements ICheckStateListener {

	private TreeSelector selector;
	
	public JUnitScriptsSelectionPage() {
		super("JUnitScriptSelectionPage");
		setTitle(NXTGenerationPlugin.getString("JUNIT_SCRIPTS_SELECTION_PAGE_TITLE"));
		setDescription(NXTGenerationPlugin.getString("JUNIT_SCRIPTS_SELECTION_PAGE_DESCRIPTION"));
		// The selector stays null until createControl runs, so getSelectedElements must not be
		// called before the control exists.
		selector = null;
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        container.setLayout(layout);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.VERTICAL_ALIGN_FILL);
        container.setLayoutData(data);
        container.setFont(parent.getFont());
        
        // We will create a JavaModel provider :
        IJavaModel javaModel = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot());
        
        // The label provider that display icons and text 
        JavaElementLabelProvider labelProvider = new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT);
        
        selector = new TreeSelector(container, javaModel, new JUnitWorkspaceContentProvider(javaModel), labelProvider, SWT.BORDER);
        // The page is registered as listener so that every check or uncheck updates completion.
        selector.getTreeViewer().addCheckStateListener(this);
        // The page starts incomplete because nothing is checked yet.
        setPageComplete(false);
        setControl(container);
	}

	public List getSelectedElements() {
		// Only compilation units are returned.
		return selector.getSelectedElements(ICompilationUnit.class);
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		// Every checked element counts here, whatever its kind, because the compilation-unit
		// filter is applied only in getSelectedElements.
		setPageComplete(selector.getSelectedElements().size()==0 ? false : true);
		
	}


}
