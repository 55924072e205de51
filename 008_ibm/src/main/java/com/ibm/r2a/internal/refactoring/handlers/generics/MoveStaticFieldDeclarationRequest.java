/*
 * Moves one static field into the class named by a ClassInfo, together with the collateral method
 * declarations that use it. execute queues either an insertion into an existing type or the
 * creation of a new class holding the field and copies of the methods. It then chains onto that
 * request the field's deletion from the original unit, each method's deletion and call-site
 * update, and, for non-private fields, a reference update toward the target class name.
 */
package com.ibm.r2a.internal.refactoring.handlers.generics;

import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.ASTToElement;
import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.FieldDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VarDeclarationEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.type.ArrayTypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.encapsulation.ClassInfo;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.common.CopyDeclarationToNewASTRequest;
import com.ibm.r2a.internal.refactoring.handlers.common.CreateNewClassRequest;
import com.ibm.r2a.internal.refactoring.handlers.common.UpdateFieldReferenceRequest;
import com.ibm.r2a.internal.refactoring.handlers.common.UpdateStaticMethodReferenceRequest;
import com.ibm.r2a.internal.refactoring.javaelements.utils.JavaElementUtils;
import com.ibm.r2a.internal.refactoring.utils.JavaClassUtils;
import com.ibm.r2a.internal.refactoring.utils.JdtDomUtils;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.text.edits.TextEditGroup;

/**
 * <p>Creates a request to move the indicated field.
 */
public final class MoveStaticFieldDeclarationRequest extends AbstractRefactoringRequest

{
	private final IField fieldEntryPoint;
	/**
	 * AST fragment of the moved field; its parent declaration supplies the type and modifiers of
	 * the new field.
	 */
	private final VariableDeclarationFragment varFragment;
	private final ClassInfo classInfo;
	/**
	 * Methods moved with the field; each is copied to the target, deleted from the source, and has
	 * its call sites updated.
	 */
	private final MethodDeclaration[] methods;
		
	/**
	 * Creates a new {@code MoveStaticFieldDeclarationRequest}.
	 * @param field The field to move.
	 * @param fragment The variable declaration fragment entry point
	 * @param selectedClassInfo The class info selected
	 * @param collaterals The methods to move (use the field)
	 */
	public MoveStaticFieldDeclarationRequest(final IField field,
											final VariableDeclarationFragment fragment,
											final ClassInfo selectedClassInfo,
											final MethodDeclaration[] collaterals)
	{
		fieldEntryPoint = field;
		varFragment = fragment;
		classInfo = selectedClassInfo;
		methods = collaterals;
	}

	public void execute(TextEditGroup group, IProgressMonitor monitor)

	{
		monitor.beginTask(null, 4);
		
		// Assumes the fragment belongs to a field declaration; any other parent makes this cast
		// fail.
		FieldDeclaration fieldDeclaration = (FieldDeclaration) varFragment.getParent();
		
		monitor.worked(1);

		// A null result means no type with the target class name exists yet, which selects the
		// new-class branch.
		IType existingType =  JavaCoreUtils.getType(classInfo.getClassName());
		
		AbstractRefactoringRequest createClassRequest;
		IPackageFragment packageFragment = (IPackageFragment) fieldEntryPoint.getCompilationUnit().getParent();
		
		if (existingType != null)
		{
			// The last argument is true when the source unit's package fragment equals the
			// existing type's, which lets the target skip widening method visibility.
			createClassRequest = new MoveStaticFieldToExistingClass(existingType, 
					methods, 
					createNewField(fieldDeclaration),
					packageFragment.equals(existingType.getPackageFragment()));
			
			monitor.worked(1);		
		}
		else
		{
			createClassRequest = createNewClassRequest(packageFragment, fieldDeclaration, new SubProgressMonitor(monitor, 1));
		}
		
		add(createClassRequest);
		
		monitor.worked(1);
		
		// Each later request is added to the request returned by the previous add, chaining
		// creation, deletion and updates.
		AbstractRefactoringRequest deleteRequest =
			deleteFieldRequest(fieldDeclaration, createClassRequest);
		
		updateDependenciesRequest(deleteRequest);
		
		monitor.worked(1);
	}

