/*
 * Maps each occurrence match to the method declaration that ASTParentFinder finds for its name
 * node, keeps those the filter accepts, and returns them as an array in match order.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.search.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.IMethodDeclarationFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.search.IMethodDeclarationOMatchSelector;
import com.ibm.r2a.internal.refactoring.ast.utils.search.IOccurenceMatch;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.MethodDeclaration;

final class MethodDeclarationOMatchSelector implements IMethodDeclarationOMatchSelector
{

	public MethodDeclaration[] selectMethods(IOccurenceMatch[] matchs, IMethodDeclarationFilter filter)
	{
		List allMethods = new LinkedList();
		MethodDeclaration md;
	
		for (int i=0; i<matchs.length;i++)
		{
			md = ASTParentFinder.getMethodDeclaration(matchs[i].getMatch());
			// A null declaration is skipped before the filter runs; duplicates are not removed, so
			// two matches inside one method put that method in the result twice, and an empty
			// match array gives an empty result.
			if ( md != null && filter.satisfies( md ) )
				allMethods.add(md);
		}
		return (MethodDeclaration[])allMethods.toArray( new MethodDeclaration[allMethods.size()]);
	}

}
