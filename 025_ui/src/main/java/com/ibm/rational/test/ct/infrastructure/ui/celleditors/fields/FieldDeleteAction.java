/*
 * Removes the selected text from the editor's current field by inserting an empty string over the
 * selection. It handles only Text fields, so a Combo or a null current field is left unchanged.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class FieldDeleteAction extends Action {

	AbstractCellEditor editor = null;

	public FieldDeleteAction(AbstractCellEditor editor){
		this.editor = editor;
	}
	
	public void run(){
		 Control  currentField = this.editor.getCurrentField();
		if (currentField != null && currentField instanceof Text) {
			Text text = (Text)currentField;
			// Replaces the current selection in the Text with an empty string.
			text.insert("");
		}
	}
}
