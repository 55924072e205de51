package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.engine.util.EngineMessages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.NullChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * A <code>Change</code> object to remove an entry from a Java project's classpath.
 */
final class DeleteFromClassPathChange extends AbstractJDTChange {

	private final IPath pathToDelete;
	private final IJavaProject javaProject;

	public DeleteFromClassPathChange(IPath pathToDelete, IJavaProject jProject) {
		this.pathToDelete = pathToDelete;
		this.javaProject = jProject;
	}

	public Object getModifiedElement() {
		return javaProject;
	}
	
	public String getName() {
		return EngineMessages.get(getClass(), "Change.DeleteFromClassPath", javaProject.getElementName());//$NON-NLS-1$
	}
	
	public RefactoringStatus isValid(IProgressMonitor pm) {
		return super.isValid(pm, true, true);
	}
	

	
	/**
	 * Copies the raw classpath into an array one shorter, so exactly one entry is dropped. Entries
	 * are compared by their resolved path. For example, deleting B from [A, B, C] gives [A, C],
	 * and deleting C gives [A, B]. When no entry matches, the classpath is left as it is.
	 */
	public Change perform(IProgressMonitor pm) throws CoreException {
		pm.beginTask(getName(), 1);
		try {
			IClasspathEntry[] entries= javaProject.getRawClasspath();
			int skip= -1;
			for (int i= 0; i < entries.length && skip < 0; i++) {
		        IClasspathEntry resolvedEntry  = JavaCore.getResolvedClasspathEntry(entries[i]);
		        if(resolvedEntry != null && pathToDelete.equals(resolvedEntry.getPath())){
				      skip= i;
			      }
			}
			if (skip < 0)
				return new NullChange();
			IClasspathEntry[] newEntries= new IClasspathEntry[entries.length - 1];
			for (int i= 0; i < newEntries.length; i++) {
				newEntries[i]= entries[i < skip ? i : i + 1];
			}
			javaProject.setRawClasspath(newEntries, pm);
			// The first path segment is dropped for the undo. For example, "/P/lib/a.jar" becomes
			// "lib/a.jar".
			String path = pathToDelete.removeFirstSegments(1).toString();
			return new AddToClassPathChange(javaProject, path);
		} finally {
			pm.done();
		}
		
	}
}
