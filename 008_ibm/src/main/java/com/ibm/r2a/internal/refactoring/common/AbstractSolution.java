package com.ibm.r2a.internal.refactoring.common;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.util.EngineDialogs;
import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.refactoring.builders.IRefactoringBuilder;
import com.ibm.r2a.internal.refactoring.wizards.R2ARefactoringWizard;
import com.ibm.r2a.internal.util.BlockingProgressMonitor;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringCore;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Base class for all Solution classes.
 */
public abstract class AbstractSolution implements ISolution {

   /**
    * Apply this <code>ISolution</code> to the provided <code>IMatch</code>.
    * 
    * @see com.ibm.r2a.internal.engine.ISolution#fix(com.ibm.r2a.internal.engine.IMatch, boolean)
    */
   public final boolean fix(IMatch match, boolean useHeadlessMode) throws Exception {
      // Stored before fixAllLinks runs because apply() reads it to choose headless execution or
      // the wizard. The value stays set for later calls.
      this.useHeadlessMode = useHeadlessMode;
      return fixAllLinks(match);
   }

   /**
    * @see com.ibm.r2a.internal.engine.ISolution#getName()
    */
   public final String getName() {
      return name;
   }

   /**
    * By default the headless mode is <code>false</code>.
    * 
    * @see com.ibm.r2a.internal.engine.ISolution#hasHeadlessMode()
    */
   public boolean hasHeadlessMode() {
      return false;
   }

   /**
    * @see com.ibm.r2a.internal.engine.ISolution#setName(java.lang.String)
    */
   public final void setName(String name) {
      this.name = name;
   }

   /**
    * Default Constructor
    */
   public AbstractSolution() {
      super();
      useHeadlessMode = false;
   }

   /**
    * Apply this <code>ISolution</code> to the provided <code>IMatch</code>.
    * 
    * @param match  The IMatch to which to apply this <code>ISolution</code>
    * 
    * @return <code>true</code> on success
    * 
    * @throws Exception
    */
   protected abstract boolean fixAllLinks(IMatch match) throws Exception;

   /**
    * Undoes the last change on the refactoring undo stack.
    * 
    * @return  <code>true</code> IFF a change was performed by the undo operation
    */
   public final boolean undoFix(IMatch match) throws Exception {
      BasicUndoManagerListener managerListener = new BasicUndoManagerListener();
      // Registered before the undo runs so that a performed change is recorded by this listener.
      RefactoringCore.getUndoManager().addListener(managerListener);

      BlockingProgressMonitor pm = new BlockingProgressMonitor();
      ResourcesPlugin.getWorkspace().run(new UndoActionRunnable(), pm);
      // The run returns when the undo has finished, but leaves done() to the caller.
      pm.done();
      pm.waitUntilDone();

      RefactoringCore.getUndoManager().removeListener(managerListener);
      // True only if the undo manager reported a performed change while the listener was
      // registered.
      return managerListener.isOk();
   }

   /**
    * Apply the refactoring specified by the given <code>IRefactoringBuilder</code> to the given
    * <code>ASTNode</code>.
    * 
    * @param builder  An <code>IRefactoringBuilder</code> which is used to create the the <code>Refactoring</code>
    * @param node  An <code>ASTNode<code> on which the refactoring will be applied
    * 
    * @throws Exception 
    */
   protected boolean apply(IRefactoringBuilder builder, ASTNode node) throws Exception {
      AbstractRefactoring refactoring = builder.createRefactoring();
      // A builder that yields no refactoring is logged and reported as failure, not thrown.
      if (refactoring != null)
         return apply(refactoring, node);

      EngineDialogs.logError(EngineMessages.get(AbstractSolution.class, "Message", getName()), EngineMessages.get(AbstractSolution.class,
            "NO_REFACTORING_ERROR_"));
      return false;
   }

   /**
    * Apply the given <code>AbstractRefactoring</code> to the given <code>ASTNode</code>.
    * <p />
    * If this <code>ISolution</code> is running in headless mode, the refactoring will be started accordingly, otherwise
    * the refactoring wizard will be displayed.
    * 
    * @param refactoring  An <code>AbstractRefactoring<code> which is applied to the <code>ASTNode</code>
    * @param node  An <code>ASTNode<code> on which the refactoring will be applied
    * 
    * @throws Exception 
    */
   protected boolean apply(AbstractRefactoring refactoring, ASTNode node) throws Exception {
      // A null node is logged and returns false without starting any refactoring.
      if (node != null) {
         if (useHeadlessMode)
            return RefactoringDirector.startHeadlessMode(refactoring, name);
         // The wizard path names the refactoring before the wizard opens.
         refactoring.setName(name);
         return RefactoringDirector.start(createRefactoringWizard(refactoring, getName()));
      }

      EngineDialogs.logError(EngineMessages.get(AbstractSolution.class, "Message", getName()), EngineMessages.get(AbstractSolution.class, "NO_MATCH_ERROR_"));
      return false;
   }

   /**
    * This method creates an <code>R2ARefactoringWizard</code> for a given <code>Refactoring</code>.
    * 
    * Subclasses may override this method in order to provide a different <code>RefactoringWizard</code>.
    * 
    * @param refactoring The refactoring to handle.
    * @param defaultPageDescription  A string which is displayed as the default page description.
    * 
    * @return The <code>RefactoringWizard</code> to display in order to get user input for the <code>Refactoring</code>.
    */
   protected RefactoringWizard createRefactoringWizard(Refactoring refactoring, String defaultPageDescription) {
      return new R2ARefactoringWizard(refactoring, defaultPageDescription);
   }

   /**
    * Defaults to false. Subclasses override it to request bindings.
    */
   protected boolean shouldResolveBindings() {
      return false;
   }

   private String name;

   private boolean useHeadlessMode;
}
