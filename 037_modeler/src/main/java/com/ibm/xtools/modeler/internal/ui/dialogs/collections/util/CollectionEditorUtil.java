package com.ibm.xtools.modeler.internal.ui.dialogs.collections.util;

import com.ibm.xtools.common.ui.internal.dialogs.PropertiesDialog;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.editor.CollectionPage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Utility class for performing various operations on the dialog.
 * 
 */
public class CollectionEditorUtil {

	/**
	 * Private constructor to prevent instantiation
	 */
	private CollectionEditorUtil() {
		// Nothing to do
	}

	/**
	 * Invokes the dialog for the given element
	 * 
	 * @param element
	 *            the element to bring up the dialog for
	 */
	public static void invokeDialog(EObject element) {
		// Falls back to the workbench window shell when the current display has no active shell.
		PropertiesDialog collectionEditorDialog = new PropertiesDialog(
				Display.getCurrent().getActiveShell() != null ? Display
						.getCurrent().getActiveShell() : PlatformUI
						.getWorkbench().getActiveWorkbenchWindow().getShell(),
				new PreferenceManager());
		List pages = CollectionPageFactory.getCollectionPages(element);
		Iterator iter = pages.iterator();
		while (iter.hasNext()) {
			// Every page is added at the root with an empty id, so the dialog shows the pages as a
			// flat list in the sorted order.
			collectionEditorDialog.getPreferenceManager().addToRoot(
					new PreferenceNode("", (CollectionPage) iter.next())); //$NON-NLS-1$
		}
		// The dialog is created before it is opened so that all pages are registered first.
		collectionEditorDialog.create();
		collectionEditorDialog.open();
	}

}
