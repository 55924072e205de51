/*
 * Lets the user pick a rule template from a two-level tree built by TemplateTreeContentProvider:
 * category name strings at the top and the templates under them. RuleCategoryLabelProvider
 * supplies the labels, so templates show their names. ICSorter orders the entries by name, and the
 * tree is expanded with its first item selected. getSelectedTemplate returns a template only when
 * one is selected, not a category name.
 */
package com.ibm.r2a.internal.engine.view.common;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.util.ui.ControlUtils;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Composite;

public class TemplateSelection {

	private TreeViewer treeViewer;
	private IRuleEngine engine;

	public TemplateSelection(Composite parent, IRuleEngine engine) {
		this.engine = engine;
		createTreeViewer(parent);
	}

	public IRuleTemplate getSelectedTemplate() {
		IStructuredSelection selection = (IStructuredSelection) treeViewer
				.getSelection();

		IRuleTemplate template = null;
		// Selecting a category name string also gives null, so callers have to handle that case as
		// well as an empty selection.
		if (selection != null && selection.getFirstElement() instanceof IRuleTemplate) {
			template = (IRuleTemplate) selection.getFirstElement();
		}

		return template;
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}
	
	/**
	 * Compares strings with strings and templates with templates, by name. A string compared with
	 * a template gives 0. category returns 0 for strings and 1 for anything else.
	 */
	private static final class ICSorter extends ViewerSorter {
		public int category(Object element) {
			if (element instanceof String) {
				return 0;
			} else {
				return 1;
			}
			
		}
		
		public int compare(Viewer viewer, Object e1, Object e2) {
			int compare = 0;
			
			if (e1 instanceof String && e2 instanceof String) {
				String s1 = (String) e1;
				String s2 = (String) e2;
				
				compare = s1.compareTo(s2);
			}
			
			if (e1 instanceof IRuleTemplate && e2 instanceof IRuleTemplate) {
				String s1 = ((IRuleTemplate) e1).getName();
				String s2 = ((IRuleTemplate) e2).getName();
				
				compare = s1.compareTo(s2);
			}
			
			return compare;
		}
	}

	private void createTreeViewer(Composite parent) {
		treeViewer = ControlUtils.createTreeViewer(parent);
		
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
		
		TemplateTreeContentProvider contentProvider;
		contentProvider = new TemplateTreeContentProvider(engine);
		treeViewer.setContentProvider(contentProvider);
		
		treeViewer.setSorter(new ICSorter());
		treeViewer.setInput(engine);
		
		treeViewer.expandAll();
		ControlUtils.selectFirst(treeViewer);
	}
}
