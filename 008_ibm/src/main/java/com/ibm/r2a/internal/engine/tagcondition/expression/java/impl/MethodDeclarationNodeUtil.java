package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

/**
 * Utility for a MethodDeclaration Node.
 */
public final class MethodDeclarationNodeUtil {

	/**
	 * Returns true if the given assignment is in fact an assignment to one of
	 * the parameter variable of the method declaration node.
	 *
	 * @param pAssignment is any assignment.
	 * @param pNode is the method declaration node that might hold
	 * 		  the assigned variable in its parameter list.
	 * @return true if the assignment only assign the value to one of the parameters variables,
	 * 		   false else.
	 */
	public boolean isAParameterVariable(Assignment pAssignment, MethodDeclaration pNode) {
		String[] paramNames = null;
		String varName = null;

		// Only a plain name on the left counts; a target such as this.x or a[i] is never treated
		// as a parameter.
		if (pAssignment.getLeftHandSide().getNodeType() != ASTNode.SIMPLE_NAME) {
			return false;
		}

		// Only identifiers are compared, so a parameter shadowed by a local variable of the same
		// name still matches.
		paramNames = this.getParametersName(pNode);

		varName = ((SimpleName) pAssignment.getLeftHandSide()).getIdentifier();

		for (int i = 0; i < paramNames.length; i++) {
			if (paramNames[i].equals(varName)) {
				return true;
			}
		}

		return false;
	}
	
	private String[] getParametersName(MethodDeclaration pNode)
	{
		// Sized from parameters(), so a method with no parameters gives an empty array and the
		// assignment check returns false.
		String[] params = new String[pNode.parameters().size()];
		int i = 0;

		for (Iterator iter = pNode.parameters().iterator(); iter.hasNext(); ) {
			params[i++] = ((SingleVariableDeclaration) iter.next()).getName().getIdentifier();
		}
		
		return params;
	}
}
