/*
 * Edits a property as a text field: each typed key and each return or tab writes the whole current
 * text to the model through updateModel. A model change replaces the field's text with getAsText
 * of the new value.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl.swt;

import com.ibm.r2a.internal.util.ui.ControlUtils;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyCell;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public final class TextFieldPropertyCell extends AbstractPropertyCell {

	private Text text;

	public Control create(Composite parent) {
		text = ControlUtils.createTextField(parent, new ControlUtils.ITextListener() {
			public void returnOrTab() {
				updateModel(text.getText());
			}

			public void keyTyped() {
				updateModel(text.getText());
			}
		});
		return text;
	}

	protected void updateEditor(Object value) {
		text.setText(getAsText(value));
	}
}
