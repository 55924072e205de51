/*
 * Supplies the recursion that node handlers share. The children or attributes of a source node are
 * each passed to the handler that the DynamicDocument registers for their node name, under the
 * given destination parent.
 */
package com.ibm.r2a.internal.util.xml;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractNodeHandler implements INodeHandler {
	protected void processChildren (DynamicDocument doc, Node srcNode, Node destNode) throws Exception {
		// Attribute nodes are not descended into, because copying an attribute already carries its
		// value.
		if (!(srcNode instanceof Attr))
			process (srcNode.getChildNodes (), doc, destNode);
	}
	
	
	protected void processAttributes (DynamicDocument doc, Node srcNode, Node destNode) throws Exception {
		NamedNodeMap attributesMap = srcNode.getAttributes ();
		// getAttributes returns null for non-element nodes, so the null test ends the loop at
		// once.
		for (int i=0; attributesMap != null && i < attributesMap.getLength (); i++) {
			Node attrNode = attributesMap.item(i);
			
			INodeHandler nodeHandler = doc.getHandler (attrNode.getNodeName ());
			nodeHandler.process (doc, destNode, attrNode);
		}			

	}

	protected void process (NodeList nodesList, DynamicDocument doc, Node node) throws Exception {
		for (int i = 0; i < nodesList.getLength (); i++) {
			Node nextNode = nodesList.item (i);
			INodeHandler nodeHandler = doc.getHandler (nextNode.getNodeName ());
			nodeHandler.process (doc, node, nextNode);
		}				

	}
}
