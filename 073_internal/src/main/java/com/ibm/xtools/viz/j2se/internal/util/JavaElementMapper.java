package com.ibm.xtools.viz.j2se.internal.util;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.NodeFinder;

/**
 * Maps a Java element onto its declaration in the AST of its compilation
 * unit.
 */
public class JavaElementMapper {

	private JavaElementMapper() {
		/* static methods only */
	}

	/**
	 * Finds the node of a class that declares a member in an AST: the
	 * innermost node of that class around the member's name.
	 * 
	 * @param member the member
	 * @param nodeClass the class of the declaration node, e.g.
	 *            <code>TypeDeclaration.class</code>
	 * @param root the AST of the member's compilation unit
	 * @return the node, or <code>null</code> if none is found
	 */
	public static ASTNode perform(IMember member, Class nodeClass, CompilationUnit root) {
		try {
			ISourceRange range = member.getNameRange();
			// Members without source, such as binary ones, have no name range or a negative
			// offset.
			if (range == null || range.getOffset() < 0) {
				return null;
			}
			// The node around the name is usually the name itself. Walking up the parents reaches
			// the first enclosing node of the requested class, or null past the root.
			ASTNode node = NodeFinder.perform(root, range.getOffset(), range.getLength());
			while (node != null && !nodeClass.isInstance(node)) {
				node = node.getParent();
			}
			return node;
		} catch (JavaModelException e) {
			return null;
		}
	}
}
