package com.ibm.r2a.internal.refactoring.common;

import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.refactoring.changes.impl.R2ACompositeChange;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.RefactoringStatusConstants;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Base class for all Refactoring classes.
 */
public abstract class AbstractRefactoring extends Refactoring {

   /**
    * Creates a new Refactoring on the given <code>ICompilationUnit</code>.
    */
   protected AbstractRefactoring(ICompilationUnit cunit) {
      super();
      cpUnit = cunit;
   }

   /**
    * Both condition checks return OK by default. Subclasses override them to report problems.
    */
   public RefactoringStatus checkInitialConditions(IProgressMonitor pm) {
      return RefactoringStatusConstants.getOkStatus();
   }

   public RefactoringStatus checkFinalConditions(IProgressMonitor pm) {
      return RefactoringStatusConstants.getOkStatus();
   }

   /**
    * Final so every subclass gets the same beginTask/done bracketing. buildChanges should report
    * no more than getTotalWorkUnits() units on pm.
    */
   public final Change createChange(IProgressMonitor pm) throws CoreException {
      pm.beginTask(EngineMessages.get(AbstractRefactoring.class, "Monitor.Message"), getTotalWorkUnits());
      try {
         return buildChanges(pm);
      } finally {
         // done() runs even when buildChanges throws, so the monitor is always closed.
         pm.done();
      }
   }

   public final String getName() {
      return name;
   }

   /**
    * RefactoringDirector rethrows this when a run is interrupted or cancelled. A null value makes
    * that run count as a plain cancellation.
    */
   public final Exception getException() {
      return exception;
   }

   /**
    * Returns an <code>IInputNotifier</code> object which is used to collect user input during Refactoring execution.
    * 
    * @return The <code>IInputNotifier</code> for this refactoring, <code>null</code> by default.
    * 
    * @see    com.ibm.r2a.internal.refactoring.wizards.R2ARefactoringWizard
    * @see	com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier
    */
   public IInputNotifier getInputNotifier() {
      return null;
   }

   public final ICompilationUnit getCompilationUnit() {
      return cpUnit;
   }

   /**
    * Return whether the Change to execute was successful.
    * 
    * The initial value for this flag is <code>true</code> and can be changed by calling the method
    * <code>setChangeExecutionStatusAsFailed()</code> on an instance of <code>ChangeExecutionStatus</code>.
    * 
    * @return  <code>true<code> IFF the method
    * 			<code>ChangeExecutionStatus.setChangeExecutionStatusAsFailed()</code>
    * 			has not been called.
    */
   public final boolean isChangeExecutionOk() {
      return changeExecutionStatus.isChangeExecutionOk();
   }

   /**
    * Sets the name of the refactoring.
    * 
    * @param name  the new name
    */
   public final void setName(String name) {
      this.name = name;
   }

   protected abstract Change buildChanges(IProgressMonitor pm) throws CoreException;

   protected abstract int getTotalWorkUnits();

   final protected RequestHandler createRequestHandler(ASTNode node) {
      return new RequestHandler(cpUnit, node);
   }

   /**
    * The composite change gets this refactoring's own status object, so a failure it records is
    * what isChangeExecutionOk() reports.
    */
   final protected Change getChanges(RequestHandler handler) {
      return new R2ACompositeChange(EngineMessages.get(AbstractRefactoring.class, "Validation"), handler.createChanges(), cpUnit.getJavaProject().getProject(),
            changeExecutionStatus);
   }

   private final ICompilationUnit cpUnit;

   private String name;

   private Exception exception;

   /**
    * One status object per refactoring. It starts as ok and can only move to failed.
    */
   private ChangeExecutionStatus changeExecutionStatus = new ChangeExecutionStatus();
}
