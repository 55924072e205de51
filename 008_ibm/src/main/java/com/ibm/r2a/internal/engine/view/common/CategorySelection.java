/*
 * Lets the user pick one rule category from a tree of the engine's categories, either inside a
 * caller's composite or through a modal dialog. The static selectCategory builds a
 * SelectionDialog, whose createDialogArea places a CategorySelection in the dialog; on OK the
 * dialog reads the chosen category from that tree before it closes. The tree gets its content from
 * CategoryTreeContentProvider, shows plain category names, is ordered by CategorySorter, is fully
 * expanded, and has its first item selected.
 */
package com.ibm.r2a.internal.engine.view.common;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.ui.ControlUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class CategorySelection {

	/**
	 * Returns the chosen category, or null when the dialog ends with any code other than OK, such
	 * as a cancel. create() builds the shell and dialog area first, so pack() can size the shell
	 * to the tree before open() blocks until the modal dialog closes.
	 */
	public static ICategory selectCategory(IRuleEngine engine) {
		SelectionDialog dialog = new SelectionDialog(engine);
		dialog.create();
		dialog.getShell().pack();
		int returnCode = dialog.open();
		
		if (returnCode == SelectionDialog.OK) {
			return dialog.getSelectedCategory();
		}
		return null;
	}
	
	private IRuleEngine engine;
	private TreeViewer treeViewer;
	
	private static final class SelectionDialog extends Dialog {
		
		private ICategory category;
		private IRuleEngine engine;
		private CategorySelection categorySelection;
		
		SelectionDialog(IRuleEngine engine) {
			super(PlatformUI.getWorkbench().getDisplay()
					.getActiveShell());
			setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL |
					SWT.RESIZE);
			
			this.engine = engine;
		}
		
		ICategory getSelectedCategory() {
			return category;
		}
		
		protected Control createDialogArea(Composite parent) {
			categorySelection = new CategorySelection(parent, engine);
			
			final String markerName = "SELECT_CATEGORY_DIALOG_TITLE"; //$NON-NLS-1$
			Class resourceBundleClass = CategorySelection.class;
			String text = R2ARuleEnginePlugin.getDefault().getString(resourceBundleClass, markerName);
			
			getShell().setText(text);
			
			Control control = categorySelection.getTreeViewer().getControl();
			control.setLayoutData(new GridData(GridData.FILL_BOTH));
			
			return control;
		}
		
		/**
		 * The selection is read before super.okPressed(), which closes the dialog and disposes the
		 * tree, so the widgets can no longer be read afterwards.
		 */
		protected void okPressed() {
			category = categorySelection.getSelectedCategory();
			super.okPressed();
		}
	}
	
	public CategorySelection(Composite parent, IRuleEngine engine) {
		this.engine = engine;
		createTreeViewer(parent);
	}
	
	/**
	 * getFirstElement gives null for an empty selection, so this returns null when nothing is
	 * selected.
	 */
	public ICategory getSelectedCategory() {
		IStructuredSelection selection = 
				(IStructuredSelection) treeViewer.getSelection();
		if (selection != null) {
			return (ICategory) selection.getFirstElement();
		} else {
			return null;
		}
	}

	private void createTreeViewer(Composite parent) {
		this.treeViewer = ControlUtils.createTreeViewer(parent);
		
		treeViewer.setLabelProvider(new RuleCategoryLabelProvider(engine)
		{
			// override to exclude the rule counts in the labels
			public String getText(Object element) {
				String text = null;
				
				if (element instanceof ICategory) {
					text = ((ICategory) element).getName();
				} else {
					text = super.getText(element);
				}
				
				return text;
			}
		});
		
		CategoryTreeContentProvider contentProvider;
		contentProvider = new CategoryTreeContentProvider(engine);
		treeViewer.setContentProvider(contentProvider);
		
		treeViewer.setInput(engine);
		
		treeViewer.setSorter(new CategorySorter(engine));
		
		treeViewer.expandAll();
		ControlUtils.selectFirst(treeViewer);
	}
	
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}
}
