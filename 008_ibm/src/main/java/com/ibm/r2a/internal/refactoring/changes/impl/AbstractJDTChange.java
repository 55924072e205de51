/*
 * Shared base for the workspace changes in this package. isValid maps the modified element to a
 * workspace resource and, as its flags ask, adds a fatal error when that resource is read-only or,
 * for an existing file, has unsaved buffer content. toString always returns getName. The class
 * also caches the Class object used for IResource adapter lookups.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.util.EclipseUtils;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

abstract class AbstractJDTChange extends Change {

    /**
     * Filled by the first adapter lookup in getResource and reused after that.
     */
    static Class resourceClass;

    /**
     * No validation data is captured, so isValid judges only the state of the resource when it is
     * called.
     */
    public void initializeValidationData(IProgressMonitor pm) {
    }

    public final String toString() {
        return getName();
    }

    /**
     * Reports one unit of work; when the modified element maps to no resource, the returned status
     * stays empty, which means OK.
     */
    protected RefactoringStatus isValid(IProgressMonitor pm,
                                        boolean checkReadOnly,
                                        boolean checkDirty) {
        pm.beginTask(null, 1);
        RefactoringStatus result = new RefactoringStatus();
        IResource changedResource = getResource(getModifiedElement());
        if (changedResource != null) {
            checkIfModifiable(result, changedResource, checkReadOnly, checkDirty);
        }
        pm.worked(1);
        return result;
    }

    /**
     * The read-only check runs before the dirty check, so one file can get both fatal errors.
     */
    private void checkIfModifiable(RefactoringStatus result,
                                   IResource changedFile,
                                   boolean checkReadOnly,
                                   boolean checkDirty) {
        if (checkReadOnly)
            checkReadOnly(result, changedFile);
        if (checkDirty)
            checkIfDirty(result, changedFile);
    }

    private void checkReadOnly(RefactoringStatus result, IResource changedFile) {
        if (changedFile.isReadOnly()) {
            // The message comes from a localized key, with the full workspace path as its
            // argument.
            result.addFatalError(EngineMessages.get(getClass(),
                                                    "File.ReadOnly", //$NON-NLS-1$
                                                    changedFile.getFullPath().toString()));
        }
    }

    private void checkIfDirty(RefactoringStatus result, IResource changedResource) {
        // Only files have text buffers, so folders, projects and files that do not exist yet skip
        // this check.
        if (changedResource instanceof IFile) {
            IFile changedFile = (IFile) changedResource;
            if (changedFile.exists()) {
                ITextFileBufferManager manager = FileBuffers.getTextFileBufferManager();
                // A buffer is present only while something is connected to the path; otherwise
                // this method connects briefly to read the dirty flag.
                ITextFileBuffer buffer = manager.getTextFileBuffer(changedFile.getFullPath());
                boolean connected = false;
                if (null == buffer) {
                    // connect so that a buffer is available for the file
                    try {
                        manager.connect(changedFile.getFullPath(), EclipseUtils.EMPTY_MONITOR);
                        connected = true;
                        buffer = manager.getTextFileBuffer(changedFile.getFullPath());
                    } catch (CoreException e) {
                        // If connecting fails, the error is logged, connected stays false and the
                        // file is not reported as dirty.
                        R2ARuleEnginePlugin.getDefault().error(e);
                        buffer = null;
                    }
                }
                if (buffer != null && buffer.isDirty()) {
                    result.addFatalError(EngineMessages.get(getClass(),
                                                            "File.Unsaved", //$NON-NLS-1$
                                                            changedFile.getFullPath().toString()));
                }
                // Each connect must be matched by one disconnect, or the manager keeps the buffer
                // alive.
                if (connected) {
                    try {
                        // Disconnect runs only when this call made the connection.
                        manager.disconnect(changedFile.getFullPath(), EclipseUtils.EMPTY_MONITOR);
                    } catch (CoreException e) {
                        R2ARuleEnginePlugin.getDefault().error(e);
                    }
                }
            }
        }
    }

    /**
     * Resources pass through unchanged. A compilation unit maps to its primary copy's resource, so
     * a working copy resolves to the real file. Other adaptables are asked for an IResource
     * adapter, and anything else, including null, gives null.
     */
    private IResource getResource(Object element) {
        if (element instanceof IResource)
            return (IResource) element;
        else if (element instanceof ICompilationUnit)
            return ((ICompilationUnit) element).getPrimary().getResource();
        else if (element instanceof IAdaptable)
            return (IResource) ((IAdaptable) element).getAdapter(AbstractJDTChange.resourceClass == null
                    ? (AbstractJDTChange.resourceClass = AbstractJDTChange.loadClass("org.eclipse.core.resources.IResource")) //$NON-NLS-1$
                    : AbstractJDTChange.resourceClass);
        else
            return null;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError and rethrows every failure unchecked,
     * so callers need no throws clause.
     */
    static Class loadClass(String name) {
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                // The cause is kept, and the resulting Error is caught by the outer handler and
                // rethrown as it is.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (java.lang.Throwable thrown) {
            // rethrowUnchecked itself throws, so no RuntimeException is ever returned; the throw
            // keyword only meets Java's rule that the method must not complete normally.
            throw AbstractJDTChange.rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, leaves this method as
     * it came in.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }
}
