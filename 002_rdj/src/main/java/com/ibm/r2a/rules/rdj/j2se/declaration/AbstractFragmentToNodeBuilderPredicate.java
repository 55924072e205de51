/*
 * Filters and processes each variable declaration fragment handed to it by a fragments iterator.
 * hasToContinue runs the filter on each fragment and passes accepted ones to processFragment,
 * where a subclass adds to its own node builder. Callers then read that accumulated result through
 * getResultNodeBuilder once iteration ends.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IVarFragmentFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.impl.AlwaysTrueVarFragmentFilter;
import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.iterators.IFragmentPredicate;

import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

abstract class AbstractFragmentToNodeBuilderPredicate implements IFragmentPredicate {

  /* (non-Javadoc)
   * @see com.ibm.r2a.internal.refactoring.iterators.IFragmentPredicate#hasToContinue(org.eclipse.jdt.core.dom.VariableDeclarationFragment)
   */
  public boolean hasToContinue(VariableDeclarationFragment fragment) {    
    // Only fragments the filter accepts reach processFragment; rejected fragments are skipped
    // silently, not treated as an error.
    if (getFilter().satisfies(fragment)) {
      processFragment(fragment);
    }    
    // Returning true unconditionally means iteration never stops early, so every fragment is
    // offered to the filter.
    return true;
  }
  
  /**
   * The default filter accepts every fragment; subclasses override this to restrict which
   * fragments get rebuilt.
   */
  protected IVarFragmentFilter getFilter() {
    return new AlwaysTrueVarFragmentFilter();
  }

  abstract IASTNodeBuilder getResultNodeBuilder();
  
  protected abstract void processFragment(VariableDeclarationFragment fragment);
}
