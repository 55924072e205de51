/*
 * One search hit, exposing the JDT Name node where it occurred.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.search;

import org.eclipse.jdt.core.dom.Name;

public interface IOccurenceMatch
{
	Name getMatch();
}
