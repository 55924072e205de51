package com.ibm.r2a.internal.refactoring.handlers.basic;

import com.ibm.r2a.internal.refactoring.changes.IJDTChanger;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEditGroup;

/**
 * Root request for all refactoring instances
 *
 */
public abstract class AbstractRefactoringRequest implements IRefactoringRequest {

    private AbstractRefactoringRequest nextRequest;
    private ITextChanger textChanger;
    private TextEditGroup textEditDescription;
    private CommonData commonData;
    private ICompilationUnit pendingUnit;

    /** 
     * The core operation to be performed 
     * 
     * @param textEditsDescription the main description provided when performing more than one request
     * @param pm the monitor
     * @throws CoreException thrown when a failure occurs
     */
    public abstract void execute(TextEditGroup textEditsDescription, IProgressMonitor pm)
            throws CoreException;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest#add(org.eclipse.jdt.core.ICompilationUnit,
     *      com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest)
     */
    public final IRefactoringRequest add(ICompilationUnit cu, IRefactoringRequest request) {
    	// Every request must be an AbstractRefactoringRequest, or this cast fails.
    	AbstractRefactoringRequest abstractRequest = (AbstractRefactoringRequest) request;
    	abstractRequest.commonData = commonData;
    	if (commonData == null) {
    	    // No shared data yet: the changer is bound to the unit when the request runs.
    	    addRequest(abstractRequest, null);
    	    abstractRequest.pendingUnit = cu;
    	    return abstractRequest;
    	}
    	// The changer is bound to the given compilation unit, then reused when linking.
    	abstractRequest.setTextChanger(cu);
        return addRequest((AbstractRefactoringRequest)request, abstractRequest.textChanger);
    }


	/**
	 * @param changer  the change to use for this request
	 * @param request  the request
	 * @return reference on the provided request
	 */
    public final AbstractRefactoringRequest add(ITextChanger changer, AbstractRefactoringRequest request) {
        return addRequest(request, changer);
    }

    /**
	 * @param changer  the change to use for this request
	 * @param request  the request
	 * @param description the description to apply to this request
	 * @return reference on the provided request
	 */
    public final AbstractRefactoringRequest add(ITextChanger changer, String description , AbstractRefactoringRequest request) {
        // A request given its own description keeps it over the description passed at execution
        // time.
        request.textEditDescription = changer.createGroupDescription(description);
        return addRequest(request, changer);
    }
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest#add(com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest)
     */
    public final IRefactoringRequest add(IRefactoringRequest request) {
        // The added request shares this request changer, so it edits the same unit.
        return addRequest((AbstractRefactoringRequest)request, this.textChanger);
    }
    /**
     * Execute this refactoring request
     * @param commonData common information available
     * @param description the description of this request
     * @param pm the monitor
     * @throws CoreException thrown when a failure occurs 
     */
    public final void execute(CommonData commonData, String description , IProgressMonitor pm) throws CoreException {
        // commonData must be set before any getter that reads it, which also covers getTextChanger
        // with no own changer.
        this.commonData = commonData;
        // The group description is taken from the original changer, and passed down the whole
        // chain.
        doInternalRequest(commonData.getOriginalTextChanger().createGroupDescription(description), pm);
    }
    
    /**
     * 
     * @return Returns a reference on the JDT Changer to use to perform Compilation Unit creation
     */
    public final IJDTChanger getJDTChanger() {
    	// Fails with a null pointer unless commonData was set by an execute.
    	return commonData.getCodeChanger().getJDTChanger();
    }


    /**
     * 
     * @return reference on the ITextChanger
     */
    public final ITextChanger getTextChanger() 
    {
        // Requests with no changer of their own fall back to the original compilation unit
        // changer.
        return textChanger != null ? textChanger : commonData.getOriginalTextChanger() ;
    }
    
	public final ITextChanger getTextChanger(ICompilationUnit cu)
	{
		// No parsed unit is passed, so the changer has to get one itself.
		return commonData.getCodeChanger().getTextChanger(cu,null);
	}
	
    /**
     * 
     * @return reference on the ITextChanger for the originating cu
     */
    protected final ITextChanger getOriginalTextChanger() {
        return commonData.getOriginalTextChanger();
    }
    
    protected final void setTextChanger(ICompilationUnit  cu) {
        setTextChanger(null, cu, null);
    }
    protected final void setTextChanger(ICompilationUnit cu, CompilationUnit compilationUnit)  {
        setTextChanger(null, cu, compilationUnit);
    }
    protected final void setTextChanger(IDocument doc, ICompilationUnit cu, CompilationUnit compilationUnit)  {
    	// The document argument is ignored; only the unit and its parsed form matter.
    	this.textChanger = commonData.getCodeChanger().getTextChanger(cu,compilationUnit);
    }
    /**
     * 
     * @param nextRequest the request to process
     * @param codeChanger the changer to use
     * @return reference on the next request
     */
    private AbstractRefactoringRequest addRequest(AbstractRefactoringRequest nextRequest, ITextChanger codeChanger) {
        // The new request is placed right after this one, ahead of those chained before: adding B
        // then C to A runs A, C, B.
        if (this.nextRequest != null) {
            nextRequest.nextRequest = this.nextRequest;
        }
       
        // The changer given here replaces any changer set earlier on the added request.
        nextRequest.textChanger = codeChanger;
        nextRequest.pendingUnit = null;
        this.nextRequest = nextRequest;
        return this.nextRequest;
    }

    /**
     * Perform all requests
     * @param description description of the request
     * @param pm the progress monitor
     * @throws CoreException thrown when a failure occurs
     */
    private void doInternalRequest(TextEditGroup description, IProgressMonitor pm) throws CoreException {
    	// One unit of work for this request, one more for the chained requests
    	pm.beginTask(null,(nextRequest == null) ? 1 : 2 );
    	if (pendingUnit != null) {
    	    setTextChanger(pendingUnit);
    	    pendingUnit = null;
    	}
    	// The request own description wins over the one passed in.
    	execute(textEditDescription != null ? textEditDescription : description , new SubProgressMonitor(pm,1));
        if (nextRequest != null ) {
            // Each chained request gets the shared data before it runs, as getters need it.
            nextRequest.commonData = commonData;
            // The chain runs by recursion, so a very long chain deepens the call stack.
            nextRequest.doInternalRequest(description, new SubProgressMonitor(pm, 1));
        }
    }
   
}
