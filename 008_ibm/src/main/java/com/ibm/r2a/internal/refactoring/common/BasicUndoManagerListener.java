/*
 * Records whether the undo manager performs any change while this listener is registered; undoFix
 * reads isOk after its undo to report success.
 */
package com.ibm.r2a.internal.refactoring.common;

import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.IUndoManager;
import org.eclipse.ltk.core.refactoring.IUndoManagerListener;

final class BasicUndoManagerListener implements IUndoManagerListener {

   public void aboutToPerformChange(IUndoManager manager, Change change) {
   }

   public void changePerformed(IUndoManager manager, Change change) {
      changePerformed = true;
   }

   public void redoStackChanged(IUndoManager manager) {
   }

   public void undoStackChanged(IUndoManager manager) {
   }

   public boolean isOk() {
      return changePerformed;
   }

   /**
    * Starts false and is never reset, so use one instance per undo.
    */
   private boolean changePerformed;
}
