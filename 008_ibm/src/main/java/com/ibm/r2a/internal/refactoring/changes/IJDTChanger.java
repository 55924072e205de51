/*
 * Contract for recording workspace operations (classpath additions, new Java files, folders and
 * packages) and then appending the resulting changes to a list the caller supplies.
 */
package com.ibm.r2a.internal.refactoring.changes;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.text.IDocument;

public interface IJDTChanger {

    void addToClassPath(IJavaProject javaProject, String string);

    void createJavaFile(IPath folderPath, IDocument document, ICompilationUnit ast);

    void createFolder(IFolder folder);

    void createPackage(IPackageFragment packageFragment);

    void createChanges(List list);
    
}
