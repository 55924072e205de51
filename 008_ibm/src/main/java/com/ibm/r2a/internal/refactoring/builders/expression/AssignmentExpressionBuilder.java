package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Expression;

/**
 * builds a =,*=,/=,%=,+=,-=,<<=,>>=,>>>=,&=,^= or |= operation
 * constructor arguments: Assignment.Operator
 * 		e.g. Assignment.Operator.TIMES_EQUALS
 * for this example
 * mAssignment= newAssignmentBuilder(Assignment.Operator.TIMES_EQUALS, newAssignment(newSimplename(i), newNumberLiteral(5))
 */
public final class AssignmentExpressionBuilder extends AbstractLeafExpressionBuilder
{
  private IExpressionBuilder leftExprBuilder;
  
  private IExpressionBuilder rightExprBuilder;
  
  private Assignment.Operator operatorCode;
  
  private Assignment assignment;
  
  /**
   * constructor
   * @param leftExprBuilder left side of the expression, e.g SimpleName for i in expression i=5
   * @param rightExprBuilder right side of the expression, e.g NumberLiteral for 5 in expression i=5
   * @param operatorCode ASTNode.Assignment.Operator
   */
  public AssignmentExpressionBuilder(IExpressionBuilder leftExprBuilder, IExpressionBuilder rightExprBuilder, Assignment.Operator operatorCode)
  {
    this.leftExprBuilder= leftExprBuilder;
    this.rightExprBuilder= rightExprBuilder;
    this.operatorCode= operatorCode;
  }

  /**
   * @see com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder#create(ITextChanger changer)
   */
  public void create(ITextChanger changer)
  {
    // Repeated calls keep the first assignment, so sub-builders are never recreated.
    if (this.assignment != null) return;
        
    this.assignment= changer.getAST().newAssignment();
    this.leftExprBuilder.create(changer);
    // Only the first expression of each side builder is used.
    this.assignment.setLeftHandSide(this.leftExprBuilder.getExpression(0));
    this.rightExprBuilder.create(changer);
    this.assignment.setRightHandSide(this.rightExprBuilder.getExpression(0));
    // The operator comes from the constructor; for example TIMES_EQUALS with i and 5 gives i *= 5.
    this.assignment.setOperator(this.operatorCode);

    // These fields are released after use; the guard above keeps them from being read again.
    this.leftExprBuilder = null;
    this.rightExprBuilder = null;
    this.operatorCode = null;
  }

  /**
   * getExpression
   * @see com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder#getExpression(int)
   */
  public Expression getExpression(int index)
  {
    // The index is ignored; the result is null before create.
    return this.assignment;
  }

}
