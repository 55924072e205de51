package com.ibm.rational.test.ct.infrastructure.ui.celleditors.events;

import org.eclipse.swt.widgets.Listener;

/**
* Interface to define a cell editor Field Listener for the cell editor fields reaction.
*/

public interface ICellEditorFieldListener extends Listener{
}
