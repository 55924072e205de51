/*
 * Replaces one String.valueOf call with a number-format call of the form Q.M().format(arg).
 * Subclasses supply the class name Q and the factory method M, and arg is the call's first
 * argument. buildChanges creates a RequestHandler for the invocation and performs one
 * ASTNodeReplace with the expression from getNewMethodInvocation. It returns the Change collected
 * by the handler. The two template methods are read only while that expression is built.
 */
package com.ibm.r2a.rules.rdj.globalization.string.valueof;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MultiExpressionBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

abstract class AbstractAvoidUsingStringValueOfRefactoring extends AbstractRDJRefactoring {
    /**
     * The String.valueOf invocation being replaced; the handler is also created for this node.
     */
    private MethodInvocation methodInvocation;

    /**
     * @param unit
     * @param methodInvocation
     */
    public AbstractAvoidUsingStringValueOfRefactoring(ICompilationUnit unit, MethodInvocation methodInvocation) {
        super(unit);
        this.methodInvocation = methodInvocation;
    }

    /**
     * @return Returns the qualified name of the number format class.
     */
    protected abstract String getNumberFormatQualifiedName();

    /**
     * @return Returns the method name for getting a number format instance
     */
    protected abstract String getNumberFormatMethodName();

    /**
     * Final, so subclasses vary only the names; the whole edit is this one replacement, matching
     * the single work unit.
     */
    protected final Change buildChanges(IProgressMonitor monitor) throws CoreException {
        RequestHandler handler = createRequestHandler(methodInvocation);
        handler.execute(new ASTNodeReplace(methodInvocation, getNewMethodInvocation()), getRDJMessage("Refactor.Method", "String.valueOf"), new SubProgressMonitor(monitor, 1));
        return getChanges(handler);
    }

    protected final int getTotalWorkUnits() {
        return 1;
    }

    private IExpressionBuilder getNewMethodInvocation() {
        // Nests two builders: the inner one produces Q.M() and the outer calls format on it, so
        // String.valueOf(n) becomes java.text.NumberFormat.getInstance().format(n).
        MethodInvocationBuilder numberFormatInstance = new MethodInvocationBuilder(new MethodInvocationBuilder(getNumberFormatQualifiedName(), getNumberFormatMethodName()), "format"); //$NON-NLS-1$
        MultiExpressionBuilder parameters = new MultiExpressionBuilder();
        // Only the first argument is kept; an invocation with no arguments would make get(0) throw
        // IndexOutOfBoundsException.
        parameters.add(new ExpressionEncapsulation((Expression) methodInvocation.arguments().get(0)));
        numberFormatInstance.setParameters(parameters);
        return numberFormatInstance;
    }
}
