package com.ibm.r2a.rules.refactoring.security.remove;

import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.RefactoringStatusConstants;
import com.ibm.r2a.rules.security.refactoring.AbstractSecurityRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * This class performs the refactoring of an offending method invocation
 * by deleting the node that contains it.
 * <p>
 * Start: An offending <i>MethodInvocation</i> node.
 * <p>
 * End: The parent node of the invocation is deleted.
 */
final class AvoidCallingByRemoveRefactoring extends AbstractSecurityRefactoring {

    /**
     * Creates this solution.
     * 
     * @param cu the compilation unit where the refactoring takes place
     * @param astNode the original ASTNode
     */
    public AvoidCallingByRemoveRefactoring(final ICompilationUnit cu, final ASTNode astNode) {
        super(cu);
        // Any other node kind leaves the field null, so the initial check fails instead of the
        // deletion.
        methodInvocation = astNode instanceof MethodInvocation ? (MethodInvocation) astNode : null;
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.RequestSet#checkInitialConditions(org.eclipse.core.runtime.IProgressMonitor)
     */
    public RefactoringStatus checkInitialConditions(IProgressMonitor monitor) {
        monitor.beginTask(getRDJMessage("Check.InitialConditions"), 1); //$NON-NLS-1$
        monitor.worked(1);
        // Only null is rejected; the kind of the parent to be deleted is not checked.
        return methodInvocation != null ? RefactoringStatusConstants.getOkStatus() : RefactoringStatus
                .createErrorStatus(getMessage("NO_REFACTORING_ERROR_")); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.RequestSet#buildChanges(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected Change buildChanges(IProgressMonitor monitor) throws CoreException {
        final RequestHandler handler = createRequestHandler(methodInvocation);
        // The parent is deleted, not the invocation itself. For a call used as an expression
        // statement this removes the whole statement; for a call nested in a larger expression,
        // the enclosing expression goes as well.
        handler.execute(new ASTNodeDeletion(methodInvocation.getParent()), getChangesMessage(), new SubProgressMonitor(monitor, 1));
        return getChanges(handler);
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.RequestSet#getTotalWorkUnits()
     */
    protected int getTotalWorkUnits() {
        // One unit matches the SubProgressMonitor of one unit used in buildChanges.
        return 1;
    }

    /**
     * Null when the constructor received something other than a MethodInvocation.
     */
    private MethodInvocation methodInvocation = null;
}
