/*
 * Abstract base for wizard pages that define a member: its builder methods each create one group
 * of widgets and store them in protected fields, which subclasses combine into their own page.
 * initializeControls fills the type combo and limits the dimension spinner to 0–255, and the
 * getters read trimmed name and type text and the spinner value. The is* checks report a modifier
 * only when its button is both selected and enabled. A static helper opens the JDT type selection
 * dialog and returns an empty array instead of null when nothing is chosen.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMAbstractCodeGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;
import com.ibm.xtools.viz.j2se.ui.internal.util.Spinner;

import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

public abstract class AMMainWizardPage extends AMWizardPage {
	
	//gui widgets
	protected Text contextText = null;
	protected Text nameText = null;
	protected Combo typeCombo = null;	
	protected Spinner dimensionsSpin = null;
	protected Button browseTypesButton = null;
	
	protected Button publicButton = null;
	protected Button protectedButton = null;
	protected Button privateButton = null;
	protected Button packageButton = null;
	
	protected Button staticButton = null;
	protected Button finalButton = null;
	
	public AMMainWizardPage(String title, String description, AMAbstractCodeGenerator codeGenerator){
		super(title,description,codeGenerator);
	}	
	
	protected Composite createMainGroup(Composite parent) {
		Group main = new Group(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
			
		return main;
	}

	protected Composite createContextGroup(Composite parent) {
		Group context = new Group(parent, SWT.NONE);
		context.setLayout(new GridLayout(2, false));
		context.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		context.setText(IAMUIConstants.CONTEXT_LABEL);		

		contextText = new Text(context, SWT.BORDER | SWT.SINGLE);
		contextText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Read-only, showing where the member will be added rather than taking input.
		contextText.setEditable(false);
		
		return context;
	}
	
	protected Composite createNameGroup(Composite parent) {
		Group nameGroup = new Group(parent, SWT.NONE);
		nameGroup.setLayout(new GridLayout(2, false));
		nameGroup.setText(IAMUIConstants.NAME_LABEL);
		nameGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		nameText = new Text(nameGroup, SWT.BORDER | SWT.SINGLE);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		return nameGroup;
	}	
	
	/**
	 * Four-column grid: the first row holds the type label over three columns and the dimensions
	 * label; the second holds the combo over two columns, the Browse button and the spinner.
	 */
	protected Composite createTypeGroup(Composite parent) {
		Group typeGroup = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		typeGroup.setLayout(layout);
		typeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label typeLabel = new Label(typeGroup, SWT.LEFT);
		typeLabel.setText(IAMUIConstants.TYPE_LABEL);		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		typeLabel.setLayoutData(gd);

		Label dimLabel = new Label(typeGroup, SWT.LEFT);
		dimLabel.setText(IAMUIConstants.DIMENSIONS_LABEL);				
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;
		gd.horizontalAlignment = GridData.END;
		dimLabel.setLayoutData(gd);

		typeCombo = new Combo(typeGroup, SWT.DROP_DOWN);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		typeCombo.setLayoutData(gd);			

		browseTypesButton = new Button(typeGroup, SWT.PUSH);
		browseTypesButton.setText(IAMUIConstants.BROWSE_LABEL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;
		browseTypesButton.setLayoutData(gd);					
		
		dimensionsSpin = new Spinner(typeGroup, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;	
		gd.horizontalAlignment = GridData.END;
		dimensionsSpin.setLayoutData(gd);			

		return typeGroup;
	}	
	
	protected Composite createVisibilityGroup(Composite parent) {
		Group visibility = new Group(parent, SWT.NONE);	
		visibility.setText(IAMUIConstants.VISIBILITY_LABEL);
		// Two equal columns place the four radio buttons in a two-by-two grid.
		visibility.setLayout(new GridLayout(2, true));
		visibility.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));	
		
		publicButton = new Button(visibility, SWT.RADIO);
		publicButton.setText("public"); //$NON-NLS-1$
		protectedButton = new Button(visibility, SWT.RADIO);
		protectedButton.setText("protected"); //$NON-NLS-1$
		privateButton = new Button(visibility, SWT.RADIO);
		privateButton.setText("private"); //$NON-NLS-1$
        packageButton = new Button(visibility, SWT.RADIO);
        packageButton.setText("package"); //$NON-NLS-1$

		return visibility;					
	}
	
	protected Composite createModifiersGroup(Composite parent) {
		Group modifiersGroup = new Group(parent, SWT.NONE);
		modifiersGroup.setText(IAMUIConstants.MODIFIERS_LABEL);
		modifiersGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));	

		staticButton = createCheckbox(modifiersGroup, "static"); //$NON-NLS-1$
		finalButton = createCheckbox(modifiersGroup, "final"); //$NON-NLS-1$

		return modifiersGroup;					
	}	
	
	protected void initializeControls() {
		initTypeCombo();	
		// Range matches the clamp in validateDimension.
		dimensionsSpin.setMinimum(0);
		dimensionsSpin.setMaximum(255);						
	}	 
	
	protected void initTypeCombo() {		
			// Appends to whatever the combo already holds.
			for (int i = 0; i < IAMUIConstants.TYPES.length; i++) {
				typeCombo.add(IAMUIConstants.TYPES[i]);			
			}	
	}	
	
	protected String getNameValue(){
		// Trimmed so surrounding spaces do not reach the generated name.
		return nameText.getText().trim();
	}

	protected String getTypeValue(){
		return typeCombo.getText().trim();
	}	
	
	protected int getDimensionValue(){
		return dimensionsSpin.getSelection();
	}	

	/**
	 * Opens a type selection dialog.
	 * 
	 * @param shell	parent shell
	 * @param scope search scope
	 * @param style selection style
	 * @param multiselect whether several types may be selected
	 * @param title dialog title
	 * @param message dialog message
	 * @param filter initial filter text
	 * @return the selected types, or an empty array if the dialog was cancelled or could not be created
	 */
	public static Object[] openJTDBrowseDialog(Shell shell, IJavaSearchScope scope, int style, boolean multiselect,String title, String message,String filter) {
		
		SelectionDialog dialog = null;

		// A JavaModelException while building the dialog is printed and treated like a cancel,
		// returning an empty array.
		try {
			dialog = JavaUI.createTypeDialog(shell,new ProgressMonitorDialog(shell), scope, style, multiselect,filter); 	
			
		} catch (JavaModelException e) {
			e.printStackTrace();			
			return new Object[0];
		}

		dialog.setTitle(title);
		dialog.setMessage(message);
		
		// Cancel yields an empty array, so callers can check the length rather than test for null.
		if (dialog.open() == Window.CANCEL) {
			return new Object[0];
		}
		 
		return dialog.getResult();		
	}

	public static Object[] openJTDBrowseDialog(Shell shell, IJavaSearchScope scope, int style, boolean multiselect,String title, String message) {
		// Same dialog with an empty initial filter.
		return openJTDBrowseDialog(shell,scope,style,multiselect,title,message,""); //$NON-NLS-1$
	}
	
	protected boolean isPublic() {
		// A selected button that is disabled does not count, so disabling a choice removes it from
		// the result.
		if (publicButton.getSelection() && publicButton.isEnabled())
			return true;
		else
			return false;
	}

	protected boolean isProtected() {
		if (protectedButton.getSelection() && protectedButton.isEnabled())
			return true;
		else
			return false;
	}

	protected boolean isPrivate() {
		if (privateButton.getSelection() && privateButton.isEnabled())
			return true;
		else
			return false;
	}

	protected boolean isPackage() {
        if (packageButton.getSelection() && packageButton.isEnabled())
            return true;
        else
            return false;
	}

	protected boolean isStatic() {
		if (staticButton.isEnabled() && staticButton.getSelection())
			return true;
		else
			return false;
	}

	protected boolean isFinal() {
		if (finalButton.isEnabled() && finalButton.getSelection())
			return true;
		else
			return false;
	}
	
	/**
	 * Clamps the spinner to 0–255, for example 300 becomes 255 and -1 becomes 0.
	 */
	protected void validateDimension() {
		int dimension = dimensionsSpin.getSelection();
		if (dimension < 0)
			dimensionsSpin.setSelection(0);
		else if (dimension > 255)
			dimensionsSpin.setSelection(255);
	}	
}
