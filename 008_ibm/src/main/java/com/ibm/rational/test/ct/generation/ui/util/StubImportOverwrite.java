/*
 * Answers overwrite queries for stub import through a modal JFace question dialog. Once a to-all
 * flag is set, later calls return at once without opening a dialog. initializeContext leaves the
 * flags untouched, so a fresh instance is needed to ask again.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.stub.IStubImportOverwrite;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Asks the user whether an existing file may be overwritten, remembering
 * "yes to all" and "no to all" answers.
 */
public class StubImportOverwrite implements IStubImportOverwrite {

  /**
   * At most one of these becomes true, because a set flag makes later calls return before the
   * dialog opens.
   */
  private boolean yesToAll = false;
  private boolean noToAll = false;

  public boolean toBeOverwrited(final IFile file) {
    if (yesToAll)
      return true;
    if (noToAll)
      return false;

    final String title =
      NXTGenerationPlugin.getString("StubImportOverwrite.Dialog.Title"); //$NON-NLS-1$

    final String message =
      NXTGenerationPlugin.getString("StubImportOverwrite.Dialog.Message", file.getName()); //$NON-NLS-1$

    final String[] buttons =
      { IDialogConstants.YES_LABEL,
        IDialogConstants.YES_TO_ALL_LABEL,
        IDialogConstants.NO_LABEL,
        IDialogConstants.NO_TO_ALL_LABEL };

    // Display.getCurrent() is null off the UI thread, so this must run there. The last argument
    // makes No, at index 2, the default button.
    final MessageDialog dialog =
      new MessageDialog(Display.getCurrent().getActiveShell(),
          title,
          null,
          message,
          MessageDialog.QUESTION,
          buttons,
          2);
    dialog.open();

    // Return codes are button indexes in the order of buttons. Any other code, such as one from
    // closing the dialog without pressing a button, falls to default and counts as No to All.
    switch (dialog.getReturnCode()) {
      case 0 :
        return true;
      case 1 :
        yesToAll = true;
        return true;
      case 2 :
        return false;
      case 3 :
      default :
        noToAll = true;
        return false;
    }
  }

  public void initializeContext() {
    // do nothing
  }

}
