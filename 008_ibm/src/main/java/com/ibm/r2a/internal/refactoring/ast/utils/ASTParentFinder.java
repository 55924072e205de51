/*
 * Walks up the DOM parent chain from a node to find enclosing nodes by kind and to list the
 * variable names visible at a point. Most lookups go through getParent, which tests the starting
 * node itself before its ancestors, so asking for the Block of a Block returns that Block.
 * getVarFromCurrentScope combines two sources: the private collectVarDeclaration, which climbs
 * through blocks and for statements up to the enclosing method's parameters, and the fields of the
 * nearest TypeDeclaration. addVarDecl turns the fragment lists of both into names.
 */
package com.ibm.r2a.internal.refactoring.ast.utils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

public final class ASTParentFinder {
  /**
   * Names come innermost scope first, then parameters, then fields. Example: in "void m(int p) {
   * int a; if (x) { int b; foo(); } int c; }", starting at foo() gives b, a, p and then the
   * fields; c comes after foo() and is left out. Names are not deduplicated, so a shadowed name
   * appears twice.
   */
  public static String[] getVarFromCurrentScope(final ASTNode node) {
    final List vars = new LinkedList();

    collectVarDeclaration(vars, node.getParent(), node);

    // getTypeDeclaration skips anonymous classes, so fields declared in an anonymous class are not
    // listed; those of the nearest named class are.
    final TypeDeclaration typeDecl = getTypeDeclaration(node);
    if (typeDecl != null) {
      final FieldDeclaration[] fields = typeDecl.getFields();
      for (int i = 0; i < fields.length; i++)
        addVarDecl(vars, fields[i].fragments());
    }

    return (String[]) vars.toArray(new String[vars.size()]);
  }

  public static Block getBlock(final ASTNode child) {
    final ASTNode node = getParent(child, ASTNode.BLOCK);
    return node != null ? (Block) node : null;
  }

  public static CompilationUnit getCompilationUnit(final ASTNode node) {
    final ASTNode parent = getParent(node, ASTNode.COMPILATION_UNIT);
    return parent != null ? (CompilationUnit) parent : null;
  }

  /**
   * Returns the innermost fragment, local or field, whose initializer contains node, counting node
   * itself. The walk does not cross a method, type or anonymous class boundary, so a node inside
   * an anonymous class within a field initializer gives null.
   */
  public static VariableDeclarationFragment getEnclosingFragment(
      final ASTNode node) {
    for (ASTNode current = node; current != null
        && current.getNodeType() != ASTNode.METHOD_DECLARATION
        && current.getNodeType() != ASTNode.TYPE_DECLARATION
        && current.getNodeType() != ASTNode.ANONYMOUS_CLASS_DECLARATION; current = current
        .getParent()) {
      if (current.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT)
        return (VariableDeclarationFragment) current;
    }

    return null;
  }

  public static ASTNode getEnclosingTypeDeclaration(final ASTNode node) {
    for (ASTNode current = node; current != null; current = current.getParent()) {
      if (current.getNodeType() == ASTNode.TYPE_DECLARATION
          || current.getNodeType() == ASTNode.ANONYMOUS_CLASS_DECLARATION)
        return current;
    }

    return null;
  }

  public static FieldDeclaration getFieldDeclaration(final ASTNode node) {
    final ASTNode parent = getParent(node, ASTNode.FIELD_DECLARATION);
    return parent != null ? (FieldDeclaration) parent : null;
  }

  /**
   * Like getEnclosingFragment, it counts node itself and stops at declaration boundaries. A node
   * directly inside a field initializer reaches the TypeDeclaration without passing a statement,
   * so the result is null.
   */
  public static Statement getFirstEnclosingStatement(final ASTNode node) {
    for (ASTNode current = node; current != null
        && current.getNodeType() != ASTNode.METHOD_DECLARATION
        && current.getNodeType() != ASTNode.TYPE_DECLARATION
        && current.getNodeType() != ASTNode.ANONYMOUS_CLASS_DECLARATION; current = current
        .getParent()) {
      if (current instanceof Statement)
        return (Statement) current;
    }

    return null;
  }

