package com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter;

/**
 * A row of the sort and filter page: an item of a compartment (its data)
 * and whether it is shown.
 */
public class SortFilterElement {

	/** Whether the item is shown. */
	private boolean visible;

	/** The item. */
	private final Object data;

	/**
	 * Creates a row.
	 * 
	 * @param visible whether the item is shown
	 * @param data the item
	 */
	public SortFilterElement(boolean visible, Object data) {
		// visible changes as the dialog opens and on OK; data is fixed for the row's life.
		this.visible = visible;
		this.data = data;
	}

	/**
	 * @return the item
	 */
	public Object getData() {
		// The dialog matches rows to filtered objects by this value, using equals.
		return data;
	}

	/**
	 * @return whether the item is shown
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param visible whether the item is shown
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
