/*
 * Connects the printStackTrace rule to its refactoring and keeps the stored logger-class path
 * consistent with the result. fixLink reads any path saved by an earlier fix, converts it to a
 * type name for this compilation unit and applies AvoidPrintStackTraceRefactoring through a
 * LoggerInfoWizard. Afterwards it either clears or confirms a newly stored path.
 */
package com.ibm.r2a.rules.rdj.performance.profiling.logging;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.resources.utils.ResourceUtils;
import com.ibm.r2a.internal.refactoring.utils.PathUtils;
import com.ibm.r2a.internal.refactoring.utils.PersistedType;
import com.ibm.r2a.internal.refactoring.wizards.LoggerInfoWizard;
import com.ibm.r2a.rules.rdj.RDJPlugin;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public class AvoidPrintStackTraceSolution extends AbstractRDJSolution {

  /**
   * Uses LoggerInfoWizard so the refactoring can gather the log level and message through its
   * input notifier before building changes.
   */
  protected final RefactoringWizard createRefactoringWizard(Refactoring refactoring, String description) {
    return new LoggerInfoWizard(refactoring, description);
  }

  /**
   * @see com.ibm.r2a.rules.rdj.common.AbstractRDJSolution#fixLink(ICompilationUnit, ASTNode)
   */
  protected final boolean fixLink(ICompilationUnit compilationUnit, ASTNode node) throws Exception {
    // Path saved under key 2 by an earlier fix that generated a LoggerNames class, or null if
    // there was none.
    String loggerNameClass = ResourceUtils.getData(PersistedType.getKey(2));
    MethodInvocation invocation = ASTNodeUtils.toMethodInvocation(node);
    AvoidPrintStackTraceRefactoring refactoring = new AvoidPrintStackTraceRefactoring(compilationUnit,
                                                                                                      invocation,
                                                                                                      PathUtils.toTypeName(compilationUnit, loggerNameClass));
    boolean isDone = apply(refactoring, invocation);

    // The refactoring stores a path while building changes even when nothing gets applied; if no
    // path existed before and the fix failed, that path would point to a class that was never
    // created, so it is reset.
    if (!isDone && loggerNameClass == null) {
      // Reset data if not used
      ResourceUtils.reset(PersistedType.getKey(2));
    }
    else if (loggerNameClass == null) {
      // A new LoggerNames class was created by this fix, so the plugin is told to update the
      // resources it tracks.
      RDJPlugin.getDefault().updateResourcesTracked();
    }

    return isDone;
  }

}
