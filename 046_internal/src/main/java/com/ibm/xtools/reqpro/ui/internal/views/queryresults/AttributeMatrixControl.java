/*
 * Builds the attribute matrix table for one view. Empty results produce only the message label
 * from showEmptyResults, and viewer stays null, which the base class reads as empty. Otherwise it
 * creates one table column per header name, wires the content and label providers to a
 * TableViewer, and sets the view as input. Clicking a column header installs a TableSorter on that
 * column, alternating the sort direction on each click.
 */
package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.views.TableSorter;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * @InternalAPI
 */
public class AttributeMatrixControl extends QueryResultsControl {

	/**
	 * the table viewer containing the query results
	 */
	TableViewer viewer;

	/* specialized label provider for table cells */
	AttributeMatrixLabelProvider labelProvider;

	public AttributeMatrixControl(QueryResultsView queryResultsView, RpView view, Composite parentComposite) {
		super (queryResultsView, view);
		AttributeMatrixContentProvider contentProvider = new AttributeMatrixContentProvider(view);
		// Returning before viewer is assigned leaves it null, so isEmptyResults reports true and
		// QueryResultsView attaches the empty-results menu instead of wiring the viewer.
		if (contentProvider.getQueryResults().size() == 0) {
			showEmptyResults(parentComposite);
			return;				
		}

		// The label provider shares this content provider, so cell text uses the same
		// column-to-attribute mapping as the header names.
		labelProvider = new AttributeMatrixLabelProvider(contentProvider);
		String[] columnNames = contentProvider.getColumnNames();
		Table fTable = createTable(parentComposite, columnNames);
		viewer = new TableViewer(fTable);
		contentProvider.setViewer(viewer);			
		viewer.setColumnProperties(columnNames);
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
		viewer.setUseHashlookup(true);
		// Only this exact view object makes getElements return rows.
		viewer.setInput(view);
	}

	public StructuredViewer getViewer() {
		return viewer;
	}

	private Table createTable(Composite parent, String[] columnNames) {
		Table table = new Table(parent, SWT.MULTI | SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		for (int i = 0; i < columnNames.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT, i);
			column.setText(columnNames[i]);
			column.setWidth(100);
			// A final copy is needed so the anonymous listener can capture this column's index.
			final int columnIndex = i;
			column.addSelectionListener(new SelectionAdapter() {
				// Each column keeps its own flag: the first click sorts with reverse false, the
				// next with true, and so on.
				private boolean reverse = false;
				public void widgetSelected(SelectionEvent e) {
					viewer.setSorter(new TableSorter(labelProvider, columnIndex, reverse));
					reverse = !reverse;
				}
			});
			
		}
		return table;
	}

	protected void fillContextMenu(IMenuManager manager) {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		// The menu gets the requirement actions inherited by the view, followed by the
		// select-query action.
		if (selection != null) {
			queryResultsView.addRequirementActions(manager);
			manager.add(selectQueryAction);
		}
	}

	protected void fillSelectSubMenu(IMenuManager manager) {
		manager.add(selectInRequirementExplorerAction);
		manager.add(showReqProTraceAction);
		manager.add(new Separator());
		queryResultsView.addSelectActions(manager);
	}	

}
