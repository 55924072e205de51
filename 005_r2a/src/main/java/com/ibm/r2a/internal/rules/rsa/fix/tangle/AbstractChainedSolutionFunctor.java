/*
 * Links cycle solution functors into a chain, so that a class on a cycle counts as a solution only
 * when every functor in the chain accepts it. The check starts at this functor and recurses
 * through nextSearchFunctor. setNextFunctor copies this functor's observer into the next one at
 * link time, so a later setObserver call here does not reach functors that are already linked.
 */
package com.ibm.r2a.internal.rules.rsa.fix.tangle;

import com.ibm.r2a.internal.util.graph.IGraphPath;

import org.eclipse.jdt.core.IType;

public abstract class AbstractChainedSolutionFunctor extends
        AbstractCycleSolutionFunctor
{
    public abstract boolean hasValidConditions( final IType candidate,
            final IGraphPath graphPath );

    public final boolean hasFoundSolutions( final IType type,
            final IGraphPath graphPath )
    {
        return hasFoundSolutions( this, type, graphPath );
    }

    /**
     * @param function
     *            AbstractChainedSolutionFunctor
     */
    protected final void setNextFunctor(
            final AbstractChainedSolutionFunctor function )
    {
        function.setObserver( getObserver() );
        nextSearchFunctor = function;
    }

    /**
     * Checks the conditions of the given functor and of every functor chained
     * after it.
     */
    public final boolean hasFoundSolutions( final AbstractChainedSolutionFunctor entryPointKind,
            final IType type, final IGraphPath graphPath )
    {
        // The check stops at the first functor that rejects. In a chain A, B, C where B rejects, A
        // and B are asked but C never is.
        if ( entryPointKind.hasValidConditions( type, graphPath ) )
        {
            if ( entryPointKind.nextSearchFunctor == null )
                return true;
            else
                return hasFoundSolutions( entryPointKind.nextSearchFunctor,
                        type, graphPath );
        }
        else
            return false;
    }

    /**
     * A null value marks the end of the chain.
     */
    private AbstractChainedSolutionFunctor nextSearchFunctor;
}
