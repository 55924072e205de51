/*
 * Contract for handlers that process one source node under a destination parent.
 */
package com.ibm.r2a.internal.util.xml;

import org.w3c.dom.Node;

public interface INodeHandler {

	public void process (DynamicDocument doc, Node destNode, Node srcNode) throws Exception;
	
}
