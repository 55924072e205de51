/*
 * Runs a statement predicate over the statements of one block in their order and stops at the
 * first statement for which the predicate declines to continue.
 */
package com.ibm.r2a.internal.refactoring.iterators;

import java.util.Iterator;

import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.Statement;

/**
 * 
 * Statement iterator.
 * 
 */
public final class StatementsIterator {

	private Block block;

	public StatementsIterator(Block block) {
		this.block = block;
	}
	
	public boolean iterateAll(IStatementPredicate predicate) {
		for (Iterator iter = block.statements().iterator();iter.hasNext();) {
			if (!predicate.hasToContinue((Statement)iter.next())) {
				return false;
			}
		}
		// Also returned for an empty block.
		return true;
	}

}
