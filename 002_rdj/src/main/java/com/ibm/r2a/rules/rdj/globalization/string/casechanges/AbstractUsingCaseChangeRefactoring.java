/*
 * Rewrites one case-conversion call as a static call on com.ibm.icu.lang.UCharacter. buildChanges
 * replaces the old invocation, in a single request, with the one built by getNewMethodInvocation.
 * Subclasses supply three things through hooks: the UCharacter method name, the label used in the
 * change message, and whether the old call's receiver is appended as an extra argument.
 */
package com.ibm.r2a.rules.rdj.globalization.string.casechanges;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MultiExpressionBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Replace the case change method of String or Character by UCharacter case conversion method
 */
abstract class AbstractUsingCaseChangeRefactoring extends AbstractRDJRefactoring
{

  /**
   * The call being replaced. It is both the handler's anchor and the source of the copied
   * arguments.
   */
  private MethodInvocation methodInvocation;
  
  /**
   * @param icu the compilation unit associated with the refactoring.
   */
  public AbstractUsingCaseChangeRefactoring(ICompilationUnit icu, MethodInvocation invocation)
  {
    super(icu);
    methodInvocation = invocation;
  }
  
  /**
   * Final, so subclasses change the result only through the three abstract hooks.
   */
  protected final Change buildChanges(IProgressMonitor monitor) throws CoreException
  {
    RequestHandler handler = createRequestHandler(methodInvocation);
    handler.execute(new ASTNodeReplace(methodInvocation, getNewMethodInvocation()), 
        getRDJMessage( "Refactor.Method" , getMatchName() ),
        new SubProgressMonitor( monitor, 1 ) );
    return getChanges(handler);
  }

  /**
   * One unit, matching the single SubProgressMonitor tick in buildChanges.
   */
  protected final int getTotalWorkUnits(){return 1;}
  
  protected abstract String getCaseChangeMethodName();
  
  protected abstract String getMatchName();
  
  /**
   * Called after the original arguments are added, so anything a subclass adds comes last.
   * oldTarget is the old call's getExpression, which JDT leaves null when the call has no explicit
   * receiver.
   */
  protected abstract void addSupplementArgument(IExpressionBuilder searchString, Expression oldTarget);

  private IExpressionBuilder getNewMethodInvocation()
  {
    // For example, s.toLowerCase(loc) gives params (loc, s) once a subclass appends s, while
    // Character.toUpperCase(c) gives just (c).
    MultiExpressionBuilder params = new MultiExpressionBuilder();
    for (Iterator iter = methodInvocation.arguments().iterator(); iter.hasNext();)
    {
      Expression argument = (Expression) iter.next();
      params.add(new ExpressionEncapsulation(argument));      
    } 
    addSupplementArgument(params, methodInvocation.getExpression());
   
    MethodInvocationBuilder newMethodInvocation = 
      new MethodInvocationBuilder( "com.ibm.icu.lang.UCharacter", getCaseChangeMethodName());
    newMethodInvocation.setParameters(params);
    return newMethodInvocation;
  } 
}
