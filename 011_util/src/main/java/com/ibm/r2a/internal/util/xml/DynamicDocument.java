package com.ibm.r2a.internal.util.xml;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Wraps a <i>dynamic</i> <code>Document</code>.
 * <p>
 * A <i>dynamic</i> document is an XML document that 
 * contains logic, such as <code>for</code>, <code>if</code>, etc ...
 * <p>
 * Classes that know how to compile each of those logical statements
 * are called <i>Node Handlers</i>.
 * <p>
 * This class will process the DOM tree by delegating the 
 * processing of each type of node to a <code>NodeHandler</code>.  
 * <p>
 * At the end of the normalization, the result <code>Document</code> will 
 * not have to be normalized again.  A static document is of course a dynamic
 * document wits no logic specifiec inside.
 * <p>
 * To list a few of the default <i>Node Handlers</i>:
 * <ul>
 * <li>{@link DefaultNodeHandler}: (default) Copies the node and all its attributes</li>
 * <li>{@link ForNodeHandler}: Iterates and copies the node's child nodes a variable number of times.</li>
 * <li>{@link IfNodeHandler}: Copies the node's child nodes if and only if a specific variable's value is <code>true</code>.</li>
 * <li>{@link VariableNodeHandler}: Define or update the value of a particular variable.</li>
 * </ul>
 * 
 * You can add new <i>Node Handlers</i> by using the <code>{@link #installHandler(String, INodeHandler)}</code>
 * method.  This method associates a particular node handler to all nodes having the specified name.  If you
 * wish to override the default behavior partially (to extend or redefine the existing behavior for specific
 * logic tags), simply return an instance of  abstract class <code>DefaultNodeHandler</code> subclass
 * in your <code>getHandler(java.lang.String)</code> implementation.
 */
public class DynamicDocument {
	/**
	 * Variable values keyed by name; one flat scope shared by all handlers, so loop variables stay
	 * set after the loop ends.
	 */
	private Map htVars = new HashMap ();
	/**
	 * Handlers keyed by node name; installing under an existing name replaces the previous
	 * handler.
	 */
	private Map htHandlers = new HashMap ();
	public final static char VARIABLE_REFERENCE = '$';

	public DynamicDocument() {
		super();
		
		// The logic tags are registered at construction; names not listed here use
		// DefaultNodeHandler.
		installHandler (VariableNodeHandler.VARIABLE_TAG, VariableNodeHandler.INSTANCE);
		installHandler (IfNodeHandler.IF_TAG, IfNodeHandler.INSTANCE);
		installHandler (ForNodeHandler.FOR_TAG, ForNodeHandler.INSTANCE);
		installHandler (IteratorNodeHandler.ITERATOR_TAG, IteratorNodeHandler.INSTANCE);
	}
	
	public Object getVariable (String varName) {
		return htVars.get (varName);
	}
	
	public void installVariable (String varName, Object value) {
		htVars.put (varName, value);
	}
	
	/**
	 * Returns the live map, so evaluators see and may alter the current variables.
	 */
	public Map variables () {
		return htVars;
	}
	
	public void installHandler (String nodeName, INodeHandler nodeHandler) {
		htHandlers.put (nodeName, nodeHandler);
	}
	
	public INodeHandler getHandler (String nodeName) {
		INodeHandler handler = (INodeHandler)htHandlers.get (nodeName);
		if (handler == null) {
			handler = DefaultNodeHandler.INSTANCE;
		}
		return handler;
	}
	
	/**
	 * Fully evaluate and return the compiled <code>Document</code>
	 */
	public Document evaluate (Document srcDoc) throws Exception {
		// The result always goes into a new empty document; the source document is only read.
		Document destDoc = DocumentBuilderFactory.newInstance ().newDocumentBuilder ().newDocument ();
		Node srcNode = srcDoc.getDocumentElement ();
		
		// Only the document element is processed, so prolog comments and processing instructions
		// are not copied.
		getHandler (srcNode.getNodeName ()).process (this, destDoc, srcNode);
		
		return destDoc;
	}
	
}
