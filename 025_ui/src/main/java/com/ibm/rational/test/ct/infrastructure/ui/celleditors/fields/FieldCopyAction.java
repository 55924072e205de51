/*
 * A JFace action that copies the selection of the editor's current field to the clipboard. It acts
 * only when that field is a Text or a Combo, and does nothing for other controls or when no field
 * is current.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class FieldCopyAction extends Action {

	AbstractCellEditor editor = null;

	public FieldCopyAction(AbstractCellEditor editor){
		this.editor = editor;
	}

	public void run(){
		// The field is read on each run rather than at construction, so the action follows
		// whichever field setCurrentField or setFocus last made current.
		Control  currentField = this.editor.getCurrentField();
		if (currentField != null && currentField instanceof Text) {
			Text text = (Text)currentField;
			text.copy();
		}
		if (currentField != null && currentField instanceof Combo) {
			Combo combo = (Combo)currentField;
			combo.copy();
		}
	}
}
