/*
 * Collects a new name for a file, folder or project and passes it to the ResourceRenameProcessor
 * behind the page's RenameRefactoring. createControl builds the name field and an
 * update-references checkbox labelled by resource type, whose state reaches the processor at
 * creation and on each toggle. For files, the field hides the extension. The modify listener adds
 * the extension back, checks the result against workspace naming rules and existing resources, and
 * only then sets the processor's name and completes the page.
 */
package com.ibm.xtools.modeler.internal.ui.refactoring.wizards;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.processors.ResourceRenameProcessor;

import java.text.MessageFormat;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class RenameResourceWizardPage
		extends UserInputWizardPage {
	
	private final IResource resource;
	
	public RenameResourceWizardPage(IResource resource) {
		super("Rename Resource");
		this.resource = resource;
	}

	public void createControl(Composite parent) {
		
		// Create the initial composite
		
		Composite composite = new Composite(parent,SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
	    composite.setLayout(layout);
	    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	    composite.setFont(parent.getFont());
	    
	    // Create the name group
	    
	    createNameGroup(composite);
	   
	    // Create "Update references" checkbox
	    
	    final Button updateReferencesCheckbox = new Button(composite,SWT.CHECK);
	    updateReferencesCheckbox.setFont(composite.getFont());
	    updateReferencesCheckbox.setText( getText(resource));
	    updateReferencesCheckbox.setSelection(true);
	    
	    // Sends the initial checked state so the processor matches the checkbox before any toggle.
	    setProcessorUpdateRefs(updateReferencesCheckbox.getSelection());
	    
	    updateReferencesCheckbox.addSelectionListener(new SelectionAdapter() {
	    	public void widgetSelected(SelectionEvent e) {
	    		setProcessorUpdateRefs( updateReferencesCheckbox.getSelection());
	    	}
	    });
	    
	    // The page starts incomplete. Even an unedited name cannot complete it, because the
	    // listener's exists check finds the resource itself at the unchanged path.
	    setPageComplete(false);
	    setControl(composite);
	}
	
	/**
	 * A ClassCastException is thrown here if the refactoring is not a RenameRefactoring or its
	 * processor is not a ResourceRenameProcessor.
	 */
	final void setProcessorUpdateRefs(boolean b) {
		RenameRefactoring refactoring = (RenameRefactoring)getRefactoring();
		ResourceRenameProcessor processor = (ResourceRenameProcessor)refactoring.getProcessor();
		processor.setUpdateRefs(b);
	}
	
	/**
	 * Fills the localized checkbox pattern with a localized word for the type; for a project, the
	 * project-type string is substituted, and any other type makes Assert throw.
	 */
	private static String getText(IResource resource) {
		
		// Get pattern string
		
		String keySuffix = "RenameResourceWizardPage.updateReferencesCheckbox.label"; //$NON-NLS-1$
		String s = ResourceManager.getI18NString(keySuffix);
		
		// Get resource type string
		
		String t = ""; //$NON-NLS-1$
		switch (resource.getType()) {
		case IResource.FILE:
			keySuffix = "RenameResourceWizardPage.resourceType.file"; //$NON-NLS-1$
			t = ResourceManager.getI18NString(keySuffix);
			break;
		case IResource.FOLDER:
			keySuffix = "RenameResourceWizardPage.resourceType.folder"; //$NON-NLS-1$
			t = ResourceManager.getI18NString(keySuffix);
			break;
		case IResource.PROJECT: 
			keySuffix = "RenameResourceWizardPage.resourceType.project"; //$NON-NLS-1$
			t = ResourceManager.getI18NString(keySuffix);
			break;
		default:
			Assert.isTrue(false,"Not a file, folder, or project"); //$NON-NLS-1$
			break;
		}
		
		// Build string
		
		return MessageFormat.format(s, new Object[] {t});
	}
	
	private void createNameGroup(Composite parent) {
		
		// Create the group
		
		Composite group = new Composite(parent,SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 2;
	    group.setLayout(layout);
	    group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    group.setFont(parent.getFont());
	    
	    // Create label
	    
	    Label label = new Label(group,SWT.NULL);
	    label.setText(ResourceManager.getI18NString("RenameResourceWizardPage.label.text"));
	    label.setFont(parent.getFont());
	    
	    // Create the text box
	    
	    final Text name = new Text(group,SWT.BORDER);
	    GridData data = new GridData(GridData.FILL_HORIZONTAL);
	    data.widthHint = 250;
	    name.setLayoutData(data);
	    name.setFont(parent.getFont());
	    
	    // Set the text, initially selected
	    // (For files, do not include the file extension in the initial contents)
	    
	    if (resource.getType() == IResource.FILE) {
	    	// Only the last extension is removed: /P/models/a.emx shows "a", and /P/models/a.b.emx
	    	// shows "a.b".
	    	name.setText( resource.getFullPath().removeFileExtension().lastSegment() );
	    } else {
	    	name.setText( resource.getFullPath().lastSegment() );
	    }
	    name.selectAll();
	    
	    // Add listener to validate changes
	    
	    name.addModifyListener(new ModifyListener() {
	    	public void modifyText(ModifyEvent e) {
	    		
	    		// Build the relative path including the new name
	    		
	    		IPath newPath = resource.getFullPath().removeLastSegments(1).append(name.getText());
	    		
	    		// For files, include the original extension (because it is hidden in the text box)
	    		
	    		if ((resource.getType() == IResource.FILE) && (resource.getFileExtension() != null)) {
	    			newPath = newPath.addFileExtension(resource.getFileExtension());
	    		}
	    		
	    		// Validate the name
	    		
	    		IWorkspace workspace = ResourcesPlugin.getWorkspace();
	    		// Only the final segment is checked, and a failure shows the workspace's own
	    		// message, for example for empty text.
	    		IStatus result = workspace.validateName(newPath.lastSegment(),IResource.FOLDER | IResource.PROJECT | IResource.ROOT);
	    		if (!result.isOK()) {
	    			setErrorMessage( result.getMessage() );
	    			setPageComplete(false);
	    			return;
	    		}
	    		
	    		// This catches a clash with any other resource at the new path, and also the
	    		// unchanged name, since the resource's own path exists.
	    		if (workspace.getRoot().exists(newPath)) {
	    			String s = ResourceManager.getI18NString("RenameResourceWizardPage.errorMessage.resourceExists");
	    			setErrorMessage(s);
	    			setPageComplete(false);
	    			return;
	    		}
	    		
	    		// Set the new path in the processor
	    		
	    		RenameRefactoring refactoring = (RenameRefactoring)getRefactoring();
	    		ResourceRenameProcessor processor = (ResourceRenameProcessor)refactoring.getProcessor();
	    		// Only the final segment, with the extension re-added, goes to the processor, not
	    		// the full path.
	    		processor.setNewElementName(newPath.lastSegment());
	    		
	    		// Update the page
	    		
	    		setErrorMessage(null);
	    		// Clearing the error and completing the page happen only after both checks pass
	    		// and the processor holds the name.
	    		setPageComplete(true);
	    	}
	    });
	}
}
