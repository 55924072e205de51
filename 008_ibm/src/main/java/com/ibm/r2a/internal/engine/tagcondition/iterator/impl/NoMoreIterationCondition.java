/*
 * An iteration condition that ends iteration for a rule element whose recurse attribute is exactly
 * "false".
 */
package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import com.ibm.r2a.internal.engine.tagcondition.impl.UtilLangage;
import com.ibm.r2a.internal.engine.tagcondition.iterator.IIterationCondition;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Collections;
import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * Stops the iteration when the rule element says <code>recurse="false"</code>.
 */
public final class NoMoreIterationCondition implements IIterationCondition {

	public boolean applyOn(Node context) {
		// Both checks must hold: an absent attribute, or any other value such as "False", makes
		// applyOn return false.
		return UtilLangage.hasAttribute("recurse", context)
			&& "false".equals(UtilLangage.getAttributeValue(context, "recurse"));
	}

	public Iterator getChangedIterator(Iterator it, Node context, Object o, IGraph gr) {
		return Collections.EMPTY_LIST.iterator();
	}
}
