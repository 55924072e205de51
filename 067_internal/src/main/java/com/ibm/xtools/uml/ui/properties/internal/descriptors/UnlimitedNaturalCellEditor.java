package com.ibm.xtools.uml.ui.properties.internal.descriptors;

import com.ibm.xtools.uml.core.internal.util.UnlimitedNaturalUtil;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A cell editor which does pretty much the same thing as a regular TextCellEditor except that it
 * validates the input based on the rules of an unlimited natural
 * <p>
 * @see com.ibm.xtools.uml.core.internal.util.UnlimitedNaturalUtil
 */
public class UnlimitedNaturalCellEditor
		extends TextCellEditor {

	public UnlimitedNaturalCellEditor(Composite composite) {

		super(composite);
		setValidator(UnlimitedNaturalUtil
			.getUmlUnlimitedNaturalValidator());
	}

	/**
	 * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
	 */
	public Object doGetValue() {

		// The stored value is the implementation form, not the text typed in; the validator set in
		// the constructor checks the text first.
		return UnlimitedNaturalUtil
			.convertToImplementationValue((String) super.doGetValue());
	}

	/**
	 * @see org.eclipse.jface.viewers.CellEditor#doSetValue(java.lang.Object)
	 */
	public void doSetValue(Object value) {

		String stringValue = null;
		// Any value that is not an Integer, null included, shows as an empty field rather than
		// failing.
		if (value instanceof Integer)
			stringValue = UnlimitedNaturalUtil.convertToUmlValue((Integer) value);
		super.doSetValue(stringValue == null
			? "" //$NON-NLS-1$
			: stringValue);
	}
}
