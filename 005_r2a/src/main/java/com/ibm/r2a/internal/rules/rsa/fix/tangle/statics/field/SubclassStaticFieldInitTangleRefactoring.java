package com.ibm.r2a.internal.rules.rsa.fix.tangle.statics.field;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.impl.StaticMethodFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.search.IOccurrencesFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.search.impl.OccurrencesUtilsCreator;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.handlers.generics.MoveStaticFieldDeclarationRequest;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;
import com.ibm.r2a.internal.refactoring.wizards.data.impl.ClassInfoNotifier;
import com.ibm.r2a.internal.rules.rsa.common.AbstractRSARefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * For internal use only.
 */
final class SubclassStaticFieldInitTangleRefactoring extends AbstractRSARefactoring {

	private final IField fieldEntryPoint;
	private final VariableDeclarationFragment varFragment;
	private ClassInfoNotifier notifier;

	/**
	 * @param member the static field that is the entry point
	 * @param varFragment the fragment declaring the field
	 */
	public SubclassStaticFieldInitTangleRefactoring(IMember member, VariableDeclarationFragment varFragment) {
		super(member.getCompilationUnit());
		fieldEntryPoint = (IField) member;
		this.varFragment = varFragment;
	}

	/**
	 * Creates the notifier that collects the class information entered by the user.
	 */
	public IInputNotifier getInputNotifier() {
		// This has to be called before buildChanges, which reads the class info from the notifier
		// stored here.
		return notifier = new ClassInfoNotifier();
	}

	/**
	 * Moves the static field declaration, together with the static methods that use it, to the chosen class.
	 */
	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		final RequestHandler requestHandler = createRequestHandler(varFragment);
		IOccurrencesFinder finder = OccurrencesUtilsCreator.createFinder();
		// Static methods in the enclosing type that refer to the field are collected so they move
		// along with it.
		MethodDeclaration[] staticMethods = OccurrencesUtilsCreator.createMethodDeclarationOMatchSelector()
			.selectMethods(
				finder.getMatches(ASTParentFinder.getEnclosingTypeDeclaration(varFragment), varFragment
					.resolveBinding()), new StaticMethodFilter());
		// The single work unit from getTotalWorkUnits is consumed here.
		requestHandler.execute(new MoveStaticFieldDeclarationRequest(fieldEntryPoint, varFragment,
			notifier.getClassInfo(), staticMethods), getRSAMessage("Remove.Declaration"), new SubProgressMonitor(pm, 1));
		return getChanges(requestHandler);
	}

	/**
	 * Returns the number of work units of this refactoring.
	 */
	protected int getTotalWorkUnits() {
		// Matches the one SubProgressMonitor tick that buildChanges uses.
		return 1;
	}

}
