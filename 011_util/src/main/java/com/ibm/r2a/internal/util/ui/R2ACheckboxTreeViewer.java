/*
 * Keeps check marks in a checkbox tree across refreshes, expanding, collapsing and filtering by
 * remembering checked elements in a set. User clicks reach the set through the check-state
 * listener, and programmatic changes reach it through the setChecked override. After each
 * operation that may recreate items, the set is pushed back onto the tree. Whole-tree restores use
 * setCheckedElements, while expanding a node walks that node's subtree.
 */
package com.ibm.r2a.internal.util.ui;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.widgets.Composite;

public class R2ACheckboxTreeViewer extends CheckboxTreeViewer{
	public
	R2ACheckboxTreeViewer(Composite parent,
					  int      style){
		super(parent, style);
		addCheckStateListener(new ICheckStateListener(){
				public void
				checkStateChanged(CheckStateChangedEvent event){
					storeCheck(event.getElement(), event.getChecked());
				}
			}
			);
	}

	public boolean
	setChecked(Object element,
			   boolean checked){
		boolean result = super.setChecked(element, checked);
		storeCheck(element, checked);
		return result;
	}

	public void
	refresh(){
		super.refresh();
		restoreChecks();
	}

	public void
	expandAll(){
		super.expandAll();
		restoreChecks();
	}

	public void
	collapseAll(){
		super.collapseAll();
		restoreChecks();
	}

	public void
	addFilter(ViewerFilter filter){
		super.addFilter(filter);
		restoreChecks();
	}

	protected void
	handleTreeExpand(TreeEvent event){
		super.handleTreeExpand(event);
		restoreChecks(event.item.getData());
	}

	/**
	 * Elements are matched by equals and hashCode; 300 is only the initial capacity.
	 */
	private Set checked = new HashSet(300);

	private void
	restoreChecks(){
		setCheckedElements(checked.toArray());
	}

	private void
	restoreChecks(Object element){
		// Writing the stored value back also re-stores it, leaving the set unchanged.
		setChecked(element, checked.contains(element));
		Object[] children = ((ITreeContentProvider)getContentProvider()).getChildren(element);
		if(children != null){
			for(int i = 0; i < children.length; ++i)
				restoreChecks(children[i]);
		}
	}

	private void
	storeCheck(Object element, boolean checked){
		if(checked)
			this.checked.add(element);
		else
			this.checked.remove(element);
	}

}
