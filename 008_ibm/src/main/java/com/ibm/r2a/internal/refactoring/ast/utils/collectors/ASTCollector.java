package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IAssignmentFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.IClassCreationFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.IFieldAccessFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.IMethodInvocationFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.IVariableNameFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.impl.AlwaysTrueAssignmentFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.impl.AlwaysTrueClassCreationFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.impl.AlwaysTrueFieldAccessFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.impl.AlwaysTrueMethodInvocationFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.impl.AlwaysTrueVariableNameFilter;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.ThrowStatement;

/**
 * Helper class that simplifies the traversal and collection of specific AST nodes as
 * required in the refactorings.
 */
public final class ASTCollector {
	
	/**
	 * Collects and orders all assignments which are within the given node.
	 * 
	 * @param node
	 * 			the node in which to collect all assignments.
	 * @return All assignments in the node.
	 */
	public static Assignment[] collectAssignments(ASTNode node) {
		// The no-filter overload keeps every assignment by passing a filter whose name says it
		// always accepts.
		return collectAssignments(node, new AlwaysTrueAssignmentFilter());
	}

	/**
	 * Collects and orders all assignments which are within the given node.
	 * 
	 * @param node
	 * 			the node in which to collect all assignments.
	 * @param filter
	 * 			the filter with which to filter the assignments.
	 * @return All assignments in the node.
	 */
	public static Assignment[] collectAssignments(ASTNode node, IAssignmentFilter filter) {
		// A fresh visitor per call keeps results from earlier calls out of this one; the array
		// comes back in pre-order traversal order, so outer assignments come before the ones
		// nested in them.
		AssignmentVisitor visitor = new AssignmentVisitor(filter);
		// The node itself is visited too, so an Assignment passed in directly is part of its own
		// result.
		node.accept(visitor);
		return visitor.getAssignments();
	}
	
	/**
	 * Collects and orders all new class creations which are within the given node.
	 * 
	 * @param node
	 * 			the node in which to collect all new class creations.
	 * @return All new class creations in the node.
	 */
	public static ClassInstanceCreation[] collectNewClass(ASTNode node) {
		// Without a filter every instance creation is kept, including anonymous class creations
		// and ones nested in arguments.
		return collectNewClass(node, new AlwaysTrueClassCreationFilter());
	}

	/**
	 * Collects and orders all new class creations which are within the given node.
	 * 
	 * @param node
	 * 			the node in which to collect all new class creations.
	 * @param filter
	 * 			the filter to apply to the collected elements.
	 * @return All new class creations in the node.
	 */
	public static ClassInstanceCreation[] collectNewClass(ASTNode node, IClassCreationFilter filter) {
		// Nested creations such as new A(new B()) both appear, outer one first, because the
		// visitor keeps descending after a match.
		ClassCreationVisitor visitor = new ClassCreationVisitor(filter);
		node.accept(visitor);
		return visitor.getClassesCreated();
	}

	/**
	 * Collects and orders all field acceses (both FieldAccess as well as field accesses
	 * through QualifiedNames) which are within the given node.
	 * 
	 * @param node
	 * 			the node in which to collect all field accesses.
	 * @return All field accesses in the node.
	 */
	public static Expression[] collectFieldAccess(ASTNode node) {
		// QualifiedName matches are not limited to fields: any qualified name, such as a package
		// or type reference, reaches the filter.
		return collectFieldAccess(node, new AlwaysTrueFieldAccessFilter());
	}

	/**
	 * Collects and orders all field acceses (both FieldAccess as well as field accesses
	 * through QualifiedNames) which are within the given node.
	 * 
	 * @param node
	 * 			the node in which to collect all field accesses.
	 * @param filter
	 * 			the filter with which to filter the field accesses.
	 * @return All non-filtered field accesses in the node.
	 */
	public static Expression[] collectFieldAccess(ASTNode node, IFieldAccessFilter filter) {
		// A QualifiedName inside another QualifiedName is visited as well, so a.b.c can yield both
		// a.b.c and a.b when the filter accepts them.
		FieldAccessVisitor visitor = new FieldAccessVisitor(filter);
		node.accept(visitor);
		return visitor.getFieldAccesses();
	}

