/*
 * Builds the first page of a field-creation wizard: a form whose widgets mirror the state of the
 * AMFieldGenerator passed in at construction. createControl lays out the groups, copies the
 * generator's current values into the widgets and only then attaches listeners. After that, each
 * widget event runs a handle method that pushes the changed value into the generator and calls
 * updatePreviewArea, which validates the input before enabling the page and publishing preview
 * text. Enablement rules keep final and volatile apart, restrict interface fields to public static
 * final, and disable array dimensions for void and collection-held types. The last chosen
 * collection type lives in a static field shared by all instances of the page.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMFieldGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.preferences.TypeListEditor;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;
import com.ibm.xtools.viz.j2se.ui.internal.util.Spinner;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard Page for Create Field.
 */
public class AMCreateFieldMainPage
		extends AMMainWizardPage
{

	/**
	 * Requires an Attribute Modeler Code Generator.
	 * 
	 * @param codeGenerator
	 *            An attribute <code>AMFieldGenerator</code>.
	 */
	public AMCreateFieldMainPage(AMFieldGenerator codeGenerator) {
		// Hands the generator to the superclass; getFieldGenerator later casts it back to
		// AMFieldGenerator, so that cast holds for pages built through this constructor.
		super(IAMUIConstants.FIELD_PAGE_TITLE, IAMUIConstants.FIELD_PAGE_DESCRIPTION, codeGenerator);
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		createContextGroup((Composite) getControl());		
		Group main = (Group)createMainGroup((Composite) getControl());		
		// modify the createMainGroup layout
		GridLayout layout = (GridLayout) main.getLayout();		
		// The main group's layout is switched to two equal-width columns. GridLayout fills cells
		// left to right, row by row, so the creation order below decides where each group lands.
		layout.numColumns = 2;				
		layout.makeColumnsEqualWidth = true;
		
		// firstColumn
		createNameGroup(main);				
		createValueGroup(main);		
		Group typeGroup = (Group)createTypeGroup(main);		
		// The type group takes one column and two rows, so the groups created after it fill the
		// cells around it.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);		
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 2;
		typeGroup.setLayoutData(gridData);
		typeGroup.setText(IAMUIConstants.TYPE_AND_DIM_LABEL);
		
		//create the second column
		Composite visibiltyGroup = createVisibilityGroup(main);				
		gridData = new GridData(GridData.FILL_HORIZONTAL);		
		gridData.horizontalSpan = 1;
		visibiltyGroup.setLayoutData(gridData);							
		createModifiersGroup(main);
				
		// Initialization must come before attachEventHandling: every setText and setSelection in
		// initializeControls then runs with no listener attached, so no handler or validation
		// fires on half-filled widgets.
		initializeControls();
		attachEventHandling();
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.xtools.viz.ui.vz_u_java_field_db"); //$NON-NLS-1$
	}

	
	// Sets the initial focus to the name field.	 
	protected void setInitialFocus() {
		// Fails with an assertion error if called before createControl has created the name text.
		Assert.isNotNull(nameText);
		nameText.setFocus();
		nameText.selectAll();
	}

	
	// @see org.eclipse.jface.wizard.WizardPage#setVisible(boolean)
	public void setVisible(boolean flag) {
		super.setVisible(flag);
		// Runs on every visibility change, including hiding; it selects the whole name so that
		// typing replaces the generator's default name.
		setInitialFocus();
	}

	/**
	 * Creates the Attribute type group of User Interface components.
	 */
	protected Composite createTypeGroup(Composite parent) {

		// Uses a three-column grid. The rows are: the type label; the type combo across two cells
		// plus the browse button; the dimensions spinner with its label; a separator; the
		// collection checkbox; the collection label; and the collection combo across all three
		// cells.
		Group typeGroup = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		typeGroup.setLayout(layout);
		typeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// buildup first row
		Label typeLabel = new Label(typeGroup, SWT.LEFT);
		typeLabel.setText(IAMUIConstants.TYPE_LABEL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		typeLabel.setLayoutData(gd);

		// buildup second row
		typeCombo = new Combo(typeGroup, SWT.DROP_DOWN);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		typeCombo.setLayoutData(gd);

		browseTypesButton = new Button(typeGroup, SWT.PUSH);
		browseTypesButton.setText(IAMUIConstants.BROWSE_LABEL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;
		browseTypesButton.setLayoutData(gd);

		// buildup third row
		dimensionsSpin = new Spinner(typeGroup, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 1;
		dimensionsSpin.setLayoutData(gd);

		Label dimLabel = new Label(typeGroup, SWT.LEFT);
		dimLabel.setText(IAMUIConstants.DIMENSIONS_LABEL_AW);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 2;
		dimLabel.setLayoutData(gd);
		
		// buildup fourth row
		Label separator = new Label(typeGroup, SWT.SEPARATOR|SWT.HORIZONTAL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		separator.setLayoutData(gd);
		
		// buildup fifth row
		containedByCollectionButton = new Button(typeGroup, SWT.CHECK);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		containedByCollectionButton.setLayoutData(gd);
		containedByCollectionButton.setText(IAMUIConstants.CONTAINED_BY_COLLECTION_LABEL);
		// gd is changed after setLayoutData, but it is the same object that the layout reads, so
		// the span of three still applies.
		gd.horizontalSpan = 3;
		
		// buildup sixth row
		Label collTypeLabel = new Label(typeGroup, SWT.LEFT);
		collTypeLabel.setText(IAMUIConstants.COLLECTION_TYPE_LABEL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		collTypeLabel.setLayoutData(gd);		
		
		// buildup seventh row
		collectionTypeCombo = new Combo(typeGroup, SWT.DROP_DOWN|SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		collectionTypeCombo.setLayoutData(gd);
		
		return typeGroup;
	}
	
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMWizardPage#createModifiersGroup(org.eclipse.swt.widgets.Composite)
	protected Composite createModifiersGroup(Composite parent) {		
		// Keeps whatever the superclass puts in the group, replaces its layout with two columns
		// and appends the transient and volatile checkboxes.
		Group modifiersGroup = (Group)super.createModifiersGroup(parent);
		GridLayout layout = new GridLayout();		
		layout.numColumns = 2;
		modifiersGroup.setLayout(layout);
		transientButton = createCheckbox(modifiersGroup, "transient"); //$NON-NLS-1$
		volatileButton = createCheckbox(modifiersGroup, "volatile"); //$NON-NLS-1$
		return modifiersGroup;		
	}
	
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMWizardPage#createValueGroup(org.eclipse.swt.widgets.Composite)
	protected Composite createValueGroup(Composite parent) {
		Group panel = new Group(parent, SWT.NONE);
		panel.setText(IAMUIConstants.INITIAL_VALUE_LABEL);
		panel.setLayout(new GridLayout());
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textInitValue = new Text(panel, SWT.BORDER|SWT.SINGLE);
		textInitValue.setEditable(true);
		textInitValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return panel;
	}
	
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMWizardPage#createGetSetGroup(org.eclipse.swt.widgets.Composite)
	protected Composite createGetSetGroup(Composite parent) {		
		Group panel = new Group(parent, SWT.NONE);
		panel.setText(IAMUIConstants.GENERATE_LABEL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		panel.setLayout(layout);
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		getterButton = new Button(panel, SWT.CHECK);
		getterButton.setText(IAMUIConstants.GETTER_LABEL);
		setterButton = new Button(panel, SWT.CHECK);
		setterButton.setText(IAMUIConstants.SETTER_LABEL);
		return panel;
	}

	/**
	 * Fills the collection type combo with the collection types
	 * stored in the preferences.
	 */	
	protected void initCollectionTypeCombo(){
		// The preference is one string that TypeListEditor.parseTypeList splits into type names;
		// each name becomes a combo item, in the order returned. A null string leaves the combo
		// without preference items.
		String collTypes = UMLJDTUIPlugin.getDefault().getPreferenceStore().getString("CollectionType.types"); //$NON-NLS-1$
		if(collTypes==null){
			return;
		}
		String[] types = TypeListEditor.parseTypeList(collTypes);		
		for (int i = 0; i < types.length; i++) {
			collectionTypeCombo.add(types[i]);
		}		
	}	
	
	protected void initializeControls() {
		super.initializeControls();
		// The collection combo is filled before initTypeEnablement runs, so its first item is a
		// preference type whenever any were stored.
		initCollectionTypeCombo();		
		// Initialize from the Code Generator
		contextText.setText(getFieldGenerator().getSelectedType().getFullyQualifiedName());		
		nameText.setText(getFieldGenerator().getGeneratedElementName());		
		typeCombo.setText(getFieldGenerator().getFieldType());
		dimensionsSpin.setSelection(getFieldGenerator().getFieldDimensions());	
		// adjust selection and enablement
		if(getTypeValue().equals("void")){ //$NON-NLS-1$
			// Dimensionality of void doesn't make any sense
			dimensionsSpin.setSelection(0);
			dimensionsSpin.setEnabled(false);
		} else {
			dimensionsSpin.setEnabled(true);
		}
		// Interface fields are implicitly public static final in Java, so those three boxes are
		// forced on for an interface, whatever the generator holds.
		staticButton.setSelection(getFieldGenerator().isStatic() || isInInterface());		
		finalButton.setSelection(getFieldGenerator().isFinal() || isInInterface());		
		transientButton.setSelection(getFieldGenerator().isTransient());
		volatileButton.setSelection(getFieldGenerator().isVolatile());		
		publicButton.setSelection(getFieldGenerator().isPublic() || isInInterface());
		protectedButton.setSelection(getFieldGenerator().isProtected());
		privateButton.setSelection(getFieldGenerator().isPrivate());
		packageButton.setSelection(getFieldGenerator().isPackage());						
		// enable/disable controls based on context
		initVisibilityEnablement();
		initModifiersEnablement();		
		initTypeEnablement();
		// Set last; with no listeners attached yet, this text is not pushed into the generator
		// here.
		textInitValue.setText(getFieldGenerator().getFieldInitValue());				
	}	

	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMMainWizardPage#initTypeCombo()
	protected void initTypeCombo() {	
		// Offers every predefined type except void and java.lang.void, because a field cannot have
		// a void type.
		for (int i = 0; i < IAMUIConstants.TYPES.length; i++) {
			if(!IAMUIConstants.TYPES[i].equals("void")&&!IAMUIConstants.TYPES[i].equals("java.lang.void")){ //$NON-NLS-1$ //$NON-NLS-2$
				typeCombo.add(IAMUIConstants.TYPES[i]);
			}
		}
	}
	
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMMainWizardPage#updatePreviewArea(boolean)
	public void updatePreviewArea(boolean firstTime) {
		// The name must be supplied.
		if (nameText.getText().length() <= 0) {
			if(!firstTime) setMessage(IAMUIConstants.ERROR_FIELD_NAME_REQUIRED, IMessageProvider.ERROR);
			setPageComplete(false);
			return;
		}
		// If we are in an Interface, then the value must be supplied.
		if(isInInterface() && textInitValue.getText().trim().length()==0){		
			if(!firstTime) setMessage(IAMUIConstants.ERROR_FIELD_VALUE_REQUIRED, IMessageProvider.ERROR);
			setPageComplete(false);
			return;					
		}		
		// Use JavaConventions to validate the FieldName
		if(JavaConventions.validateFieldName(nameText.getText()).getCode() != 0){
			if(!firstTime) setMessage(IAMUIConstants.ERROR_INVALID_FIELD_NAME, IMessageProvider.ERROR);
			setPageComplete(false);
			return;
		}		
		// Validate the inputs
		boolean valid = getFieldGenerator().validateUIInput();
		if(!valid){
			if(!firstTime) setMessage(getCodeGenerator().getErrorMessage(), IMessageProvider.ERROR);
			setPageComplete(false);	
			return;		
		}
		
		// We passed all the tests. Update the preview area.
		setMessage(null);
		setPageComplete(true);	
		firePreviewUpdateEvent(generatePreviewText());
	}
	
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMJavadocPage#initVisibilityEnablement()	
	protected void initVisibilityEnablement() {
		// Inside an interface only the public box stays enabled, which matches the forced public
		// selection from initializeControls; the resulting visibility is then pushed to the
		// generator.
		protectedButton.setEnabled(!isInInterface());
		privateButton.setEnabled(!isInInterface());		
		packageButton.setEnabled(!isInInterface());
		updateGeneratorVisibility();
	}
	
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMMainWizardPage#initModifiersEnablement()
	protected void initModifiersEnablement() {
		// Java forbids a field that is both final and volatile, so each of these boxes is enabled
		// only while the other is not in effect. Because isVolatile counts only an enabled box, a
		// volatile box disabled here reads as off when updateGeneratorModifiers pushes the flags.
		staticButton.setEnabled(!isInInterface());		
		finalButton.setEnabled(!isInInterface() && !isVolatile());
		transientButton.setEnabled(!isInInterface());
		volatileButton.setEnabled(!isInInterface()&&!isFinal());		
		updateGeneratorModifiers();
	}

	protected void initTypeEnablement() {
		// Starts with the collection combo disabled and showing an empty placeholder item,
		// selected. This relies on the read-only combo accepting only an existing item as its
		// text.
		dimensionsSpin.setEnabled(true);
		collectionTypeCombo.add(""); //$NON-NLS-1$
		collectionTypeCombo.setText(""); //$NON-NLS-1$
		collectionTypeCombo.setEnabled(false);		
		// The static field is set only while it is still null, so a choice made on an earlier
		// instance of this page survives. Otherwise it takes item 0: the first preference type if
		// any were loaded, else the placeholder.
		if (lastSelectedCollectionType == null) {
			lastSelectedCollectionType = collectionTypeCombo.getItem(0);
		}
	}
	
	/**
	 * Tracks the last selected collection type.
	 */
	private static String lastSelectedCollectionType;
	
	/**
	 * Handle the ContainedByCollection CheckBox.
	 */
	protected void handleContainedByCollectionChangedEvent() {
		// Checking the box disables the spinner and enables the combo, and unchecking re-enables
		// the spinner. On checking, the dimensions drop to zero because an element held in a
		// collection takes no array dimensions.
		if(isContainedByCollection()){
			// Dimensionality of Collections doesn't make any sense
			dimensionsSpin.setSelection(0);
			dimensionsSpin.setEnabled(false);
			collectionTypeCombo.setEnabled(true);
			// remove throws if no empty item exists. initTypeEnablement adds one, and each uncheck
			// below adds one back, so one is present before the next check.
			collectionTypeCombo.remove(""); //$NON-NLS-1$
			collectionTypeCombo.setText(lastSelectedCollectionType);			
		} else {
			dimensionsSpin.setEnabled(true);
			// Saves the current choice before the placeholder replaces it, so the next check
			// restores it.
			lastSelectedCollectionType = collectionTypeCombo.getText();
			collectionTypeCombo.add(""); //$NON-NLS-1$
			collectionTypeCombo.setText(""); //$NON-NLS-1$
			collectionTypeCombo.setEnabled(false);			
		}	
		// Example: with String typed and java.util.List chosen while checked, the contents type is
		// String and the field type is java.util.List. Unchecked, both become String, because
		// getTypeValue falls back to the type text.
		getFieldGenerator().setContentsType(typeCombo.getText());
		getFieldGenerator().setCollectionType(isContainedByCollection());
		getFieldGenerator().setFieldType(getTypeValue());
		updatePreviewArea(false);		
	}	
			
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMWizardPage#handleFieldNameModifiedEvent()
	protected void handleFieldNameModifiedEvent() {
		String fieldName = nameText.getText();
		// An empty name is reported at once and is not passed to the generator, which keeps the
		// previous name.
		if(fieldName.length()>0){
			getFieldGenerator().setGeneratedElementName(fieldName);
			updatePreviewArea(false);
		} else {
			setMessage(IAMUIConstants.ERROR_FIELD_NAME_REQUIRED, IMessageProvider.ERROR);
			setPageComplete(false);
		}
	}
					
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMMainWizardPage#handleTypeModifiedEvent()
	protected void handleTypeModifiedEvent() {		
		if(getTypeValue().equals("void")){ //$NON-NLS-1$
			// Dimensionality of void doesn't make any sense
			dimensionsSpin.setSelection(0);
			dimensionsSpin.setEnabled(false);
		} else {
			dimensionsSpin.setEnabled(true);
		}			
		// While the collection box is in effect, getTypeValue returns the collection type, so
		// typing here changes only the contents type, not the field type.
		getFieldGenerator().setContentsType(typeCombo.getText());
		getFieldGenerator().setFieldType(getTypeValue());
		updatePreviewArea(false);
	}
		
	/*
	 * (non-JavaDoc)
	 * Method declared on AMMainWizardPage.
	 */
	protected void handleCollectionTypeModifiedEvent() {
		// Remembered in the static field, so unchecking and rechecking, or a later instance of the
		// page, restores this choice.
		lastSelectedCollectionType = collectionTypeCombo.getText();
		getFieldGenerator().setFieldType(getTypeValue());
		updatePreviewArea(false);
	}	
	
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMMainWizardPage#handleDimensionModifiedEvent()
	protected void handleDimensionModifiedEvent() {		
		// validateDimension runs before the spinner value is read, so the generator receives
		// whatever value remains after it.
		validateDimension();		
		getFieldGenerator().setFieldDimensions(dimensionsSpin.getSelection());
		updatePreviewArea(false);
	}		
		
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMWizardPage#handleVisibilityChangedEvent()
	protected void handleVisibilityChangedEvent() {
		// Both the visibility flags and the modifier flags are resent, so the generator holds the
		// full current state of the page.
		updateGeneratorVisibility();
		updateGeneratorModifiers();
		updatePreviewArea(false);
	}
		
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMMainWizardPage#handleBrowseTypeEvent()
	protected void handleBrowseTypeEvent() {
		// Searches classes and interfaces across the workspace. A cancelled dialog, or any result
		// count other than one, leaves the type unchanged.
		Object[] types = AMMainWizardPage.openJTDBrowseDialog(getShell(), SearchEngine
				.createWorkspaceScope(),IJavaElementSearchConstants.CONSIDER_CLASSES_AND_INTERFACES, false, 
				IAMUIConstants.BROWSE_TYPES_LABEL, IAMUIConstants.BROWSE_CLASS_OR_INTERFACE);
		if (types.length != 1) { return; }
		// setText on the editable combo fires its modify listener, so handleTypeModifiedEvent
		// updates the generator and the preview.
		typeCombo.setText(((IType) types[0]).getFullyQualifiedName().toString());
	}		
			
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMMainWizardPage#handleModifiersStaticChangeEvent()
	protected void handleModifiersStaticChangeEvent() {
		// Same sequence as a visibility change: both flag sets are resent, then the page is
		// revalidated.
		updateGeneratorVisibility();
		updateGeneratorModifiers();
		updatePreviewArea(false);
	}
	
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMMainWizardPage#handleModifiersFinalChangeEvent()
	protected void handleModifiersFinalChangeEvent() {
		// Ticking final disables the volatile box, and isVolatile then reads false, whatever the
		// box shows.
		volatileButton.setEnabled(!finalButton.getSelection());
		getFieldGenerator().setIsFinal(isFinal());	
		// hasSetter returns false in this page, so the setter flag is cleared on every final
		// change.
		getFieldGenerator().setFieldHasSetter(hasSetter());
		getFieldGenerator().setIsVolatile(isVolatile());
		updatePreviewArea(false);
	}
	
	/*
	 * (non-JavaDoc)
	 * Method declared on AMMainWizardPage.
	 */
	protected void handleModifiersTransientChangeEvent() {		
		// A disabled transient box, as in an interface, reports false here.
		getFieldGenerator().setIsTransient(isTransient());		
		updatePreviewArea(false);	
	}	
		
	/*
	 * (non-JavaDoc)
	 * Method declared on AMMainWizardPage.
	 */
	protected void handleModifiersVolatileChangeEvent() {
		// Mirrors the final handler: ticking volatile disables the final box, and all three flags
		// are resent.
		finalButton.setEnabled(!volatileButton.getSelection());
		getFieldGenerator().setIsFinal(isFinal());	
		getFieldGenerator().setFieldHasSetter(hasSetter());
		getFieldGenerator().setIsVolatile(isVolatile());
		updatePreviewArea(false);
	}	
	
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMMainWizardPage#handleGetterButtonSelectedEvent()
	protected void handleGetterButtonSelectedEvent() {		
		// hasGetter returns false in this page, so this clears the getter flag every time.
		getFieldGenerator().setFieldHasGetter(hasGetter());
		updatePreviewArea(false);
	}

	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMMainWizardPage#handleSetterButtonSelectedEvent()
	protected void handleSetterButtonSelectedEvent() {		
		getFieldGenerator().setFieldHasSetter(hasSetter());		
		updatePreviewArea(false);
	}	
	
	/*
	 * (non-JavaDoc)
	 * Method declared on AMMainWizardPage.
	 */
	protected void handleInitialValueModifiedEvent() {		
		// The raw text is passed untrimmed; only the interface check in updatePreviewArea trims
		// it.
		getFieldGenerator().setFieldInitValue(getFieldInitValue());
		updatePreviewArea(false);
	}	
	
	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMWizardPage#attachEventHandling()
	protected void attachEventHandling() {
		// Each listener only forwards to a handle method; the handlers do the generator updates
		// and the validation.
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleFieldNameModifiedEvent();
			}			
		});
		typeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleTypeModifiedEvent();
			}			
		});		
		// The read-only collection combo changes only by choosing an item, so selection events
		// drive it.
		collectionTypeCombo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleCollectionTypeModifiedEvent();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				handleCollectionTypeModifiedEvent();
			}
		});		
		// Both modify and selection events are handled. If one change raises both, the handler
		// runs twice, each time reading the current selection.
		dimensionsSpin.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleDimensionModifiedEvent();
			}			
		});
		dimensionsSpin.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				handleDimensionModifiedEvent();
			}
			public void widgetSelected(SelectionEvent e) {
				handleDimensionModifiedEvent();
			}
		});
		browseTypesButton.addSelectionListener(new SelectionListener() {
			// Default selection is ignored on buttons and checkboxes; only widgetSelected acts.
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				handleBrowseTypeEvent();
			}
	    });
		containedByCollectionButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				handleContainedByCollectionChangedEvent();
			}
	    });
		publicButton.addSelectionListener(new SelectionListener() {			
			public void widgetDefaultSelected(SelectionEvent e) {}	
			public void widgetSelected(SelectionEvent e) {
				handleVisibilityChangedEvent();
			}
		});
		protectedButton.addSelectionListener(new SelectionListener() {			
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				handleVisibilityChangedEvent();
			}
		});
		privateButton.addSelectionListener(new SelectionListener() {			
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				handleVisibilityChangedEvent();
			}
		});
		packageButton.addSelectionListener(new SelectionListener() {			
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				handleVisibilityChangedEvent();
			}
		});
		staticButton.addSelectionListener(new SelectionListener() {			
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				handleModifiersStaticChangeEvent();
			}
		});
		finalButton.addSelectionListener(new SelectionListener() {			
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				handleModifiersFinalChangeEvent();
			}
		});		
		transientButton.addSelectionListener(new SelectionListener() {			
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				handleModifiersTransientChangeEvent();
			}
		});		
		volatileButton.addSelectionListener(new SelectionListener() {			
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				handleModifiersVolatileChangeEvent();
			}
		});
		textInitValue.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleInitialValueModifiedEvent();
			}			
		});		
	}

