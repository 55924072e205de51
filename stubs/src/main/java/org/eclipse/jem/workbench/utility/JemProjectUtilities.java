/*
 * Stands in for the Eclipse JEM workbench support (org.eclipse.jem), which no registry serves:
 * written from its callers.
 */
package org.eclipse.jem.workbench.utility;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

/**
 * Finds the model Java class of a source file.
 */
public class JemProjectUtilities {

	/** The class of the file's primary type, in its project's resource set, or <code>null</code>. */
	public static JavaClass getJavaClass(IFile file) {
		IJavaElement element = JavaCore.create(file);
		IType type = element instanceof ICompilationUnit ? ((ICompilationUnit) element).findPrimaryType() : null;
		if (type == null)
			return null;
		return (JavaClass) JavaRefFactory.eINSTANCE.reflectType(type.getFullyQualifiedName(),
				WorkbenchResourceHelper.getResourceSet(file.getProject()));
	}
}
