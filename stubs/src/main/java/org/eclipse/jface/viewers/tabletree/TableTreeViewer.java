/*
 * Stands in for org.eclipse.jface.viewers.TableTreeViewer, which JFace no longer ships: a tree viewer
 * on a TableTree (see org.eclipse.swt.custom.tabletree.TableTree); an ITableLabelProvider gives the text
 * and image of each column.
 * (It lives in its own package: a class added to SWT's or JFace's signed packages could not be
 * loaded beside them.)
 */
package org.eclipse.jface.viewers.tabletree;

import java.util.List;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Widget;

/**
 * A tree viewer whose rows have columns.
 */
public class TableTreeViewer extends AbstractTreeViewer {

	private TableTree tableTree;

	public TableTreeViewer(Composite parent) {
		this(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	}

	public TableTreeViewer(Composite parent, int style) {
		this(new TableTree(parent, style));
	}

	public TableTreeViewer(TableTree tree) {
		tableTree = tree;
		hookControl(tree);
	}

	/** Returns the table tree of this viewer. */
	public TableTree getTableTree() {
		return tableTree;
	}

	public Control getControl() {
		return tableTree;
	}

	/** Returns the element of the given shown row, or null. */
	public Object getElementAt(int index) {
		// Indexes the rows now shown in the table, expanded children included, and gives null
		// outside them; JFace's TableTreeViewer indexed only the top-level items and threw for an
		// index out of range.
		if (index < 0 || index >= tableTree.getTable().getItemCount()) {
			return null;
		}
		Object item = tableTree.getTable().getItem(index).getData("org.eclipse.swt.custom.tabletree.TableTreeItem"); //$NON-NLS-1$
		return item == null ? null : ((Item) item).getData();
	}

	/** Puts the column texts and images, colours and font of the label provider into the item. */
	protected void doUpdateItem(Item item, Object element) {
		TableTreeItem treeItem = (TableTreeItem) item;
		IBaseLabelProvider provider = getLabelProvider();
		int columns = Math.max(1, tableTree.getTable().getColumnCount());
		for (int i = 0; i < columns; i++) {
			String text = null;
			Image image = null;
			if (provider instanceof ITableLabelProvider) {
				text = ((ITableLabelProvider) provider).getColumnText(element, i);
				image = ((ITableLabelProvider) provider).getColumnImage(element, i);
			} else if (i == 0 && provider instanceof ILabelProvider) {
				text = ((ILabelProvider) provider).getText(element);
				image = ((ILabelProvider) provider).getImage(element);
			}
			treeItem.setText(i, text == null ? "" : text); //$NON-NLS-1$
			treeItem.setImage(i, image);
		}
		if (provider instanceof IColorProvider) {
			treeItem.setForeground(((IColorProvider) provider).getForeground(element));
			treeItem.setBackground(((IColorProvider) provider).getBackground(element));
		}
		if (provider instanceof IFontProvider) {
			treeItem.setFont(((IFontProvider) provider).getFont(element));
		}
	}

	protected void addTreeListener(Control control, TreeListener listener) {
		((TableTree) control).addTreeListener(listener);
	}

	protected Item[] getChildren(Widget widget) {
		if (widget instanceof TableTreeItem) {
			return ((TableTreeItem) widget).getItems();
		}
		if (widget instanceof TableTree) {
			return ((TableTree) widget).getItems();
		}
		return null;
	}

	protected boolean getExpanded(Item item) {
		return ((TableTreeItem) item).getExpanded();
	}

	protected int getItemCount(Control control) {
		return ((TableTree) control).getItemCount();
	}

	protected int getItemCount(Item item) {
		return ((TableTreeItem) item).getItemCount();
	}

	protected Item[] getItems(Item item) {
		return ((TableTreeItem) item).getItems();
	}

	protected Item getParentItem(Item item) {
		return ((TableTreeItem) item).getParentItem();
	}

	protected Item[] getSelection(Control control) {
		return ((TableTree) control).getSelection();
	}

	protected Item newItem(Widget parent, int style, int index) {
		if (parent instanceof TableTreeItem) {
			return new TableTreeItem((TableTreeItem) parent, style, index);
		}
		return new TableTreeItem((TableTree) parent, style, index);
	}

	protected void removeAll(Control control) {
		((TableTree) control).removeAll();
	}

	protected void setExpanded(Item item, boolean expanded) {
		((TableTreeItem) item).setExpanded(expanded);
	}

	protected void setSelection(List items) {
		((TableTree) getControl()).setSelection((TableTreeItem[]) items.toArray(new TableTreeItem[items.size()]));
	}

	protected void showItem(Item item) {
		((TableTreeItem) item).getParent().showItem((TableTreeItem) item);
	}

	protected Item getItemAt(Point point) {
		return tableTree.getItem(point);
	}

	protected int doGetColumnCount() {
		return tableTree.getTable().getColumnCount();
	}

	protected Widget getColumnViewerOwner(int columnIndex) {
		return columnIndex >= 0 && columnIndex < doGetColumnCount() ? tableTree.getTable().getColumn(columnIndex) : null;
	}
}