//	-----------------------------------------------------------------------------
//	Accessors
//	-----------------------------------------------------------------------------
	
	/**
	 *  Checks the Contained by Collection button.
	 */
	protected boolean isContainedByCollection() {
		// A selected but disabled box counts as not contained, so disabling it is enough to turn
		// collection handling off.
		if (containedByCollectionButton.isEnabled() && containedByCollectionButton.getSelection()) {
			return true;
		} else {
			return false;
		}		
	}	
	
	/**
	 * Checks the Transient button.
	 */
	protected boolean isTransient() {
		// The box must be both enabled and selected; in an interface it is disabled, so transient
		// reads false.
		if (transientButton.isEnabled() && transientButton.getSelection()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Checks the Volatile button.
	 */
	protected boolean isVolatile() {
		if (volatileButton.isEnabled() && volatileButton.getSelection()) {
			return true;
		} else {
			return false;
		}
	}

	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMWizardPage#hasSetter()
	protected boolean hasSetter() {
		// Always false here, whatever the setter checkbox shows.
		return false;
	}

	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMWizardPage#hasGetter()
	protected boolean hasGetter() {
		return false;
	}
	
	/**
	 * Gets the text value of the Field Initial Value.
	 */
	protected String getFieldInitValue() {
		return textInitValue.getText();
	}			

	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMMainWizardPage#getTypeValue()
	protected String getTypeValue() {
		// When the collection box is in effect, the field's type is the trimmed collection type;
		// otherwise the superclass's type value is used.
		return isContainedByCollection()?collectionTypeCombo.getText().trim():super.getTypeValue();		
	}
	
	/**
	 * Gets the text value of the collection type
	 */
	protected String getCollectionTypeValue() {
		return  collectionTypeCombo.getText().trim();
	}
	
	/**
	 *  Returns the String for the body of the code snippet in the preview box.
	 */
	protected String generatePreviewText()
	{
		// Delegates entirely to the generator, so the preview reflects only values already pushed
		// into it.
		return getFieldGenerator().generatePreviewText();
	}		

	/**
	 * Copies state from this page into the generator.
	 */
	protected void updateGeneratorModifiers() {		
		// Sends the effective flags, in which a disabled transient or volatile box reads false.
		getFieldGenerator().setIsStatic(isStatic());
		getFieldGenerator().setIsFinal(isFinal());
		getFieldGenerator().setIsTransient(isTransient());
		getFieldGenerator().setIsVolatile(isVolatile());
	}
	
	/**
	 * Copies visibility state from this page into the generator.
	 */
	protected void updateGeneratorVisibility() {
		// All four visibility flags are sent together, even when only one box changed.
		getFieldGenerator().setIsPrivate(isPrivate());
		getFieldGenerator().setIsProtected(isProtected());
		getFieldGenerator().setIsPublic(isPublic());
		getFieldGenerator().setIsPackage(isPackage());	
	}	

	/**
	 * Casts the <code>CodeGenerator</code> appropriately.
	 * 
	 * @return An <code>AMFieldGenerator</code>
	 */
	protected AMFieldGenerator getFieldGenerator()
	{
		// Holds for the generator that the constructor receives, which is typed as
		// AMFieldGenerator.
		return (AMFieldGenerator) getCodeGenerator();
	}
	
//	-----------------------------------------------------------------------------
//	Model
//	-----------------------------------------------------------------------------

	// Fields
	
	private Button transientButton;
	private Button volatileButton;
	/**
	 * Entry for the field's initial value; updatePreviewArea requires non-blank text for interface
	 * fields.
	 */
	private Text textInitValue;
	private Button getterButton;
	private Button setterButton;
	
	/**
	 * Its selection matters only while it is enabled; see isContainedByCollection.
	 */
	protected Button containedByCollectionButton; 
	/**
	 * Read-only combo of the preference collection types, plus an empty placeholder item shown
	 * while collection handling is off.
	 */
	protected Combo collectionTypeCombo;
	
}
