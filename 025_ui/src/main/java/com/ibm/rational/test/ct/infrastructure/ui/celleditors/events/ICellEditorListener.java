package com.ibm.rational.test.ct.infrastructure.ui.celleditors.events;

/**
* Interface to define a cell editor listener for the cell editor response.
*/

public interface ICellEditorListener {

	/**
	 * Fired whenever the cell editor fires an event intended for 
	 * its parent
	 */
	 void handleCellEditorEvent(ICellEditorEvent event);
}
