/*
 * Refactoring that moves one static method declaration to the class described by a wizard-supplied
 * ClassInfoNotifier. The constructor keeps the method and its AST node. getInputNotifier creates
 * the notifier, and buildChanges later reads the chosen class info from it, so that call must come
 * first. buildChanges runs a single move request through a request handler and returns the changes
 * that handler collected.
 */
package com.ibm.r2a.internal.rules.rsa.fix.tangle.statics.method;

import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.handlers.generics.MoveStaticMethodDeclarationRequest;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;
import com.ibm.r2a.internal.refactoring.wizards.data.impl.ClassInfoNotifier;
import com.ibm.r2a.internal.rules.rsa.common.AbstractRSARefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Refactoring that fixes {@link MethodDeclaration static methods} that send messages to static methods
 * of other classes in the c-cycle.
 */
final class StaticMethodCallsCycleRefactoring extends AbstractRSARefactoring {

	private IMethod		 methodEntryPoint;
	private MethodDeclaration methodDeclaration;
	/**
	 * Null until getInputNotifier runs; buildChanges dereferences it, so calling buildChanges
	 * first throws a NullPointerException.
	 */
	private ClassInfoNotifier notifier;

	public StaticMethodCallsCycleRefactoring(IMember member, MethodDeclaration methodDeclaration) {
		super(member.getCompilationUnit());

		// The cast requires the member to be an IMethod; any other IMember kind throws
		// ClassCastException here.
		this.methodEntryPoint   = (IMethod)member;
		this.methodDeclaration = methodDeclaration;
	}

	/**
	 * One unit, matching the single SubProgressMonitor of one unit that buildChanges hands to the
	 * handler.
	 */
	protected int getTotalWorkUnits() {
		return 1;
	}

	protected Change buildChanges(IProgressMonitor monitor) throws CoreException {
		RequestHandler handler = this.createRequestHandler(this.methodDeclaration);
		handler.execute(
			new MoveStaticMethodDeclarationRequest(methodEntryPoint, methodDeclaration, this.notifier.getClassInfo()),
			getRSAMessage("Remove.Declaration"), //$NON-NLS-1$
			new SubProgressMonitor(monitor, 1)
		);

		return this.getChanges(handler);
	}

	public IInputNotifier getInputNotifier() {
		// Each call replaces the notifier, so buildChanges uses whichever one was returned last.
		this.notifier = new ClassInfoNotifier();
		return this.notifier;
	}
}
