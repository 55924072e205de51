/*
 * Accepts a class instance creation only when two checks pass. Its resolved type must have the
 * same qualified name as the given class name, and its direct parent must be an assignment or a
 * variable declaration fragment. The name check resolves type bindings, so the AST must carry
 * them.
 */
package com.ibm.r2a.rules.rdj.j2se.cloneable;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IClassCreationFilter;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SimpleName;

/**
 * Filter only class instance creation that use the same class name
 * and that are on a variable attribution
 */
final class CurrentClassCreationFilter implements IClassCreationFilter {

	private final SimpleName className;

	public CurrentClassCreationFilter(SimpleName className){
		this.className = className;
	}

	public boolean satisfies(ClassInstanceCreation cic) {
		return hasSameClassName(cic.getName())
		&& isVariableInitialization(cic);
	}

	private boolean hasSameClassName(Name name){
		return className.resolveTypeBinding().getQualifiedName().equals(name.resolveTypeBinding().getQualifiedName());
	}
	private boolean isVariableInitialization(ClassInstanceCreation cic){
		// Only the immediate parent counts: Foo f = new Foo(); passes, but return new Foo(); and
		// new Foo().init() do not.
		return cic.getParent().getNodeType() == ASTNode.ASSIGNMENT ||
		cic.getParent().getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT;
	}
}
