/*
 * Works on type bodies that are either TypeDeclaration or AnonymousClassDeclaration nodes and
 * treats both alike when listing fields and methods, naming the type and choosing its
 * body-declaration property. Field lookup climbs outward, so getFields and findFieldName see the
 * fields of the given body first and then those of each enclosing named or anonymous class. Any
 * node that is not a TypeDeclaration is handled as an anonymous class body.
 */
package com.ibm.r2a.internal.refactoring.ast.utils;

import com.ibm.r2a.internal.refactoring.iterators.FieldFragmentsIterator;
import com.ibm.r2a.internal.refactoring.iterators.VariableFragmentDetector;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public final class TypeDeclarationUtils {
  /**
   * One detector built from name is reused for every field, and the loop returns as soon as it
   * reports a fragment. Because fields come nearest class first, a match in an inner class is
   * returned before any outer one.
   */
  public static VariableDeclarationFragment findFieldName(
      final ASTNode type, final String name) {
    final VariableFragmentDetector detector = new VariableFragmentDetector(name);

    final FieldDeclaration[] fields = getFields(type);

    for (int i = 0; i < fields.length; i++) {
      (new FieldFragmentsIterator(fields[i])).iterateAll(detector);
      if (detector.getFragment() != null)
        return detector.getFragment();
    }
    return null;
  }

  /**
   * Any node that is not a TypeDeclaration gets the anonymous-class property.
   */
  public static ChildListPropertyDescriptor getBodyDeclarationProperty(
      final ASTNode decl) {
    if (decl.getNodeType() == ASTNode.TYPE_DECLARATION)
      return TypeDeclaration.BODY_DECLARATIONS_PROPERTY;
    else
      return AnonymousClassDeclaration.BODY_DECLARATIONS_PROPERTY;
  }

  /**
   * Example: for an anonymous class inside method m of class A, which is itself nested in B, the
   * result lists the anonymous class's fields, then A's, then B's. Starting the next search at
   * getParent() keeps the current declaration from matching itself.
   */
  public static FieldDeclaration[] getFields(final ASTNode type) {
    ASTNode current = type;
    final List coll = new LinkedList();
    do {
      selectFields(coll, current);
      current = ASTParentFinder
          .getEnclosingTypeDeclaration(current.getParent());
    } while (current != null);

    return (FieldDeclaration[]) coll.toArray(new FieldDeclaration[coll.size()]);
  }

  /**
   * TypeDeclaration supplies getMethods() directly; an anonymous class has no such accessor, so
   * its body declarations are filtered by kind and keep their source order.
   */
  public static MethodDeclaration[] getMethods(final ASTNode decl) {
    if (decl.getNodeType() == ASTNode.TYPE_DECLARATION)
      return ((TypeDeclaration) decl).getMethods();

    final AnonymousClassDeclaration anonymousDecl = (AnonymousClassDeclaration) decl;
    final List coll = new LinkedList();
    for (final Iterator it = anonymousDecl.bodyDeclarations().iterator(); it
        .hasNext();) {
      final BodyDeclaration d = (BodyDeclaration) it.next();
      if (d.getNodeType() == ASTNode.METHOD_DECLARATION)
        coll.add(d);
    }

    return (MethodDeclaration[]) coll
        .toArray(new MethodDeclaration[coll.size()]);
  }

  /**
   * An anonymous class has no name of its own, so the name written in its creation expression is
   * used: "new java.lang.Runnable() {...}" gives "java.lang.Runnable", and "new Runnable() {...}"
   * gives "Runnable".
   */
  public static String getTypeName(final ASTNode type) {
    if (type.getNodeType() == ASTNode.TYPE_DECLARATION)
      return ((TypeDeclaration) type).getName().getIdentifier();

    return ((ClassInstanceCreation) type.getParent()).getName()
        .getFullyQualifiedName();
  }

  private TypeDeclarationUtils() {
  }

  private static void selectFields(final List /* <FieldDeclaration> */coll,
      final ASTNode decl) {
    if (decl.getNodeType() == ASTNode.TYPE_DECLARATION) {
      final FieldDeclaration[] fields = ((TypeDeclaration) decl).getFields();
      for (int i = 0; i < fields.length; i++)
        coll.add(fields[i]);

    } else {
      final AnonymousClassDeclaration anonymousDecl = (AnonymousClassDeclaration) decl;
      for (final Iterator it = anonymousDecl.bodyDeclarations().iterator(); it
          .hasNext();) {
        final BodyDeclaration d = (BodyDeclaration) it.next();
        if (d.getNodeType() == ASTNode.FIELD_DECLARATION)
          coll.add(d);
      }
    }
  }
}
