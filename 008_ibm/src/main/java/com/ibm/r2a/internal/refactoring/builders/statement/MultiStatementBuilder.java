/*
 * Collects node builders through add. On create, it builds each one in insertion order and
 * flattens all of their nodes into one statement list. Afterwards, statements can be read by
 * index, counted with getNbStatements, or spliced into a container by insertIntoStatements. The
 * statement list exists only after create, so those three calls require create to have run.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.Statement;

/**
 * Builder for statement composites.
 */
public final class MultiStatementBuilder extends AbstractCommonStatementBuilder {

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		if (statementList == null) {
			// The initial capacity is twice the number of builders, for example 10 slots for 5
			// builders; the list still grows if more nodes arrive.
			statementList= new ArrayList(statementBuilderList.size() * 2);

			Iterator iter= statementBuilderList.iterator();
			while (iter.hasNext()) {
				IASTNodeBuilder builder= (IASTNodeBuilder) iter.next();
				builder.create(textChanger);

				// Every node of each builder is added. For example, builders yielding 1 and 3
				// nodes give 4 statements in that order.
				for(int i= 0; i < builder.getNbNodes(); i++) {
					statementList.add(builder.getNode(i));
				}
			}
			// Clearing the builders after building means hasStatements turns false once create has
			// run, even though built statements exist.
			statementBuilderList.clear();
		}
	}

	/**
	 * @see IStatementBuilder#add(IASTNodeBuilder)
	 */
	public void add(IASTNodeBuilder builder) {
		statementBuilderList.add(builder);
	}

	/**
	 * @see IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int index) {
		// Each collected node must be a Statement for this cast to succeed.
		return (Statement) statementList.get(index);
	}

	/**
	 * @see IStatementBuilder#getNbStatements()
	 */
	public int getNbStatements() {
		return statementList.size();
	}

	/**
	 * @see IStatementBuilder#insertIntoStatements(List, int)
	 */
	public void insertIntoStatements(List container, int insertInto) {
		container.addAll(insertInto, statementList);
	}

	/**
	 * @see IStatementBuilder#hasStatements()
	 */
	public boolean hasStatements() {
		return !statementBuilderList.isEmpty();
	}

	private List statementBuilderList= new LinkedList();
	private List statementList;
}
