/*
 * Factory exposing the package-private finder and selector implementations through their public
 * interfaces; each call returns a new instance, so separate calls never share a finder's match
 * list.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.search.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.search.IMethodDeclarationOMatchSelector;
import com.ibm.r2a.internal.refactoring.ast.utils.search.IOccurrencesFinder;

public final class OccurrencesUtilsCreator
{
	public static IOccurrencesFinder createFinder()
	{
		return new OccurrencesFinder();
	}
	
	public static IMethodDeclarationOMatchSelector createMethodDeclarationOMatchSelector()
	{
		return new MethodDeclarationOMatchSelector();
	}

}
