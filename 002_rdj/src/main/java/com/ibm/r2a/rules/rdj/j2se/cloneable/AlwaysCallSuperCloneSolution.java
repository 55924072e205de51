package com.ibm.r2a.rules.rdj.j2se.cloneable;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * you should always call super.clone() when overriding clone method of Object
 */
public class AlwaysCallSuperCloneSolution extends AbstractRDJSolution {
	
	/**
	 * Bindings are needed because the filter compares resolved qualified type names.
	 */
	public final boolean shouldResolveBindings(){
		return true;
	}
	
	protected final boolean fixLink(ICompilationUnit unit, ASTNode object) throws Exception {
		// The reported node's parent is taken as the clone method declaration.
		MethodDeclaration md = ASTNodeUtils.toMethodDeclaration(object.getParent());
		return apply(
				new AlwaysCallSuperCloneRefactoring(unit, md),
				md
		);
	}		
		
}
