/*
 * Moves a static method declaration into the class named in the class info, and creates that class
 * when no type with that name is found. execute picks one child request for the target, registers
 * it, and then chains two more steps onto it: deleting the original declaration and updating
 * references to the method to use the target class name. The progress monitor counts two units:
 * one for setting up the child request and one after the chaining.
 */
package com.ibm.r2a.internal.refactoring.handlers.generics;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.refactoring.encapsulation.ClassInfo;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.common.CopyDeclarationToNewASTRequest;
import com.ibm.r2a.internal.refactoring.handlers.common.CreateNewClassRequest;
import com.ibm.r2a.internal.refactoring.handlers.common.UpdateStaticMethodReferenceRequest;
import com.ibm.r2a.internal.refactoring.javaelements.utils.JavaElementUtils;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.text.edits.TextEditGroup;

/**
 * 
 * move the static method declaration to a new or existing class.
 *
 */
public final class MoveStaticMethodDeclarationRequest	extends AbstractRefactoringRequest {

	/** the original method entry point */
	private final IMethod methodEntryPoint;
	/** the method declaration node */
	private final MethodDeclaration methodDeclaration;
	/** the new class information */
	private final ClassInfo classInfo;
	
	/**
	 * Build a new <code>MoveStaticMethodDeclarationRequest</code>.
	 * 
	 * @param methodEntryPoint this method entry point
	 * @param methodDeclaration the method to move declaration.
	 * @param classInfo the new class info
	 */
	public MoveStaticMethodDeclarationRequest(IMethod methodEntryPoint,
			MethodDeclaration methodDeclaration, ClassInfo classInfo) {
		this.methodEntryPoint = methodEntryPoint;
		this.methodDeclaration = methodDeclaration;
		this.classInfo = classInfo;
	}

	public void execute(TextEditGroup group, IProgressMonitor monitor) {
		// Two units: one spent in either branch below and one after the follow-up steps are
		// chained.
		monitor.beginTask(null, 2);
		AbstractRefactoringRequest request = null;
		// A null result means no existing type has this name, so a new class is built in the
		// source package.
		IType type = JavaCoreUtils.getType(classInfo.getClassName());
		IJavaElement parent = methodEntryPoint.getCompilationUnit().getParent();
		if (type==null) {
			request = createNewClassRequest((IPackageFragment)parent, new SubProgressMonitor(monitor,1));
		} else {
			// Whether the source and target packages match decides if the moved copy of a
			// package-private method is made public.
			request = new MoveStaticMethodToExistingClass(type,
				methodDeclaration, parent.equals(type.getPackageFragment()));
			// Matches the one unit that the other branch gives to its sub-monitor.
			monitor.worked(1);
		}
		// The child request is registered first; the deletion and the reference update are
		// attached to it, not to this request.
		add(request);
		request
			.add(getOriginalTextChanger(), new ASTNodeDeletion(methodDeclaration))
			.add(new UpdateStaticMethodReferenceRequest(
					classInfo.getClassName(), methodEntryPoint));
		monitor.worked(1);
	}
		
	// Creation of empty class and Move static method to new class.
	private AbstractRefactoringRequest createNewClassRequest(IPackageFragment fragment,IProgressMonitor monitor) {
		monitor.beginTask(null, 1);
		CreateNewClassRequest request =
			new CreateNewClassRequest(
					classInfo.getSourceFolder(), fragment,classInfo.getClassName(),
					new CreateEmptyClass());
		request.addIntermediateCreation(new CopyDeclarationToNewASTRequest(
				new MethodDeclaration[] {methodDeclaration},
				JavaElementUtils.getType(methodEntryPoint)));
		return request;
	}

}
