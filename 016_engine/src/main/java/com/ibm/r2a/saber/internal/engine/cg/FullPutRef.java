package com.ibm.r2a.saber.internal.engine.cg;

import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.cs.FieldReference;

/**
 * A field store made by the method of a call graph node.
 */
public class FullPutRef {

	private final CGCallSite node;

	private final FieldReference putReference;

	/**
	 * Neither argument is checked; toString needs both, with a field and a method behind them.
	 */
	public FullPutRef(CGCallSite node, FieldReference putReference) {
		this.node = node;
		this.putReference = putReference;
	}

	/** Returns the node whose method stores. */
	public CGCallSite getCGCallSite() {
		return node;
	}

	/** Returns the store instruction. */
	public FieldReference getPutReference() {
		return putReference;
	}

	public String toString() {
		return putReference.getField().getLongName() + " in " + node.getMethod().getLongSig(); //$NON-NLS-1$
	}
}
