/*
 * Inserts a moved static field and copies of its collateral methods into an existing type. execute
 * binds the text changer to the type's compilation unit and takes the unit's first top-level type
 * declaration as the target. Each method copy is appended as the last body declaration. The field
 * insertion is added to the request of the last method insertion, or to this request when there
 * are no methods.
 */
package com.ibm.r2a.internal.refactoring.handlers.generics;

import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.others.IdentityBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAtLastChild;
import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractRefactoringRequest;
import com.ibm.r2a.internal.refactoring.utils.JdtDomUtils;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.text.edits.TextEditGroup;

/**
 * Moves a field to an existing class.
 */
final class MoveStaticFieldToExistingClass extends AbstractQuickRefactoringRequest
{
	private final IType type;
	private final IBodyDeclarationBuilder fieldBuilder;
	/**
	 * True when the target shares the field's package; when it is false, package-access method
	 * copies are made public.
	 */
	private final boolean isSamePackage;
	private final MethodDeclaration[] methods;
	
	/**
	 * Creates a new {@code MoveStaticFieldToExistingClass}.
	 * @param existingType The type to modify
	 * @param collateralMethods The collateral method to move.
	 * @param builder The field to add
	 * @param checkPackages {@code true} if the type is in the same package
	 * 			as the field
	 */
	public MoveStaticFieldToExistingClass(final IType existingType,
									final MethodDeclaration[] collateralMethods,
									final IBodyDeclarationBuilder builder,
									final boolean checkPackages)
	{
		type = existingType;
		methods = collateralMethods;
		fieldBuilder = builder;
		isSamePackage = checkPackages;
	}

	public void execute(TextEditGroup group)
	{
		// Must run first: every later getTextChanger call, including the AST lookup below, uses
		// this changer.
		setTextChanger(type.getCompilationUnit(), null);
		
		// The first type in the unit is the target, and the cast requires it to be a
		// TypeDeclaration.
		TypeDeclaration typeDeclaration = (TypeDeclaration) 
			getTextChanger().getCompilationUnitNode().types().iterator().next();
		
		AbstractRefactoringRequest request = this;
		
		for (int i = 0; i < methods.length; i++)
		{
			// The method is copied into the target unit's AST, since a JDT node cannot be inserted
			// into a different AST than its own.
			MethodDeclaration newMethodDeclaration =
				(MethodDeclaration)ASTNode.copySubtree(getTextChanger().getAST(), methods[i]);
			
			// Package-access methods become public only when the packages differ, keeping them
			// reachable from the old package.
			if (!isSamePackage && JdtDomUtils.isPackageAccessModifier(newMethodDeclaration.getModifiers()))
				newMethodDeclaration.setModifiers(newMethodDeclaration.getModifiers() | Modifier.PUBLIC);
						
			request = request.add(getTextChanger(), 
							EngineMessages.get(getClass(), "Insert.Method"),
							new ASTInsertAtLastChild(typeDeclaration, new IdentityBuilder(newMethodDeclaration), 
							TypeDeclaration.BODY_DECLARATIONS_PROPERTY));
		}
		
		// Uses the prebuilt field builder as is, so its modifiers were already adjusted by the
		// caller.
		request.add(getTextChanger(),
						EngineMessages.get(getClass(), "Insert.Field"),
						new ASTInsertAtLastChild(typeDeclaration, fieldBuilder, 
						TypeDeclaration.BODY_DECLARATIONS_PROPERTY));
	}
}
