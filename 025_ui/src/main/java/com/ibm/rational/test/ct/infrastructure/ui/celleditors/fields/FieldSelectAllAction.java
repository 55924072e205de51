/*
 * Selects the whole contents of the editor's current field when that field is a Text. Combo fields
 * and a null current field are ignored.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class FieldSelectAllAction extends Action {

	AbstractCellEditor editor = null;

	public FieldSelectAllAction(AbstractCellEditor editor){
		this.editor = editor;
	}

	public void run(){
		// The field is read at run time, so the action follows the editor's latest current field.
		Control  currentField = this.editor.getCurrentField();
		if (currentField != null && currentField instanceof Text) {
			((Text)currentField).selectAll();
		}		
	}
}
