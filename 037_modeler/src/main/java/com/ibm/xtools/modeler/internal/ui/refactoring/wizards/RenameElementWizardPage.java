/*
 * Lets the user type a new name for one model element and passes it to the ElementRenameProcessor
 * behind the page's RenameRefactoring. The constructor reads the element's name once.
 * createControl builds a text field prefilled with that name and an update-references checkbox,
 * whose state reaches the processor at creation and on each toggle. The field's modify listener
 * trims the input, rejects empty or unchanged names with an error message, and otherwise sets the
 * processor's new name and completes the page.
 */
package com.ibm.xtools.modeler.internal.ui.refactoring.wizards;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.processors.ElementRenameProcessor;

import org.eclipse.emf.ecore.EObject;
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

public class RenameElementWizardPage
		extends UserInputWizardPage {
	
	private final String currentName;
	
	public RenameElementWizardPage(EObject element) {
		super("Rename Element");
		// A snapshot of the name taken at construction; the listener's same-name check compares
		// against this value, not the element's live name.
		currentName = EObjectUtil.getName(element);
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
	    updateReferencesCheckbox.setText( ResourceManager.getI18NString("Refactoring.updateReferencesCheckbox.label"));
	    updateReferencesCheckbox.setSelection(true);
	    
	    // Sends the initial checked state so the processor matches the checkbox before any toggle.
	    setProcessorUpdateRefs(updateReferencesCheckbox.getSelection());
	    
	    updateReferencesCheckbox.addSelectionListener(new SelectionAdapter() {
	    	public void widgetSelected(SelectionEvent e) {
	    		setProcessorUpdateRefs( updateReferencesCheckbox.getSelection());
	    	}
	    });
	    
	    // The page starts incomplete because the field holds the unchanged name; only an edit that
	    // passes the listener's checks can complete it.
	    setPageComplete(false);
	    setControl(composite);
	}
	
	/**
	 * A ClassCastException is thrown here if the refactoring is not a RenameRefactoring or its
	 * processor is not an ElementRenameProcessor.
	 */
	final void setProcessorUpdateRefs(boolean b) {
		RenameRefactoring refactoring = (RenameRefactoring)getRefactoring();
		ElementRenameProcessor processor = (ElementRenameProcessor)refactoring.getProcessor();
		processor.setUpdateRefs(b);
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
	    label.setText( ResourceManager.getI18NString("Refactoring.newName.prompt") );
	    label.setFont(parent.getFont());
	    
	    // Create the text box
	    
	    final Text name = new Text(group,SWT.BORDER);
	    GridData data = new GridData(GridData.FILL_HORIZONTAL);
	    data.widthHint = 250;
	    name.setLayoutData(data);
	    name.setFont(parent.getFont());
	    name.setText(currentName);
	    // The whole prefilled name is selected, so typing replaces it at once.
	    name.selectAll();
	    
	    // Add listener to validate changes
	    
	    name.addModifyListener(new ModifyListener() {
	    	public void modifyText(ModifyEvent e) {
	    		
	    		// Validate the name (trim)
	    		
	    		String newName = name.getText().trim();
	    		if (newName.equals("")) { //$NON-NLS-1$
	    			setErrorMessage(ResourceManager.getI18NString("Refactoring.error.noName"));
	    			setPageComplete(false);
	    			return;
	    		} 
	    		
	    		// The comparison is exact and case-sensitive, so renaming "Foo" to "foo" passes.
	    		if (newName.equals(currentName)) {
	    			setErrorMessage(ResourceManager.getI18NString("Refactoring.error.sameName"));
	    			setPageComplete(false);
	    			return;
	    		}  
	    		
	    		// Set the new name in the processor
	    		
	    		RenameRefactoring refactoring = (RenameRefactoring)getRefactoring();
	    		ElementRenameProcessor processor = (ElementRenameProcessor)refactoring.getProcessor();
	    		// The processor keeps the last accepted name; a later invalid edit only shows an
	    		// error and marks the page incomplete, without clearing it.
	    		processor.setNewElementName(newName);
	    		
	    		// Update the page
	    		
	    		setErrorMessage(null);
	    		setPageComplete(true);
	    	}
	    });
	}
}
