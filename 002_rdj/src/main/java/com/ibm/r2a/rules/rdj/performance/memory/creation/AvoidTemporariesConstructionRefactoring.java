/*
 * Collapses a `toString()` called directly on a freshly constructed object. The stored node is the
 * toString invocation, and its receiver must be a class instance creation. buildChanges reads the
 * type name as written and runs one replacement through a handler from the base class. For String
 * the whole call becomes the constructor's argument. For any other name it becomes a static
 * `Name.toString(arg)` call built by createNewInvocation.
 */
package com.ibm.r2a.rules.rdj.performance.memory.creation;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * This refactoring will attempt to replace calls
 * to instantiated &quot;new Number(num).toString()&quot; and
 * &quot;new String(str).toString()&quot; with calls to 
 * &quot;Number.toString(num)&quot; and &quot;str&quot;
 * respectively.
 */
final class AvoidTemporariesConstructionRefactoring extends AbstractRDJRefactoring {

    private final MethodInvocation toStringInvocation;
	
	public AvoidTemporariesConstructionRefactoring(ICompilationUnit unit, 
	        MethodInvocation toStringInvocation) {
		super(unit);
		this.toStringInvocation = toStringInvocation;
	}

	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring#buildChanges(IProgressMonitor)
	 */
	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler handler = createRequestHandler(toStringInvocation);

		// A receiver that is not a constructor call throws ClassCastException here. A toString()
		// with no receiver gives null, which fails on the next line.
		ClassInstanceCreation classCreation = (ClassInstanceCreation) 
                toStringInvocation.getExpression();
		String name = classCreation.getName().getFullyQualifiedName();
		
		// Both the simple and the qualified spelling of String match, so new String(s).toString()
		// becomes s. new Integer(n).toString() falls to the else branch.
		if ("java.lang.String".equals(name) || "String".equals(name)) {
			handler.execute(
					new ASTNodeReplace(toStringInvocation, 
                        new ExpressionEncapsulation(
                                (Expression)classCreation.arguments().get(0))), 
					getMessage("String"), 
					new SubProgressMonitor(pm, 1));
		} else {		
			handler.execute(new ASTNodeReplace(toStringInvocation, 
					createNewInvocation(classCreation, name)), 
					getMessage("Number"), 
					new SubProgressMonitor(pm, 1));
		}

		return getChanges(handler);
	}

	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring#getTotalWorkUnits()
	 */
	protected int getTotalWorkUnits() {
		return 1;
	}
	
    private IExpressionBuilder createNewInvocation(
            ClassInstanceCreation classCreation, String name) {
        // The name is used exactly as written, so new java.lang.Long(v).toString() becomes
        // java.lang.Long.toString(v). Only the first constructor argument is kept.
        MethodInvocationBuilder mip = 
            new MethodInvocationBuilder(name, "toString");
            
        mip.setParameters(new ExpressionEncapsulation(
                (Expression)classCreation.arguments().get(0)));
        return mip;
    }
}
