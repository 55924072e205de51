package com.ibm.r2a.saber.internal.engine.callgraph;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSNode;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSPredEdge;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSSuccEdge;
import com.ibm.r2a.saber.internal.engine.cs.FieldReference;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import java.util.Iterator;

/**
 * A node of the call graph: a method reached by the analysis, with its incoming and
 * outgoing call edges ({@link CGEdge}).
 */
public abstract class CGCallSite implements JCSNode, JCSSuccEdge, JCSPredEdge {

	/** Returns the method of this node. */
	public abstract JCSMethod getMethod();

	/** Returns the number of this node in its graph. */
	public abstract int getIndex();

	/** Returns the number of this node in its graph (the same as {@link #getIndex()}). */
	public int getCanonIndex() {
		// Subclasses define only getIndex, so the two stay equal unless this method is overridden
		// too.
		return getIndex();
	}

	/** Returns the nodes this one calls. */
	public abstract Iterator getSuccNodeIter();

	/** Returns the nodes calling this one. */
	public abstract Iterator getPredNodeIter();

	/** Returns the objects this node's method may be called on. */
	public abstract TypeFunctSet getReceiverSet();

	/**
	 * Returns the values a store of this node's method may put.
	 */
	public TypeFunctSet getPutValues(FieldReference put) {
		// Depends only on the store reference, not on this node, so every node gives the same
		// values for one reference.
		return put.getValue();
	}

	/** Returns the values this node's method may return. */
	public abstract TypeFunctSet getReturnSet();
}
