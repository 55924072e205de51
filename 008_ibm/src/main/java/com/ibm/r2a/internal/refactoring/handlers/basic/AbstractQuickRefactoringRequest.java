package com.ibm.r2a.internal.refactoring.handlers.basic;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.text.edits.TextEditGroup;

/**
 * <p>Parent class for all quick refactoring requests
 * <p>A quick refactoring request is a change that will be performed for the same ICompilationUnit at hand 
 * when this change is executed.         
 */
public abstract class AbstractQuickRefactoringRequest extends AbstractRefactoringRequest {

    /**
     * Execute the request
     * @param textEditDescription
     * @throws CoreException 
     */
    public abstract void execute(TextEditGroup textEditDescription) throws CoreException;

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.handlers.basic.AbstractRefactoringRequest#execute(org.eclipse.text.edits.TextEditGroup, org.eclipse.core.runtime.IProgressMonitor)
     */
    public final void execute(TextEditGroup textEditDescription, IProgressMonitor pm) throws CoreException{
    	// The request counts as one unit of work, done once execute returns.
    	pm.beginTask(null, 1);
    	execute(textEditDescription);
    	pm.worked(1);
    }
}
