/*
 * Parses Java source, given as a character array or a workspace compilation unit, into a DOM
 * CompilationUnit tree. Every public overload funnels into one private parser factory, and binding
 * resolution stays off unless the caller asks for it.
 */
package com.ibm.r2a.internal.jdt.utils;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * Helper methods for using the Java AST.
 *
 */
public final class ASTUtils {

	public static CompilationUnit parse(char[] source) {
		return parse(source, false);
	}

	public static CompilationUnit parse(char[] source, boolean resolveBindings) {
		ASTParser parser= createParser(resolveBindings);
		parser.setSource(source);
		// The cast holds because the parser keeps its default kind, a whole compilation unit, and
		// null means no progress monitor.
		return (CompilationUnit)parser.createAST(null);
	}

	public static CompilationUnit parse(ICompilationUnit unit) {
		return parse(unit, false);
	}

	public static CompilationUnit parse(ICompilationUnit unit, boolean resolveBindings) {
		// A unit that does not exist yields null instead of a tree, so callers must check the
		// result.
		if (unit.exists()) {
			ASTParser parser= createParser(resolveBindings);
			parser.setSource(unit);
			return (CompilationUnit)parser.createAST(null);
		}
		return null;
	}
	
	private ASTUtils() {
	}
	
	
	//--- Private ---------------------------------------------------

	private static ASTParser createParser(boolean resolveBindings) {
		// JLS2 fixes the language level for every parse.
		ASTParser parser= ASTParser.newParser(AST.JLS2);
		parser.setResolveBindings(resolveBindings);
		return parser;
	}
}
