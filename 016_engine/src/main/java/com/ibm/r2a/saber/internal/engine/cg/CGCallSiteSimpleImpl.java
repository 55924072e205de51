/*
 * Keeps one node's method, its number and its call edges in two lists, outgoing and incoming.
 * addEdge fills both ends at once, so each edge sits in the caller's outgoing list and the
 * callee's incoming list. The node iterators are derived from those edges, and getReceiverSet
 * reads the call sites of the incoming ones.
 */
package com.ibm.r2a.saber.internal.engine.cg;

import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CGEdge;
import com.ibm.r2a.saber.internal.engine.cs.CallSite;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A call graph node with one context per method.
 */
public class CGCallSiteSimpleImpl extends CGCallSite {

	private final JCSMethod method;

	private final int index;

	private final List succs = new ArrayList();

	private final List preds = new ArrayList();

	public CGCallSiteSimpleImpl(JCSMethod method, int index) {
		this.method = method;
		this.index = index;
	}

	/**
	 * Adds an edge from this node to another (once per call instruction and target).
	 */
	public CGEdge addEdge(CGCallSiteSimpleImpl to, CallSite site) {
		// Matching is by identity on both the target and the call site: one call instruction to
		// one target gives one edge, while two instructions calling the same target give two.
		for (Iterator it = succs.iterator(); it.hasNext();) {
			CGEdge e = (CGEdge) it.next();
			if (e.getSucc() == to && e.getCallSite() == site)
				return e;
		}
		CGEdge e = new CGEdge(this, to, site);
		succs.add(e);
		// Writing the target's incoming list here keeps both ends in step; getPredEdgeIter and
		// getReceiverSet see only edges added this way.
		to.preds.add(e);
		return e;
	}

	public JCSMethod getMethod() {
		return method;
	}

	public int getIndex() {
		return index;
	}

	public Iterator getSuccEdgeIter() {
		return succs.iterator();
	}

	public Iterator getPredEdgeIter() {
		return preds.iterator();
	}

	public Iterator getSuccNodeIter() {
		// Several edges to one node collapse into one entry, in first-edge order: edges to B, C,
		// then B again give B, C.
		Set nodes = new LinkedHashSet();
		for (Iterator it = succs.iterator(); it.hasNext();)
			nodes.add(((CGEdge) it.next()).getSucc());
		return nodes.iterator();
	}

	public Iterator getPredNodeIter() {
		Set nodes = new LinkedHashSet();
		for (Iterator it = preds.iterator(); it.hasNext();)
			nodes.add(((CGEdge) it.next()).getPred());
		return nodes.iterator();
	}

	/**
	 * Returns the objects of the calls reaching this node whose class has this method.
	 */
	public TypeFunctSet getReceiverSet() {
		TypeFunctSet result = new TypeFunctSet();
		if (method.isStatic())
			return result;
		JCSClass declaring = method.getDeclaringClass();
		for (Iterator it = preds.iterator(); it.hasNext();) {
			CGEdge e = (CGEdge) it.next();
			if (e.getCallSite() == null)
				continue;
			for (Iterator t = e.getCallSite().getReceiverTypes().iterator(); t.hasNext();) {
				TypeFunct tf = (TypeFunct) t.next();
				JCSClass c = (tf instanceof TypeFunctTypes) ? ((TypeFunctTypes) tf).getTypeClass() : null;
				// Entries that are not TypeFunctTypes pass; class types pass when isAssignableFrom
				// holds in either direction with the declaring class, and the rest are dropped.
				if (c == null || declaring.isAssignableFrom(c) || c.isAssignableFrom(declaring))
					result.add(tf);
			}
		}
		return result;
	}

	public TypeFunctSet getReturnSet() {
		return method.getReturnTypeFunctSet();
	}

	public String toString() {
		return index + ":" + method.getLongSig(); //$NON-NLS-1$
	}
}
