/*
 * Base for refactorings that split one declaration with mixed declarators into separate
 * declarations. A subclass supplies a fragments iterator and a fragment predicate, and
 * createNewDeclarations runs them together to produce the builder for the replacement nodes.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.iterators.IFragmentsIterator;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;

abstract class AbstractMixedDeclarationRefactoring extends AbstractRDJRefactoring {

  public AbstractMixedDeclarationRefactoring(ICompilationUnit cpUnit) {
    super(cpUnit);
  }
  
  protected abstract IFragmentsIterator createFragmentsIterator();
  
  protected abstract AbstractFragmentToNodeBuilderPredicate createFragmentPredicate();
  
  /**
   * The iterator feeds each fragment to the predicate, which accumulates builders; the predicate's
   * collected builder is the result, and the fragments list argument is not read.
   */
  protected IASTNodeBuilder createNewDeclarations(List fragments) {
    IFragmentsIterator iterator = createFragmentsIterator();
    AbstractFragmentToNodeBuilderPredicate predicate = createFragmentPredicate();
    iterator.iterateAll(predicate);
    return predicate.getResultNodeBuilder();
  }

}
