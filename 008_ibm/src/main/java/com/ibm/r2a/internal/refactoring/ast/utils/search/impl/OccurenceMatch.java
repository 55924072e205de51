/*
 * Wraps, in a final field, the Name node that OccurrencesFinder recorded as a match; getMatch
 * returns that same node.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.search.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.search.IOccurenceMatch;

import org.eclipse.jdt.core.dom.Name;

final class OccurenceMatch implements IOccurenceMatch
{
	public OccurenceMatch(Name nameNode)
	{
		super();
		this.nameNode = nameNode;
	}

	public Name getMatch()
	{
		return nameNode;
	}

	private final Name nameNode;
}