  public static IfStatement getIfStatement(final ASTNode node) {
    final ASTNode parent = getParent(node, ASTNode.IF_STATEMENT);
    return parent != null ? (IfStatement) parent : null;
  }

  public static MethodDeclaration getMethodDeclaration(final ASTNode node) {
    final ASTNode parent = getParent(node, ASTNode.METHOD_DECLARATION);
    return parent != null ? (MethodDeclaration) parent : null;
  }

  /**
   * over itself is never checked because the walk stops on reaching it; if over is not an
   * ancestor, the search runs to the root.
   */
  public static ASTNode getNodeBetween(
      final ASTNode node, final ASTNode over, final int typeID) {
    for (ASTNode current = node; current != null && current != over; current = current
        .getParent()) {
      if (current.getNodeType() == typeID)
        return current;
    }

    return null;
  }

  public static TypeDeclaration getTypeDeclaration(final ASTNode node) {
    final ASTNode parent = getParent(node, ASTNode.TYPE_DECLARATION);
    return parent != null ? (TypeDeclaration) parent : null;
  }

  /**
   * Starts from node's parent, so a node is not its own parent; for a non-null parent, reaching
   * the root ends the loop with false.
   */
  public static boolean isParent(final ASTNode node, final ASTNode parent) {
    ASTNode current = node;
    do {
      current = current.getParent();
      if (current == parent)
        return true;
    } while (current != null);

    return false;
  }

  public static ASTNode getParent(final ASTNode node, final int typeID) {
    for (ASTNode current = node; current != null; current = current.getParent()) {
      if (current.getNodeType() == typeID)
        return current;
    }

    return null;
  }

  private ASTParentFinder() {
  }

  /**
   * node is the scope being scanned and current is the child reached from below, which bounds the
   * block scan. A method declaration ends the climb, so no locals outside it are seen; with no
   * method above, the climb runs until the root's null parent.
   */
  private static void collectVarDeclaration(
      final List coll, final ASTNode node, final ASTNode current) {
    if (node == null)
      return;

    switch (node.getNodeType()) {
      case ASTNode.BLOCK:
        for (final Iterator it = ((Block) node).statements().iterator(); it
            .hasNext();) {
          final ASTNode stmt = (ASTNode) it.next();
          // Stops at the statement that holds the starting point, so only declarations written
          // before it count.
          if (stmt.equals(current))
            break;

          if (stmt.getNodeType() == ASTNode.VARIABLE_DECLARATION_STATEMENT)
            addVarDecl(coll, ((VariableDeclarationStatement) stmt).fragments());
        }

        collectVarDeclaration(coll, node.getParent(), node);
        break;
      case ASTNode.FOR_STATEMENT:
        for (final Iterator it = ((ForStatement) node).initializers().iterator(); it
            .hasNext();) {
          final ASTNode initializer = (ASTNode) it.next();
          // A for initializer list is either all declarations or all expressions, so the first
          // initializer that is not a declaration ends the loop.
          if (initializer.getNodeType() != ASTNode.VARIABLE_DECLARATION_EXPRESSION)
            break;

          addVarDecl(coll, ((VariableDeclarationExpression) initializer)
              .fragments());
        }

        collectVarDeclaration(coll, node.getParent(), node);
        break;
      case ASTNode.METHOD_DECLARATION:
        final MethodDeclaration md = (MethodDeclaration) node;
        for (final Iterator it = md.parameters().iterator(); it.hasNext();) {
          final SingleVariableDeclaration decl = (SingleVariableDeclaration) it
              .next();
          coll.add(decl.getName().getIdentifier());
        }

        break;
      default:
        collectVarDeclaration(coll, node.getParent(), node);
    }
  }

  private static void addVarDecl(final List coll, final List fragments) {
    for (final Iterator it = fragments.iterator(); it.hasNext();) {
      final VariableDeclarationFragment fragment = (VariableDeclarationFragment) it
          .next();
      coll.add(fragment.getName().getIdentifier());
    }
  }
}
