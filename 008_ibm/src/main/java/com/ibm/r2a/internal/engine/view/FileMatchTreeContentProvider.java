/*
 * Feeds the tree a two-level layout from the run results: file path strings at the root, each
 * holding its matches as leaves. No parent is ever reported.
 */
package com.ibm.r2a.internal.engine.view;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FileMatchTreeContentProvider implements ITreeContentProvider {
	
	private RuleEngineResults results;

	public FileMatchTreeContentProvider(RuleEngineResults results) {
		this.results = results;
	}
	
	public Object[] getChildren(Object element) {
		Object[] children = null;
		if (element instanceof String) {
			children = results.matches((String)element);
		} else {
			children = new Object[0];
		}
		return children;
	}
	
	public Object getParent(Object element) {
		return null;
	}
	
	public boolean hasChildren(Object element) {
		// Every file string claims children, so a file shows an expand arrow even with no matches.
		return (element instanceof String) ? true : false;
	}
	
	public Object[] getElements(Object element) {
		Object[] elements = null;
		if (element instanceof RuleEngineResults) {
			// Roots come from the results given to the constructor, not from the input object.
			elements = results.fileNames();
		} else {
			elements = getChildren(element);
		}
		return elements;
	}
	
	public void dispose() {
	}
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	
}
