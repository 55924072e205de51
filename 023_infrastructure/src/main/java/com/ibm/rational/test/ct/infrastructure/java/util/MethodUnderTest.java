/*
 * Wraps a JDT method handle together with its declaring type so that a type without an explicit
 * constructor can still offer a public no-argument constructor. The constructor checks once
 * whether the wrapped handle exists; if it does not, the wrapper answers as that default
 * constructor. It reports no parameters, exceptions or type parameters, a void signature and
 * public flags, and answers location queries (resource, project, compilation unit, path) from the
 * parent type. Otherwise almost every call is forwarded to the wrapped method. Copy, delete, move
 * and rename do nothing for the default constructor.
 */
package com.ibm.rational.test.ct.infrastructure.java.util;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * The wrapping implemenation for an IMethod. This implementation adds support 
 * for declaring default constructors (of the declaring IClass).
 */
public class MethodUnderTest implements IMethod {
	/**
	 * Zero-length, so one array can be returned from every instance without any element that a
	 * caller could alter.
	 */
	private static String[] EMPTY = new String[0];
	
	/**
	 * Always dereferenced by the constructor and by the calls that forward to it, so it must be
	 * non-null.
	 */
	private IMethod original;
	/**
	 * Used in place of the wrapped method for a default constructor, and by getTypeRoot and
	 * hashCode in every case.
	 */
	private IType parent;
	/**
	 * Set only in the constructor, so a wrapper keeps behaving as a default constructor even if a
	 * matching method is created later.
	 */
	private boolean isDefCtor = false;
	
	public IMethod getIMethod() {
		return original;
	}
	
	public IType getIType() {
		return parent;
	}
	
	/**
	 * A null original fails here on the exists call, and a default-constructor wrapper with a null
	 * parent fails on the first call that asks the parent.
	 */
	public MethodUnderTest(IMethod original, IType parent) {
		this.original = original;
		this.parent = parent;
		if (!original.exists())
			isDefCtor = true;
	}

	public String getElementName() {
		return original.getElementName();
	}

	public String[] getExceptionTypes() throws JavaModelException {
		if (isDefCtor)
			return EMPTY;
		return original.getExceptionTypes();
	}

	public int getNumberOfParameters() {
		if (isDefCtor)
			return 0;
		return original.getNumberOfParameters();
	}

	public String[] getParameterNames() throws JavaModelException {
		if (isDefCtor)
			return EMPTY;
		return original.getParameterNames();
	}

	public String[] getParameterTypes() {
		if (isDefCtor)
			return EMPTY;
		return original.getParameterTypes();
	}

	public String[] getTypeParameterSignatures() throws JavaModelException {
		if (isDefCtor)
			return EMPTY;
		return original.getTypeParameterSignatures();
	}

	/**
	 * For a default constructor this is the void signature, "V".
	 */
	public String getReturnType() throws JavaModelException {
		if (isDefCtor)
			return Signature.SIG_VOID;
		return original.getReturnType();
	}

	/**
	 * With no parameter types and a void return, the built signature is "()V", matching the empty
	 * parameter arrays returned elsewhere.
	 */
	public String getSignature() throws JavaModelException {
		if (isDefCtor)
			return Signature.createMethodSignature(new String[0], Signature.SIG_VOID);
		return original.getSignature();
	}

	public boolean isConstructor() throws JavaModelException {
		if (isDefCtor)
			return true;
		return original.isConstructor();
	}

	public boolean isMainMethod() throws JavaModelException {
		if (isDefCtor)
			return false;
		return original.isMainMethod();
	}

	public boolean isSimilar(IMethod method) {
		return original.isSimilar(method);
	}

	public IClassFile getClassFile() {
		if (isDefCtor)
			return parent.getClassFile();
		return original.getClassFile();
	}

	public ICompilationUnit getCompilationUnit() {
		if (isDefCtor)
			return parent.getCompilationUnit();
		return original.getCompilationUnit();
	}

