package com.ibm.r2a.saber.internal.engine.analysis.util;

import com.ibm.r2a.saber.internal.engine.cs.JCSBasicBlock;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.objectweb.asm.Opcodes;

/**
 * The instructions of one kind in a method, looked up by basic block.
 */
public class InstructionMap {

	/** Unconditional jumps. */
	public static final int GOTO = 3;

	/** Returns from the method. */
	public static final int RETURN = 12;

	private final int[] pcs;

	/**
	 * Finds the instructions of the given kind ({@link #GOTO} or {@link #RETURN}).
	 */
	public InstructionMap(JCSMethod method, int kind) {
		// Any kind other than GOTO selects the six return opcodes.
		pcs = method.getInstructionIndexes(kind == GOTO ? new int[] { Opcodes.GOTO }
			: new int[] { Opcodes.IRETURN, Opcodes.LRETURN, Opcodes.FRETURN, Opcodes.DRETURN, Opcodes.ARETURN, Opcodes.RETURN });
	}

	/**
	 * Returns the indexes (Integer) of the instructions of this kind inside the given basic
	 * blocks.
	 */
	public Iterator getProgramPoints(Iterator basicBlocks) {
		// Results follow the order of the blocks, then the order of the indexes found in the
		// method.
		List result = new ArrayList();
		while (basicBlocks.hasNext()) {
			JCSBasicBlock b = (JCSBasicBlock) basicBlocks.next();
			for (int i = 0; i < pcs.length; i++)
				if (pcs[i] >= b.getStartPC() && pcs[i] < b.getEndPC())
					result.add(new Integer(pcs[i]));
		}
		return result.iterator();
	}
}
