/*
 * Defers building an expression condition from a node's condition attribute until the first
 * satisfies call, then reuses it. The expression object created at that point is kept, so its
 * variables can be refreshed from the factory before every evaluation.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.expression.IExpression;
import com.ibm.r2a.internal.engine.expression.IExpressionFactory;
import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;

import org.w3c.dom.Node;

final class NodeConditionExpressionWrapper extends NodeConditionDefault {

    
    public NodeConditionExpressionWrapper(Node node,
    													IExpressionFactory expFactory) {
        super();
        this.node =node;
        this.expFactory = expFactory;
        realCondition = null;
       
    }

    public boolean satisfies(Object toEvaluate) {
	    // Built lazily on first use. getCodeSnippetCondition also sets iexpression, which the next
	    // statement needs, so this step must come first.
	    if( realCondition == null ){
	 		    realCondition = getCodeSnippetCondition( node );
	 	}
		
		iexpression.setVariables(expFactory.getVariables());
	    
	    return realCondition.satisfies( toEvaluate );
	}
    
   private INodeCondition getCodeSnippetCondition(Node element) {
	   String code = UtilLangage.getCodeSnippet( element );
	   // The factory is asked for an expression only once per wrapper, and every later evaluation
	   // reuses it.
	   iexpression=getExpressionFactory().getExpression();
	   return new NodeConditionExpression( iexpression, code );
   }
   private IExpressionFactory getExpressionFactory(){
  	 return expFactory;
   }
   private Node node = null;
   private IExpressionFactory expFactory = null;
   private IExpression iexpression;
   private INodeCondition realCondition;
}