	public IType getDeclaringType() {
		return parent;
	}

	/**
	 * A default constructor is reported as public, with no other modifier bits set.
	 */
	public int getFlags() throws JavaModelException {
		if (isDefCtor)
			return Flags.AccPublic;
		return original.getFlags();
	}

	/**
	 * Callers must handle a null range, because a default constructor has no text in the source.
	 */
	public ISourceRange getNameRange() throws JavaModelException {
		if (isDefCtor)
			return null;
		return original.getNameRange();
	}

	public boolean isBinary() {
		return original.isBinary();
	}
	
	/**
	 * Forwarded even for a default constructor, so it gives false unless the wrapped handle has
	 * since come into existence.
	 */
	public boolean exists() {
		return original.exists();
	}
	
	public IJavaElement getAncestor(int level) {
		return original.getAncestor(level);
	}

	public IResource getCorrespondingResource() throws JavaModelException {
		if (isDefCtor)
			return parent.getCorrespondingResource();
		return original.getCorrespondingResource();
	}

	public int getElementType() {
		return original.getElementType();
	}

	public String getHandleIdentifier() {
		return original.getHandleIdentifier();
	}

	public IJavaModel getJavaModel() {
		if (isDefCtor)
			return parent.getJavaModel();
		return original.getJavaModel();
	}

	public IJavaProject getJavaProject() {
		if (isDefCtor)
			return parent.getJavaProject();
		return original.getJavaProject();
	}

	public IOpenable getOpenable() {
		if (isDefCtor)
			return parent.getOpenable();
		return original.getOpenable();
	}

	/**
	 * Returns the stored type directly, so a default constructor's parent is the type it was built
	 * for.
	 */
	public IJavaElement getParent() {
		if (isDefCtor)
			return parent;
		return original.getParent();
	}

	public IPath getPath() {
		if (isDefCtor)
			return parent.getPath();
		return original.getPath();
	}

	public IResource getResource() {
		if (isDefCtor)
			return parent.getResource();
		return original.getResource();
	}

	public IResource getUnderlyingResource() throws JavaModelException {
		if (isDefCtor)
			return parent.getUnderlyingResource();
		return original.getUnderlyingResource();
	}

	public boolean isReadOnly() {
		return original.isReadOnly();
	}

	public boolean isStructureKnown() throws JavaModelException {
		if (isDefCtor)
			return false;
		return original.isStructureKnown();
	}

	/**
	 * An empty string rather than null, since there is no source text to return.
	 */
	public String getSource() throws JavaModelException {
		if (isDefCtor)
			return ""; //$NON-NLS-1$
		return original.getSource();
	}

	public ISourceRange getSourceRange() throws JavaModelException {
		if (isDefCtor)
			return null;
		return original.getSourceRange();
	}

	/**
	 * For a default constructor this returns quietly, neither copying anything nor throwing.
	 */
	public void copy(IJavaElement container, IJavaElement sibling, String newName, boolean force, IProgressMonitor monitor) throws JavaModelException {
		if (isDefCtor)
			return;
		original.copy(container, sibling, newName, force, monitor);
	}

	public void delete(boolean force, IProgressMonitor monitor) throws JavaModelException 
	{
		if (isDefCtor)
			return;
		original.delete(force, monitor);
	}

	public void move(IJavaElement container, IJavaElement sibling, String newName, boolean force, IProgressMonitor monitor) throws JavaModelException {
		if (isDefCtor)
			return;
		original.move(container, sibling, newName, force, monitor);
	}

	public void rename(String newName, boolean force, IProgressMonitor monitor) throws JavaModelException {
		if (isDefCtor)
			return;
		original.rename(newName, force, monitor);
	}

	public Object getAdapter(Class adapterClass)
	{
		return original.getAdapter(adapterClass);
	}

