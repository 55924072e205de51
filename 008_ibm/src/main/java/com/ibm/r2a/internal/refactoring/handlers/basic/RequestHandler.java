/*
 * Runs refactoring requests against one compilation unit. The constructor resets the shared
 * CommonData and binds the original text changer to the AST that contains refNode. Requests are
 * run with execute, and then applyRewriting or createChanges uses the results collected by the
 * code changer.
 */
package com.ibm.r2a.internal.refactoring.handlers.basic;

import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.ltk.core.refactoring.Change;

public final class RequestHandler {

    private CommonData commonData;

    public RequestHandler(ICompilationUnit cu, ASTNode refNode)
    {
    	CommonData.clearInstance();
    	commonData = CommonData.getInstance();
    	// The root of refNode must be a CompilationUnit, or this cast throws.
    	commonData.initOriginalTextChanger(cu,(CompilationUnit)refNode.getRoot());

    }

    public void applyRewriting() {
    	commonData.getCodeChanger().applyRewriting();
    }
    
    public Change[] createChanges() {
    	// The singleton is cleared, but this handler keeps its own reference, so the changes
    	// gathered in this run are still returned.
    	CommonData.clearInstance();
    	return commonData.getCodeChanger().createChanges();
    }

    /**
     * The request must be an AbstractRefactoringRequest, because it is cast to that type.
     */
    public void execute(IRefactoringRequest request, String description,  IProgressMonitor pm)
            throws CoreException {
        ((AbstractRefactoringRequest)request).execute(commonData, description, pm);
    }

}
