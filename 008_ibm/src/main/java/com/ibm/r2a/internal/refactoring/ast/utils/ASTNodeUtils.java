/*
 * Static helpers over the Eclipse DOM that turn Name and Type nodes into dotted strings, gather
 * declared field names, pick type declarations out of a CompilationUnit, and convert a general
 * ASTNode into a specific node class. The to* converters check getNodeType() before casting and
 * return null when the kind differs, so callers test the result instead of catching
 * ClassCastException. getCompleteName and the SIMPLE_TYPE branch of getTypeName build names
 * through the private recursive constructName.
 */
package com.ibm.r2a.internal.refactoring.ast.utils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public final class ASTNodeUtils {
  /**
   * Builds the dotted source form of a name. For example, the QualifiedName for java.util.List
   * gives "java.util.List", and a SimpleName x gives "x".
   */
  public static String getCompleteName(final Name name) {
    return constructName(new StringBuffer(), name);
  }

  /**
   * Strips the array dimensions, so String[][] yields the String node; a type that is not an array
   * is returned unchanged.
   */
  public static Type getAtomicType(final Type type) {
    if (type.isArrayType())
      return getAtomicType(((ArrayType) type).getElementType());
    else
      return type;
  }

  /**
   * Flattens every fragment of every declaration, in order: "int a, b; String c;" gives {"a", "b",
   * "c"}, and an empty array gives an empty result.
   */
  public static String[] getFieldsName(final FieldDeclaration[] fields) {
    final List /* <String> */vars = new LinkedList();
    for (int i = 0; i < fields.length; i++) {
      final List fragments = fields[i].fragments();
      for (final Iterator it = fragments.iterator(); it.hasNext();)
        vars.add(((VariableDeclarationFragment) it.next()).getName()
            .getIdentifier());
    }

    return (String[]) vars.toArray(new String[vars.size()]);
  }

  // Restrictions - this search can be made for top level decls
  public static TypeDeclaration getTopLevelType(final CompilationUnit cu) {
    for (final Iterator it = cu.types().iterator(); it.hasNext();) {
      final AbstractTypeDeclaration decl = (AbstractTypeDeclaration) it.next();
      // Returns the first type declared directly in the package; when the list holds no package
      // member, the method falls through to null.
      if (decl.isPackageMemberTypeDeclaration()) {
        return (TypeDeclaration) decl;
      }
    }

    return null;
  }

  /**
   * Matches the simple identifier against the compilation unit's top-level types only, so a nested
   * type with the same name is not found and the result is null.
   */
  public static TypeDeclaration getTypeDeclaration(
      final CompilationUnit compilationUnit, final IType type) {
    for (final Iterator iot = compilationUnit.types().iterator(); iot.hasNext();) {
      final TypeDeclaration declaration = (TypeDeclaration) iot.next();
      if (declaration.getName().getIdentifier().equals(type.getElementName()))
        return declaration;
    }
    return null;
  }

  /**
   * Arrays defer to their element type, so String[] gives "String". A qualified type joins its
   * qualifier's name with its own, so Outer.Inner gives "Outer.Inner". Parameterized, primitive
   * and other kinds reach default and give null, and so does an int[] array.
   */
  public static String getTypeName(final Type type) {
    switch (type.getNodeType()) {
    case ASTNode.SIMPLE_TYPE:
      // The simple type's name may be a SimpleName or a QualifiedName; both give the dotted form.
      return getCompleteName(((SimpleType) type).getName());
    case ASTNode.ARRAY_TYPE:
      return getTypeName(((ArrayType) type).getElementType());
    case ASTNode.QUALIFIED_TYPE:
      final StringBuffer buf = new StringBuffer();
      final QualifiedType qType = (QualifiedType) type;
      buf.append(getTypeName(qType.getQualifier())).append('.').append(
          qType.getName().getIdentifier());

      return buf.toString();
    case ASTNode.PARAMETERIZED_TYPE:
    default:
      return null;
    }
  }

  /**
   * Accepts either the creation expression itself or a statement made of one alone, such as "new
   * Foo();". Any other node, including a creation nested deeper inside a statement, gives null.
   */
  public static ClassInstanceCreation toClassInstanceCreation(final ASTNode node) {
    if (node.getNodeType() == ASTNode.CLASS_INSTANCE_CREATION)
      return ((ClassInstanceCreation) node);
    if (node.getNodeType() == ASTNode.EXPRESSION_STATEMENT) {
      final ExpressionStatement exp = (ExpressionStatement) node;
      if (exp.getExpression().getNodeType() == ASTNode.CLASS_INSTANCE_CREATION)
        return (ClassInstanceCreation) exp.getExpression();
    }
    return null;
  }

  /**
   * This and the other plain converters share one rule: the node kind must match exactly, or the
   * result is null. A null node throws when getNodeType() is called.
   */
  public static ExpressionStatement toExpressionStatement(final ASTNode node) {
    return node.getNodeType() == ASTNode.EXPRESSION_STATEMENT ? (ExpressionStatement) node
        : null;
  }

  public static FieldDeclaration toFieldDeclaration(final ASTNode node) {
    return node.getNodeType() == ASTNode.FIELD_DECLARATION ? (FieldDeclaration) node
        : null;
  }

  public static ForStatement toForStatement(final ASTNode node) {
    return node.getNodeType() == ASTNode.FOR_STATEMENT ? (ForStatement) node
        : null;
  }

  public static IfStatement toIfStatement(final ASTNode node) {
    return node.getNodeType() == ASTNode.IF_STATEMENT ? (IfStatement) node
        : null;
  }

  public static InfixExpression toInfixExpression(final ASTNode node) {
    return node.getNodeType() == ASTNode.INFIX_EXPRESSION ? (InfixExpression) node
        : null;
  }

  public static MethodDeclaration toMethodDeclaration(final ASTNode node) {
    return node.getNodeType() == ASTNode.METHOD_DECLARATION ? (MethodDeclaration) node
        : null;
  }

  /**
   * Like toClassInstanceCreation, it also unwraps a bare call statement such as "foo();" to its
   * MethodInvocation. An invocation inside an assignment statement gives null.
   */
  public static MethodInvocation toMethodInvocation(final ASTNode node) {
    if (node.getNodeType() == ASTNode.METHOD_INVOCATION)
      return (MethodInvocation) node;
    if (node.getNodeType() == ASTNode.EXPRESSION_STATEMENT) {
      final ExpressionStatement exp = (ExpressionStatement) node;
      if (exp.getExpression().getNodeType() == ASTNode.METHOD_INVOCATION)
        return (MethodInvocation) exp.getExpression();
    }
    return null;
  }

  public static PrefixExpression toPrefixExpression(final ASTNode node) {
    return node.getNodeType() == ASTNode.PREFIX_EXPRESSION ? (PrefixExpression) node
        : null;
  }

  public static ReturnStatement toReturnStatement(final ASTNode node) {
    return node.getNodeType() == ASTNode.RETURN_STATEMENT ? (ReturnStatement) node
        : null;
  }

  public static StringLiteral toStringLiteral(final ASTNode node) {
    return node.getNodeType() == ASTNode.STRING_LITERAL ? (StringLiteral) node
        : null;
  }

  public static SwitchCase toSwitchCase(final ASTNode node) {
    return node.getNodeType() == ASTNode.SWITCH_CASE ? (SwitchCase) node : null;
  }

  public static SwitchStatement toSwitchStatement(final ASTNode node) {
    return node.getNodeType() == ASTNode.SWITCH_STATEMENT ? (SwitchStatement) node
        : null;
  }

  public static TypeDeclaration toTypeDeclaration(final ASTNode node) {
    return node.getNodeType() == ASTNode.TYPE_DECLARATION ? (TypeDeclaration) node
        : null;
  }

  public static VariableDeclarationFragment toVariableFragment(final ASTNode node) {
    return node.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT ? (VariableDeclarationFragment) node
        : null;
  }

  private ASTNodeUtils() {
  }

  /**
   * Recursion on the qualifier builds the prefix: for a.b.c the qualifier a.b yields "a.b", and
   * ".c" is then appended. A SimpleName ends the recursion without touching buf.
   */
  private static String constructName(final StringBuffer buf, final Name name) {
    if (name.getNodeType() == ASTNode.SIMPLE_NAME)
      return ((SimpleName) name).getIdentifier();

    final QualifiedName qName = (QualifiedName) name;
    buf.append(constructName(new StringBuffer(), qName.getQualifier())).append('.').append(
        qName.getName().getIdentifier());
    return buf.toString();
  }
}
