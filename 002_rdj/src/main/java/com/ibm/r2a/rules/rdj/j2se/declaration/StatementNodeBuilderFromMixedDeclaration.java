/*
 * Splits a declaration with several fragments into one variable declaration statement per
 * fragment. Each statement shares the declaration's base type and modifiers. Each processFragment
 * call appends one statement builder to a shared MultiStatementBuilder, so statements keep the
 * order of the calls. getResultNodeBuilder returns that builder once the fragments are processed.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.statement.MultiStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.VariableDeclStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.ArrayTypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.TypeEncapsulation;

import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

class StatementNodeBuilderFromMixedDeclaration extends AbstractFragmentToNodeBuilderPredicate
{
  private final Type type;
  private final int  modifiers;

  public StatementNodeBuilderFromMixedDeclaration( final Type type, final int modifiers )
  {
    super();
    this.type = type;
    this.modifiers = modifiers;
  }

  final IASTNodeBuilder getResultNodeBuilder()
  {
    return nodeBuilder;
  }

  /**
   * The fragment keeps its name and, when present, its original initializer expression wrapped as
   * is. A fragment with no initializer gets none.
   */
  protected final void processFragment( final VariableDeclarationFragment fragment )
  {
    final VariableDeclFragmentBuilder fragmentBuilder =
      new VariableDeclFragmentBuilder( fragment.getName().getIdentifier() );
    if ( fragment.getInitializer() != null )
      fragmentBuilder.setInitializer( new ExpressionEncapsulation( fragment.getInitializer() ) );
    nodeBuilder.add( createNodeBuilder( fragment.getExtraDimensions(), fragmentBuilder ) );
  }

  /**
   * For `int a = 1, b[][];` with base type int, the fragment a (0 extra dimensions) gives `int a =
   * 1;`. The fragment b (2 extra dimensions) gives `int[][] b;`.
   */
  private IStatementBuilder createNodeBuilder( final int dim, final IVariableDeclarationBuilder fragmentBuilder )
  {
    final VariableDeclStatementBuilder result;
    if ( dim == 0 )
      result = new VariableDeclStatementBuilder( new TypeEncapsulation( type ), fragmentBuilder );
    else
      result =
        new VariableDeclStatementBuilder( new ArrayTypeBuilder( new TypeEncapsulation( type ), dim ), fragmentBuilder );
    result.setModifiers( modifiers );
    return result;
  }

  /**
   * Field initializers run before the constructor body, so this builder exists before the
   * constructor finishes, even though it is declared last.
   */
  private final MultiStatementBuilder nodeBuilder = new MultiStatementBuilder();
}
