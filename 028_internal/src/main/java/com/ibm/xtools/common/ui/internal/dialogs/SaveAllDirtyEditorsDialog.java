/*
 * Shows the editors that have unsaved changes and asks whether to save them all. The list is
 * filled once, when the dialog is built, from getDirtyEditors, which walks every workbench window,
 * then each of its pages, then each editor reference on the page.
 */
package com.ibm.xtools.common.ui.internal.dialogs;

import com.ibm.xtools.common.ui.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * Lists the editors with unsaved changes and asks whether to save them all.
 */
public class SaveAllDirtyEditorsDialog extends ListDialog {

	/**
	 * Creates the dialog.
	 *
	 * @param parent the parent shell
	 */
	public SaveAllDirtyEditorsDialog(Shell parent) {
		super(parent);
		setTitle(ResourceManager.getI18NString("SaveAllDirtyEditorsDialog.Title")); //$NON-NLS-1$
		setMessage(ResourceManager.getI18NString("SaveAllDirtyEditorsDialog.Message")); //$NON-NLS-1$
		setContentProvider(ArrayContentProvider.getInstance());
		setLabelProvider(new LabelProvider() {

			// The cast holds because the only input set is the array from getDirtyEditors.
			public String getText(Object element) {
				return ((IEditorPart) element).getTitle();
			}

			public Image getImage(Object element) {
				return ((IEditorPart) element).getTitleImage();
			}
		});
		// The input is taken once, so editors saved or changed while the dialog is open are not
		// updated in the list.
		setInput(getDirtyEditors());
	}

	/**
	 * @return the editors of every window with unsaved changes
	 */
	public static IEditorPart[] getDirtyEditors() {
		List result = new ArrayList();
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IEditorReference[] references = pages[j].getEditorReferences();
				for (int k = 0; k < references.length; k++) {
					// With false, an editor that was never restored is not created; its reference
					// gives null and is skipped.
					IEditorPart editor = references[k].getEditor(false);
					if (editor != null && editor.isDirty()) {
						result.add(editor);
					}
				}
			}
		}
		// With no dirty editors, for example no windows, the array is empty, not null.
		return (IEditorPart[]) result.toArray(new IEditorPart[result.size()]);
	}
}
