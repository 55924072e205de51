/*
 * Base for delete changes: perform runs processDeletion inside a one-unit progress task and
 * returns the Change it yields.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;

abstract class AbstractDeleteChange extends AbstractJDTChange {

    protected abstract Change processDeletion(IProgressMonitor pm) throws CoreException;

    public Change perform(IProgressMonitor pm) throws CoreException {
        try {
            pm.beginTask(null, 1);
            return processDeletion(pm);
        } finally {
            // Runs even when processDeletion throws, so the monitor is always closed.
            pm.done();
        }
    }

}
