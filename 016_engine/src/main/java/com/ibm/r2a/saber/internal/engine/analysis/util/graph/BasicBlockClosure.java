package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

import com.ibm.r2a.saber.internal.engine.cs.JCSBasicBlock;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * Closures over the basic blocks of a method.
 */
public class BasicBlockClosure {

	/**
	 * Returns the blocks normal flow reaches from a block.
	 * @param includeStart whether the start block is in the result
	 */
	public static Set simpleBasicBlockClosureSet(JCSMethod method, JCSBasicBlock start, boolean includeStart) {
		return closure(start, includeStart, new HashSet());
	}

	/**
	 * Returns the blocks normal flow reaches from a handler's first block without entering
	 * the given blocks (those of the protected code's normal flow).
	 * @param includeStart whether the start block is in the result
	 */
	public static Set exceptionBasicBlockClosureSet(JCSMethod method, JCSBasicBlock start, boolean includeStart, Set excluded) {
		// A null excluded set means no block is excluded; the given set is only read, never
		// changed.
		return closure(start, includeStart, excluded == null ? new HashSet() : excluded);
	}

	private static Set closure(JCSBasicBlock start, boolean includeStart, Set excluded) {
		Set result = new HashSet();
		Set seen = new HashSet();
		LinkedList work = new LinkedList();
		// The start block is queued even when it is in excluded, so its successors are always
		// followed.
		work.add(start);
		seen.add(start);
		while (!work.isEmpty()) {
			JCSBasicBlock b = (JCSBasicBlock) work.removeFirst();
			// Without includeStart the start block stays out even when a loop leads back to it,
			// because it is already in seen.
			if (b != start || includeStart)
				result.add(b);
			for (Iterator it = b.getSuccessors(); it.hasNext();) {
				Object s = it.next();
				// Each block is queued at most once, which ends the walk on loops.
				if (!excluded.contains(s) && seen.add(s))
					work.add(s);
			}
		}
		return result;
	}
}
