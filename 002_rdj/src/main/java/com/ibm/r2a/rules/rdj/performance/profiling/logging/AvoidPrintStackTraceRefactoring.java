/*
 * Replaces a flagged printStackTrace() call with a java.util.logging call, creating a shared class
 * for the logger name when none is known yet. getInputNotifier must run before buildChanges,
 * because createNewLogExpression reads the log level and message from the notifier it creates.
 * When no class name was passed in, buildChanges bundles creation of a LoggerNames class in the
 * current package with the call replacement. It then stores that class's file path under
 * PersistedType key 2 so later fixes reuse it. Otherwise it only performs the replacement.
 */
package com.ibm.r2a.rules.rdj.performance.profiling.logging;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.FieldAccessBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MultiExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.StringLiteralBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.handlers.common.CreateNewClassRequest;
import com.ibm.r2a.internal.refactoring.javaelements.utils.JavaElementUtils;
import com.ibm.r2a.internal.refactoring.resources.utils.ResourceUtils;
import com.ibm.r2a.internal.refactoring.utils.PathUtils;
import com.ibm.r2a.internal.refactoring.utils.PersistedType;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;
import com.ibm.r2a.internal.refactoring.wizards.data.impl.LoggingInputNotifier;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidPrintStackTraceRefactoring extends AbstractRDJRefactoring {
  /**
   * Simple name of the generated class; it is also the fallback qualifier for the logger field
   * when loggerNameClass is null.
   */
  private static final String LOGGER_NAMES_CLASS = "LoggerNames"; //$NON-NLS-1$
  /**
   * Name of the String constant in the generated class, read back as LoggerNames.DEFAULT in the
   * new log call.
   */
  private static final String LOGGER_NAME = "DEFAULT"; //$NON-NLS-1$
  private MethodInvocation printStackTraceInvocation;
  private String loggerNameClass;
  /**
   * Each call to getInputNotifier replaces this with a fresh notifier, so the level and message
   * used come from the last one handed out.
   */
  private LoggingInputNotifier inputNotifier;

  public AvoidPrintStackTraceRefactoring(ICompilationUnit compilationUnit, MethodInvocation invocation, String loggerNameClass) {
    super(compilationUnit);
    this.printStackTraceInvocation = invocation;
    this.loggerNameClass = loggerNameClass;
  }

  public IInputNotifier getInputNotifier() {
    inputNotifier = new LoggingInputNotifier();
    return inputNotifier;
  }

  protected Change buildChanges(IProgressMonitor pm) throws CoreException {
    RequestHandler requestHandler = createRequestHandler(printStackTraceInvocation);
    IRefactoringRequest request;

    // A null name means no logger-name class is known yet, so one is created before the call can
    // refer to it.
    if (loggerNameClass == null) {
      IPackageFragment packageFragment = JavaElementUtils.getPackageFragment(getCompilationUnit());
      String qualifiedName = JavaElementUtils.createQualifiedType(getCompilationUnit(), LOGGER_NAMES_CLASS);
      // The new class's DEFAULT constant is initialised with the Java project's name; in a project
      // named Shop it becomes "Shop", and all replaced calls log under that logger name.
      request = new CreateNewClassRequest(packageFragment,
                                          qualifiedName,
                                          new CreateLoggerNamesClass(LOGGER_NAME,
                                                                     packageFragment.getJavaProject().getElementName()));
      // The replacement is added to the class-creation request, so one execute call applies both
      // together.
      request.add(new ASTNodeReplace(printStackTraceInvocation, createNewLogExpression()));

      // Store LoggerNames to use in next refactoring
      IPath path = PathUtils.createJavaFilePath(packageFragment, LOGGER_NAMES_CLASS);
      // The path is stored here, before the change is applied; AvoidPrintStackTraceSolution clears
      // the key again if the fix is not carried out.
      ResourceUtils.storeData(PersistedType.getKey(2), path.toString());
    }
    else {
      // A class is already known, so only the replacement is needed and it refers to that class.
      request = new ASTNodeReplace(printStackTraceInvocation, createNewLogExpression());
    }

    requestHandler.execute(request, getChangesMessage(), new SubProgressMonitor(pm, 1));

    return getChanges(requestHandler);
  }

  protected int getTotalWorkUnits() {
    return 1;
  }

  /**
   * Builds java.util.logging.Logger.getLogger(C.DEFAULT).log(java.util.logging.Level.L, "M", e).
   * Here C is the known class or LoggerNames, L and M come from the input notifier, and e is the
   * receiver of printStackTrace. For example, ex.printStackTrace() becomes a log of ex at the
   * chosen level.
   */
  private IExpressionBuilder createNewLogExpression() {
    String className = loggerNameClass;
    if (className == null) {
      className = LOGGER_NAMES_CLASS;
    }

    MethodInvocationBuilder loggerBuilder = new MethodInvocationBuilder("java.util.logging.Logger", "getLogger");
    loggerBuilder.setParameters(new FieldAccessBuilder(new SimpleNameBuilder(className), LOGGER_NAME));

    MultiExpressionBuilder argsBuilder = new MultiExpressionBuilder();
    // Throws a NullPointerException if getInputNotifier has not been called yet, since
    // inputNotifier is only assigned there.
    argsBuilder.add(new FieldAccessBuilder(new SimpleNameBuilder("java.util.logging.Level"), inputNotifier.getLogLevel()));
    argsBuilder.add(new StringLiteralBuilder(inputNotifier.getLogMessage()));
    // Reuses the original receiver expression as the Throwable argument, so the same exception
    // object is logged.
    argsBuilder.add(new ExpressionEncapsulation(printStackTraceInvocation.getExpression()));

    MethodInvocationBuilder logCall = new MethodInvocationBuilder(loggerBuilder, "log");
    logCall.setParameters(argsBuilder);

    return logCall;
  }
}
