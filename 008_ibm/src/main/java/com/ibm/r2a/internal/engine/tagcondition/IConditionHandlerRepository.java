/*
 * Declares lookups of node conditions for a DOM query node: pre-, post- and iteration conditions,
 * one condition by name with a context, and a context refresh.
 */
package com.ibm.r2a.internal.engine.tagcondition;

import org.w3c.dom.Node;

public interface IConditionHandlerRepository {
	public INodeCondition [] getPreConditionOnObject(Node aQueryNode) throws Exception ;
	
	public INodeCondition [] getPostConditionOnNode(Node aQueryNode);
	
	public INodeCondition [] getIterationCondition(Node aQueryNode);
	
	public INodeCondition getCondition(String aCondition , Node aQueryNode , Object aContext) throws Exception ;
	
	public void refreshContext();
}
