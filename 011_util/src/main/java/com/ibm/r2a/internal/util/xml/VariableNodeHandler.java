/*
 * Sets a document variable from a var element and adds nothing to the destination tree.
 */
package com.ibm.r2a.internal.util.xml;

import com.ibm.r2a.internal.util.EvaluationUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Defines or updates the variable named by the <code>name</code> attribute
 * with the evaluated <code>value</code> attribute.
 */
public class VariableNodeHandler implements INodeHandler {
	public static final INodeHandler INSTANCE = new VariableNodeHandler ();
	public static final String VARIABLE_TAG = "var";
	
	public void process (DynamicDocument doc, Node destNode, Node srcNode) throws Exception {
		if (srcNode instanceof Element) {
			Element varEl = (Element)srcNode;
			
			String value = varEl.getAttribute ("value");
			// The value is evaluated against the variables current at this point, so only nodes
			// processed afterwards see the new value.
			doc.installVariable (varEl.getAttribute ("name"), EvaluationUtils.evaluateVariable (value, doc.variables (), DynamicDocument.VARIABLE_REFERENCE));
		}
	}
	
	private VariableNodeHandler () {
	
	}
}
