package com.ibm.xtools.reqpro.ui.internal.dialogs;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class provides keyboard navigation within the table.  To start the navigator:
 * <pre>
 * TableViewer viewer = new TableViewer(parent);
 * new TableNavigator( viewer );
 * </pre>
 */
public class TableNavigator extends KeyAdapter {

	private TableViewer viewer;

	Table table;

	TableCursor cursor;

	private ReturnKeyListener keyListener;

	/** 
	 * The constructor.  Create base widgets and add a listener on the
	 * main control. 
	 * 
	 * @param viewer the viewer to be managed
	 */
	public TableNavigator(TableViewer viewer) {
		this.viewer = viewer;
		table = viewer.getTable();
		keyListener = new ReturnKeyListener(this);
		createTableCursor();

		// Update the cursor's position when the table's selection changes
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateCursorSelection();
			}
		});

		// Redraw the cursor whenever the table is painted
		table.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				cursor.redraw();
			}
		});

		table.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				updateCursorSelection();
			}
		});
		return;
	}

	private void createTableCursor() {

		// Create a TableCursor to navigate around the Table
		cursor = new TableCursor(table, 2);
		cursor.addSelectionListener(new SelectionAdapter() {
			// When the TableCursor is moved, select the row it is in
			public void widgetSelected(SelectionEvent e) {
				// The cursor can be on no row, for example when the table is empty, so the table
				// selection is only changed when a row exists.
				if (cursor.getRow() != null)
					table.setSelection(new TableItem[] {
						cursor.getRow()});
			}
		});

		cursor.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				editCell();
			}
		});

		cursor.addKeyListener(keyListener);
		return;
	}

	public void updateCursorSelection() {
		TableItem[] items = table.getSelection();
		if (items.length > 0) {
			int column = cursor.getColumn();
			// A column of -1 means the cursor has no column yet, so the first column is used.
			if (column == -1)
				column = 0;
			cursor.setSelection(items[0], column);
		} else if (table.getItemCount() > 0)
			cursor.setSelection(0, 0);
		return;
	}

	/**
	 * This is kept in a field so the same instance can be removed while a cell editor is open and
	 * added back afterwards.
	 */
	static private class ReturnKeyListener extends KeyAdapter {

		final TableNavigator navigator;

		ReturnKeyListener(TableNavigator navigator) {
			this.navigator = navigator;
		}

		public void keyPressed(KeyEvent e) {
			if (e.keyCode == SWT.CR) {
				navigator.editCell();
			}
		}
	};

	final void editCell() {
		TableItem row = cursor.getRow();
		if (row == null)
			return;

		int column = cursor.getColumn();
		// A negative column means no cell is under the cursor.
		if (column < 0)
			return;

		CellEditor[] editors = viewer.getCellEditors();

		// Columns that have no cell editor are not editable, so the call does nothing.
		if (column >= editors.length || editors[column] == null)
			return;

		CellEditor editor = editors[column];

		viewer.editElement(row.getData(), column);

		// editElement may refuse to edit, for example when the cell modifier denies it, so the
		// cursor is only hidden once an editor is really active.
		if (viewer.isCellEditorActive()) {

			cursor.setVisible(false);
			// While the editor is open, Return must go to the editor and not start another edit.
			cursor.removeKeyListener(keyListener);

			editor.addListener(new ICellEditorListener() {
				private void editingDone() {
					// The listener removes itself, so each edit leaves no listener behind on the
					// shared editor.
					editor.removeListener(this);
					cursor.addKeyListener(keyListener);
					cursor.setVisible(true);
					cursor.setFocus();
				}

				public void applyEditorValue() {
					editingDone();
				}

				public void cancelEditor() {
					editingDone();
				}

				// A change to the value does not end the edit mode; the edit ends on apply or
				// cancel.
				public void editorValueChanged(boolean oldValidState, boolean newValidState) {
				}
			});

		}
	}

}
