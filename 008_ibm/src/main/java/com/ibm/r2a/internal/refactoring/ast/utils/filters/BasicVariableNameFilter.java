/*
 * Name filter that accepts a string only when it equals, case-sensitively, the name fixed at
 * construction.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters;

public final class BasicVariableNameFilter implements IVariableNameFilter
{
	
	public BasicVariableNameFilter( String variableName )
	{
		this.variableName = variableName;
	}

	public boolean satisfies(String name)
	{
		return variableName.equals( name );
	}

	private String variableName;
}
