/*
 * JFace dialog validator that returns null, which JFace treats as valid, for any text.
 */
package com.ibm.xtools.viz.ui.internal.preferences;

import org.eclipse.jface.dialogs.IInputValidator;

public class TypeInputValidator implements IInputValidator {

	public String isValid(String newText) {
		return null;
	}
}
