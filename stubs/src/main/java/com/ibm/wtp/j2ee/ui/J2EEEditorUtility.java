/*
 * Stands in for the outside J2EE tooling's editor helpers,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.j2ee.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.impl.JavaClassImpl;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

/**
 * Finds and opens the Java sources of the model's Java classes.
 */
public class J2EEEditorUtility {

	private J2EEEditorUtility() {
		super();
	}

	/**
	 * @param javaClass a model Java class
	 * @return the compilation unit of its source, or <code>null</code> when it has none (binary or missing)
	 */
	public static ICompilationUnit getCompilationUnit(JavaClass javaClass) {
		IType type = javaClass instanceof JavaClassImpl ? ((JavaClassImpl) javaClass).getReflectionType() : null;
		return type == null ? null : type.getCompilationUnit();
	}

	/**
	 * Opens the class's source (or class file) in its Java editor.
	 *
	 * @param javaClass a model Java class
	 * @param project the project to look the class up in
	 * @return the editor, or <code>null</code> when the class is not found
	 * @throws PartInitException when the editor cannot be opened
	 * @throws JavaModelException when the project cannot be searched
	 */
	public static IEditorPart openInEditor(JavaClass javaClass, IProject project) throws PartInitException, JavaModelException {
		IType type = null;
		IJavaProject javaProject = project == null ? null : JavaCore.create(project);
		if (javaProject != null && javaProject.exists())
			type = javaProject.findType(javaClass.getQualifiedName());
		if (type == null && javaClass instanceof JavaClassImpl)
			type = ((JavaClassImpl) javaClass).getReflectionType();
		return type == null ? null : JavaUI.openInEditor(type);
	}
}
