package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.PrefixExpression;

public class ASTExpressionUtil {
	/**
	* Returns <code>true</code> if this is a prefix expression that
 	* represents the operator MINUS or PLUS
	*/
	public boolean isPlusOrMinusPrefixOperator(Expression a)
	{
		if(a instanceof PrefixExpression){
			PrefixExpression b = (PrefixExpression)a;
			return b.getOperator().equals(PrefixExpression.Operator.MINUS) || b.getOperator().equals(PrefixExpression.Operator.PLUS);
		}
		return false;
	}
}
