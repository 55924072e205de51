package com.ibm.xtools.viz.j2se.internal.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.refactoring.IJavaRefactorings;
import org.eclipse.jdt.core.refactoring.descriptors.RenameJavaElementDescriptor;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringCore;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Makes the Java refactorings that edits of visualized elements run on the
 * source.
 */
public class RefactoringUtil {

	private RefactoringUtil() {
		/* static methods only */
	}

	/**
	 * Creates the refactoring that renames a Java element and updates the
	 * references to it.
	 * 
	 * @param element a project, package, compilation unit, type, field or
	 *            method
	 * @param newName its new name
	 * @return the refactoring, or <code>null</code> if the element cannot be
	 *         renamed
	 */
	public static Refactoring createRenameRefactoring(IJavaElement element, String newName) {
		String id = getRenameId(element);
		if (id == null) {
			return null;
		}
		// The descriptor comes from the contribution registered for the id; getRenameId only
		// answers ids of rename refactorings.
		RenameJavaElementDescriptor descriptor = (RenameJavaElementDescriptor) RefactoringCore
			.getRefactoringContribution(id).createDescriptor();
		descriptor.setJavaElement(element);
		descriptor.setNewName(newName);
		// References to the element are renamed as well as its declaration.
		descriptor.setUpdateReferences(true);
		try {
			// A CoreException while creating the refactoring answers null, as for an element that
			// cannot be renamed.
			return descriptor.createRefactoring(new RefactoringStatus());
		} catch (CoreException e) {
			return null;
		}
	}

	private static String getRenameId(IJavaElement element) {
		// A null element maps to -1 and falls to the default case.
		switch (element == null ? -1 : element.getElementType()) {
			case IJavaElement.JAVA_PROJECT :
				return IJavaRefactorings.RENAME_JAVA_PROJECT;
			case IJavaElement.PACKAGE_FRAGMENT :
				return IJavaRefactorings.RENAME_PACKAGE;
			case IJavaElement.COMPILATION_UNIT :
				return IJavaRefactorings.RENAME_COMPILATION_UNIT;
			case IJavaElement.TYPE :
				return IJavaRefactorings.RENAME_TYPE;
			case IJavaElement.FIELD :
				return IJavaRefactorings.RENAME_FIELD;
			case IJavaElement.METHOD :
				return IJavaRefactorings.RENAME_METHOD;
			// Other element kinds, such as local variables or initializers, have no rename here.
			default :
				return null;
		}
	}
}
