/*
 * Predicate contract that decides whether a JDT ClassInstanceCreation node is accepted.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters;

import org.eclipse.jdt.core.dom.ClassInstanceCreation;

public interface IClassCreationFilter
{
	boolean satisfies( ClassInstanceCreation classCreation );
}
