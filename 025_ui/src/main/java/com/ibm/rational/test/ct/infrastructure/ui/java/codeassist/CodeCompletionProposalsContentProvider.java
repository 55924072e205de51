/*
 * Supplies table rows from a requestor's proposal list, and returns elements only when the viewer
 * input is that very list object.
 */
package com.ibm.rational.test.ct.infrastructure.ui.java.codeassist;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class CodeCompletionProposalsContentProvider implements
		IStructuredContentProvider {

	CodeCompletionRequestor requestor;
	
	public CodeCompletionProposalsContentProvider(CodeCompletionRequestor aRequestor) {
		requestor = aRequestor;
	}
	

	public Object[] getElements(Object inputElement) {
		Object[] th = new Object[0];
		if (inputElement == null)
			return th;

		// This is an identity comparison, not equals, so an equal but different list yields no
		// rows; any other input, including null, gives an empty array.
		if (requestor.getCompletionProposalList() == inputElement)
		{
			return ((ArrayList) inputElement).toArray();
		}
		return th;
	}


	public void dispose() {
	}


	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
