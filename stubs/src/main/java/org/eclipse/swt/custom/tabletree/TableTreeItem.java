/*
 * Stands in for org.eclipse.swt.custom.TableTreeItem, which SWT no longer ships: an item of a
 * TableTree. It keeps its texts, images, colours and check state itself and shows them in a row of
 * the tree's table while its parents are expanded.
 * (It lives in its own package: a class added to SWT's or JFace's signed packages could not be
 * loaded beside them.)
 */
package org.eclipse.swt.custom.tabletree;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableItem;

/**
 * An item of a TableTree.
 */
public class TableTreeItem extends Item {

	TableTree parent;
	TableTreeItem parentItem;
	ArrayList items = new ArrayList();
	TableItem tableItem;
	boolean expanded, checked, grayed;
	String[] texts = new String[1];
	Image[] images = new Image[1];
	Color background, foreground;
	Font font;

	public TableTreeItem(TableTree parent, int style) {
		this(parent, null, style, -1);
	}

	public TableTreeItem(TableTree parent, int style, int index) {
		this(parent, null, style, index);
	}

	public TableTreeItem(TableTreeItem parentItem, int style) {
		// A null parent item gives a NullPointerException here, where SWT throws
		// ERROR_NULL_ARGUMENT.
		this(parentItem.parent, parentItem, style, -1);
	}

	public TableTreeItem(TableTreeItem parentItem, int style, int index) {
		this(parentItem.parent, parentItem, style, index);
	}

	private TableTreeItem(TableTree parent, TableTreeItem parentItem, int style, int index) {
		super(parent, style);
		this.parent = parent;
		this.parentItem = parentItem;
		ArrayList siblings = parentItem == null ? parent.items : parentItem.items;
		// An index out of range is moved to the end here, where SWT's TableTreeItem throws an
		// error instead.
		if (index < 0 || index > siblings.size()) {
			index = siblings.size();
		}
		siblings.add(index, this);
		texts[0] = ""; //$NON-NLS-1$
		if (parentItem == null || parentItem.isShown() && parentItem.expanded) {
			show(rowIndexAfter(index == 0 ? parentItem : (TableTreeItem) siblings.get(index - 1), index == 0));
		}
		if (parentItem != null && parentItem.items.size() == 1) {
			parentItem.updateRow();
		}
	}

	/** Items of a table tree may be made outside the widgets package. */
	protected void checkSubclass() {
	}

	boolean isShown() {
		return tableItem != null;
	}

	/** Returns the table index that follows the given item (or, for its first child, follows its own row). */
	private int rowIndexAfter(TableTreeItem previous, boolean previousIsParent) {
		if (previous == null) {
			return 0;
		}
		TableTreeItem last = previousIsParent ? previous : previous.lastShown();
		return parent.table.indexOf(last.tableItem) + 1;
	}

	/** Returns the last row shown for this item and its expanded children. */
	TableTreeItem lastShown() {
		if (expanded && !items.isEmpty()) {
			return ((TableTreeItem) items.get(items.size() - 1)).lastShown();
		}
		return this;
	}

	/** Creates the row of this item at the given table index, then the rows of its expanded children; returns the next index. */
	private int show(int rowIndex) {
		tableItem = new TableItem(parent.table, SWT.NONE, rowIndex);
		tableItem.setData(TableTree.ITEM_KEY, this);
		updateRow();
		rowIndex++;
		if (expanded) {
			for (int i = 0; i < items.size(); i++) {
				rowIndex = ((TableTreeItem) items.get(i)).show(rowIndex);
			}
		}
		return rowIndex;
	}

	/** Disposes the rows of this item and its children. */
	private void hide() {
		for (int i = 0; i < items.size(); i++) {
			((TableTreeItem) items.get(i)).hide();
		}
		if (tableItem != null && !tableItem.isDisposed()) {
			checked = tableItem.getChecked();
			tableItem.dispose();
		}
		tableItem = null;
	}

	/** Puts the state of this item into its row. */
	void updateRow() {
		if (tableItem == null) {
			return;
		}
		for (int i = 0; i < texts.length; i++) {
			tableItem.setText(i, i == 0 ? indent() + texts[0] : texts[i] == null ? "" : texts[i]); //$NON-NLS-1$
		}
		for (int i = 1; i < images.length; i++) {
			tableItem.setImage(i, images[i]);
		}
		tableItem.setImage(0, items.isEmpty() ? images[0] != null ? images[0] : parent.blankImage
			: expanded ? parent.minusImage : parent.plusImage);
		tableItem.setBackground(background);
		tableItem.setForeground(foreground);
		tableItem.setFont(font);
		tableItem.setChecked(checked);
		tableItem.setGrayed(grayed);
	}

	private String indent() {
		StringBuffer buffer = new StringBuffer();
		for (TableTreeItem p = parentItem; p != null; p = p.parentItem) {
			buffer.append("    "); //$NON-NLS-1$
		}
		return buffer.toString();
	}

	/** Expands the parents of this item so that it shows. */
	void expandParents() {
		if (parentItem != null) {
			parentItem.expandParents();
			parentItem.setExpanded(true);
		}
	}

