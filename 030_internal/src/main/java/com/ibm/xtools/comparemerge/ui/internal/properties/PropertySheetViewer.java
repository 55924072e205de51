package com.ibm.xtools.comparemerge.ui.internal.properties;

import com.ibm.xtools.comparemerge.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableColumn;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.views.properties.IPropertySheetEntry;

/**
 * A read-only property sheet on a table tree: one row per property of the input objects, with
 * nested properties below their parent row. The input is an array of objects, shown through the
 * root entry's property source provider.
 */
public class PropertySheetViewer
	extends Viewer {

	/** How deep nested property rows are built. */
	private static final int MAX_DEPTH = 8;

	private final TableTree _tableTree;

	private IPropertySheetEntry _rootEntry;

	private Object _input;

	/**
	 * @param parent the parent composite
	 * @param style the SWT style of the table tree
	 * @param isEditable whether values may be edited; this viewer only shows them
	 */
	public PropertySheetViewer(Composite parent, int style, boolean isEditable) {
		_tableTree = new TableTree(parent, style);
		_tableTree.getTable().setHeaderVisible(true);
		_tableTree.getTable().setLinesVisible(true);
		TableColumn property = new TableColumn(_tableTree.getTable(), SWT.LEFT);
		property.setText(ResourceManager.getI18NString("PropertySheetViewer.property")); //$NON-NLS-1$
		// Fixed starting widths in pixels: 150 for names, 250 for values.
		property.setWidth(150);
		TableColumn value = new TableColumn(_tableTree.getTable(), SWT.LEFT);
		value.setText(ResourceManager.getI18NString("PropertySheetViewer.value")); //$NON-NLS-1$
		value.setWidth(250);
	}

	/**
	 * @param entry the root entry whose children are the rows
	 */
	public void setRootEntry(IPropertySheetEntry entry) {
		_rootEntry = entry;
		refresh();
	}

	/**
	 * @return the root entry
	 */
	public IPropertySheetEntry getRootEntry() {
		return _rootEntry;
	}

	public Control getControl() {
		return _tableTree;
	}

	public Object getInput() {
		return _input;
	}

	/**
	 * @param input an array of the objects whose properties are shown
	 */
	public void setInput(Object input) {
		_input = input;
		// A non-array input shows no properties: the root entry gets an empty array.
		if (_rootEntry != null)
			_rootEntry.setValues(input instanceof Object[] ? (Object[]) input : new Object[0]);
		refresh();
	}

	public void refresh() {
		// Rows are rebuilt from scratch on every refresh, so earlier rows and their stored entries
		// are dropped.
		_tableTree.removeAll();
		// Without both a root entry and an input the table stays empty.
		if (_rootEntry == null || _input == null)
			return;
		IPropertySheetEntry[] entries = _rootEntry.getChildEntries();
		for (int i = 0; i < entries.length; i++)
			fill(new TableTreeItem(_tableTree, SWT.NONE), entries[i], 0);
	}

	private void fill(TableTreeItem item, IPropertySheetEntry entry, int depth) {
		// The entry is stored on the row so findItem() and getSelection() can map rows back to
		// entries.
		item.setData(entry);
		item.setText(0, entry.getDisplayName());
		String value = entry.getValueAsString();
		item.setText(1, value == null ? "" : value); //$NON-NLS-1$
		// Depth is 0 for top rows, so at most nine levels are built; deeper children are left out,
		// which bounds the recursion even when nested values refer back to their parents.
		if (depth < MAX_DEPTH && entry.hasChildEntries()) {
			IPropertySheetEntry[] children = entry.getChildEntries();
			for (int i = 0; i < children.length; i++)
				fill(new TableTreeItem(item, SWT.NONE), children[i], depth + 1);
		}
	}

	/**
	 * @return the row showing the given entry, or <code>null</code>
	 */
	protected TableTreeItem findItem(IPropertySheetEntry entry) {
		return findItem(_tableTree.getItems(), entry);
	}

	private TableTreeItem findItem(TableTreeItem[] items, IPropertySheetEntry entry) {
		for (int i = 0; i < items.length; i++) {
			// Entries are matched by identity, not by equals().
			if (items[i].getData() == entry)
				return items[i];
			// Depth first: a row's children are searched before its next sibling.
			TableTreeItem found = findItem(items[i].getItems(), entry);
			if (found != null)
				return found;
		}
		return null;
	}

	public ISelection getSelection() {
		TableTreeItem[] items = _tableTree.getSelection();
		List entries = new ArrayList();
		for (int i = 0; i < items.length; i++)
			entries.add(items[i].getData());
		// The selection holds the entries stored on the selected rows, or is empty when no row is
		// selected.
		return new StructuredSelection(entries);
	}

	public void setSelection(ISelection selection, boolean reveal) {
		if (selection == null || selection.isEmpty())
			_tableTree.deselectAll();
	}
}
