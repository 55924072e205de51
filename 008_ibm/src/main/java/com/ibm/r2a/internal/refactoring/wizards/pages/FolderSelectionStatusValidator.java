package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.refactoring.utils.CoreRuntimeUtils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * <p/>
 * Defines the status of the selected element, in the folder selection dialog box used in the wizard:
 * <ul>
 * <li> Only Folders can be selected.</li>
 * </ul>
 * 
 */
final class FolderSelectionStatusValidator implements ISelectionStatusValidator
{
  /**
   * Only the first selected element is looked at. An empty or null selection, or one that is not a
   * folder, gives an error with an empty message, which disables OK without showing text.
   */
  public IStatus validate(final Object[] selection)
  {
    IStatus status;
    if (selection != null && selection.length > 0 &&
      selection[0] instanceof IFolder)
      status = CoreRuntimeUtils.createOkStatus();
    else
      status = CoreRuntimeUtils.createErrorStatus("");
    return status;
  }
}
