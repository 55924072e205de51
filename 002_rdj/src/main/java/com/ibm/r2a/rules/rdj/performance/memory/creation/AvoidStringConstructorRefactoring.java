/*
 * Removes a redundant `new String(arg)` by replacing the creation node with its own first
 * argument, so `new String(s)` becomes `s`. buildChanges gets a request handler from the base
 * class for that node, performs one replacement and returns the change, counted as one unit of
 * progress.
 */
package com.ibm.r2a.rules.rdj.performance.memory.creation;

import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * This refactoring will replace calls to 
 * instantiated &quot;new String(str)&quot; 
 * with calls to &quot;str&quot;.
 */
final class AvoidStringConstructorRefactoring extends AbstractRDJRefactoring {

	private ClassInstanceCreation classCreation;
	
	public AvoidStringConstructorRefactoring(ICompilationUnit unit, 
	        ClassInstanceCreation classCreation) {
		super(unit);
		this.classCreation = classCreation;
	}

	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring#buildChanges(IProgressMonitor)
	 */
	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler handler = createRequestHandler(classCreation);
		
		// The replacement is built from the existing first argument expression. A creation with no
		// arguments makes get(0) throw IndexOutOfBoundsException.
		handler.execute(new ASTNodeReplace(classCreation, 	
				new ExpressionEncapsulation(
				        (Expression)classCreation.arguments().get(0))), 
				getChangesMessage(), 
				new SubProgressMonitor(pm, 1));
		
		return getChanges(handler);
    }

	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring#getTotalWorkUnits()
	 */
	protected int getTotalWorkUnits() {
		// This one unit is spent by the single SubProgressMonitor tick in buildChanges.
		return 1;
	}
}