	public TableTree getParent() {
		checkWidget();
		return parent;
	}

	public TableTreeItem getParentItem() {
		checkWidget();
		return parentItem;
	}

	public TableTreeItem[] getItems() {
		checkWidget();
		return (TableTreeItem[]) items.toArray(new TableTreeItem[items.size()]);
	}

	public TableTreeItem getItem(int index) {
		checkWidget();
		// An index out of range throws IndexOutOfBoundsException here, not the SWTException with
		// ERROR_INVALID_RANGE that SWT throws.
		return (TableTreeItem) items.get(index);
	}

	public int getItemCount() {
		checkWidget();
		return items.size();
	}

	public int indexOf(TableTreeItem item) {
		checkWidget();
		return items.indexOf(item);
	}

	public boolean getExpanded() {
		checkWidget();
		return expanded;
	}

	/** Expands or collapses this item; its children's rows show only while it is expanded and shown. */
	public void setExpanded(boolean expanded) {
		checkWidget();
		if (this.expanded == expanded) {
			return;
		}
		this.expanded = expanded;
		if (tableItem != null) {
			if (expanded) {
				int rowIndex = parent.table.indexOf(tableItem) + 1;
				for (int i = 0; i < items.size(); i++) {
					rowIndex = ((TableTreeItem) items.get(i)).show(rowIndex);
				}
			} else {
				for (int i = 0; i < items.size(); i++) {
					((TableTreeItem) items.get(i)).hide();
				}
			}
			updateRow();
		}
	}

	public String getText() {
		return getText(0);
	}

	public void setText(String text) {
		setText(0, text);
	}

	public String getText(int index) {
		checkWidget();
		return index < texts.length && texts[index] != null ? texts[index] : ""; //$NON-NLS-1$
	}

	public void setText(int index, String text) {
		checkWidget();
		if (text == null) {
			SWT.error(SWT.ERROR_NULL_ARGUMENT);
		}
		if (index >= texts.length) {
			String[] grown = new String[index + 1];
			System.arraycopy(texts, 0, grown, 0, texts.length);
			texts = grown;
		}
		texts[index] = text;
		if (tableItem != null) {
			tableItem.setText(index, index == 0 ? indent() + text : text);
		}
	}

	public Image getImage() {
		return getImage(0);
	}

	public void setImage(Image image) {
		setImage(0, image);
	}

	public Image getImage(int index) {
		checkWidget();
		return index < images.length ? images[index] : null;
	}

	public void setImage(int index, Image image) {
		checkWidget();
		if (index >= images.length) {
			Image[] grown = new Image[index + 1];
			System.arraycopy(images, 0, grown, 0, images.length);
			images = grown;
		}
		images[index] = image;
		updateRow();
	}

	public boolean getChecked() {
		checkWidget();
		return tableItem != null ? tableItem.getChecked() : checked;
	}

	public void setChecked(boolean checked) {
		checkWidget();
		this.checked = checked;
		if (tableItem != null) {
			tableItem.setChecked(checked);
		}
	}

	public boolean getGrayed() {
		checkWidget();
		return tableItem != null ? tableItem.getGrayed() : grayed;
	}

	public void setGrayed(boolean grayed) {
		checkWidget();
		this.grayed = grayed;
		if (tableItem != null) {
			tableItem.setGrayed(grayed);
		}
	}

	public Color getBackground() {
		checkWidget();
		return tableItem != null ? tableItem.getBackground() : background != null ? background : parent.table.getBackground();
	}

	public void setBackground(Color color) {
		checkWidget();
		background = color;
		if (tableItem != null) {
			tableItem.setBackground(color);
		}
	}

	public Color getForeground() {
		checkWidget();
		return tableItem != null ? tableItem.getForeground() : foreground != null ? foreground : parent.table.getForeground();
	}

	public void setForeground(Color color) {
		checkWidget();
		foreground = color;
		if (tableItem != null) {
			tableItem.setForeground(color);
		}
	}

	public Font getFont() {
		checkWidget();
		return tableItem != null ? tableItem.getFont() : font != null ? font : parent.table.getFont();
	}

	public void setFont(Font font) {
		checkWidget();
		this.font = font;
		if (tableItem != null) {
			tableItem.setFont(font);
		}
	}

	/** Returns the bounds of a cell of this item's row; empty while the item does not show. */
	public Rectangle getBounds(int index) {
		checkWidget();
		return tableItem != null ? tableItem.getBounds(index) : new Rectangle(0, 0, 0, 0);
	}

	/** Returns the bounds of the image of a cell of this item's row; empty while the item does not show. */
	public Rectangle getImageBounds(int index) {
		checkWidget();
		return tableItem != null ? tableItem.getImageBounds(index) : new Rectangle(0, 0, 0, 0);
	}

	/** Disposes this item, its children and their rows. */
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		TableTreeItem[] children = getItems();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}
		hide();
		(parentItem == null ? parent.items : parentItem.items).remove(this);
		if (parentItem != null && parentItem.items.isEmpty() && !parentItem.isDisposed()) {
			parentItem.updateRow();
		}
		super.dispose();
	}
}
