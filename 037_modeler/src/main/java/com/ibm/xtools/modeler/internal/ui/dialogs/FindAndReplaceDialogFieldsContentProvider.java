/*
 * Supplies the two localized field names, name then documentation, as viewer elements whatever the
 * input. The names are read from the resource bundle when the class initializes and put into a
 * static array on first use. The static accessors call getElements first, so indexes 0 and 1 are
 * filled before they are read.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FindAndReplaceDialogFieldsContentProvider
    implements IStructuredContentProvider
{

	public FindAndReplaceDialogFieldsContentProvider()
    {
		//noop
	}

	public void dispose()
    {
		//noop
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
		//noop
	}

	private static String[] getElements()
    {
		if (contents == null) {
			// This order fixes the indexes read by getNameElement (0) and getDocumentationElement
			// (1), and the length of 2 is what getNumberOfElements returns.
			contents = new String[2];
			int i = 0;
			contents[i++] = NAME_FIELD;
			contents[i++] = DOCUMENTATION_FIELD;
		}
		return contents;
	}

	public Object[] getElements(Object inputElement)
    {
		return getElements();
	}

	public static String getNameElement()
    {
		getElements();
		return contents[0];
	}

	public static String getDocumentationElement()
    {
		getElements();
		return contents[1];
	}

	public static int getNumberOfElements()
    {
		getElements();
		return contents.length;
	}
	private static String NAME_FIELD = ResourceManager.getInstance().getString("FindAndReplace.FieldsContentProvider.NameField");//$NON-NLS-1$

	private static String DOCUMENTATION_FIELD = ResourceManager.getInstance().getString("FindAndReplace.FieldsContentProvider.DocumentationField");//$NON-NLS-1$

	private static String contents[] = null;
}
