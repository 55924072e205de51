/*
 * Answers the undo manager's validation query by declining to proceed, so an undo whose validation
 * reports problems is not performed.
 */
package com.ibm.r2a.internal.refactoring.common;

import org.eclipse.ltk.core.refactoring.IValidationCheckResultQuery;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

final class BasicValidationCheckResult implements IValidationCheckResultQuery {
   public boolean proceed(RefactoringStatus status) {
      return false;
   }

   public void stopped(RefactoringStatus status) {
   }
}
