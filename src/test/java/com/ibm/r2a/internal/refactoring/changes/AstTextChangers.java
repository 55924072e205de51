package com.ibm.r2a.internal.refactoring.changes;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Parses a source's first type and gives the text changer that the refactoring builders create nodes with.
 */
public final class AstTextChangers {

	private AstTextChangers() {
	}

	public static TypeDeclaration parseType(String source) {
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(source.toCharArray());
		return (TypeDeclaration) ((CompilationUnit) parser.createAST(null)).types().get(0);
	}

	/** A changer whose nodes belong to the given AST and whose copies are plain subtree copies. */
	public static ITextChanger on(final AST ast) {
		return (ITextChanger) Proxy.newProxyInstance(AstTextChangers.class.getClassLoader(),
				new Class[] { ITextChanger.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getAST"))
							return ast;
						return m.getName().equals("copyNode") ? ASTNode.copySubtree(ast, (ASTNode) args[0]) : null;
					}
				});
	}
}
