package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Refactoring for 'Use of toString() of Number subclasses'.
 */
abstract class AbstractAvoidUsingNumberToStringRefactoring extends
        AbstractAvoidUsingToStringCall {

    /**
     * Create a new instance of the Refactoring
     * 
     * @param cu the current compilation unit.
     * @param methodInv the MethodInvocation representing the Number toString().   
     */
    public AbstractAvoidUsingNumberToStringRefactoring(ICompilationUnit cu,
            MethodInvocation methodInv) {
        // Every Number toString() rule in this package reaches the shared rewrite through this
        // constructor.
        super(cu, methodInv);
    }

    /**
     * Get the expression that will be passed to the NumberFormat.format() instance method. 
     */
    protected final Expression getExpressionParameter(Expression valueExpr) {
        // The receiver of toString() goes into format() as it stands, without a cast or
        // conversion, so the formatter gets the same object the original call used.
        return valueExpr;
    }

    /**
     * Returns the given builder unchanged.
     */
    protected final IExpressionBuilder getResultMethodInvocation(
            IExpressionBuilder expr) {
        // Nothing wraps the format() call, so its String result takes the place of the toString()
        // call directly.
        return expr;
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getFormatInstanceMethodName()
     */
    protected final String getFormatInstanceMethodName() {
        // All subclasses build the formatter through this factory name, so the class name they
        // return must declare a getNumberInstance method.
        return "getNumberInstance"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getFormatMethodName()
     */
    protected final String getFormatMethodName() {
        // Paired with getNumberInstance above; together they make the replacement a call of the
        // form NumberFormat.getNumberInstance().format(value).
        return "format"; //$NON-NLS-1$
    }

}
