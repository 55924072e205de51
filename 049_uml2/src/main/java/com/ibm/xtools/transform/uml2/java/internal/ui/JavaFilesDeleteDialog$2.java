package com.ibm.xtools.transform.uml2.java.internal.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection event listener responsible for deselecting all Java files in table
 */
final class JavaFilesDeleteDialog$2
    extends SelectionAdapter
{
    final JavaFilesDeleteDialog dialog;

    JavaFilesDeleteDialog$2(JavaFilesDeleteDialog dialog) {

        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        // Unchecks every row, so pressing OK would then keep all files.
        dialog.selectAllItems(false);
    }
}
