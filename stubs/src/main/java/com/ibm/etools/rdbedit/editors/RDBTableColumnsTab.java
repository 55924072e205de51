/*
 * Stands in for the outside relational data tooling's table editor page, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbschema.RDBTable;

/**
 * The columns page of a table editor.
 */
public class RDBTableColumnsTab {

	private final RDBTableEditor editor;

	private Object selected;

	/** @param editor the editor the page is in */
	public RDBTableColumnsTab(RDBTableEditor editor) {
		this.editor = editor;
	}

	/** @return the table of the editor */
	public RDBTable getTable() {
		return editor.getTable();
	}

	/** Shows the columns again. */
	public void refreshPage() {
		editor.refreshPages();
	}

	/** Selects the column. */
	public void setSelected(Object column) {
		selected = column;
	}

	/** @return the column selected */
	public Object getSelected() {
		return selected;
	}
}
