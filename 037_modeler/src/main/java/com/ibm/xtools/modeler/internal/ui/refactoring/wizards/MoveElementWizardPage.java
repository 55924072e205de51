/*
 * Lets the user choose where selected model elements move and whether references are updated,
 * writing each choice straight into the ElementMoveProcessor held by the wizard's MoveRefactoring.
 * With no preset destination it shows an element tree whose selection is checked against semantic
 * drop rules, and the page is complete only while a valid target is chosen; with a preset
 * destination the page is complete at once. The refactoring must be a MoveRefactoring over an
 * ElementMoveProcessor, as MoveElementWizard builds it, or the casts fail.
 */
package com.ibm.xtools.modeler.internal.ui.refactoring.wizards;

import com.ibm.xtools.common.ui.internal.widgets.SelectionComposite;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.modeler.internal.ui.refactoring.processors.ElementMoveProcessor;
import com.ibm.xtools.modeler.internal.utils.SemanticRulesUtil;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.participants.MoveRefactoring;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;

public class MoveElementWizardPage
		extends UserInputWizardPage {

	final EObject[] selection;	
	private final EObject destination;	
	
	public MoveElementWizardPage(EObject[] selection, EObject destination) {
		super("Move Element"); //$NON-NLS-1$
		this.selection = selection;
		this.destination = destination;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

    	// Without a preset destination the page starts incomplete, so the wizard cannot finish
    	// until handleSelection reports a valid target.
    	if (destination == null){
    		createSelectComposite(composite);
    		setPageComplete(false);
    	} else {
    		setDestination(destination);
    		setPageComplete(true);
    	}
    	
		final Button updateReferencesCheckbox = new Button(composite, SWT.CHECK);
		updateReferencesCheckbox.setFont(composite.getFont());
		updateReferencesCheckbox.setText(ResourceManager.getI18NString("MoveElementWizardPage.updateReferencesCheckbox.label")); //$NON-NLS-1$
		// The box starts checked and the processor is set at once, so references are updated even
		// if the user never touches the box.
		updateReferencesCheckbox.setSelection(true);
		setProcessorUpdateRefs(updateReferencesCheckbox.getSelection());
		
		updateReferencesCheckbox.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				setProcessorUpdateRefs(updateReferencesCheckbox.getSelection());
			}
		});		
		
		setControl(composite);
	}

	/**
	 * Reads the processor through the refactoring on every call, so the page keeps no copy of it
	 * and the latest checkbox value is the one the processor holds.
	 */
	final void setProcessorUpdateRefs(boolean updateRefs){
		MoveRefactoring refactoring = (MoveRefactoring)getRefactoring();
		ElementMoveProcessor processor = (ElementMoveProcessor)refactoring.getMoveProcessor();
		processor.setUpdateRefs(updateRefs);
	}	
	/**
	 * Creates the composite for making a destination selection.
	 * 
	 * @param parent The parent composite.
	 */
	private void createSelectComposite(Composite parent){
		final String DEFAULT_ID = "com.ibm.xtools.uml.ui.internal.widgets.SelectElementComposite"; ////$NON-NLS-1$
		
		final ModelLabelProvider mlp = new ModelLabelProvider();
		SelectionComposite selectElementComposite = new SelectionComposite(
			parent, 
			SWT.NONE, 
			DEFAULT_ID,
			ResourceManager.getI18NString("MoveElementWizardPage.selectDestination.label"),  //$NON-NLS-1$
			false,
			null,
			mlp){

				// Hides Model and Profile elements that are outside the workspace; every other
				// element follows the base rule.
				protected boolean isDisplayable(Object element) {
			        // filter out Model and Profile elements that aren't in the workspace -- they can't be target elements for
					// moves.
			        if ((element instanceof Model || element instanceof Profile) &&
			            !UMLModelUtil.isInWorkspace((org.eclipse.uml2.Package) element)) {
			            return false;
			        }
			        return super.isDisplayable(element);
			    }

			    // Same workspace filter for the recursive check, but any other element passes
			    // outright instead of going to the base class.
			    protected boolean isDisplayableRuleRecursive(Object element) {
			    	// filter out Model and Profile elements that aren't in the workspace -- they can't be target elements for
			        // moves.
			        if ((element instanceof Model || element instanceof Profile)) {
			        	if (!UMLModelUtil.isInWorkspace((org.eclipse.uml2.Package)element))
			        		return false;
			        }
			        return true;
			    }			    

				// Valid only for exactly one selected element that accepts a DROP_MOVE of the
				// parents of the elements being moved; getValidDropElements returns null when none
				// are accepted.
				protected boolean isValidSelection(List currentSelectedElements) {
				     // First, with a single element at a time only.  No multiple selection allowed.
					 if (currentSelectedElements.size() == 1) {
					
						EObject targetElement = (EObject)currentSelectedElements.get(0);
						EObject[] elements = MoveElementWizardPage.getValidDropElements(
							new int[]{DND.DROP_MOVE},
							targetElement,
							MoveElementWizardPage.this.selection);
						
						if (elements != null) {
							return true;
						}
	                    return false;
					 }
					 return false;
				}
				
	        	// A valid choice becomes the processor's destination; an invalid one leaves the
	        	// previous destination in the processor but marks the page incomplete, which
	        	// blocks finishing.
	        	public void handleSelection(boolean isValid){
	        		if (isValid){
						EObject newDestination = (EObject)getSelectedElements().get(0);
						MoveElementWizardPage.this.setDestination(newDestination);
	        		}
	        		MoveElementWizardPage.this.setPageComplete(isValid);
	        	}
		};
		
		Composite result = selectElementComposite.createComposite(parent);
		// The cast assumes the composite returned by createComposite uses a GridLayout.
		GridLayout layout = (GridLayout)result.getLayout();
		layout.marginWidth = 2;		
		// The label provider is disposed together with the composite.
		result.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				mlp.dispose();
			}
		});
	}	

	final void setDestination(EObject destination){
		MoveRefactoring refactoring = (MoveRefactoring)getRefactoring();
		ElementMoveProcessor processor = (ElementMoveProcessor)refactoring.getMoveProcessor();
		processor.setDestinationEObject(destination);		
	}

	/**
	 * Maps the moved elements to their parent elements, then asks the semantic rules which of them
	 * may be dropped on target for the given drop operations; an empty result becomes null so
	 * callers only need to test for null.
	 */
	static EObject[] getValidDropElements(int[] eventDetail, EObject target, EObject[] selection) {			
    	EObject[] elements = SemanticRulesUtil.getParentElements(selection);
    	List validDropElements = SemanticRulesUtil.getValidDropElements(elements, target, eventDetail);

		if (validDropElements.size() > 0) {
			EObject[] array = new EObject[validDropElements.size()];
			validDropElements.toArray(array);
			return array;
		}
		return null;		
	}		
}
