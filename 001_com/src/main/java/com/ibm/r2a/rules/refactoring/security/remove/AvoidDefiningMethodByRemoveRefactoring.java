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
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * This class performs the refactoring of an offending method declaration
 * by removing it.
 * <p>
 * Start: A node whose parent is the offending <i>MethodDeclaration</i>.
 * <p>
 * End: The whole method declaration is deleted.
 */
final class AvoidDefiningMethodByRemoveRefactoring extends AbstractSecurityRefactoring {

    /**
     * Creates this solution.
     * 
     * @param cu the compilation unit where the refactoring takes place
     * @param astNode the original ASTNode
     */
    public AvoidDefiningMethodByRemoveRefactoring(final ICompilationUnit cu, final ASTNode astNode) {
        super(cu);
        // The match points at a child of the method, such as its name, so the declaration is taken
        // from the parent. astNode itself must not be null, or this throws NullPointerException.
        methodDeclaration = astNode.getParent() instanceof MethodDeclaration ? (MethodDeclaration) astNode.getParent()
                : null;
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.RequestSet#checkInitialConditions(org.eclipse.core.runtime.IProgressMonitor)
     */
    public RefactoringStatus checkInitialConditions(IProgressMonitor monitor) {
        monitor.beginTask(getRDJMessage("Check.InitialConditions"), 1); //$NON-NLS-1$
        monitor.worked(1);
        // A null declaration means the matched node's parent was not a method, and the user sees
        // an error status.
        return methodDeclaration != null ? RefactoringStatusConstants.getOkStatus() : RefactoringStatus
                .createErrorStatus(getMessage("NO_REFACTORING_ERROR_")); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.RequestSet#buildChanges(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected Change buildChanges(IProgressMonitor monitor) throws CoreException {
        final RequestHandler handler = createRequestHandler(methodDeclaration);
        // Removes the entire method, including its Javadoc and body. Callers of the method are not
        // updated.
        handler.execute(new ASTNodeDeletion(methodDeclaration), getChangesMessage(), new SubProgressMonitor(monitor, 1));
        return getChanges(handler);
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.RequestSet#getTotalWorkUnits()
     */
    protected int getTotalWorkUnits() {
        // Matches the single unit given to the SubProgressMonitor in buildChanges.
        return 1;
    }

    /**
     * Null when the matched node's parent is not a MethodDeclaration.
     */
    private MethodDeclaration methodDeclaration = null;
}
