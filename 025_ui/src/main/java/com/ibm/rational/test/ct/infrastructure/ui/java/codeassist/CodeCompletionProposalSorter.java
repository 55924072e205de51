/*
 * Groups completion proposals in a viewer by relevance, used as each element's sort category.
 */
package com.ibm.rational.test.ct.infrastructure.ui.java.codeassist;

import org.eclipse.jface.viewers.ViewerSorter;

public class CodeCompletionProposalSorter extends ViewerSorter 
{
	public int category(Object element) 
	{
		CodeCompletionProposal p = (CodeCompletionProposal)element;
		return  p.getRelevance();
	}	
}
