/*
 * Splits a method's instructions into basic blocks and links them by normal and exception flow.
 * Block starts are gathered first (index 0, try-range bounds, handlers, branch targets, and the
 * instruction after any branch, exit or call), then each block runs up to the next start. Every
 * call instruction gets a block of its own, paired with its entry in the given call-site list.
 * Successor and handler edges are then wired from each block's last real instruction and from the
 * try ranges it starts in.
 */
package com.ibm.r2a.saber.internal.engine.cs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LookupSwitchInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TableSwitchInsnNode;
import org.objectweb.asm.tree.TryCatchBlockNode;

/**
 * The basic blocks and exception handlers of a method body.
 */
class ControlFlow {

	/**
	 * Ordered by start index and contiguous, covering every instruction from 0 to the list size.
	 */
	final JCSBasicBlock[] blocks;

	/**
	 * In the order of the method's try-catch entries, holding instruction indices; a null type is
	 * a catch-all entry.
	 */
	final List handlers = new ArrayList();

	ControlFlow(JCSMethod method, MethodNode node, List callSites) {
		InsnList insns = node.instructions;
		int n = insns.size();
		// Sorted and free of duplicates, so the blocks come out in index order.
		TreeSet leaders = new TreeSet();
		leaders.add(new Integer(0));
		for (Iterator it = node.tryCatchBlocks.iterator(); it.hasNext();) {
			TryCatchBlockNode t = (TryCatchBlockNode) it.next();
			int start = insns.indexOf(t.start), end = insns.indexOf(t.end), handler = insns.indexOf(t.handler);
			handlers.add(new JCSExceptionHandler(start, end, handler, t.type == null ? null : t.type.replace('/', '.')));
			leaders.add(new Integer(start));
			leaders.add(new Integer(end));
			leaders.add(new Integer(handler));
		}
		for (int i = 0; i < n; i++) {
			AbstractInsnNode insn = insns.get(i);
			List targets = targets(insn);
			for (Iterator it = targets.iterator(); it.hasNext();)
				leaders.add(new Integer(insns.indexOf((AbstractInsnNode) it.next())));
			// A call marks both itself and the next instruction as starts, so a call at index 4
			// gets the block [4,5).
			if (!targets.isEmpty() || ends(insn) || insn instanceof MethodInsnNode)
				leaders.add(new Integer(i + 1));
			if (insn instanceof MethodInsnNode)
				leaders.add(new Integer(i));
		}
		TreeMap byStart = new TreeMap();
		Integer[] starts = (Integer[]) leaders.toArray(new Integer[0]);
		List list = new ArrayList();
		// A start equal to the instruction count, e.g. after a final return, yields no block.
		for (int b = 0; b < starts.length && starts[b].intValue() < n; b++) {
			int start = starts[b].intValue();
			int end = (b + 1 < starts.length) ? Math.min(starts[b + 1].intValue(), n) : n;
			AbstractInsnNode first = insns.get(start);
			// The site is null when no call site in the list has this index.
			JCSBasicBlock block = (first instanceof MethodInsnNode) ? new JCSBasicBlockSite(start, findSite(callSites, start)) : new JCSBasicBlock(start);
			block.endPC = end;
			byStart.put(starts[b], block);
			list.add(block);
		}
		blocks = (JCSBasicBlock[]) list.toArray(new JCSBasicBlock[list.size()]);
		for (int b = 0; b < blocks.length; b++) {
			JCSBasicBlock block = blocks[b];
			// Labels, line numbers and frames have opcode -1 and are skipped; null means the block
			// holds only such entries.
			AbstractInsnNode last = lastReal(insns, block);
			if (last != null && ends(last)) {
				// Goto and switches get their edges from their targets below; returns and throws
				// become EXIT with no normal successors.
				if (last.getOpcode() != Opcodes.GOTO && !(last instanceof TableSwitchInsnNode || last instanceof LookupSwitchInsnNode))
					block.type = JCSBasicBlock.EXIT;
			}
			else if (b + 1 < blocks.length)
				block.successors.add(blocks[b + 1]);
			if (last != null) {
				for (Iterator it = targets(last).iterator(); it.hasNext();) {
					JCSBasicBlock t = (JCSBasicBlock) byStart.get(new Integer(insns.indexOf((AbstractInsnNode) it.next())));
					// Skips repeats, such as a conditional jump to the very next block.
					if (t != null && !block.successors.contains(t))
						block.successors.add(t);
				}
			}
			for (Iterator it = handlers.iterator(); it.hasNext();) {
				JCSExceptionHandler h = (JCSExceptionHandler) it.next();
				JCSBasicBlock t = (JCSBasicBlock) byStart.get(new Integer(h.getHandler()));
				// Checking only the block start is enough, since try-range bounds are themselves
				// block starts.
				if (t != null && block.getStartPC() >= h.getStartPC() && block.getStartPC() < h.getEndPC() && !block.ehSuccessors.contains(t))
					block.ehSuccessors.add(t);
			}
		}
	}

	private static CallSite findSite(List callSites, int pc) {
		for (Iterator it = callSites.iterator(); it.hasNext();) {
			CallSite s = (CallSite) it.next();
			if (s.getPC() == pc)
				return s;
		}
		return null;
	}

	private static AbstractInsnNode lastReal(InsnList insns, JCSBasicBlock block) {
		for (int i = block.getEndPC() - 1; i >= block.getStartPC(); i--)
			if (insns.get(i).getOpcode() >= 0)
				return insns.get(i);
		return null;
	}

	/** Returns whether control does not fall through after the instruction. */
	static boolean ends(AbstractInsnNode insn) {
		int op = insn.getOpcode();
		// IRETURN through RETURN spans every typed return opcode.
		return op == Opcodes.GOTO || op == Opcodes.ATHROW || (op >= Opcodes.IRETURN && op <= Opcodes.RETURN)
			|| insn instanceof TableSwitchInsnNode || insn instanceof LookupSwitchInsnNode;
	}

	private static List targets(AbstractInsnNode insn) {
		List result = new ArrayList();
		if (insn instanceof JumpInsnNode)
			result.add(((JumpInsnNode) insn).label);
		else if (insn instanceof TableSwitchInsnNode) {
			result.add(((TableSwitchInsnNode) insn).dflt);
			result.addAll(((TableSwitchInsnNode) insn).labels);
		}
		else if (insn instanceof LookupSwitchInsnNode) {
			result.add(((LookupSwitchInsnNode) insn).dflt);
			result.addAll(((LookupSwitchInsnNode) insn).labels);
		}
		return result;
	}
}
