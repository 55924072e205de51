/*
 * Callbacks for a header cell icon, each given a header column selection. They handle the icon
 * being selected, return hover text, and return the cursor to show.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.providers;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.HeaderColumnSelection;

import org.eclipse.swt.graphics.Cursor;

public interface IHeaderCellIconSelectionProvider {
	public abstract void handleHeaderCellIconSelection(
			HeaderColumnSelection headerColumnSelectionIconLit);

	public abstract String handleHeaderCellIconMouseHover(
			HeaderColumnSelection headerColumnSelectionIconLit);

	public abstract Cursor handleHeaderCellCursorIcon(
			HeaderColumnSelection headerColumnSelection);
}
