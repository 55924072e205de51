/*
 * Validates a selection dialog's choice against a set of accepted classes and an optional
 * single-selection limit. It returns one of two status objects, both created once per validator.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class SelectionValidator implements ISelectionStatusValidator {

  private final IStatus errorStatus =
    new Status(IStatus.ERROR,
        NXTGenerationPlugin.getPluginId(),
        IStatus.ERROR,
        NXTGenerationPlugin.getString("SelectionValidator_ERROR_"), //$NON-NLS-1$
        null);

  private final IStatus okStatus =
    new Status(IStatus.OK,
        NXTGenerationPlugin.getPluginId(),
        IStatus.OK,
        "", //$NON-NLS-1$
        null);

  private final Class[] validClasses;
  private final boolean allowMultiSelection;

  public SelectionValidator(Class[] validClasses, boolean allowMultiSelection) {
    this.validClasses = validClasses;
    this.allowMultiSelection = allowMultiSelection;
  }

  /**
   * @see ISelectionStatusValidator#validate(java.lang.Object[])
   */
  public IStatus validate(Object[] selection) {
    // Passes as soon as any selected element is an instance of any valid class, for example an
    // IType among other objects. It fails for an empty selection, for a selection with no matching
    // element, and for more than one element when multi-selection is off.
    int length = selection.length;
    if (!allowMultiSelection && length > 1) {
      return errorStatus;
    }

    for (int i = 0; i < length; i++) {
      Object element = selection[i];
      for (int j = 0; j < validClasses.length; j++) {
        if (validClasses[j].isInstance(element)) {
          return okStatus;
        }
      }
    }

    return errorStatus;
  }
}
