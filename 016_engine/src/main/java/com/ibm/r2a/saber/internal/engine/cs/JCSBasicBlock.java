package com.ibm.r2a.saber.internal.engine.cs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A basic block of a method: instructions from a start index to an end index (exclusive)
 * run in sequence. A call instruction is a block of its own ({@link JCSBasicBlockSite}).
 */
public class JCSBasicBlock {

	/** A block that goes on to its successors. */
	public static final int NORMAL = 0;

	/** A block that leaves the method (return or throw). */
	public static final int EXIT = 3;

	/** A block holding one call. */
	public static final int CALL = 8;

	private final int startPC;

	/**
	 * Exclusive. Set by ControlFlow after construction.
	 */
	int endPC;

	int type = NORMAL;

	/**
	 * ControlFlow adds no duplicates here or to ehSuccessors.
	 */
	final List successors = new ArrayList();

	final List ehSuccessors = new ArrayList();

	/**
	 * Never cleared by this class. Code that walks blocks with it must reset it itself.
	 */
	private boolean visited;

	JCSBasicBlock(int startPC) {
		this.startPC = startPC;
	}

	public int getStartPC() {
		return startPC;
	}

	/** Returns the index after the last instruction. */
	public int getEndPC() {
		return endPC;
	}

	/** Returns {@link #NORMAL}, {@link #EXIT} or {@link #CALL}. */
	public int getBlockTypeIndex() {
		return type;
	}

	/** Returns the blocks normal flow goes to. */
	public Iterator getSuccessors() {
		return successors.iterator();
	}

	/** Returns the handler blocks an exception in this block goes to. */
	public Iterator getEHSuccessors() {
		return ehSuccessors.iterator();
	}

	public boolean getVisited() {
		return visited;
	}

	public void setVisited(boolean visited) {
		this.visited = visited;
	}

	public String toString() {
		return "BB[" + startPC + "," + endPC + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
