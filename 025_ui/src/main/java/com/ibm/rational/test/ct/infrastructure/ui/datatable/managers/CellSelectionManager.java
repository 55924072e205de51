/*
 * Forwards table selection events to the viewer's cell-selection listener. The constructor takes
 * the table out of the viewer's table tree and registers a listener on it. On each selection, that
 * listener passes the viewer's current model selection along.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.managers;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ICellSelectionListener;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;

import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Table;

public class CellSelectionManager {

	DataViewer editor;
	TableTree tableTree;
	Table table;
	
	public CellSelectionManager(DataViewer dataEditor){
		editor = dataEditor;
		tableTree = editor.getTableTree();
		table = tableTree.getTable();
		
		table.addSelectionListener( new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// The listener is fetched on every event, so it can be set or replaced after
				// construction.
				ICellSelectionListener listener = editor.getCellSelectionListener();
				if( listener == null )
					return;
				// Events with detail -1 are dropped without notifying anyone.
				if (event.detail == -1){
					return;
				}
				listener.handleCellSelection( editor.getCurrentModelDataSelection() );
			}
		
			public void widgetDefaultSelected(SelectionEvent event) {
		
			}
			
		} ); // end click selection listener
		
	}
	
}
