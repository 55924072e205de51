/*
 * Resolves a tangle match by walking each cycle of its connected component and asking an entry
 * point finder, built from the subclass's solution functor, whether that cycle has an entry point.
 * For each cycle that does, the subclass's fixLink receives that same finder right after its
 * successful search. createSolutionFunctor runs once per fixAllLinks call.
 */
package com.ibm.r2a.internal.rules.rsa.common;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.refactoring.caches.CachesFactory;
import com.ibm.r2a.internal.refactoring.caches.ICpUnitCache;
import com.ibm.r2a.internal.refactoring.common.AbstractSolution;
import com.ibm.r2a.internal.rules.rsa.fix.tangle.AbstractCycleSolutionFunctor;
import com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint.IASTEntryPointFinder;
import com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint.impl.EntryPointFinder;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch;
import com.ibm.r2a.internal.util.graph.ICycle;

public abstract class AbstractRSASolution extends AbstractSolution
{
    /**
     * Fixes the link of every cycle of the match that has an entry point.
     * 
     * @return false if at least one link could not be fixed
     */
    protected final boolean fixAllLinks( final IMatch match ) throws Exception
    {
        // The match must be an ITangleMatch, or the cast throws ClassCastException.
        final ICycle[] cycles = ((ITangleMatch)match).getConnectedComponent().getCycles();

        final IASTEntryPointFinder finder = new EntryPointFinder( createSolutionFunctor() );

        int iCycle;
        final int size = cycles.length;
        boolean result = true;
        // One cache is created per call and shared by every hasEntryPoint check across all cycles.
        final ICpUnitCache cache = CachesFactory.createCpUnitCache();

        for( iCycle=0; iCycle<size; ++iCycle )
        {
            if ( finder.hasEntryPoint( ((ITangleMatch)match).getConnectedComponent().getUnderlyingGraph(), cycles[iCycle], cache ) )
            {
                // A failed fix does not stop the loop, so every remaining cycle is still tried.
                // With three qualifying cycles where the second fails, all three fixLink calls run
                // and the method returns false. With no qualifying cycle it returns true.
                if ( ! fixLink( finder ) )
                    result = false;
            }
        }

        return result;
    }

    protected abstract AbstractCycleSolutionFunctor createSolutionFunctor();

    /**
     * @return boolean
     * @param entryPointFinder IASTEntryPointFinder
     */
    protected abstract boolean fixLink( IASTEntryPointFinder entryPointFinder ) throws Exception;

}
