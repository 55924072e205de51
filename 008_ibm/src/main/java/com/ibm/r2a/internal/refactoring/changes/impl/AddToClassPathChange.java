/*
 * Adds one classpath entry to a Java project as an undoable change. If an equal entry is already
 * present, perform does nothing and returns a NullChange. Otherwise it writes the extended raw
 * classpath and returns a DeleteFromClassPathChange for the entry's resolved path as the undo.
 * Validation fails if the project's resource is read-only or unsaved.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.util.ArrayUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.NullChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

final class AddToClassPathChange extends AbstractJDTChange {

    private final IJavaProject javaProject;

    private final IClasspathEntry classPathEntry;

    public AddToClassPathChange(IJavaProject javaProject,
                                IClasspathEntry classPathEntry) {
        this.javaProject = javaProject;
        this.classPathEntry = classPathEntry;
    }

    /**
     * Builds a source entry from the project path plus the given relative path; for example,
     * project /P with "src" gives /P/src.
     */
    public AddToClassPathChange(IJavaProject javaProject,
                                String path) {
        this(javaProject, JavaCore.newSourceEntry(javaProject.getPath()
                                                             .append(path)));
    }

    public Object getModifiedElement() {
        return javaProject;
    }

    public String getName() {
        return EngineMessages.get(getClass(),
                "Change.AddToClassPath", javaProject.getElementName()); //$NON-NLS-1$
    }

    /**
     * Asks for both the read-only and the unsaved check on the resource adapted from the project.
     */
    public RefactoringStatus isValid(IProgressMonitor pm) {
        return super.isValid(pm, true, true);
    }

    public Change perform(IProgressMonitor pm) throws CoreException {
        pm.beginTask(getName(), 1);
        try {
            if (hasAlreadyEntry()) {
                return new NullChange();
            }
            javaProject.setRawClasspath(createNewClassPathEntries(),
                                        new SubProgressMonitor(pm, 1));
            // The undo is keyed by the resolved path, so a variable entry is removed by its
            // concrete location, while a source entry keeps its own path.
            IPath path = JavaCore.getResolvedClasspathEntry(classPathEntry)
                                 .getPath();
            return new DeleteFromClassPathChange(path, javaProject);
        } finally {
            pm.done();
        }
    }

    private IClasspathEntry[] createNewClassPathEntries() throws JavaModelException {
        IClasspathEntry[] oldClassPath = javaProject.getRawClasspath();
        IClasspathEntry[] newClassPath = (IClasspathEntry[]) ArrayUtils.add(oldClassPath,
                                                                            classPathEntry);
        return newClassPath;
    }

    /**
     * Compares whole entries with equals rather than paths alone, and stops at the first match; an
     * empty classpath gives false.
     */
    public boolean hasAlreadyEntry() throws JavaModelException {
        IClasspathEntry[] rawClasspath = javaProject.getRawClasspath();
        for (int i = 0; i < rawClasspath.length; i++) {
            if (!rawClasspath[i].equals(classPathEntry))
                continue;
            return true;
        }
        return false;
    }
}
