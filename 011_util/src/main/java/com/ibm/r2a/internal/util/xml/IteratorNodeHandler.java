/*
 * Repeats an iterator element's children once per object from an Iterator held in a document
 * variable. Each object is published as the variable "next" before the children are copied into
 * the destination parent.
 */
package com.ibm.r2a.internal.util.xml;

import com.ibm.r2a.internal.util.EvaluationUtils;
import com.ibm.r2a.internal.util.StringUtils;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Processes the child nodes once for each object of the <code>Iterator</code>
 * referenced by the <code>value</code> attribute.
 */
public class IteratorNodeHandler extends AbstractNodeHandler {
    public static final INodeHandler INSTANCE = new IteratorNodeHandler ();

    public static final String ITERATOR_TAG = "iterator";
    public static final String NEXT = "next";
    public static final String VALUE = "value";
    public static final String NAME = "name";

	public void process (DynamicDocument doc, Node destNode, Node srcNode) throws Exception {
		if (srcNode instanceof Element) {
			Element iterEl = (Element)srcNode;
			
			String value = iterEl.getAttribute (VALUE);
			String iterName = iterEl.getAttribute (NAME);
			// The value attribute must evaluate to an Iterator; the loop drains it.
			Iterator ite = (Iterator)EvaluationUtils.evaluateVariable (value, doc.variables (), DynamicDocument.VARIABLE_REFERENCE);
			while (ite.hasNext ()) {
				Object obj = ite.next ();
				// Nested iterators overwrite "next", so a named element also stores the object as
				// name_next.
				doc.installVariable (NEXT, obj);
				if (!StringUtils.isEmpty (iterName))
					doc.installVariable (iterName + "_" + NEXT, obj);
				process (iterEl.getChildNodes (), doc, destNode);
			}
		}
	}
	
	private IteratorNodeHandler () {

	}

}
