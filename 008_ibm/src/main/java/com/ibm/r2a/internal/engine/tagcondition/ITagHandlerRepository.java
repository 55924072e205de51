/*
 * Declares registering and looking up tag handlers by DOM query node.
 */
package com.ibm.r2a.internal.engine.tagcondition;

import org.w3c.dom.Node;

public interface ITagHandlerRepository {

		public void addTagHandler(ITagHandler aHandler , Node aQueryNode);
		
		public ITagHandler getTagHandler(Node aQueryNode);
	

}
