/*
 * Shows a trace matrix as an SWT table. A TraceMatrixContentProvider runs the view's row and
 * column queries; column 0 holds each row requirement's name and each later column stands for one
 * column requirement. A TableViewer binds the table to the provider and a
 * TraceMatrixLabelProvider, while a TableCursor tracks the cell the user is on and copies its row
 * into the table selection. Context menus read the cursor's column: column 0 offers requirement
 * actions, and any other column offers trace actions for that row and column pair. When either
 * query returns nothing, only the empty results control is built.
 */
package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * TraceMatrixControl Represents the Trace Matrix query results view
 */
public class TraceMatrixControl extends QueryResultsControl {

    /**
     * Stays null when the constructor shows empty results, so getViewer then returns null.
     */
    private TableViewer viewer;
    Table table;
    /**
     * Set by createTableCursor; its column index decides which menu actions are offered.
     */
    TableCursor cursor;
    private TraceMatrixContentProvider contentProvider;

    public TraceMatrixControl(QueryResultsView queryResultsView, RpView reqProView, Composite parent) {
	super(queryResultsView, reqProView);
	contentProvider = new TraceMatrixContentProvider(reqProView);
	// Create empty results control when there are no query results
	if (contentProvider.getRowQueryResults().size() == 0 || contentProvider.getColumnQueryResults().size() == 0) {
	    // Both result lists must be non-empty; otherwise the table, viewer and cursor are never
	    // created.
	    showEmptyResults(parent);
	    return;
	}
	String[] columnNames = contentProvider.getColumnNames();
	table = createTable(parent, columnNames);
	viewer = new TableViewer(table);
	contentProvider.setViewer(viewer);
	viewer.setColumnProperties(columnNames);
	viewer.setContentProvider(contentProvider);
	viewer.setLabelProvider(new TraceMatrixLabelProvider(contentProvider));
	// Hash lookup lets JFace map requirement elements to table items without scanning every row.
	viewer.setUseHashlookup(true);
	viewer.setInput(reqProView);

	cursor = createTableCursor();
	// Repaints the cursor each time the table repaints, so the highlighted cell stays drawn over
	// the table.
	table.addPaintListener(new PaintListener() {

	    public void paintControl(PaintEvent e) {
		cursor.redraw();
	    }
	});
	// Set initial selection so that cursor can be displayed
	if (table.getItems().length > 0 && columnNames.length > 0) {
	    table.setSelection(0);
	    cursor.setSelection(0, 0);
	    cursor.setFocus();
	}
    }

    /**
     * @see com.ibm.xtools.reqpro.ui.internal.views.queryresults.QueryResultsControl.createContextMenu()
     */
    public Menu createContextMenu() {
	Menu menu = queryResultsView.createContextMenu();
	cursor.setMenu(menu);
	return menu;
    }

    /**
     * Create the Table
     */
    private Table createTable(Composite composite, String[] columnNames) {
	table = new Table(composite, SWT.FULL_SELECTION | SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);

	table.setLinesVisible(true);
	table.setHeaderVisible(true);

	for (int i = 0; i < columnNames.length; i++) {
	    TableColumn column = new TableColumn(table, SWT.NONE, i);
	    column.setText(columnNames[i]);
	    column.setWidth(100);
	    column.setAlignment(SWT.CENTER);
	}
	return table;
    }

    /**
     * Create and initialize the TableCursor
     */
    private TableCursor createTableCursor() {
	cursor = new TableCursor(table, SWT.MULTI);

	cursor.addSelectionListener(new SelectionAdapter() {

	    /**
	     * Selects the table row of the cell under the cursor
	     */
	    public void widgetSelected(SelectionEvent e) {
		// Copies the cursor's row into the table selection, so the viewer's selection follows the
		// cell the user moves to.
		table.setSelection(new TableItem[] { cursor.getRow() });
	    }
	});
	return cursor;
    }

    /**
     * Fill popup menu when right-clicking in the table or its cursor
     */
    protected void fillContextMenu(IMenuManager menuManager) {
	TableItem tableItem = cursor.getRow();
	if (tableItem != null) {
	    Object element = tableItem.getData();
	    // Without a requirement under the cursor, the menu is left empty.
	    if (element != null && element instanceof RpRequirement) {
		RpRequirement row = (RpRequirement) element;
		// Column 0 is the row header column. Any other index n maps through getColumnRequirement
		// to column requirement n - 1; for example, cursor column 3 gives list index 2.
		if (cursor.getColumn() == 0) {
		    queryResultsView.addRequirementActions(menuManager);
		    menuManager.add(selectQueryAction);
		} else {
		    RpRequirement column = contentProvider.getColumnRequirement(cursor.getColumn());
		    setTraceActionState(row, column);
		    addTraceActionsToMenu(menuManager);
		    menuManager.add(new Separator());
		    menuManager.add(selectQueryAction);
		}
	    }
	}
    }

    /**
     * @see com.ibm.xtools.reqpro.ui.internal.views.queryresults.QueryResultsControl.fillSelectSubMenu()
     */
    protected void fillSelectSubMenu(IMenuManager menuManager) {
	// Data cells get no select items; only the row header column fills this submenu.
	if (cursor.getColumn() == 0) {
	    menuManager.add(selectInRequirementExplorerAction);
	    menuManager.add(showReqProTraceAction);
	    menuManager.add(new Separator());
	    queryResultsView.addSelectActions(menuManager);
	}
    }

    /**
     * @see QueryResultsControl.getViewer()
     */
    public StructuredViewer getViewer() {
	return viewer;
    }
}
