package com.ibm.r2a.rules.rdj.j2se.cloneable;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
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
		// The reported node is the clone method declaration, or a node inside it.
		MethodDeclaration md = ASTParentFinder.getMethodDeclaration(object);
		return apply(
				new AlwaysCallSuperCloneRefactoring(unit, md),
				md
		);
	}		
		
}
