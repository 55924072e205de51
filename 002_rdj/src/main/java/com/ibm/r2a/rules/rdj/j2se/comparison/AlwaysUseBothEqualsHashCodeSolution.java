package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;

/**
 * Makes a type that declares only one of equals and hashCode declare both.
 */
public class AlwaysUseBothEqualsHashCodeSolution extends AbstractRDJSolution {

	
	/**
	 * Bindings are needed to check for the java.lang.Object parameter type.
	 */
	protected final boolean shouldResolveBindings(){
		return true;
	}	
	
	
	
	protected final boolean fixLink(ICompilationUnit unit, ASTNode object) throws Exception {
		return apply(
				new AlwaysUseBothEqualsHashCodeRefactoring(unit, object),
				object
		);
	}	
}
