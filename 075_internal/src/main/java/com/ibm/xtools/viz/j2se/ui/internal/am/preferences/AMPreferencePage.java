/*
 * Abstract base for the field and method assistant preference pages. It builds one shared form:
 * name, prefix and suffix text boxes, a type combo with a browse button and a dimensions spinner,
 * visibility radio buttons, and static/final check boxes. createContents builds the groups and
 * stores the widgets in protected fields that start as null. initializeValues and
 * attachEventHandling use those fields, so they only work after createContents. Name checking is
 * delegated to the subclass's validateName, and validateNamesGroup turns the outcome into the
 * page's valid state. init binds the same plug-in store that AMPreferenceAdapter reads and writes.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.preferences;

import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;
import com.ibm.xtools.viz.j2se.ui.internal.util.Spinner;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.window.Window;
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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Base class for field and method Assistant preference pages
 *
 *
 */
public abstract class AMPreferencePage
    extends PreferencePage
    implements IWorkbenchPreferencePage, IAMPreferenceConstants, IAMUIConstants
{
	/**
	 * These widget fields stay null until their create*Group method runs, so any method that
	 * touches them needs createContents to have run first.
	 */
	protected Text                     nameText           = null;
	protected Text                     suffixText         = null;
	protected Text                     prefixText         = null;        
	protected Button                   publicButton       = null;
	protected Button                   protectedButton    = null;
	protected Button                   privateButton      = null;
	protected Button                   packageButton      = null;
	protected Combo                    typeCombo          = null;
	protected Spinner                  dimensionsSpin     = null;
	protected Button 				   browseTypesButton  = null;
	protected Button				   staticButton		  = null;
	protected Button				   finalButton	  	  = null;
	//--------------------------------------------------------
	protected Control createContents(Composite parent)
	{
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		// A single-column grid, so each group added below gets its own full-width row.
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
		// The call order sets the order of rows on screen: names, type, visibility, then
		// modifiers.
		createNameGroup(main);
		createTypeGroup(main);
		createVisibilityGroup(main);
		createModifiersGroup(main);

		return main;
	}
	//--------------------------------------------------------
    protected Composite createNameGroup(Composite parent)
    {
    	Group nameGroup = new Group(parent, SWT.NONE);
    	// Three equal columns: the three labels fill the first row and the three text boxes the
    	// second. Label i therefore sits above text i, and creating them in another order would
    	// misalign the captions.
    	nameGroup.setLayout(new GridLayout(3, true));
    	nameGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	
    	Label label = new Label(nameGroup, SWT.NONE);
    	label.setText(NAME_LABEL);  
    	label = new Label(nameGroup, SWT.NONE);
    	label.setText(NAME_PREFIX_LABEL);
    	label = new Label(nameGroup, SWT.NONE);
    	label.setText(NAME_SUFFIX_LABEL);
    	
    	nameText = new Text(nameGroup, SWT.BORDER | SWT.SINGLE);
    	nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	
    	prefixText = new Text(nameGroup, SWT.BORDER | SWT.SINGLE);
    	prefixText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	
    	suffixText = new Text(nameGroup, SWT.BORDER | SWT.SINGLE);
    	suffixText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	
    	return nameGroup;
    }
    //--------------------------------------------------------
    protected Composite createVisibilityGroup(Composite parent)
    {
    	Group visibility = new Group(parent, SWT.NONE);
    	visibility.setText(VISIBILITY_LABEL);
    	// All four buttons fit in one row of four equal columns. SWT radio buttons that share a
    	// parent act as one group, so selecting one clears the others.
    	visibility.setLayout(new GridLayout(4, true));
    	visibility.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	
    	publicButton = new Button(visibility, SWT.RADIO);
    	publicButton.setText("public");
    	
    	protectedButton = new Button(visibility, SWT.RADIO);
    	protectedButton.setText("protected");
    	
    	privateButton = new Button(visibility, SWT.RADIO);
    	privateButton.setText("private");
    	
    	packageButton = new Button(visibility, SWT.RADIO);
    	packageButton.setText("package");
    	
    	return visibility;
    }
    //--------------------------------------------------------
    protected Composite createTypeGroup(Composite parent)
    {
        Group typeGroup = new Group(parent, SWT.NONE);
        GridLayout layout =  new GridLayout();
        // Row one is the type label (3 columns) plus the dimensions label (1). Row two is the
        // combo (2), browse (1) and spinner (1), which puts the spinner under its label and the
        // combo and button under the type label.
        layout.numColumns =  4;
        typeGroup.setLayout(layout);
        typeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        Label typeLabel = new Label(typeGroup, SWT.LEFT);
        typeLabel.setText(TYPE_LABEL);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan=3;
        typeLabel.setLayoutData(gd);
        
        Label dimLabel = new Label(typeGroup, SWT.LEFT);
        dimLabel.setText(DIMENSIONS_LABEL);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan=1;
        gd.horizontalAlignment=GridData.CENTER;
        dimLabel.setLayoutData(gd);
        
        // DROP_DOWN lets the user type any type name as well as pick one of the listed entries.
        typeCombo = new Combo(typeGroup, SWT.DROP_DOWN);
        typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan=2;
        typeCombo.setLayoutData(gd);
        
        browseTypesButton = new Button(typeGroup, SWT.PUSH);
        browseTypesButton.setText(BROWSE_LABEL);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan=1;
        browseTypesButton.setLayoutData(gd);
        
        dimensionsSpin = new Spinner(typeGroup, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan=1;
        gd.horizontalAlignment=GridData.CENTER;
        dimensionsSpin.setLayoutData(gd);
        
    	return typeGroup;
    }
	//--------------------------------------------------------
    protected Composite createModifiersGroup(Composite parent)
    {
    	Group modifiersGroup = new Group(parent, SWT.NONE);
    	modifiersGroup.setText(MODIFIERS_LABEL);
    	modifiersGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
    	// The check boxes are independent; unlike the radio buttons, both static and final can be
    	// selected at once.
    	staticButton = new Button(modifiersGroup, SWT.CHECK);
    	staticButton.setText("static");
    	
    	finalButton = new Button(modifiersGroup, SWT.CHECK);
    	finalButton.setText("final");
    	
    	return modifiersGroup;
    }
	//--------------------------------------------------------
    protected void initializeValues()
    {
    	   // Only fills the combo's list; it does not read any stored preference into the widgets.
    	   initTypeCombo();
    }
	//--------------------------------------------------------
    protected void initTypeCombo()
    {
           // Adds every TYPES entry in array order. Calling this twice would add each entry a
           // second time, since nothing clears the combo first.
           for (int i = 0; i < TYPES.length; i++)
           {
               typeCombo.add(TYPES[i]);
           }
    }
    //--------------------------------------------------------
    protected void attachEventHandling()
    {
    	// Both the normal and the default selection of the browse button open the type dialog.
    	browseTypesButton.addSelectionListener(new SelectionListener()
    	{
			public void widgetSelected(SelectionEvent e) {browseTypes();}
			public void widgetDefaultSelected(SelectionEvent e) {browseTypes();}
    	});
    	
       	// The range check runs on text edits and on selection events, so typed and stepped values
       	// are both clamped.
       	dimensionsSpin.addModifyListener(new ModifyListener()
       	{
			public void modifyText(ModifyEvent e) {validateDimension();}
       	});
    	
       	dimensionsSpin.addSelectionListener(new SelectionListener()
       	{
			public void widgetSelected(SelectionEvent e) {validateDimension();}
			public void widgetDefaultSelected(SelectionEvent e) {validateDimension();}
       	});

       	nameText.addModifyListener(new ModifyListener()
       	{
			public void modifyText(ModifyEvent e) {validateNamesGroup();}
       	});
       	
       	prefixText.addModifyListener(new ModifyListener()
       	{
			public void modifyText(ModifyEvent e) {validateNamesGroup();}
       	});
       	
       	suffixText.addModifyListener(new ModifyListener()
       	{
			public void modifyText(ModifyEvent e) {validateNamesGroup();}
       	});
    }
	//--------------------------------------------------------
    protected void validateDimension()
    {
    	int dimension = dimensionsSpin.getSelection();
    	// Values from 0 to 255 are left as they are, so the check changes nothing on a valid
    	// value. For example, 300 becomes 255 and -1 becomes 0.
    	if (dimension < 0) dimensionsSpin.setSelection(0);
    	else if (dimension > 255) dimensionsSpin.setSelection(255);
    }
	//--------------------------------------------------------
    protected void browseTypes()
    {
    	Shell     shell   = getShell();
        SelectionDialog dialog  = null;
        try 
        {
            // Searches the whole workspace for classes and interfaces. The final false turns off
            // multiple selection, so at most one type comes back.
            dialog = JavaUI.createTypeDialog(shell, new ProgressMonitorDialog(shell),
                SearchEngine.createWorkspaceScope(),
                IJavaElementSearchConstants.CONSIDER_CLASSES | IJavaElementSearchConstants.CONSIDER_INTERFACES, false);
        } 
        catch (JavaModelException e) 
        {
        	// Unable to open Java class browser
            e.printStackTrace();
            // If the dialog cannot be created, the stack trace is printed and the combo is left
            // unchanged.
            return;
        }
        
        dialog.setTitle(BROWSE_TYPES_LABEL);
        dialog.setMessage(BROWSE_CLASS_OR_INTERFACE);
        // Cancelling leaves the combo's current text as it was.
        if (dialog.open() == Window.CANCEL) return;
        
        Object[] types = dialog.getResult();
        // The result is used only when exactly one element came back; it is cast to IType because
        // the dialog was created to list types.
        if (types.length == 1) 
        {
            IType type = (IType) types[0];
            // Puts the fully qualified name into the combo's text, for example "java.util.List"
            // rather than "List".
            typeCombo.setText(type.getFullyQualifiedName());
        }
    }
    //--------------------------------------------------------
    public void init(IWorkbench workbench)
    {
		// Binds the page to the same plug-in store that AMPreferenceAdapter uses, so the page and
		// the adapter work on the same keys.
		setPreferenceStore(UMLJDTUIPlugin.getDefault().getPreferenceStore());
    }
    //--------------------------------------------------------
    abstract protected boolean validateName(String text);
	//--------------------------------------------------------
    protected boolean validateNamesGroup()
    {
    	// The name is always checked, even when empty. The prefix and suffix are checked only when
    	// non-empty, and the else-if chain stops at the first failure. For example, name "count",
    	// empty prefix and suffix "Max": the name is checked, the prefix is skipped, then the
    	// suffix is checked.
    	boolean result = true;
    	
    	if (!validateName(nameText.getText())) result = false;
    	
    	else if (prefixText.getText().length() > 0 && !validateName(prefixText.getText())) result = false;
    		
    	else if (suffixText.getText().length() > 0)
    	{
    	    if (!validateName(suffixText.getText())) result = false;
    	}
    	
    	// setValid controls whether the preference dialog accepts the page, so any failing part
    	// keeps the page from being applied.
    	setValid(result);
    	return result;
    }
}
