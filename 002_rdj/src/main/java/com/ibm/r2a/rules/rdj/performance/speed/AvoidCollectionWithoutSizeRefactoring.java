/*
 * Appends a user-entered size as the new last constructor argument of a collection creation.
 * getInputNotifier creates the notifier that the input wizard fills in, and buildChanges reads its
 * data into a number literal. getInputNotifier must therefore run before buildChanges, or
 * inputNotifier is still null and a NullPointerException follows. Each call to getInputNotifier
 * replaces the previous notifier, so only the latest one's data is used.
 */
package com.ibm.r2a.rules.rdj.performance.speed;

import com.ibm.r2a.internal.refactoring.builders.expression.NumberLiteralBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAtLastChild;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;
import com.ibm.r2a.internal.refactoring.wizards.data.impl.UniqueDataNotifier;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * This refactoring is used by the {@link AvoidCollectionWithoutSizeSolution}
 * class to add the size entered by the user as the last argument of a
 * collection creation.
 */
final class AvoidCollectionWithoutSizeRefactoring extends AbstractRDJRefactoring {
	private ClassInstanceCreation collectionCreation;
	/**
	 * Set only by getInputNotifier.
	 */
	private UniqueDataNotifier inputNotifier;
	
	public AvoidCollectionWithoutSizeRefactoring(ICompilationUnit cu,
		ClassInstanceCreation collectionCreation
	) {
		super(cu);
		this.collectionCreation = collectionCreation;
	}
	
	public IInputNotifier getInputNotifier() {
		inputNotifier = new UniqueDataNotifier();
		return inputNotifier;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler requestHandler = createRequestHandler(collectionCreation);
		
		// Existing arguments are kept and the literal goes after them. For example, new HashMap()
		// with 10 entered becomes new HashMap(10).
		requestHandler.execute(
			new ASTInsertAtLastChild(
				collectionCreation,
				new NumberLiteralBuilder(inputNotifier.getData()),
				ClassInstanceCreation.ARGUMENTS_PROPERTY
			),
			getChangesMessage(),
			new SubProgressMonitor(pm, 1)
		);
		
		return getChanges(requestHandler);
	}

	/**
	 * One unit, matching the single SubProgressMonitor(pm, 1) in buildChanges.
	 */
	protected int getTotalWorkUnits() {
		return 1;
	}
	
}
