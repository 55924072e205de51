/*
 * Stands in for org.eclipse.swt.custom.TableTree, which SWT no longer ships: a Table whose rows show a
 * tree of TableTreeItems. The first column indents each item by its depth and shows a plus or minus
 * image on items that have children; a click on that image expands or collapses the item.
 * (It lives in its own package: a class added to SWT's or JFace's signed packages could not be
 * loaded beside them.)
 */
package org.eclipse.swt.custom.tabletree;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TypedListener;

/**
 * A table that shows a tree of items in its rows.
 */
public class TableTree extends Composite {

	/** Key under which each table row keeps the TableTreeItem it shows. */
	static final String ITEM_KEY = "org.eclipse.swt.custom.tabletree.TableTreeItem"; //$NON-NLS-1$

	Table table;
	ArrayList items = new ArrayList();
	Image plusImage, minusImage, blankImage;

	/**
	 * Creates the table tree; the style goes to the inner table (SWT.CHECK, SWT.MULTI, ...).
	 */
	public TableTree(Composite parent, int style) {
		// The composite keeps only the SWT.BORDER bit of the style, and the inner table gets every
		// other bit.
		super(parent, style & SWT.BORDER);
		table = new Table(this, style & ~SWT.BORDER);
		plusImage = createImage(true);
		minusImage = createImage(false);
		blankImage = new Image(getDisplay(), 9, 9);
		Listener tableListener = new Listener() {
			public void handleEvent(Event e) {
				onTableEvent(e);
			}
		};
		table.addListener(SWT.MouseDown, tableListener);
		table.addListener(SWT.Selection, tableListener);
		table.addListener(SWT.DefaultSelection, tableListener);
		table.addListener(SWT.KeyDown, tableListener);
		addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event e) {
				table.setBounds(getClientArea());
			}
		});
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event e) {
				plusImage.dispose();
				minusImage.dispose();
				blankImage.dispose();
			}
		});
	}

	/** Table trees may be made outside the widgets package. */
	protected void checkSubclass() {
	}

	/**
	 * Draws a 9x9 box with a horizontal bar from (2,4) to (6,4); the plus image adds a vertical
	 * bar from (4,2) to (4,6).
	 */
	private Image createImage(boolean plus) {
		Image image = new Image(getDisplay(), 9, 9);
		GC gc = new GC(image);
		gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		gc.fillRectangle(0, 0, 9, 9);
		gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		gc.drawRectangle(0, 0, 8, 8);
		gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		gc.drawLine(2, 4, 6, 4);
		if (plus) {
			gc.drawLine(4, 2, 4, 6);
		}
		gc.dispose();
		return image;
	}

	private void onTableEvent(Event e) {
		// The item comes from the row's data stored under ITEM_KEY. It is null when the event has
		// no row.
		TableTreeItem item = e.item == null ? null : (TableTreeItem) e.item.getData(ITEM_KEY);
		switch (e.type) {
			case SWT.MouseDown :
				// A mouse event carries no item, so the row is found from the click point.
				TableItem row = table.getItem(new Point(e.x, e.y));
				item = row == null ? null : (TableTreeItem) row.getData(ITEM_KEY);
				// Only a click on the column-0 image of an item with children toggles it, because
				// only such rows show the plus or minus image.
				if (item != null && item.getItemCount() > 0 && row.getImageBounds(0).contains(e.x, e.y)) {
					toggle(item, !item.getExpanded());
				}
				break;
			case SWT.KeyDown :
				TableTreeItem[] selection = getSelection();
				if (selection.length == 1 && selection[0].getItemCount() > 0
					&& (e.keyCode == SWT.ARROW_RIGHT || e.keyCode == SWT.ARROW_LEFT)) {
					toggle(selection[0], e.keyCode == SWT.ARROW_RIGHT);
				}
				break;
			default :
				// Selection events are sent again from the tree with the TableTreeItem in place of
				// the row, so listeners never see the inner TableItem.
				Event event = new Event();
				event.item = item;
				event.detail = e.detail;
				event.x = e.x;
				event.y = e.y;
				event.stateMask = e.stateMask;
				notifyListeners(e.type, event);
				if (e.type == SWT.DefaultSelection && item != null && item.getItemCount() > 0) {
					toggle(item, !item.getExpanded());
				}
		}
	}

	/** Tells the tree listeners first (they may add the children), then shows or hides the children. */
	private void toggle(TableTreeItem item, boolean expand) {
		if (item.getExpanded() == expand) {
			return;
		}
		// The state is checked again after the listeners run, because one of them may dispose the
		// item.
		Event event = new Event();
		event.item = item;
		notifyListeners(expand ? SWT.Expand : SWT.Collapse, event);
		if (!item.isDisposed()) {
			item.setExpanded(expand);
		}
	}

	/** Returns the table that shows the rows. */
	public Table getTable() {
		checkWidget();
		return table;
	}

	/** Returns the top level items. */
	public TableTreeItem[] getItems() {
		checkWidget();
		return (TableTreeItem[]) items.toArray(new TableTreeItem[items.size()]);
	}

	/** Returns the number of top level items. */
	public int getItemCount() {
		checkWidget();
		return items.size();
	}

	/** Returns the index of a top level item, or -1. */
	public int indexOf(TableTreeItem item) {
		checkWidget();
		return items.indexOf(item);
	}

	/** Returns the item shown at the given point of the table, or null. */
	public TableTreeItem getItem(Point point) {
		checkWidget();
		TableItem row = table.getItem(point);
		return row == null ? null : (TableTreeItem) row.getData(ITEM_KEY);
	}

	/** Returns the selected items. */
	public TableTreeItem[] getSelection() {
		checkWidget();
		TableItem[] rows = table.getSelection();
		TableTreeItem[] result = new TableTreeItem[rows.length];
		for (int i = 0; i < rows.length; i++) {
			result[i] = (TableTreeItem) rows[i].getData(ITEM_KEY);
		}
		return result;
	}

	/** Returns the number of selected items. */
	public int getSelectionCount() {
		checkWidget();
		return table.getSelectionCount();
	}

	/** Selects the given items, expanding their parents so they show, and deselects the others. */
	public void setSelection(TableTreeItem[] selection) {
		checkWidget();
		ArrayList rows = new ArrayList();
		// A null array gives a NullPointerException here, where SWT's TableTree throws
		// ERROR_NULL_ARGUMENT.
		for (int i = 0; i < selection.length; i++) {
			selection[i].expandParents();
			if (selection[i].tableItem != null) {
				rows.add(selection[i].tableItem);
			}
		}
		table.setSelection((TableItem[]) rows.toArray(new TableItem[rows.size()]));
	}

	/** Selects every shown item. */
	public void selectAll() {
		checkWidget();
		table.selectAll();
	}

	/** Deselects every item. */
	public void deselectAll() {
		checkWidget();
		table.deselectAll();
	}

	/** Scrolls the table so that the item shows, expanding its parents. */
	public void showItem(TableTreeItem item) {
		checkWidget();
		// A null item gives a NullPointerException here, where SWT's TableTree throws
		// ERROR_NULL_ARGUMENT.
		item.expandParents();
		if (item.tableItem != null) {
			table.showItem(item.tableItem);
		}
	}

	/** Scrolls the table so that the selection shows. */
	public void showSelection() {
		checkWidget();
		table.showSelection();
	}

	/** Removes every item. */
	public void removeAll() {
		checkWidget();
		TableTreeItem[] roots = getItems();
		for (int i = 0; i < roots.length; i++) {
			roots[i].dispose();
		}
		table.removeAll();
	}

	/** Adds a listener told when an item is selected (detail SWT.CHECK when its check box changes). */
	public void addSelectionListener(SelectionListener listener) {
		checkWidget();
		// A null listener is accepted here and fails only when an event arrives. SWT's TableTree
		// throws ERROR_NULL_ARGUMENT at once.
		TypedListener typed = new TypedListener(listener);
		addListener(SWT.Selection, typed);
		addListener(SWT.DefaultSelection, typed);
	}

	/** Removes a selection listener. */
	public void removeSelectionListener(SelectionListener listener) {
		checkWidget();
		removeListener(SWT.Selection, listener);
		removeListener(SWT.DefaultSelection, listener);
	}

	/** Adds a listener told when an item expands or collapses. */
	public void addTreeListener(TreeListener listener) {
		checkWidget();
		// A null listener is not rejected here either, unlike SWT.
		TypedListener typed = new TypedListener(listener);
		addListener(SWT.Expand, typed);
		addListener(SWT.Collapse, typed);
	}

	/** Removes a tree listener. */
	public void removeTreeListener(TreeListener listener) {
		checkWidget();
		removeListener(SWT.Expand, listener);
		removeListener(SWT.Collapse, listener);
	}

	public void setFont(Font font) {
		super.setFont(font);
		table.setFont(font);
	}

	public void setBackground(Color color) {
		super.setBackground(color);
		table.setBackground(color);
	}

	public void setForeground(Color color) {
		super.setForeground(color);
		table.setForeground(color);
	}

	public void setMenu(Menu menu) {
		super.setMenu(menu);
		table.setMenu(menu);
	}

	public boolean setFocus() {
		checkWidget();
		return table.setFocus();
	}

	public Point computeSize(int wHint, int hHint, boolean changed) {
		checkWidget();
		return table.computeSize(wHint, hHint, changed);
	}
}
