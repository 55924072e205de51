package com.ibm.r2a.saber.internal.engine.callgraph;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSEdge;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSNode;
import com.ibm.r2a.saber.internal.engine.cs.CallSite;

/**
 * A call edge: the calling node, the called node and the call instruction.
 */
public class CGEdge implements JCSEdge {

	private final CGCallSite pred;

	private final CGCallSite succ;

	private final CallSite callSite;

	/**
	 * No argument is checked; CallGraph passes a call instruction for every edge, the ones from
	 * the root included.
	 */
	public CGEdge(CGCallSite pred, CGCallSite succ, CallSite callSite) {
		this.pred = pred;
		this.succ = succ;
		this.callSite = callSite;
	}

	public CGCallSite getPred() {
		return pred;
	}

	public CGCallSite getSucc() {
		return succ;
	}

	/**
	 * Returns the call instruction (for an edge from the root: the entry call).
	 */
	public CallSite getCallSite() {
		return callSite;
	}

	public JCSNode getFromNode() {
		return pred;
	}

	public JCSNode getToNode() {
		return succ;
	}

	public String toString() {
		// Both ends need a method, or printing the edge throws.
		return pred.getMethod().getLongSig() + " -> " + succ.getMethod().getLongSig(); //$NON-NLS-1$
	}
}
