package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * Helper class that simplifies the traversal of the ast nodes, for specific searches.
 */
public final class ASTFinder {
	
	// Disallow construction
	private ASTFinder() {
		// Do nothing.
	}
	
	/**
	 * Returns null when no single-statement getter returning fieldName is found; type is matched
	 * only against a qualifier's last identifier.
	 */
	public static MethodDeclaration findGetterDeclaration(ASTNode nodeTraversal, String type, String fieldName) {
		GetterMethodVisitor visitor = new GetterMethodVisitor(type, fieldName);
		nodeTraversal.accept(visitor);
		return visitor.getGetterDeclaration();
	}
}
