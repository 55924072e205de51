/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.core.ui.extensions.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

/**
 * A list of names (an SWT list in its parent), kept in alphabetical order when it is sorted.
 */
public class CList {

	private final List list;

	private final boolean sorted;

	/** An unsorted list; the hint names the list (its tool tip). */
	public CList(Composite parent, String hint) {
		this(parent, hint, null, false);
	}

	/** A list with a hint (its tool tip) and a label (added to the tip); <code>sorted</code> keeps it in order. */
	public CList(Composite parent, String hint, String label, boolean sorted) {
		list = new List(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		list.setToolTipText(label == null ? hint : label + " - " + hint); //$NON-NLS-1$
		this.sorted = sorted;
	}

	public List getList() {
		return list;
	}

	public void add(String item) {
		if (!sorted) {
			list.add(item);
			return;
		}
		int at = 0;
		while (at < list.getItemCount() && list.getItem(at).compareToIgnoreCase(item) <= 0)
			at++;
		list.add(item, at);
	}

	public void add(Object item) {
		add(String.valueOf(item));
	}

	public void remove(String item) {
		int at = list.indexOf(item);
		if (at >= 0)
			list.remove(at);
	}

	public void remove(Object item) {
		remove(String.valueOf(item));
	}

	public void removeAll() {
		list.removeAll();
	}

	public boolean contains(String item) {
		return list.indexOf(item) >= 0;
	}

	public Object getItem(int index) {
		return list.getItem(index);
	}

	/** The first selected item, or <code>null</code>. */
	public Object getSelectedItem() {
		return list.getSelectionIndex() < 0 ? null : list.getItem(list.getSelectionIndex());
	}

	public String[] getSelectedItems() {
		return list.getSelection();
	}

	public void clearSelection() {
		list.deselectAll();
	}
}
