package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.util.TreeInlineTextEditor;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.providers.RpElementEditStringProvider;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;

/**
 * This is the generic action needed to renaming a named element (package or
 * requirement) inline in a tree viewer.
 */
public class RenameNamedElementAction extends Action {

	/**
	 * The text this action uses when renaming anything defaults to this string.
	 */
	private static final String RENAME_TEXT = ResourceManager
		.getI18NString("RenameElementAction.text"); //$NON-NLS-1$

	/**
	 * The underlying object used to support the inline editing required by this action.
	 */
	private TreeInlineTextEditor treeInlineEditor;

	/**
	 * The viewer whose selection decides what gets renamed; the constructor requires it to be a
	 * TreeViewer.
	 */
	private StructuredViewer structuredViewer;

	/**
	 * This is the only constructor of this action. It gets the viewer that this action is providing
	 * renaming functionality for.
	 *  
	 * @param viewer The viewer that is providing this renaming functionality.
	 */
	public RenameNamedElementAction(StructuredViewer viewer) {

		super();

		setText(RENAME_TEXT);
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor(
			"elcl16/rename_reqpro.gif")); //$NON-NLS-1$

		// Starts disabled until refresh or updateEnabledState sees an editable single selection.
		// F2 is bound as the accelerator even while the action is disabled.
		setEnabled(false);
		setAccelerator(SWT.F2);
		structuredViewer = viewer;
		// The cast fails with ClassCastException if the viewer is not a TreeViewer. The empty list
		// and the edit-string provider configure what the inline editor edits.
		treeInlineEditor = new TreeInlineTextEditor((TreeViewer) structuredViewer,
			null, new ArrayList<Object>(), new RpElementEditStringProvider());
		// This stores the same editor that was just assigned above, so the field ends up set
		// either way.
		setTreeInlineEditor(treeInlineEditor);
	}

	/**
	 * This method runs the action. After getting the current selection it checks the type of it 
	 * and starts editing the appropriate cell.
	 */
	public void run() {

		ISelection selection = structuredViewer.getSelection();
		// Only the first element of a structured selection is checked. Any element that is not a
		// package or requirement starts no edit.
		if (selection instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection) selection).getFirstElement();
			if (element instanceof RpPackage) {
				getTreeInlineEditor().startEdit();
			} else if (element instanceof RpRequirement) {
				getTreeInlineEditor().startEdit();
			}
		}
	}

	/**
	 * This method updates the availability status of the action.
	 */
	public void refresh() {

		// Enablement here comes from the inline editor and can differ from the result of
		// updateEnabledState, which only counts selected elements.
		setEnabled(getTreeInlineEditor().canEdit());
	}

	/**
	 * Gets the current instance of the underlying text editor.
	 * 
	 * @return The tree inline text editor.
	 */
	private TreeInlineTextEditor getTreeInlineEditor() {

		return treeInlineEditor;
	}

	/**
	 * Sets the text editor for this action.
	 * 
	 * @param treeInlineEditor - The inline text editor to be used by this action.
	 */
	private void setTreeInlineEditor(TreeInlineTextEditor treeInlineEditor) {

		this.treeInlineEditor = treeInlineEditor;
	}

	/**
	 * Indicates that this action is associated with a viewer and is enabled
	 * and disabled according to its selection.
	 * 
	 * @return Always <code>true</code>.
	 */
	protected boolean isSelectionListener() {

		return true;
	}

	/**
	 * This method updates the enabled state of the action based on the given selection.
	 * 
	 * @param selection The current selection.
	 */
	public void updateEnabledState(IStructuredSelection selection) {

		// Any single element enables the action whatever its type. Empty or multiple selections
		// disable it and switch to the disabled icon.
		if (selection.size() != 1) {
			setImageDescriptor(ResourceManager.getInstance().getImageDescriptor(
				"dlcl16/rename_reqpro.gif")); //$NON-NLS-1$
			setEnabled(false);
		} else {
			setImageDescriptor(ResourceManager.getInstance().getImageDescriptor(
				"elcl16/rename_reqpro.gif")); //$NON-NLS-1$
			setEnabled(true);
		}
	}
}
