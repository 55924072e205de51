package com.ibm.r2a.internal.util.xml;

import com.ibm.r2a.internal.util.EvaluationUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Default node behavior.  Copies the node and it's attributes to the result.
 * Expands and reference to ${var} in the CDATA sections or value of an attribute node.
 */
public class DefaultNodeHandler extends AbstractNodeHandler {
	/**
	 * Shared stateless instance; subclasses can still be created through the protected
	 * constructor.
	 */
	public static final INodeHandler INSTANCE = new DefaultNodeHandler ();
	
	public void process (DynamicDocument doc, Node destNode, Node srcNode) throws Exception {
		// A Document has no owner document, so when the destination is the document itself it is
		// used directly as the factory for new nodes.
		Node newNode = createNode (doc, (destNode instanceof Document) ? (Document)destNode : destNode.getOwnerDocument (), srcNode);
		
		// Variables are expanded on the copy, so the source tree is never modified.
		replaceVariables (doc, newNode);
		
		// The node is attached before its attributes and children are processed, because those
		// handlers add to it as their parent.
		addNode (destNode, newNode);

		processAttributes (doc, srcNode, newNode);
		
		processChildren (doc, srcNode, newNode);
	}
	
	/**
	 * Creates and returns the <code>Node</code> instance corresponding to the node being processed.
	 * <p>
	 * This implementation delegates to <code>{@link XmlUtils#copy(Node, Document)}</code>.
	 * 
	 * @param doc <code>DynamicDocument</code> being processed
	 * @param owner destination document's root
	 * @param srcNode <code>Node</code> being processed
	 * @return <code>Node</code> that will be added to the destination document
	 * @throws DOMException
	 * @throws Exception
	 */
	protected Node createNode (DynamicDocument doc, Document owner, Node srcNode) throws DOMException, Exception {
		return XmlUtils.copy (srcNode, owner);
	}
	
	/**
	 * Add the specified <code>Node</code> to the parent <code>Node</code>.
	 * 
	 * @param parentNode
	 * @param nodeToAdd <code>Node</code> to add (note that it is <strong>not</strong> necessarily part of the parent's document tree).
	 */
	protected void addNode (Node parentNode, Node nodeToAdd) {
		// Attributes must be set on an element rather than appended; this cast fails if an
		// attribute is dispatched under a non-element parent.
		if (nodeToAdd instanceof Attr)
			((Element)parentNode).setAttributeNode ((Attr)nodeToAdd);
		else {
			parentNode.appendChild (nodeToAdd);
		}
	}

	protected void replaceVariables (DynamicDocument doc, Node node) throws DOMException, Exception {
		String value = node.getNodeValue ();
		// Nodes without a value, such as elements, are left alone; values holding the marker are
		// copied verbatim.
		if ((value != null) && !isEclipseException (value)) {
			node.setNodeValue (EvaluationUtils.evaluateString (value, doc.variables (), DynamicDocument.VARIABLE_REFERENCE));
		}
	}
	
	private boolean isEclipseException(String value) {
		// $NON-NLS- is a special eclipse marker; values containing it are left unevaluated.
		return value.indexOf ("$NON-NLS-") >= 0;
	}

	protected DefaultNodeHandler () {
	}
}
