package com.ibm.xtools.viz.j2se.ui.internal.preferences;

import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.preference.ListEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;

/**
 * A field editor for a list of names (Java types or libraries), stored in one
 * preference as the names separated by semicolons.
 */
public class TypeListEditor
	extends ListEditor {

	/** The separator of the names in the stored preference. */
	private static final String SEPARATOR = ";"; //$NON-NLS-1$

	/**
	 * Creates the editor.
	 * 
	 * @param name the preference's name
	 * @param labelText the label
	 * @param parent the parent of the controls
	 */
	public TypeListEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
	}

	/**
	 * Splits a stored preference into its names.
	 * 
	 * @param stringList the stored preference
	 * @return the names, without empty ones
	 */
	public static String[] parseTypeList(String stringList) {
		List names = new ArrayList();
		// A null preference gives an empty array, not null.
		if (stringList != null) {
			// StringTokenizer never returns an empty token, and a blank one is trimmed to empty
			// and dropped, so "a; ;b;" gives {"a", "b"}.
			StringTokenizer tokens = new StringTokenizer(stringList, SEPARATOR);
			while (tokens.hasMoreTokens()) {
				String name = tokens.nextToken().trim();
				if (name.length() > 0) {
					names.add(name);
				}
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * Joins names into a stored preference.
	 * 
	 * @see org.eclipse.jface.preference.ListEditor#createList(java.lang.String[])
	 */
	protected String createList(String[] items) {
		StringBuffer buffer = new StringBuffer();
		// Puts the separator only between names: {"a", "b"} gives "a;b", and an empty array gives
		// "". A name holding ";" would come back as two names, which the add dialog's validator
		// refuses.
		for (int i = 0; i < items.length; i++) {
			if (i > 0) {
				buffer.append(SEPARATOR);
			}
			buffer.append(items[i]);
		}
		return buffer.toString();
	}

	/**
	 * Asks the user for a name to add.
	 * 
	 * @see org.eclipse.jface.preference.ListEditor#getNewInputObject()
	 */
	protected String getNewInputObject() {
		InputDialog dialog = new InputDialog(getShell(),
			J2SEResourceManager.getI18NString("TypeListEditor.AddTitle"), //$NON-NLS-1$
			J2SEResourceManager.getI18NString("TypeListEditor.AddMessage"), //$NON-NLS-1$
			"", new IInputValidator() { //$NON-NLS-1$

				public String isValid(String newText) {
					// Refuses a blank name, which parseTypeList would drop, and a name holding the
					// separator, which it would split.
					String text = newText.trim();
					return text.length() == 0 || text.indexOf(SEPARATOR) != -1
						? J2SEResourceManager.getI18NString("TypeListEditor.InvalidName") //$NON-NLS-1$
						: null;
				}
			});
		// Returns null when the dialog is cancelled; otherwise the trimmed text, the same form
		// parseTypeList gives back.
		return dialog.open() == Window.OK ? dialog.getValue().trim() : null;
	}

	/**
	 * @see org.eclipse.jface.preference.ListEditor#parseString(java.lang.String)
	 */
	protected String[] parseString(String stringList) {
		return parseTypeList(stringList);
	}
}
