/*
 * Rebuilds each variable fragment of a field declaration as a separate field declaration builder.
 * processFragment copies the fragment's name and initializer, wraps them with the original type,
 * made into an array type when the fragment has extra dimensions, and applies the original
 * modifiers. Each result is added to one multi-declaration builder that getResultNodeBuilder
 * returns.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.FieldDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.MultiBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.type.ArrayTypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.TypeEncapsulation;

import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

final class BodyDeclNodeBuilderFromMixedDeclaration extends AbstractFragmentToNodeBuilderPredicate {

  private final Type type;
  private final int modifiers;

  public BodyDeclNodeBuilderFromMixedDeclaration(Type type, int modifiers) {
    this.type = type;
    this.modifiers = modifiers;
  }

  /**
   * Returns the builder accumulated across all processFragment calls; read it only after iteration
   * has finished.
   */
  IASTNodeBuilder getResultNodeBuilder() {
    return nodeBuilder;
  }
  
  protected void processFragment(VariableDeclarationFragment fragment) {
    // Only the name and, when present, the initializer are carried over; the extra dimensions move
    // into the field's type in createNodeBuilder.
    VariableDeclFragmentBuilder variableDeclFragmentBuilder = new VariableDeclFragmentBuilder(fragment.getName().getIdentifier());
    if (fragment.getInitializer() != null) {
      variableDeclFragmentBuilder.setInitializer(new ExpressionEncapsulation(fragment.getInitializer()));
    }
    nodeBuilder.add(createNodeBuilder(fragment.getExtraDimensions(), variableDeclFragmentBuilder));
  }
  
  /**
   * Moves the fragment's bracket dimensions onto the type, e.g. int with dimension 2 for b[][]
   * gives an int[][] field named b; dimension 0 keeps the type as is.
   */
  private IBodyDeclarationBuilder createNodeBuilder(int extraArrayDimension, IVariableDeclarationBuilder variableDeclBuilder) {
    FieldDeclarationBuilder builder = null;
    if (extraArrayDimension == 0) {
      builder = new FieldDeclarationBuilder(new TypeEncapsulation(type), variableDeclBuilder);
    } else {
      builder = new FieldDeclarationBuilder(new ArrayTypeBuilder(new TypeEncapsulation(type), extraArrayDimension), variableDeclBuilder);
    }
    builder.setModifiers(modifiers);
    return builder;
  }

  /**
   * Shared across calls, so one predicate instance collects the builders for exactly one
   * declaration.
   */
  private final MultiBodyDeclarationBuilder nodeBuilder = new MultiBodyDeclarationBuilder();  
  
}
