package com.ibm.r2a.internal.refactoring.javaelements.utils;

import com.ibm.r2a.internal.util.EclipseUtils;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The getters below walk up the Java model with getAncestor, so an element that is already of the
 * requested kind is returned as itself, and null comes back when no ancestor of that kind exists.
 */
public final class JavaElementUtils {

	public static String createQualifiedType(ICompilationUnit source, String sameLevelTypeName) {
		// A null package fragment here makes the next line throw; for the default package the
		// element name is empty, so the result starts with a dot, e.g. ".Foo".
		IPackageFragment pakage = JavaElementUtils.getPackageFragment(source);
		StringBuffer resultIntroType = new StringBuffer(pakage.getElementName());
		resultIntroType.append('.').append(sameLevelTypeName);
		return resultIntroType.toString();
	}

	/**
	 * Return the ICompilationUnit for a IJavaElement.
	 */
	public static ICompilationUnit getICompilationUnit(IJavaElement element) {
		return (ICompilationUnit) element.getAncestor(IJavaElement.COMPILATION_UNIT);
	}

	public static IJavaProject getJavaProject(IJavaElement javaElement) {
		return (IJavaProject) javaElement.getAncestor(IJavaElement.JAVA_PROJECT);
	}

	public static IMethod getMethod(IJavaElement startUpPoint) {
		return (IMethod) startUpPoint.getAncestor(IJavaElement.METHOD);
	}

	/**
	 * Return the IPackageFragment for a IJavaElement.
	 */
	public static IPackageFragment getPackageFragment(IJavaElement element) {
		return (IPackageFragment) element.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
	}

	public static IPackageFragmentRoot getPackageFragmentRoot(IJavaElement startUpPoint) {
		return (IPackageFragmentRoot) startUpPoint.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);
	}

	/**
	 * Get the IType for the given IJavaElement.
	 */
	public static IType getType(IJavaElement location) {
		return (IType) location.getAncestor(IJavaElement.TYPE);
	}

	/**
	 * Return if the given type "type" is a child of the type given by his fully qualified name.
	 * @return <code>true</code> if the given type is a child of the given type, <code>false</code> otherwise.
	 */
	public static boolean isAChildOf(IType type, String supertype) {
		try {
			// Only the classes of the supertype hierarchy are checked, not interfaces, so a type
			// that merely implements the named interface gives false; the type itself is also in
			// the list, so a match on its own name gives true.
			IType[] classes = type.newSupertypeHierarchy(EclipseUtils.EMPTY_MONITOR).getAllClasses();
			IType currentType;
			for (int i = 0; i < classes.length; i++) {
				currentType = classes[i];
				if (currentType.getFullyQualifiedName().equals(supertype)) {
					return true;
				}
			}
			return false;
		} catch (JavaModelException x) {
			return false;
		}
	}

	/**
	 * Convenience method that converts an IJavaElement to a field.
	 * @return IField the converted IJavaElement, <code>null</code> if it is not a field.
	 */
	public static IField toField(IJavaElement element) {
		if (element == null) {
			return null;
		}
		// The element type is checked before the cast so that non-field elements yield null
		// instead of a ClassCastException.
		return element.getElementType() == IJavaElement.FIELD ? (IField) element : null;
	}

	private JavaElementUtils() {
	}

}
