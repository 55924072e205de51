/*
 * Supplies the category tree. The engine input yields its categories as roots, each category
 * yields its subcategories, and any other element has no children. Parents are looked up through
 * EngineUtils.findParentCategory with the engine passed to the constructor.
 */
package com.ibm.r2a.internal.engine.view.common;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IRuleEngine;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class CategoryTreeContentProvider implements ITreeContentProvider {

	private static final Object[] NO_CHILDREN = new Object[0];

	private IRuleEngine engine;

	public CategoryTreeContentProvider(IRuleEngine engine) {
		this.engine = engine;
	}

	public Object[] getChildren(Object parentElement) {
		Object[] children = null;

		if (parentElement instanceof ICategory) {
			children = ((ICategory) parentElement).getSubCategories().toArray();
		} else {
			children = NO_CHILDREN;
		}

		return children;
	}

	public boolean hasChildren(Object parentElement) {
		boolean rc = false;

		if (parentElement instanceof ICategory) {
			// Matches getChildren: true exactly when a category's subcategory list is not empty,
			// and false for any element that is not a category.
			rc = ((ICategory) parentElement).getSubCategories().size() > 0;
		}

		return rc;
	}

	public Object getParent(Object element) {
		Object parent = null;

		if (element instanceof ICategory) {
			ICategory category = (ICategory) element;
			parent = EngineUtils.findParentCategory(engine, category);
		}

		return parent;
	}

	public void dispose() {
		// do Nothing
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// do Nothing
	}

	public Object[] getElements(Object inputElement) {
		Object[] elements = null;

		if (inputElement instanceof IRuleEngine) {
			IRuleEngine engine = (IRuleEngine) inputElement;
			elements = engine.getCategories().toArray();
		} else {
			// Any input other than an engine is treated as a parent element, so a category given
			// as input shows its subcategories as the roots.
			elements = this.getChildren(inputElement);
		}

		return elements;
	}
}
