package com.ibm.r2a.internal.refactoring.handlers.generics;

import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.refactoring.builders.others.IdentityBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAtLastChild;
import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest;
import com.ibm.r2a.internal.refactoring.utils.JdtDomUtils;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.text.edits.TextEditGroup;

/**
 * 
 * Move static method to an existing class request.
 * 
 */
final class MoveStaticMethodToExistingClass extends AbstractQuickRefactoringRequest {

	/** the type where to move the method */
	private final IType type;
	/** the method declaration node */
	private final MethodDeclaration methodDeclaration;
	/** true if in the same package, false otherwise */
	private final boolean isSamePackage;
	
	/**
	 * Build a new <code>MoveStaticMethodToExistingClass</code>.
	 * 
	 * @param type
	 * @param methodDeclaration
	 * @param isSamePackage
	 */
	public MoveStaticMethodToExistingClass(IType type,
			MethodDeclaration methodDeclaration, boolean isSamePackage) {
		super();
		this.type = type;
		this.methodDeclaration = methodDeclaration;
		this.isSamePackage = isSamePackage;
	}

	/**
	 * Only the first top-level type of the target compilation unit receives the method; a unit
	 * with no types fails on next().
	 */
	public void execute(TextEditGroup group) {
		// insert a copy of the method at the end of the target type
		setTextChanger(type.getCompilationUnit(), null);
		TypeDeclaration typeDeclaration = (TypeDeclaration)
			getTextChanger().getCompilationUnitNode().types().iterator().next();
		// The declaration is copied into the target AST because a node can't be inserted into a
		// different AST.
		MethodDeclaration copy = (MethodDeclaration)ASTNode.copySubtree(
				getTextChanger().getAST(), methodDeclaration);
		// Package-private methods would become unreachable from the old package's callers, so they
		// are made public when the packages differ.
		if (!isSamePackage) {
			if (JdtDomUtils.isPackageAccessModifier(copy.getModifiers())) {
				copy.setModifiers(copy.getModifiers()|Modifier.PUBLIC);
			}
		}
		// The copy goes after the last body declaration of the target type.
		add(getTextChanger(),EngineMessages.get(getClass(),"Insert.Method"),
				new ASTInsertAtLastChild(typeDeclaration,
						new IdentityBuilder(copy), TypeDeclaration.BODY_DECLARATIONS_PROPERTY));
	}
}
