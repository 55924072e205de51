package com.ibm.r2a.internal.rules.rsa.fix.tangle.statics.field;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.ElementToAST;
import com.ibm.r2a.internal.refactoring.iterators.FieldFragmentsIterator;
import com.ibm.r2a.internal.refactoring.iterators.IFragmentDetector;
import com.ibm.r2a.internal.refactoring.iterators.VariableFragmentDetector;
import com.ibm.r2a.internal.refactoring.javaelements.utils.ITypeUtils;
import com.ibm.r2a.internal.rules.rsa.fix.tangle.AbstractChainedSolutionFunctor;
import com.ibm.r2a.internal.util.graph.IGraphPath;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * For internal use only.<br>
 * This class provides a search to find the fields that have a cyclic dependency.
 */
public final class SubclassStaticFieldInitSolutionFunctor extends AbstractChainedSolutionFunctor {

	private VariableDeclarationFragment varFragment;

	/**
	 * 
	 * @see com.ibm.r2a.internal.rules.rsa.fix.tangle.AbstractChainedSolutionFunctor#hasValidConditions(org.eclipse.jdt.core.IType,
	 *          com.ibm.r2a.internal.util.graph.IGraphPath)
	 */
	public boolean hasValidConditions(IType type, IGraphPath path) {
		IField[] fields = ITypeUtils.getFields(type);
		for (int i = 0; i < fields.length; i++) {
			// Only the first static object field that is tied into the cycle is picked, in the
			// order getFields gives them.
			if (isStaticObjectField(fields[i]) && hasCyclicDependency(path, type, fields[i])) {
				// The member is reported before its fragment. The fragment comes from the
				// varFragment that hasCyclicDependency just set for this field.
				if (getObserver() != null) {
					getObserver().selected(fields[i]);
					getObserver().selected(varFragment);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * The initializer contains an instance of a cyclic type or the field declaration is of cyclic type?
	 * 
	 * @param path
	 * @param type
	 * @param field
	 * @return boolean
	 */
	private boolean hasCyclicDependency(IGraphPath path, IType type, IField field) {
		FieldDeclaration fieldDeclaration = ElementToAST
			.findFieldDeclaration(field, getCompilationUnitNode(field.getCompilationUnit()));
		IFragmentDetector detector = new VariableFragmentDetector(field.getElementName());
		new FieldFragmentsIterator(fieldDeclaration).iterateAll(detector);
		// Kept as a field so hasValidConditions can hand the matching fragment to the observer.
		varFragment = detector.getFragment();
		// A "new X()" initializer is checked against the class being built. Any other initializer,
		// or none, falls back to the declared type of the field.
		if (varFragment.getInitializer() != null
			&& varFragment.getInitializer().getNodeType() == ClassInstanceCreation.CLASS_INSTANCE_CREATION) {
			ClassInstanceCreation node = (ClassInstanceCreation) varFragment.getInitializer();
			return isInCycle(path, type, node.resolveConstructorBinding().getDeclaringClass().getQualifiedName());
		}
		return isInCycle(path, type, fieldDeclaration.getType().resolveBinding().getQualifiedName());
	}

	/**
	 * not itself and contains in path
	 * 
	 * @param path
	 * @param type
	 * @param qualifiedName
	 * @return boolean
	 */
	private boolean isInCycle(IGraphPath path, IType type, String qualifiedName) {
		IType type2 = JavaCoreUtils.getType(qualifiedName);
		// A reference from a type to itself doesn't count. The type must also resolve and lie on
		// the path.
		return (type2 != null)
			&& (path.containsNode(type2) && !type.equals(type2));
	}

	private boolean isObjectKind(int kind) {
		// Primitive and array signatures are left out, so only class and type-variable fields
		// qualify.
		return kind == Signature.CLASS_TYPE_SIGNATURE || kind == Signature.TYPE_VARIABLE_SIGNATURE;
	}

	/**
	 * Is an object and static type?
	 * 
	 * @param field
	 * @return boolean
	 */
	private boolean isStaticObjectField(IField field) {
		try {
			return Flags.isStatic(field.getFlags())
				&& isObjectKind(Signature.getTypeSignatureKind(field.getTypeSignature()));
		} catch (CoreException e) {
			return false;
		}
	}

}
