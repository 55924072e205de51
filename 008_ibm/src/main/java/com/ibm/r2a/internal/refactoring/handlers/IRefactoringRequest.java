package com.ibm.r2a.internal.refactoring.handlers;

import org.eclipse.jdt.core.ICompilationUnit;

/**
 * Root interface for all Refactoring requests
 */
public interface IRefactoringRequest
{

	/**
	 * 
	 * @param cu the cu on which the <code>request</code> will be performed
	 * @param request the request to perform
	 * @return a reference on the request instance provided as input parameter
	 */
	public IRefactoringRequest add(ICompilationUnit cu, IRefactoringRequest request);

	/**
	 * 
	 * @param request the request to process subsequentially
	 * @return a reference on the request instance provided as input parameter
	 */
	public IRefactoringRequest add(IRefactoringRequest request);
}
