/*
 * Shows a dialog of check boxes that mirror the boolean settings of an ExplorerFilter, each read
 * and written by a string key. createDialogArea builds the boxes and then calls
 * setButtonCheckedState to load each one from the filter. Only okPressed writes the boxes back, so
 * cancelling leaves the filter unchanged. The proxy-package box governs the three indented proxy
 * boxes: handleProxyPackageSelected checks or clears them and enables or disables them together,
 * and Select All and Deselect All go through it too. Each key appears once for reading and once
 * for writing, so renaming a key means changing both places.
 */
package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class ExplorerFilterDialog extends Dialog
{
	/**
	 * One check box per filter key, down to documentsButton. All are created in createDialogArea,
	 * so they stay null until the dialog contents are built.
	 */
	private Button plainButton;
	private Button linkedButton;
	private Button brokenButton;
	private Button tracedToButton;
	private Button proxyPackageButton;
	private Button plainProxyButton;
	private Button linkedProxyButton;
	private Button brokenProxyButton;
	private Button viewsButton;
	private Button documentsButton;
	/**
	 * These push buttons check or clear every box at once. They are created in
	 * createSelectAllButtons, not in createDialogArea.
	 */
	private Button selectAllButton;
	private Button deselectAllButton;
	
	/**
	 * The filter passed in by the caller. It is read when the dialog area is built and written
	 * only when OK is pressed.
	 */
	private ExplorerFilter explorerFilter;
	/**
	 * Pixel indent for the top-level boxes. The three proxy boxes use twice this (40) so they sit
	 * visibly under the proxy-package box.
	 */
	private static final int LEFT_INDENT = 20;
	
	/**
	 * The parent shell is taken from the active workbench window at construction time, not when
	 * the dialog opens.
	 */
	public ExplorerFilterDialog(ExplorerFilter filter)
	{
		// Dialog takes shell as construction parameter
		super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());	
		explorerFilter = filter;
	}
	
	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent)
	{
		// The JFace superclass returns a composite with a one-column grid layout, so each control
		// added below gets its own row in creation order.
		Composite composite = (Composite) super.createDialogArea(parent);
		getShell().setText(ResourceManager.getI18NString("ExplorerFilterDialog.title")); //$NON-NLS-1$
		getShell().setImage(ResourceManager.getI18NImage("obj16/ReqProProject.gif")); //$NON-NLS-1$
		
		Label headingText = new Label(composite, SWT.WRAP);
		headingText.setText(ResourceManager.getI18NString("ExplorerFilterDialog.text")); //$NON-NLS-1$
		// FILL_BOTH lets the wrapping heading take the spare width, so long translated text wraps
		// instead of widening the dialog.
		GridData gridData = new GridData(GridData.FILL_BOTH);
		headingText.setLayoutData(gridData);
		
		// Each control gets a fresh GridData because SWT grid layouts must not share one
		// layout-data object between controls.
		plainButton = new Button(composite, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalIndent = LEFT_INDENT;
		plainButton.setLayoutData(gridData);	
		plainButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.Requirements.text")); //$NON-NLS-1$
		
		linkedButton = new Button(composite, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalIndent = LEFT_INDENT;
		linkedButton.setLayoutData(gridData);	
		linkedButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.RequirementsLinked.text")); //$NON-NLS-1$
		
		brokenButton = new Button(composite, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalIndent = LEFT_INDENT;
		brokenButton.setLayoutData(gridData);
		brokenButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.RequirementsBroken.text")); //$NON-NLS-1$
		
		tracedToButton = new Button(composite, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalIndent = LEFT_INDENT;
		tracedToButton.setLayoutData(gridData);
		tracedToButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.RequirementsTracedTo.text")); //$NON-NLS-1$
		
		proxyPackageButton = new Button(composite, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalIndent = LEFT_INDENT;
		proxyPackageButton.setLayoutData(gridData);
		proxyPackageButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.ProxyPackage.text")); //$NON-NLS-1$
		// Only this box has a listener, because changing it must update the three proxy boxes
		// created next.
		proxyPackageButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				handleProxyPackageSelected();
			}
		});
		
		// The doubled indent marks this box and the next two as children of the proxy-package box.
		plainProxyButton = new Button(composite, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalIndent = LEFT_INDENT*2;
		plainProxyButton.setLayoutData(gridData);	
		plainProxyButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.Proxies.text")); //$NON-NLS-1$
		
		linkedProxyButton = new Button(composite, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalIndent = LEFT_INDENT*2;
		linkedProxyButton.setLayoutData(gridData);	
		linkedProxyButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.ProxiesLinked.text")); //$NON-NLS-1$
		
		brokenProxyButton = new Button(composite, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalIndent = LEFT_INDENT*2;
		brokenProxyButton.setLayoutData(gridData);
		brokenProxyButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.ProxiesBroken.text")); //$NON-NLS-1$
		
		// Views and documents go back to the single indent, since they do not depend on the
		// proxy-package box.
		viewsButton = new Button(composite, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalIndent = LEFT_INDENT;
		viewsButton.setLayoutData(gridData);	
		viewsButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.Views.text")); //$NON-NLS-1$
		
		documentsButton = new Button(composite, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalIndent = LEFT_INDENT;
		documentsButton.setLayoutData(gridData);	
		documentsButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.Documents.text")); //$NON-NLS-1$
		
		// Create select all and deselect all buttons
		createSelectAllButtons(composite);
		
		// Set the initial state of the buttons
		setButtonCheckedState();
		return composite;
	}
	
	/**
	 * Builds a two-column row holding the Select All and Deselect All buttons, indented like the
	 * top-level boxes. The row composite is returned, but createDialogArea ignores it.
	 */
	private Composite createSelectAllButtons(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		// A zero margin keeps the buttons aligned with the indent of the check boxes above.
		layout.marginWidth = 0;
		composite.setLayout(layout);
		GridData data = new GridData();
		data.horizontalIndent = LEFT_INDENT;
		composite.setLayoutData(data);
		
		selectAllButton = new Button(composite, SWT.NONE);
		selectAllButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.SelectAll.label")); //$NON-NLS-1$
		selectAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleSelectAll(true);
			}
		});
		deselectAllButton = new Button(composite, SWT.NONE);
		deselectAllButton.setText(ResourceManager.getI18NString("ExplorerFilterDialog.DeselectAll.label")); //$NON-NLS-1$
		deselectAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleSelectAll(false);
			}
		});
		
		// Make buttons have the same width as the widest one
		int width = selectAllButton.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		// For example, if Select All measures 70 pixels and Deselect All 84, both buttons get a
		// width hint of 84.
		if (width < deselectAllButton.computeSize(SWT.DEFAULT, SWT.DEFAULT).x)
			width = deselectAllButton.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		
		data = new GridData();
		data.widthHint = width;
		selectAllButton.setLayoutData(data);
		
		data = new GridData();
		data.widthHint = width;
		deselectAllButton.setLayoutData(data);
		
		return composite;
	}
	
	/**
	 * Copies each filter setting into its box. The three proxy boxes are enabled only when
	 * ShowProxyPackage is set, but each one's checked state comes from its own key. A stored value
	 * is therefore shown even while its box is disabled.
	 */
	private void setButtonCheckedState() {
		plainButton.setSelection(explorerFilter.getFilterSetting("ShowPlainRequirements")); //$NON-NLS-1$
		linkedButton.setSelection(explorerFilter.getFilterSetting("ShowLinkedRequirements")); //$NON-NLS-1$
		brokenButton.setSelection(explorerFilter.getFilterSetting("ShowBrokenRequirements")); //$NON-NLS-1$
		tracedToButton.setSelection(explorerFilter.getFilterSetting("ShowTracedToRequirements")); //$NON-NLS-1$
		boolean proxyPackageEnabled = explorerFilter.getFilterSetting("ShowProxyPackage"); //$NON-NLS-1$
		proxyPackageButton.setSelection(proxyPackageEnabled);
		plainProxyButton.setEnabled(proxyPackageEnabled);
		plainProxyButton.setSelection(explorerFilter.getFilterSetting("ShowPlainProxies")); //$NON-NLS-1$
		linkedProxyButton.setEnabled(proxyPackageEnabled);
		linkedProxyButton.setSelection(explorerFilter.getFilterSetting("ShowLinkedProxies")); //$NON-NLS-1$
		brokenProxyButton.setEnabled(proxyPackageEnabled);
		brokenProxyButton.setSelection(explorerFilter.getFilterSetting("ShowBrokenProxies")); //$NON-NLS-1$
		viewsButton.setSelection(explorerFilter.getFilterSetting("ShowViews")); //$NON-NLS-1$
		documentsButton.setSelection(explorerFilter.getFilterSetting("ShowDocuments")); //$NON-NLS-1$
	}
	
	/**
	 * Called by the framework when the "ok" button is pushed.
	 * @see Dialog#okPressed()
	 */
	protected void okPressed() {
		// Every box is written back under the same key it was read from, and disabled proxy boxes
		// are included.
		explorerFilter.setFilterSetting("ShowPlainRequirements", plainButton.getSelection()); //$NON-NLS-1$
		explorerFilter.setFilterSetting("ShowLinkedRequirements", linkedButton.getSelection()); //$NON-NLS-1$
		explorerFilter.setFilterSetting("ShowBrokenRequirements", brokenButton.getSelection()); //$NON-NLS-1$
		explorerFilter.setFilterSetting("ShowTracedToRequirements", tracedToButton.getSelection()); //$NON-NLS-1$
		explorerFilter.setFilterSetting("ShowPlainProxies", plainProxyButton.getSelection()); //$NON-NLS-1$
		explorerFilter.setFilterSetting("ShowLinkedProxies", linkedProxyButton.getSelection()); //$NON-NLS-1$
		explorerFilter.setFilterSetting("ShowBrokenProxies", brokenProxyButton.getSelection()); //$NON-NLS-1$
		explorerFilter.setFilterSetting("ShowProxyPackage", proxyPackageButton.getSelection()); //$NON-NLS-1$
		explorerFilter.setFilterSetting("ShowViews", viewsButton.getSelection()); //$NON-NLS-1$
		explorerFilter.setFilterSetting("ShowDocuments", documentsButton.getSelection()); //$NON-NLS-1$
		// super.okPressed is called last because it closes the dialog and disposes the widgets,
		// and their selections must be read before that.
		super.okPressed();
	}
	
	/**
	 * Makes the three proxy boxes follow the proxy-package box. Checking it checks and enables all
	 * three, and clearing it clears and disables them. Any earlier choices among the three are
	 * overwritten either way.
	 */
	final void handleProxyPackageSelected() {
		if (proxyPackageButton.getSelection()) {
			plainProxyButton.setSelection(true);
			linkedProxyButton.setSelection(true);
			brokenProxyButton.setSelection(true);
			plainProxyButton.setEnabled(true);
			linkedProxyButton.setEnabled(true);
			brokenProxyButton.setEnabled(true);
		} else {
			plainProxyButton.setSelection(false);
			linkedProxyButton.setSelection(false);
			brokenProxyButton.setSelection(false);
			plainProxyButton.setEnabled(false);
			linkedProxyButton.setEnabled(false);
			brokenProxyButton.setEnabled(false);
		}			
	}
	
	/**
	 * With true, this checks all ten boxes and leaves the proxy boxes enabled. With false, it
	 * clears all ten and disables the proxy boxes.
	 */
	final void handleSelectAll(boolean selected) {
		plainButton.setSelection(selected);
		linkedButton.setSelection(selected);
		brokenButton.setSelection(selected);
		tracedToButton.setSelection(selected);
		// Need to manually call handleProxyPackageSelected() on the following button
		// because it doesn't seem to be called automatically
		proxyPackageButton.setSelection(selected);
		plainProxyButton.setSelection(selected);
		linkedProxyButton.setSelection(selected);
		brokenProxyButton.setSelection(selected);
		viewsButton.setSelection(selected);
		documentsButton.setSelection(selected);
		// This runs last so the enabled state of the proxy boxes matches the package box set
		// above. The selections it sets equal those already assigned.
		handleProxyPackageSelected();
	}

}
