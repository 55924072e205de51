/*
 * Provides the input page of a move refactoring for workspace resources that share one parent. The
 * page writes its choices straight into the ResourceMoveProcessor held by the page's
 * MoveRefactoring: setDestination passes the target container and setProcessorUpdateRefs passes
 * the update-references flag. When no destination was given, createControl shows a selection tree
 * whose handleSelection callback sets the destination and the page's completeness. Otherwise the
 * given destination is pushed when the controls are built, and the page starts complete.
 */
package com.ibm.xtools.modeler.internal.ui.refactoring.wizards;

import com.ibm.xtools.common.ui.internal.viewers.CommonLabelProvider;
import com.ibm.xtools.common.ui.internal.widgets.SelectionComposite;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.processors.ResourceMoveProcessor;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ltk.core.refactoring.participants.MoveRefactoring;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class MoveResourceWizardPage
		extends UserInputWizardPage {
	
	/**
	 * Taken from the first selected resource; isValidSelection compares candidate destinations
	 * against its full path, so the current parent is never accepted as a target.
	 */
	final IContainer parentContainer;
	private final IResource[] resources;
	
	private final IContainer destination;
	
	// Assumes selection has at least one resource, and all resources have the same parent
	public MoveResourceWizardPage(IResource[] selection, IContainer destination) {
		super("Move Resource");
		this.resources = selection;
		this.destination = destination;
		// An empty selection throws here on index 0, and only the first resource's parent is read,
		// so the one-parent rule is never checked.
		this.parentContainer = selection[0].getParent();
	}

	public void createControl(Composite parent) {
		
		// Create the container
		
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
	    composite.setLayout(layout);
	    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	    composite.setFont(parent.getFont());
	    
	    // Create the "Select Destination" group, unless a destination has already been given
	    
	    if (destination == null) {
	    	createSelectComposite(composite);
	    	// The page stays incomplete until handleSelection reports a valid choice.
	    	setPageComplete(false);
	    } else {
	    	// A preset destination reaches the processor here, when the controls are built, not in
	    	// the constructor.
	    	setDestination(destination);
	    	setPageComplete(true);
	    }
	    
	    // Create "Update references" checkbox
	    
	    final Button updateReferencesCheckbox = new Button(composite, SWT.CHECK);
	    updateReferencesCheckbox.setFont(composite.getFont());
	    // The label wording comes from the first resource's type only, so a mixed file and folder
	    // selection is labelled by whichever comes first.
	    updateReferencesCheckbox.setText( getText(resources[0]) );
	    updateReferencesCheckbox.setSelection(true);
	    
	    // Sends the initial checked state so the processor agrees with the checkbox before the
	    // user touches it; after that, the listener below keeps the two in step.
	    setProcessorUpdateRefs(updateReferencesCheckbox.getSelection());
	    
	    updateReferencesCheckbox.addSelectionListener(new SelectionAdapter() {
	    	public void widgetSelected(SelectionEvent e) {
	    		setProcessorUpdateRefs( updateReferencesCheckbox.getSelection());
	    	}
	    });
	    
	    setControl(composite);
	}
	
	/**
	 * The processor is reached by casting getRefactoring() to MoveRefactoring and its move
	 * processor to ResourceMoveProcessor; a wizard built on other types gets a ClassCastException
	 * here.
	 */
	final void setProcessorUpdateRefs(boolean b) {
		MoveRefactoring refactoring = (MoveRefactoring)getRefactoring();
		ResourceMoveProcessor processor = (ResourceMoveProcessor)refactoring.getMoveProcessor();
		processor.setUpdateRefs(b);
	}
	
	/**
	 * Looks up a localized pattern and fills its first argument with a localized word for the
	 * resource type through MessageFormat; for a folder, the folder-type string is substituted
	 * into the checkbox label.
	 */
	private static String getText(IResource resource) {
		
		// Get pattern string
		
		String keySuffix = "MoveResourceWizardPage.updateReferencesCheckbox.label"; //$NON-NLS-1$
		String s = ResourceManager.getI18NString(keySuffix);
		
		// Get resource type string
		
		String t = ""; //$NON-NLS-1$
		switch (resource.getType()) {
		case IResource.FILE:
			keySuffix = "MoveResourceWizardPage.resourceType.file"; //$NON-NLS-1$
			t = ResourceManager.getI18NString(keySuffix);
			break;
		case IResource.FOLDER:
			keySuffix = "MoveResourceWizardPage.resourceType.folder"; //$NON-NLS-1$
			t = ResourceManager.getI18NString(keySuffix);
			break;
		default:
			// Any type other than file or folder, such as a project, makes Assert throw, so the
			// empty default of t is never formatted.
			Assert.isTrue(false,"Not a file or folder"); //$NON-NLS-1$
			break;
		}
		
		// Build string
		
		return MessageFormat.format(s, new Object[] {t});
	}
	
	private void createSelectComposite(Composite composite) {
		
		// Create "Select Destination" group
		
		SelectionComposite selectionComposite = new SelectionComposite(
				composite,
				SWT.NULL,
				"com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer",
				ResourceManager.getI18NString("MoveResourceWizardPage.selectDestination.label"),
				false,
				null,
				new CommonLabelProvider()) {
			
			// Every element may be displayed
			
			protected boolean isDisplayableRuleRecursive(Object element) {
				// The tree applies no filter; unsuitable picks are rejected only by
				// isValidSelection.
				return true;
			}
			
			// Return true iff exactly one container is selected, and it is not the parent container
			
			protected boolean isValidSelection(List currentSelectedElements) {
				// Full paths are compared, not object identity: with resources under /P/a, picking
				// /P/a returns false, picking folder /P/b returns true, and picking a file or two
				// items returns false.
				if (currentSelectedElements.size() == 1) {
					Object destination = currentSelectedElements.get(0);
					if (destination instanceof IContainer) {
						IContainer destinationContainer = (IContainer)destination;
						return !destinationContainer.getFullPath().equals(parentContainer.getFullPath());
					}					
				}
				return false;
			}
			
			// Handle selection being changed
			
			public void handleSelection(boolean allSelectionsAreValid) {
				if (allSelectionsAreValid) {
					// The cast holds because isValidSelection accepts only a single IContainer.
					IContainer destination = (IContainer)getSelectedElements().get(0);
					MoveResourceWizardPage.this.setDestination(destination);
				}
				// Completeness follows validity on every change, so an invalid pick after a valid
				// one disables the page but leaves the last valid destination in the processor.
				MoveResourceWizardPage.this.setPageComplete(allSelectionsAreValid);
			}
			
		};
		
		// Create the selection composite
		
		Composite selectComposite = selectionComposite.createComposite(composite);
		// Casts the layout of the returned composite to GridLayout, which fails if createComposite
		// uses another layout, and narrows its side margin to 2.
		GridLayout gridLayout = (GridLayout) (selectComposite.getLayout());
		gridLayout.marginWidth = 2;
	}
	
	/**
	 * Uses the same cast chain as setProcessorUpdateRefs, with the same failure when the
	 * refactoring or processor has another type.
	 */
	final void setDestination(IContainer destination) {
		MoveRefactoring refactoring = (MoveRefactoring)getRefactoring();
		ResourceMoveProcessor processor = (ResourceMoveProcessor)refactoring.getMoveProcessor();
		processor.setDestinationContainer(destination);
	}
}
