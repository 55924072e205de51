/*
 * Base for commands that edit Java source to relate a source type to a target type: the
 * constructor takes both types from the relationship info, execution is delegated to redo, and
 * subclasses rewrite the source declaration. After an edit a subclass may call addUnimplMethods,
 * which generates stubs for inherited abstract or interface methods and records the generated
 * methods in unimplementedMethodsAdded. undoAddUnimplMethods later deletes those methods by name
 * and parameter types and clears the record, so the two calls are meant to be used in that order.
 */
package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SERelationshipInfo;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.codemanipulation.AddUnimplementedMethodsOperation;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.internal.corext.codemanipulation.StubUtility2Core;
import org.eclipse.jdt.internal.corext.refactoring.structure.ASTNodeSearchUtil;

/**
 * J2SE Create Relationship command base
 */
public abstract class CreateJ2SERelationshipCommand
	extends AbstractPSMElementCommand {

	protected Object createdElement;

	protected IType sourceType = null;

	protected IType targetType = null;

	/**
	 * Methods generated by the last successful addUnimplMethods call that found anything to stub;
	 * stays null otherwise, and is reset to null by undoAddUnimplMethods.
	 */
	protected IMethod[] unimplementedMethodsAdded = null;

	/**
	 * Constructor.
	 * 
	 * @param label
	 *            Command's label
	 * @param info
	 *            The relationship info holding the source and target elements
	 */
	public CreateJ2SERelationshipCommand(String label,
		J2SERelationshipInfo info) {
		super(label, info);
		// Both casts assume the info holds IType elements; any other element kind fails here with
		// a ClassCastException.
		sourceType = (IType) info.getSourcePsmElement();
		targetType = (IType) info.getTargetPsmElement();

	}

	/**
	 * Execute this command
	 */
	@Override
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Execution goes through redo, and the result recorded by it is then read back and
		// returned.
		redo();
		return getCommandResult();
	}

	/**
	 * Adds the source type's file to the affected objects.
	 */
	@Override
	public Collection getAffectedObjects() {
		List affectedObjects = new ArrayList();
		affectedObjects.addAll(super.getAffectedObjects());
		// Add the file of the reconciled model
		if (sourceType != null) {
			// A null file leaves only the base class's objects in the list.
			IFile file = J2SEUtil.getFile(sourceType);
			if (file != null) {
				affectedObjects.add(file);
			}
		}

		// With nothing affected, the shared immutable empty list is returned instead of a new
		// empty one.
		return affectedObjects.isEmpty() ? (Collection) Collections.EMPTY_LIST
			: affectedObjects;
	}
	
	/**
	 * Add all un-implemented methods from super types
	 * @param srcType
	 * @param monitor
	 * @return boolean
	 */
	protected boolean addUnimplMethods(IType srcType, IProgressMonitor monitor) {
		boolean bSuccess = true;
		try {
			IMethodBinding[] inheritedMethods = (IMethodBinding[])null;
			// The hierarchy is only tested for null to decide whether overridable methods are
			// looked up.
			ITypeHierarchy hierarchy = srcType.newSupertypeHierarchy(
				new SubProgressMonitor(monitor, 1));
			// A fresh AST with resolved bindings is parsed from the compilation unit, so the type
			// binding reflects the current buffer contents, including an already rewritten
			// declaration.
			ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
			parser.setSource(srcType.getCompilationUnit());
			parser.setResolveBindings(true);
			CompilationUnit astRoot = (CompilationUnit) parser.createAST(null);
			ITypeBinding typeBinding = ASTNodeSearchUtil.getAbstractTypeDeclarationNode(srcType, astRoot).resolveBinding();
			if (hierarchy != null) {
				inheritedMethods = StubUtility2Core.getOverridableMethods(astRoot.getAST(), typeBinding, false);
			}

			List methodList = new ArrayList();
			List bindingList = new ArrayList();
			if (inheritedMethods != null) {
				for (int i = 0; i < inheritedMethods.length; i++) {
					IMethod curr = (IMethod) inheritedMethods[i].getJavaElement();
					// Only abstract methods and methods declared by an interface are kept;
					// concrete inherited methods can be overridden but need no stub.
					if (Flags.isAbstract(curr.getFlags())
						|| curr.getDeclaringType().isInterface()) {
						methodList.add(curr);
						bindingList.add(inheritedMethods[i]);
					}
				}
			}

			if (methodList.size() > 0) {
				IMethod[] methods2Implement = new IMethod[methodList.size()];
				methodList.toArray(methods2Implement);
				// Snapshot of the methods before generation; after reconciling, anything not in it
				// counts as added, so 3 methods before and 5 after records 2.
				List existingMethods = Arrays.asList(srcType.getMethods());

				AddUnimplementedMethodsOperation op = new AddUnimplementedMethodsOperation(
					astRoot, typeBinding,
					(IMethodBinding[]) bindingList.toArray(new IMethodBinding[bindingList.size()]),
					-1, true, true, false);
				// Run without a progress monitor
				op.run(null);
				ICompilationUnit cus = srcType.getCompilationUnit();
				synchronized (cus) {
					// Reconciling refreshes the Java model so the later getMethods call sees the
					// generated stubs.
					cus.reconcile(ICompilationUnit.NO_AST, true, null, null);
				}

				List addedList = new ArrayList();
				IMethod[] currentMethods = srcType.getMethods();
				// Add method from the newly created type
				for (int i = 0; i < currentMethods.length; i++) {
					if (!existingMethods.contains(currentMethods[i])) {
						addedList.add(currentMethods[i]);
					}
				}
				unimplementedMethodsAdded = (IMethod[]) addedList.toArray(new IMethod[addedList.size()]);
			}
		} catch (Exception e) {
			// On failure the result is false and any earlier unimplementedMethodsAdded value is
			// left as it was.
			bSuccess = false;
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"addUnimplMethods", e); //$NON-NLS-1$
		}
		return bSuccess;
	}
	
	/**
	 * Undo adding all un-implemented methods from super types
	 * 
	 * @param srcType
	 */
	protected boolean undoAddUnimplMethods(IType srcType) {
		boolean bSuccess = true;
		try {
			if ((unimplementedMethodsAdded != null)
				&& (unimplementedMethodsAdded.length > 0)) {
				for (int i = 0; i < unimplementedMethodsAdded.length; i++) {
					// Each method is looked up again in the given type by name and parameter types
					// rather than using the stored handle, and one that no longer exists is
					// skipped.
					IMethod method2Remove = srcType
						.getMethod(unimplementedMethodsAdded[i]
							.getElementName(),
							unimplementedMethodsAdded[i].getParameterTypes());
					if (method2Remove.exists()) {
						method2Remove.delete(true, null);
					}
				}
				ICompilationUnit cus = srcType.getCompilationUnit();
				synchronized (cus) {
					// Reconcile so the model matches the buffer after the deletions.
					cus.reconcile(ICompilationUnit.NO_AST, true, null, null);
				}
			}
			// Clear the methods added reference
			unimplementedMethodsAdded = null;
		} catch (JavaModelException e) {
			// On failure the record is not cleared, so a later call tries the same removals again.
			bSuccess = false;
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"undoAddUnimplMethods", e); //$NON-NLS-1$
		}
		return bSuccess;
	}
	
	/**
	 * Redo is always allowed
	 */
	@Override
	public boolean isRedoable() {
		return true;
	}

	/**
	 * Undo is always allowed
	 */
	@Override
	public boolean isUndoable() {
		return true;
	}
}
