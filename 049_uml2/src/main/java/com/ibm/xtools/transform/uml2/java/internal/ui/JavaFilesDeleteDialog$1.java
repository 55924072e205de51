package com.ibm.xtools.transform.uml2.java.internal.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection event listener responsible for selecting all Java files in table
 */
final class JavaFilesDeleteDialog$1
    extends SelectionAdapter
{
    final JavaFilesDeleteDialog dialog;

    JavaFilesDeleteDialog$1(JavaFilesDeleteDialog dialog) {

        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        // Checks every row; the result is only read when OK is pressed.
        dialog.selectAllItems(true);
    }
}
