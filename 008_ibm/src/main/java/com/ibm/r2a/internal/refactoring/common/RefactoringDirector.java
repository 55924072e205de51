package com.ibm.r2a.internal.refactoring.common;

import com.ibm.r2a.internal.engine.util.ChangeOperationException;
import com.ibm.r2a.internal.engine.util.EclipseCoreException;
import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.util.BlockingProgressMonitor;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.internal.ui.refactoring.RefactoringSaveHelper;
import org.eclipse.ltk.core.refactoring.CheckConditionsOperation;
import org.eclipse.ltk.core.refactoring.CreateChangeOperation;
import org.eclipse.ltk.core.refactoring.PerformChangeOperation;
import org.eclipse.ltk.core.refactoring.RefactoringCore;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/*
 * Utility class that runs the refactoring operations.
 */
public class RefactoringDirector {

   /** 
    * Display the refactoring wizard.
    * 
    * @param refactoringWizard  An instance of <code>RefactoringWizard</code> to be displayed.
    * 
    * @return The status of the user operation.
    *
    * @throws Exception
    */
   public static boolean start(RefactoringWizard refactoringWizard) throws Exception {
      RefactoringSaveHelper saveHelper = new RefactoringSaveHelper(RefactoringSaveHelper.SAVE_ALL);
      // Dirty editors must be saved first. If the user declines, the wizard is not opened and the
      // result is false.
      if (!saveHelper.saveEditors(getShell()))
         return false;

      RefactoringWizardOpenOperation openOperation = new RefactoringWizardOpenOperation(refactoringWizard);
      // This cast assumes the wizard holds an AbstractRefactoring; any other type throws
      // ClassCastException.
      AbstractRefactoring refactoring = (AbstractRefactoring)refactoringWizard.getRefactoring();

      int res;
      try {
         res = openOperation.run(getShell(), refactoringWizard.getDefaultPageTitle());
      } catch (InterruptedException e) {
         // An exception recorded by the refactoring replaces the interruption. Without one, the
         // interruption counts as a cancel.
         if (refactoring.getException() != null)
            throw refactoring.getException();
         return false;
      }

      // 1: wizard cancelled, 1025: initial condition checking failed
      if (res != 1 && res != 1025 && refactoring.isChangeExecutionOk()) {
         // Any other result counts as success only if the change did not mark itself failed.
         return true;
      }

      // building the workspace to restore it in a consistent status
      saveHelper.triggerBuild();
      return false;
   }

   /** 
    * Executes the refactoring operation from within the refactoring without any interaction with the user.
    * 
    * @param refactoring  An instance of <code>AbstractRefactoring</code>.
    * @param name  The name of the refactoring implemented by this class.
    * 
    * @return <code>true<code> if the refactoring is successful. <code>false</code> otherwise.
    *
    * @throws Exception
    */
   public static boolean startHeadlessMode(AbstractRefactoring refactoring, String name) throws Exception {
      CheckConditionsOperation conditions = new CheckConditionsOperation(refactoring, CheckConditionsOperation.ALL_CONDITIONS);
      // Change creation is stopped only when the condition check reaches FATAL. Errors and
      // warnings below that still proceed.
      CreateChangeOperation createChange = new CreateChangeOperation(conditions, RefactoringStatus.FATAL);
      PerformChangeOperation performChange = new PerformChangeOperation(createChange);

      // Registering with the shared undo manager lets undoFix reverse this headless change later.
      performChange.setUndoManager(RefactoringCore.getUndoManager(), name);

      try {
         BlockingProgressMonitor pm = new BlockingProgressMonitor();
         ResourcesPlugin.getWorkspace().run(performChange, pm);
         // The run returns when the change is performed, but leaves done() to the caller.
         pm.done();
         pm.waitUntilDone();
      } catch (CoreException e) {
         // A CoreException is wrapped with the refactoring name and the compilation unit name.
         throw new EclipseCoreException(EngineMessages.get(RefactoringDirector.class, "FIX_ALL_ERROR_", new String[] { refactoring.getName(),
               refactoring.getCompilationUnit().getElementName() }), e);
      } catch (OperationCanceledException e) {
         if (refactoring.getException() != null)
            throw refactoring.getException();
         return false;
      }

      // A change that was not executed raises ChangeOperationException rather than returning
      // false.
      if (!performChange.changeExecuted())
         throw new ChangeOperationException(refactoring);

      return true;
   }

   /**
    * Cannot be instantiated.
    */
   private RefactoringDirector() {
   }

   private static Shell getShell() {
      IWorkbenchWindow window = getActiveWorkbenchWindow();
      // With no active window, for example off the UI thread, the shell is null.
      return (window != null) ? window.getShell() : null;
   }

   private static IWorkbenchWindow getActiveWorkbenchWindow() {
      return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
   }
}
