/*
 * Preference page that edits the defaults used for new methods. On top of the groups built by
 * AMPreferencePage, it adds a return-type label, four extra modifier checkboxes and a throws field
 * with a type browser. createContents builds the widgets first, then loads values through
 * AMPreferenceAdapter, then attaches listeners. The modifier listeners keep abstract apart from
 * static, final, strictFP, native and synchronized, and keep strictFP and native apart. performOk
 * writes each control's selection and, for modifiers, its enabled state back through the adapter;
 * performDefaults refills the controls from the adapter's default getters.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.preferences;

import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Preference page for method defaults
 */
public class AMMethodPreferencePage
	extends AMPreferencePage {
	
	/**
	 * Modifier and throws widgets stay null until createModifiersGroup and createThrowsGroup run,
	 * so initializeValues, attachEventHandling and performOk must not be called before the widgets
	 * are built.
	 */
	private Button abstractButton=null;
	private Button strictFPButton=null;
	private Button nativeButton=null;
	private Button synchronizedButton=null;
	/**
	 * Holds a comma-separated list of exception names. browseExceptions fills it and performOk
	 * saves it exactly as typed.
	 */
	private Text throwsText=null;
	private Button browseExceptionsButton=null;
	
	// --- "AMPreferencePage" interface ---
	
	/*
	 * (non-JavaDoc)
	 * Builds the page contents, including the throws group.
	 */
	protected Control createContents(Composite parent) {
		// Ties the page to its help context, so the help key opens the method-preferences topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.xtools.viz.ui.vz_u_method_page_pref"); //$NON-NLS-1$
		// The cast assumes the superclass builds its contents in a Composite; the throws group is
		// then added to that same container.
		Composite main = (Composite)super.createContents(parent);
		// Must come before initializeValues, which writes throwsText, and before
		// attachEventHandling, which hooks browseExceptionsButton.
		createThrowsGroup(main);
		// set the default or previously-stored values
		initializeValues();
		// add control listeners to make the dialog functional
		attachEventHandling();
		// Listeners are attached after loading, so initial modifier states come from the stored
		// enabled flags rather than from the conflict handlers.
		return main;
	}
	
	/*
	 * (non-JavaDoc)
	 * Creates the composite that holds all the possible name fields
	 */
	protected Composite createNameGroup(Composite parent) {
		// The cast relies on the superclass returning a Group, which is needed to set the caption.
		Group nameGroup = (Group)super.createNameGroup(parent);
		nameGroup.setText(IAMUIConstants.METHOD_NAME_GROUP);
		return nameGroup;
		
	}

	/*
	 * (non-JavaDoc)
	 * Creates the composite that holds the return type
	 */
	protected Composite createTypeGroup(Composite parent) {
		// Relabels the superclass's type group for return type and array dimensions.
		Group typeGroup = (Group)super.createTypeGroup(parent);
		typeGroup.setText(IAMUIConstants.RET_TYPE_AND_DIM_LABEL);
		return typeGroup;
		
	}

	/*
	 * (non-JavaDoc)
	 * Creates the composite that holds all the possible modifier fields
	 */
	protected Composite createModifiersGroup(Composite parent) {
		Group modifiersGroup = (Group)super.createModifiersGroup(parent);
		// Installs a three-column grid on the modifiers group, so checkboxes fill rows of three in
		// creation order.
		GridLayout layout= new GridLayout();
		layout.numColumns= 3;
		modifiersGroup.setLayout(layout);
		
		abstractButton = new Button(modifiersGroup,SWT.CHECK);
		abstractButton.setText("abstract"); //$NON-NLS-1$
		strictFPButton = new Button(modifiersGroup,SWT.CHECK);
		strictFPButton.setText("strictFP"); //$NON-NLS-1$
		nativeButton = new Button(modifiersGroup,SWT.CHECK);
		nativeButton.setText("native"); //$NON-NLS-1$
		synchronizedButton = new Button(modifiersGroup,SWT.CHECK);
		synchronizedButton.setText("synchronized"); //$NON-NLS-1$
		
		return modifiersGroup;
	}
	
	/*
	 * Creates the composite that holds the throws field and its browse button
	 */
	protected Composite createThrowsGroup(Composite parent) {
		// Four columns: the text spans three cells and the browse button takes the fourth, so both
		// share one row.
		Group throwsGroup = new Group(parent, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.numColumns= 4;
		throwsGroup.setLayout(layout);
		throwsGroup.setText(IAMUIConstants.THROWS_LABEL);
		// FILL_HORIZONTAL lets the group stretch with the page width.
		throwsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		throwsText = new Text(throwsGroup, SWT.SINGLE | SWT.BORDER);
		
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		throwsText.setLayoutData(gridData);
		
		browseExceptionsButton = new Button(throwsGroup, SWT.PUSH);
		browseExceptionsButton.setText(IAMUIConstants.BROWSE_LABEL);
		// HORIZONTAL_ALIGN_END pins the button to the right edge of its cell.
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gridData.horizontalSpan = 1;
		browseExceptionsButton.setLayoutData(gridData);			

		return throwsGroup;
	}

	/*
	 * (non-JavaDoc)
	 * Initializes states of controls from the preference store
	 */
	protected void initializeValues()  {
		// The superclass initializes its own state first; the method-specific values below then
		// overwrite the shared name, visibility and type controls.
		super.initializeValues();
		
		nameText.setText(AMPreferenceAdapter.getMethodName());
		prefixText.setText(AMPreferenceAdapter.getMethodNamePrefix());
		suffixText.setText(AMPreferenceAdapter.getMethodNameSuffix());
		publicButton.setSelection(AMPreferenceAdapter.isMethodPublic());
		protectedButton.setSelection(AMPreferenceAdapter.isMethodProtected());
		privateButton.setSelection(AMPreferenceAdapter.isMethodPrivate());
		packageButton.setSelection(AMPreferenceAdapter.isMethodPackage());
		typeCombo.setText(AMPreferenceAdapter.getMethodReturnType());
		// Bounds are set before the selection because an SWT Spinner's default maximum is 100; a
		// stored value of 150 would otherwise be clamped to 100.
		dimensionsSpin.setMinimum(0);
		dimensionsSpin.setMaximum(999999);
		dimensionsSpin.setSelection(AMPreferenceAdapter.getMethodDimensions());
		staticButton.setSelection(AMPreferenceAdapter.isMethodStatic());
		// Enabled state is restored from its own stored flag rather than recomputed, so a modifier
		// locked out when the page was saved comes back locked.
		staticButton.setEnabled(AMPreferenceAdapter.isMethodStaticEnabled());
		finalButton.setSelection(AMPreferenceAdapter.isMethodFinal());
		finalButton.setEnabled(AMPreferenceAdapter.isMethodFinalEnabled());
		abstractButton.setSelection(AMPreferenceAdapter.isMethodAbstract());
		abstractButton.setEnabled(AMPreferenceAdapter.isMethodAbstractEnabled());
		strictFPButton.setSelection(AMPreferenceAdapter.isMethodStrictFP());
		strictFPButton.setEnabled(AMPreferenceAdapter.isMethodStrictFPEnabled());
		nativeButton.setSelection(AMPreferenceAdapter.isMethodNative());
		nativeButton.setEnabled(AMPreferenceAdapter.isMethodNativeEnabled());
		synchronizedButton.setSelection(AMPreferenceAdapter.isMethodSynchronized());
		synchronizedButton.setEnabled(AMPreferenceAdapter.isMethodSynchronizedEnabled());
		throwsText.setText(AMPreferenceAdapter.getMethodThrowsValue());

		// Re-runs the inherited name validation against the values just loaded, so an invalid
		// stored name shows its message right away.
		validateNamesGroup();
	}
	
	/*
	 * (non-JavaDoc)
	 * Stores the values of the controls in the preference store
	 */
	public boolean performOk()  {
		// Saves both selection and enabled state for each modifier. The method always returns
		// true, so the page accepts OK even while a name error message is showing.
		AMPreferenceAdapter.setMethodName(nameText.getText());
		AMPreferenceAdapter.setMethodNamePrefix(prefixText.getText());
		AMPreferenceAdapter.setMethodNameSuffix(suffixText.getText());
		AMPreferenceAdapter.setMethodPublic(publicButton.getSelection());
		AMPreferenceAdapter.setMethodProtected(protectedButton.getSelection());
		AMPreferenceAdapter.setMethodPrivate(privateButton.getSelection());
		AMPreferenceAdapter.setMethodPackage(packageButton.getSelection());
		AMPreferenceAdapter.setMethodReturnType(typeCombo.getText());
		AMPreferenceAdapter.setMethodDimensions(dimensionsSpin.getSelection());
		AMPreferenceAdapter.setMethodStatic(staticButton.getSelection());
		// The enabled flags are saved so that initializeValues can rebuild the same pattern of
		// locked-out modifiers.
		AMPreferenceAdapter.setMethodStaticEnabled(staticButton.getEnabled());
		AMPreferenceAdapter.setMethodFinal(finalButton.getSelection());
		AMPreferenceAdapter.setMethodFinalEnabled(finalButton.getEnabled());
		AMPreferenceAdapter.setMethodAbstract(abstractButton.getSelection());
		AMPreferenceAdapter.setMethodAbstractEnabled(abstractButton.getEnabled());
		AMPreferenceAdapter.setMethodStrictFP(strictFPButton.getSelection());
		AMPreferenceAdapter.setMethodStrictFPEnabled(strictFPButton.getEnabled());
		AMPreferenceAdapter.setMethodNative(nativeButton.getSelection());
		AMPreferenceAdapter.setMethodNativeEnabled(nativeButton.getEnabled());
		AMPreferenceAdapter.setMethodSynchronized(synchronizedButton.getSelection());
		AMPreferenceAdapter.setMethodSynchronizedEnabled(synchronizedButton.getEnabled());
		AMPreferenceAdapter.setMethodThrowsValue(throwsText.getText());
		return true;
	}
	
	/*
	 * (non-JavaDoc)
	 * Performs default setting of values for defaults button
	 */
	protected void performDefaults() {
		// Only the controls change here; nothing reaches the adapter until performOk runs.
		nameText.setText(AMPreferenceAdapter.getMethodNameDefault());
		prefixText.setText(AMPreferenceAdapter.getMethodNamePrefixDefault());
		suffixText.setText(AMPreferenceAdapter.getMethodNameSuffixDefault());
		publicButton.setSelection(AMPreferenceAdapter.isMethodPublicDefault());
		protectedButton.setSelection(AMPreferenceAdapter.isMethodProtectedDefault());
		privateButton.setSelection(AMPreferenceAdapter.isMethodPrivateDefault());
		packageButton.setSelection(AMPreferenceAdapter.isMethodPackageDefault());
		typeCombo.setText(AMPreferenceAdapter.getMethodReturnTypeDefault());
		dimensionsSpin.setSelection(AMPreferenceAdapter.getMethodDimensionsDefault());
		staticButton.setSelection(AMPreferenceAdapter.isMethodStaticDefault());
		// All six modifier checkboxes are re-enabled regardless of the default selections, so the
		// conflict handlers are not reapplied after a reset.
		staticButton.setEnabled(true);
		finalButton.setSelection(AMPreferenceAdapter.isMethodFinalDefault());
		finalButton.setEnabled(true);
		abstractButton.setSelection(AMPreferenceAdapter.isMethodAbstractDefault());
		abstractButton.setEnabled(true);
		strictFPButton.setSelection(AMPreferenceAdapter.isMethodStrictFPDefault());
		strictFPButton.setEnabled(true);
		nativeButton.setSelection(AMPreferenceAdapter.isMethodNativeDefault());
		nativeButton.setEnabled(true);
		synchronizedButton.setSelection(AMPreferenceAdapter.isMethodSynchronizedDefault());
		synchronizedButton.setEnabled(true);
		throwsText.setText(AMPreferenceAdapter.getMethodThrowsValueDefault());
		// Validates the restored name so that any error message left from earlier input is
		// updated.
		validateNamesGroup();
	}

	/*
	 * (non-JavaDoc)
	 * Attaches listeners to controls to make the page functional
	 */
	protected void attachEventHandling() {
		super.attachEventHandling();
		// Both plain selection and default selection open the type browser.
		browseExceptionsButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) { browseExceptions(); }
			public void widgetDefaultSelected(SelectionEvent e) { browseExceptions(); }
		});
		// Each modifier handler runs only on widgetSelected; default selection does nothing for
		// checkboxes.
		staticButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) { handleModifiersStaticChangeEvent(); }
			public void widgetDefaultSelected(SelectionEvent e) { }
		});
		finalButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) { handleModifiersFinalChangeEvent(); }
			public void widgetDefaultSelected(SelectionEvent e) { }
		});
		strictFPButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) { handleModifiersStrictFPChangeEvent(); }
			public void widgetDefaultSelected(SelectionEvent e) { }
		});
		abstractButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) { handleModifiersAbstractChangeEvent(); }
			public void widgetDefaultSelected(SelectionEvent e) { }
		});
		nativeButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) { handleModifiersNativeChangeEvent(); }
			public void widgetDefaultSelected(SelectionEvent e) { }
		});
		synchronizedButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) { handleModifiersSynchronizedChangeEvent(); }
			public void widgetDefaultSelected(SelectionEvent e) { }
		});
	}

	/*
	 * Returns <tt>true</tt> if none of the modifiers that conflict with 'abstract'
	 * have been set
	 * @return <tt>true</tt> if none of the modifiers that conflict with 'abstract'
	 * have been set
	 */
	private boolean canEnableAbstractModifier() 
	{
		// Abstract is allowed only when all five conflicting boxes are clear. For example, if
		// static is checked this returns false and the abstract box becomes disabled.
		return !staticButton.getSelection() && !finalButton.getSelection()
		&& !strictFPButton.getSelection() && !nativeButton.getSelection()
		&& !synchronizedButton.getSelection();
	}

	/*
	 * Disables 'native' while strictFP is set and enables 'abstract' if conditions are satisfied
	 */
	protected void handleModifiersStrictFPChangeEvent()
	{
		// strictFP and native lock each other out. Abstract is rechecked because selecting
		// strictFP also conflicts with it.
		nativeButton.setEnabled(!strictFPButton.getSelection());
		abstractButton.setEnabled(canEnableAbstractModifier());
	}
	
	/*
	 * Disables 'strictFP' while native is set and enables 'abstract' if conditions are satisfied
	 */
	protected void handleModifiersNativeChangeEvent()
	{
		// Mirror of the strictFP handler: checking native disables strictFP and rechecks whether
		// abstract can be enabled.
		strictFPButton.setEnabled(!nativeButton.getSelection());
		abstractButton.setEnabled(canEnableAbstractModifier());
	}
	
	/*
	 * Enables 'abstract' if conditions are satisfied
	 */
	protected void handleModifiersStaticChangeEvent()
	{
		// Static affects only abstract, so only the abstract availability is recalculated.
		abstractButton.setEnabled(canEnableAbstractModifier());
	}
	
	/*
	 * Enables 'abstract' if conditions are satisfied
	 */
	protected void handleModifiersFinalChangeEvent()
	{
		abstractButton.setEnabled(canEnableAbstractModifier());
	}

	/*
	 * Disables conflicting modifiers when abstract is selected
	 */
	protected void handleModifiersAbstractChangeEvent()
	{
		// While abstract is checked, all five conflicting boxes are disabled. Abstract can only be
		// checked when none of them is selected, so unchecking it safely re-enables all five.
		boolean enable = !abstractButton.getSelection();

		staticButton.setEnabled(enable);
		synchronizedButton.setEnabled(enable);
		nativeButton.setEnabled(enable);
		finalButton.setEnabled(enable);
		strictFPButton.setEnabled(enable);
	}
	
	/*
	 * Enables 'abstract' if conditions are satisfied
	 */
	protected void handleModifiersSynchronizedChangeEvent()
	{
		abstractButton.setEnabled(canEnableAbstractModifier());
	}

	/*
	 *  Pops up a dialog to browse Java types and lists the chosen
	 *  ones, comma-separated, in the throwsText widget.
	 */
	protected void browseExceptions() {
		// The page's shell parents both the type dialog and its progress dialog.
		Shell shell = getShell();
		SelectionDialog dialog = null;
		try {
			// Searches the whole workspace; the final true allows several types to be chosen,
			// which the loop below relies on.
			dialog= JavaUI.createTypeDialog(shell,
											new ProgressMonitorDialog(shell),
											SearchEngine.createWorkspaceScope(), 
											2, 
											true);
		} catch (JavaModelException e) {
			// If the dialog cannot be created, the error is printed and the throws text is left
			// unchanged.
			e.printStackTrace();
			return;
		}

		dialog.setTitle(IAMUIConstants.BROWSE_TYPES_LABEL);
		dialog.setMessage(IAMUIConstants.BROWSE_EXCEPTIONS);
		// Cancelling also leaves the current throws text unchanged.
		if(dialog.open() == Window.CANCEL) {
			return;
		}
		
		// Each result is cast to IType, and only its simple element name is kept, with no package.
		Object[] types = dialog.getResult();
		StringBuffer text = new StringBuffer();
		for(int i=0; i<(types.length); i++) {
		    String exceptionType = ((IType)types[i]).getElementName();
		    // A comma follows every name except the last, with no spaces. Choosing IOException and
		    // SQLException gives "IOException,SQLException".
		    text.append(i==types.length-1?exceptionType:exceptionType+',');
		}
		// The result replaces the field's text rather than adding to it; an empty result clears
		// the field.
		throwsText.setText(text.toString());
	}

	/*
	 * Registers the default values of the method preferences
	 */
	public static void initDefaults(IPreferenceStore store) {
		// setDefault registers fallback values only and does not overwrite values the user has
		// stored. The method name comes from the localized resources.
		store.setDefault("method_name", J2SEResourceManager.getI18NString("MethodDefaults.newMethodName")); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("method_suffix", ""); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("method_prefix", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// By default only public visibility is set, the return type is void with zero dimensions,
		// every modifier is off and the throws list is empty.
		store.setDefault("method_visibility_public", true); //$NON-NLS-1$
		store.setDefault("method_visibility_protected", false); //$NON-NLS-1$
		store.setDefault("method_visibility_private", false); //$NON-NLS-1$
		store.setDefault("method_visibility_package", false); //$NON-NLS-1$
		store.setDefault("method_return_type", "void"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("method_dimensions", 0); //$NON-NLS-1$
		store.setDefault("method_Static", false); //$NON-NLS-1$
		store.setDefault("method_StrictFP", false); //$NON-NLS-1$
		store.setDefault("method_Final", false); //$NON-NLS-1$
		store.setDefault("method_Native", false); //$NON-NLS-1$
		store.setDefault("method_Abstract", false); //$NON-NLS-1$
		store.setDefault("method_Synchronized", false); //$NON-NLS-1$
		store.setDefault("method_throws_value", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * (non-JavaDoc)
	 * Overriding method from preference page.
	 */
	public void init(IWorkbench workbench) {
		// Lets the superclass do its own init before the method-specific description is set.
		super.init(workbench);
		setDescription(IAMUIConstants.PREFS_METHOD_DESCRIPTION);
	}

	/*
	 * Overriding method from preference page.
	 */
	protected boolean validateName(String methodName) {
        // An empty name reports "required"; otherwise JavaConventions checks the name. An OK
        // status clears the message and returns true, and any other status shows the invalid-name
        // error.
        if (methodName.length() > 0) {
			if (JavaConventions.validateMethodName(methodName).getCode() == IStatus.OK) {
			    setMessage(null);
			    return true;
			} else {
			    setMessage(IAMUIConstants.ERROR_INVALID_METHOD_NAME, IMessageProvider.ERROR);
			    return false;
			}
		} else {
		    setMessage(IAMUIConstants.ERROR_METHOD_NAME_REQUIRED, IMessageProvider.ERROR);
	        return false;
		}
	}

}