	/**
	 * Collects and orders all method calls which are within the given node.
	 * 
	 * @param node
	 * 			the node in which to collect all method calls.
	 * @return All method calls in the node.
	 */
	public static MethodInvocation[] collectMethodCall(ASTNode node) {
		// Every invocation is kept, including calls chained or nested inside other calls'
		// arguments.
		return collectMethodCall(node, new AlwaysTrueMethodInvocationFilter());
	}
	
	/**
	 * Collects and orders all method calls which are within the given node.
	 * 
	 * @param node
	 * 			the node in which to collect all method calls.
	 * @param filter
	 * 			the filter with which to filter the method invocations.
	 * @return All non-filtered method calls in the node.
	 */
	public static MethodInvocation[] collectMethodCall(ASTNode node, IMethodInvocationFilter filter) {
		// For a call like a().b(), the outer call b is listed before a, since it is visited first.
		MethodInvocationVisitor visitor = new MethodInvocationVisitor(filter);
		node.accept(visitor);
		return visitor.getMethodInvocations();
	}
	
	/**
	 * Collects and orders all the return statements within the given node.
	 * 
	 * @param node
	 * 			the node in which to collect all return statements.
	 * @return all return statements within the given node.
	 */
	public static ReturnStatement[] collectReturnStatements(ASTNode node) {
		// Return statements inside nested anonymous or local classes are collected too, because
		// traversal does not stop at type boundaries.
		ReturnStatementVisitor visitor = new ReturnStatementVisitor();
		node.accept(visitor);
		return visitor.getReturnStatements();
	}
	
	/**
	 * Collects and orders all the string literals within the given node which represent
	 * the same String value.
	 * 
	 * @param node
	 * 			the node in which to collect all the string literals
	 * @param sameString
	 * 			the string value with which to compare all string literals to.
	 * @return An array of string literals that represent the same string value.
	 */
	public static StringLiteral[] collectSameStringLiterals(ASTNode node, String sameString) {
		// Matching compares the unescaped literal value with sameString; a null sameString never
		// matches but does not fail.
		StringLiteralVisitor visitor = new StringLiteralVisitor(sameString);
		node.accept(visitor);
		return visitor.getStringLiterals();
	}

	/**
	 * Collects and orders all the throw statements within the given node.
	 * 
	 * @param node
	 * 			the node in which to collect all throw statements.
	 * @return all throw statements within the given node.
	 */
	public static ThrowStatement[] collectThrowStatements(ASTNode node) {
		// Throw statements in nested type declarations within node are included as well.
		ThrowStatementVisitor visitor = new ThrowStatementVisitor();
		node.accept(visitor);
		return visitor.getThrowStatements();
	}
	
	/**
	 * Collects and orders all variable names (both SimpleName and QualifiedName) 
	 * within the given ast node.
	 * 
	 * @param node
	 * 			the node in which to collect all variable names.
	 * @return all variable names within the given ast node.
	 */
	public static Expression[] collectVariableNames(ASTNode node) {
		// SimpleName, QualifiedName and FieldAccess nodes all reach the filter; the last name of a
		// collected QualifiedName or FieldAccess is not collected again.
		return collectVariableNames(node, new AlwaysTrueVariableNameFilter());
	}
	
	/**
	 * Collects and orders all variable names (both SimpleName and QualifiedName) 
	 * within the given ast node.
	 * 
	 * @param node
	 * 			the node in which to collect all variable names.
	 * @param filter
	 * 			the filter to apply on all the collected variable names during the traversal.
	 * @return all variable names within the given ast node.
	 */
	public static Expression[] collectVariableNames(ASTNode node, IVariableNameFilter filter) {
		// The filter sees only the last identifier; for a.b both the QualifiedName a.b and its
		// SimpleName parts a and b are tested.
		VariableNameExpressionVisitor visitor = new VariableNameExpressionVisitor(filter);
		node.accept(visitor);
		return visitor.getMatches();
	}

	// Disallow construction
	private ASTCollector() { }
}