	@Override
	public boolean equals(Object other) {
		// Only another wrapper can compare equal, so a plain IMethod never equals a wrapper, even
		// the one wrapping it.
		boolean result = false;
		if (other instanceof MethodUnderTest) {
			// Equality relies on equals, and hashCode below is built from the same two handles.
			result = ((MethodUnderTest)other).getIMethod().equals(original) && ((MethodUnderTest)other).getIType().equals(parent);
		}
		return result;
	}

	@Override
	public int hashCode() {
		// A null parent adds 0; for example, hashes of 5 and 7 give 31 * 5 + 7 = 162.
		return 31 * original.hashCode() + (parent == null ? 0 : parent.hashCode());
	}

	public IType getType(String name, int occurrence) {
		return original.getType(name, occurrence);
	}

	public IJavaElement getPrimaryElement() {
		return original.getPrimaryElement();
	}

	public ISchedulingRule getSchedulingRule() {
		return original.getSchedulingRule();
	}

	/**
	 * A fresh empty array, so callers see no children for a default constructor.
	 */
	public IJavaElement[] getChildren() throws JavaModelException {
		if (isDefCtor)
			return new IJavaElement[0];
		return original.getChildren();
	}

	public boolean hasChildren() throws JavaModelException {
		if (isDefCtor)
			return false;
		return original.hasChildren();
	}

	// Members of the current JDT IMethod: answered by the wrapped method.

	public org.eclipse.jdt.core.IAnnotation getAnnotation(String name) {
		// Annotations, Javadoc, categories, key and occurrence count come from the wrapped handle
		// even for a default constructor.
		return original.getAnnotation(name);
	}

	public org.eclipse.jdt.core.IAnnotation[] getAnnotations() throws JavaModelException {
		return original.getAnnotations();
	}

	public String getAttachedJavadoc(IProgressMonitor monitor) throws JavaModelException {
		return original.getAttachedJavadoc(monitor);
	}

	public String[] getCategories() throws JavaModelException {
		return original.getCategories();
	}

	public org.eclipse.jdt.core.IMemberValuePair getDefaultValue() throws JavaModelException {
		return original.getDefaultValue();
	}

	public ISourceRange getJavadocRange() throws JavaModelException {
		return original.getJavadocRange();
	}

	public String getKey() {
		return original.getKey();
	}

	public int getOccurrenceCount() {
		return original.getOccurrenceCount();
	}

	public org.eclipse.jdt.core.ILocalVariable[] getParameters() throws JavaModelException {
		// A default constructor has no parameters, consistent with getNumberOfParameters returning
		// 0.
		return isDefCtor ? new org.eclipse.jdt.core.ILocalVariable[0] : original.getParameters();
	}

	public String[] getRawParameterNames() throws JavaModelException {
		return isDefCtor ? EMPTY : original.getRawParameterNames();
	}

	public org.eclipse.jdt.core.ITypeParameter getTypeParameter(String name) {
		return original.getTypeParameter(name);
	}

	public org.eclipse.jdt.core.ITypeParameter[] getTypeParameters() throws JavaModelException {
		return isDefCtor ? new org.eclipse.jdt.core.ITypeParameter[0] : original.getTypeParameters();
	}

	public org.eclipse.jdt.core.ITypeRoot getTypeRoot() {
		// Taken from the parent for every wrapper, not only for a default constructor, so this
		// call needs a non-null parent.
		return parent.getTypeRoot();
	}

	public boolean isLambdaMethod() {
		// Short-circuits to false for a default constructor without asking the wrapped handle.
		return !isDefCtor && original.isLambdaMethod();
	}

	public boolean isMainMethodCandidate() throws JavaModelException {
		// A default constructor is never a main-method candidate, matching isMainMethod.
		return !isDefCtor && original.isMainMethodCandidate();
	}

	public boolean isResolved() {
		// Forwarded unchanged, so a default constructor reports whatever the wrapped handle
		// reports.
		return original.isResolved();
	}
}