	private AbstractRefactoringRequest createNewClassRequest(final IPackageFragment packageFragment, 
			final FieldDeclaration parent, final IProgressMonitor monitor)
	{
		monitor.beginTask(null, methods.length);
		
		// The new class gets the new field as its body; the methods are copied in by an
		// intermediate step from the field's declaring type.
		CreateNewClassRequest newClassRequest = new CreateNewClassRequest(classInfo.getSourceFolder(), 
																packageFragment,
																classInfo.getClassName(),
																new CreateClassWithBodyBuilder(createNewField(parent)));
		
		newClassRequest.addIntermediateCreation(new CopyDeclarationToNewASTRequest(methods,
				JavaElementUtils.getType(fieldEntryPoint)));

		return newClassRequest;
	}
	
	private IBodyDeclarationBuilder createNewField(FieldDeclaration parent)
	{
		FieldDeclarationBuilder fieldBuilder = new FieldDeclarationBuilder(createType((parent.getType())),
		  						  				new VarDeclarationEncapsulation(varFragment, true));
		
		IPackageFragment ipackage = 
			(IPackageFragment)fieldEntryPoint.getCompilationUnit().getParent();
		
		String newclassPackage = JavaClassUtils.getPackageName(classInfo.getClassName());
		
		// Package-access fields gain PUBLIC when the source package name differs from the
		// target's; otherwise the original modifiers are copied unchanged.
		if (!ipackage.getElementName().equals(newclassPackage) 
				&& JdtDomUtils.isPackageAccessModifier(parent.getModifiers()))
			fieldBuilder.setModifiers(parent.getModifiers() | Modifier.PUBLIC);
		else
			fieldBuilder.setModifiers(parent.getModifiers());
		
		return fieldBuilder;
	}

	private ITypeBuilder createType(Type type)
	{
		
		// Types are rebuilt from resolved bindings, so bindings must be available; for example
		// String[][] becomes java.lang.String with 2 dimensions.
		if (type.isArrayType())
		{
			ArrayType arrayType = (ArrayType) type;
			return new ArrayTypeBuilder(new SimpleTypeBuilder(arrayType.getElementType()
					.resolveBinding().getQualifiedName()),
					arrayType.getDimensions());
		}
		else
			return new SimpleTypeBuilder(type.resolveBinding().getQualifiedName());
	}
		
	private AbstractRefactoringRequest deleteFieldRequest(FieldDeclaration parent, 
														AbstractRefactoringRequest createRequest)
	{
	 	 // A declaration such as static int a; is removed whole, but in static int a, b; only
	 	 // fragment a is removed, leaving b.
	 	 if (parent.fragments().size() == 1)
			return createRequest.add(getOriginalTextChanger(), 
									new ASTNodeDeletion(parent));
	 	 else
	 		return createRequest.add(getOriginalTextChanger(),
	 							   new ASTNodeDeletion(varFragment));
	}
	
	private void updateDependenciesRequest(final AbstractRefactoringRequest deleteRequest)
	{
		AbstractRefactoringRequest req = deleteRequest;
		
		// Let's go to delete and update method dependences.
		for (int i = 0; i < methods.length; i++)
		{
			req = req.add(getOriginalTextChanger(), 
								EngineMessages.get(getClass(), "Remove.Method"),
								new ASTNodeDeletion(methods[i]));
			// Added without replacing req; findMethod maps the declaration back to its IMethod in
			// the field's declaring type.
			req.add(new UpdateStaticMethodReferenceRequest(classInfo.getClassName(), 
							   ASTToElement.findMethod(methods[i], JavaElementUtils.getType(fieldEntryPoint))));
		}
				
		// If reading the field's flags throws JavaModelException, no field reference update is
		// queued.
		try
		{
			// Non-private fields may be referenced elsewhere: redirect them to the new class
			if (!Flags.isPrivate(fieldEntryPoint.getFlags()))
				req.add(new UpdateFieldReferenceRequest(classInfo.getClassName(), fieldEntryPoint));
		}
		catch (JavaModelException e)
		{
		}
	}
}
