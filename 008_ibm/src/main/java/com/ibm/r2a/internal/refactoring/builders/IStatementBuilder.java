/*
 * Statement builder contract: count and indexed access to built statements, adding child builders,
 * and inserting the results into a list from an index.
 */
package com.ibm.r2a.internal.refactoring.builders;

import java.util.List;

import org.eclipse.jdt.core.dom.Statement;

/**
 * Interface for converting statements into AST objects.
 */
public interface IStatementBuilder extends IASTNodeBuilder {

	public int getNbStatements();

	public Statement getStatement(int index);

	public void add(IASTNodeBuilder builder);

	public boolean hasStatements();

	public void insertIntoStatements(List list, int startingIndex);
}
