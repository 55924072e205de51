/*
 * Supplies a tree of wizard elements. A CategoryElement input is flattened two levels deep into
 * the test patterns of its sub-categories. A WizardElement yields its own children, and anything
 * else yields an empty array. getElements uses the same rule as getChildren.
 */
package com.ibm.rational.test.ct.generation.ui.providers;

import com.ibm.rational.test.ct.generation.ui.util.CategoryElement;
import com.ibm.rational.test.ct.generation.ui.util.TestPatternElement;
import com.ibm.rational.test.ct.generation.ui.util.WizardElement;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TestPatternCategoryTreeContentProvider
		implements
			ITreeContentProvider {

	/*
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/*
	 * @see IStructuredContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/*
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		// The root uses the same expansion as any other node.
		return getChildren(inputElement);
	}

	/*
	 * @see ITreeContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element) {
		// Only a WizardElement with a non-empty children array counts as a parent. This test does
		// not apply the two-level flattening that getChildren uses for categories.
		if (element instanceof WizardElement) {
			Object[] children = ((WizardElement)element).getChildren();
			if (children != null && children.length > 0)
				return true;
		}
		return false;
	}

	/*
	 * @see ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		return null;
	}

	/*
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parentElement) {
		// Each child of the category is cast to CategoryElement, and its children are gathered in
		// order into one array. For example, sub-categories holding [P1,P2] and [P3] give
		// [P1,P2,P3]. The array is typed TestPatternElement[], so the gathered items must be test
		// patterns.
		if (parentElement instanceof CategoryElement) {
			List list = new LinkedList();
			Object[] obj = ((CategoryElement)parentElement).getChildren();
			for (int i = 0; i < obj.length; i++) {
				Object[] p = ((CategoryElement) obj[i]).getChildren();
				for (int j = 0; j < p.length; j++) {
					list.add(p[j]);
				}
			}
			TestPatternElement[] result = new TestPatternElement[list.size()];
			list.toArray(result);
			return result;
		} else if (parentElement instanceof WizardElement) {
			return ((WizardElement)parentElement).getChildren();
		} else {
			return new Object[] {};
		}
	}
}
