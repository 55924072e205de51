package com.ibm.r2a.internal.util.xml;

import com.ibm.r2a.internal.util.EvaluationUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Evaluates the <code>condition</code> attribute.  If it is <code>true</code>, the child
 * nodes of the 'if' node are evaluated and added to the result tree under the parent node.
 * Otherwise these nodes are simply discarded.
 */
public class IfNodeHandler extends AbstractNodeHandler  {
    public static final INodeHandler INSTANCE = new IfNodeHandler ();
	public static final String IF_TAG = "if";
    
	public void process (DynamicDocument doc, Node destNode, Node srcNode) throws Exception {
		if (srcNode instanceof Element) {
			Element ifEl = (Element)srcNode;
			
			// Only a Boolean TRUE passes; the string "true", null or a missing attribute all skip
			// the children.
			Object cond = EvaluationUtils.evaluateVariable (ifEl.getAttribute ("condition"), doc.variables (), DynamicDocument.VARIABLE_REFERENCE);
			if (Boolean.TRUE.equals (cond))
				process (ifEl.getChildNodes (), doc, destNode);
		}
	}
	
	private IfNodeHandler () {

	}
}
