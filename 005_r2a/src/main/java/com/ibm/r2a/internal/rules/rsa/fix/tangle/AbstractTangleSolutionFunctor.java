package com.ibm.r2a.internal.rules.rsa.fix.tangle;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.solution.ISolutionFunctor;
import com.ibm.r2a.internal.refactoring.caches.ICpUnitCache;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch;
import com.ibm.r2a.internal.util.graph.ICycle;
import com.ibm.r2a.internal.util.graph.IGraphPath;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Base for functors that search a tangle match cycle by cycle, skipping cycles whose classes were
 * already covered.
 */
abstract class AbstractTangleSolutionFunctor implements ISolutionFunctor
{
    /**
     * Pre-implementation of ISolutionFinder.hasSolution(IMatch)
     * <p>
     * Skip cycles whose classes have already been processed. Call
     * hasSolutions(IGraphPath, ICpUnitCache) when the cycle has not yet
     * been processed.
     * </p>
     * <p>
     * Stopped iteration when an solution has been found.
     * </p>
     * <p>
     * When implementing clients must implement:
     * <ul>
     * <li><code>hasSolutions(IGraphPath, ICpUnitCache)</code> </li>
     * </ul>
     * </p>
     * 
     * @param candidate
     *            The match to study
     * @return boolean Indicate if a solution has been found.
     * 
     * @see #hasSolutions(IGraphPath, ICpUnitCache)
     */
    public final boolean hasSolutions( final IMatch candidate, final ICpUnitCache cpUnitCache )
    {
        boolean result = false;
        // The candidate must be an ITangleMatch, or the cast throws ClassCastException.
        final ICycle[] cycles = ((ITangleMatch)candidate).getConnectedComponent().getCycles();

        // Local to this call, so skipped cycles are only tracked within one match.
        final List cyclesAlreadyChecked = new LinkedList();

        for ( int currentCycle = 0; currentCycle < cycles.length; ++currentCycle )
        {
            // A cycle is skipped when all its classes appear in one earlier checked cycle, even if
            // their order or the set sizes differ.
            if ( ! isInClassesDependencies( cyclesAlreadyChecked, cycles[currentCycle].getGraphPath() ) )
            {
                if ( hasSolutions( cycles[currentCycle].getGraphPath(), cpUnitCache ) )
                {
                    result = true;
                    // Stops at the first cycle with a solution, so later cycles are neither
                    // checked nor recorded.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * To control the randomness of the order of classes in the path, we
     * always create a unique classes set of the cycle. Returns true if the
     * classes of the path were already checked, otherwise records them.
     */
    private boolean isInClassesDependencies( final List cyclesAlreadyChecked,
            final IGraphPath graphPath )
    {
        final Iterator itraverse = cyclesAlreadyChecked.iterator();
        UniqueClassesCycle uniqueClassesCycle;

        while ( itraverse.hasNext() )
        {
            uniqueClassesCycle = (UniqueClassesCycle)itraverse.next();
            // Be aware : if an individual contains another, it will return
            // true
            if ( uniqueClassesCycle.isEqualsTo( graphPath ) )
            {
                return true;
            }
        }
        // Only unmatched cycles are recorded; skipped ones add nothing, so the list grows by one
        // per checked cycle.
        cyclesAlreadyChecked.add( new UniqueClassesCycle( graphPath ) );
        return false;
    }

    /**
     * Implementation responsable to check possible solutions. Needs to be
     * implemented by client of AbstractTangleSolutionFunctor.
     * 
     * @param graphPath
     *            IGraphPath The cycle to study
     * @return boolean true if a solution has been found
     */
    public abstract boolean hasSolutions( IGraphPath graphPath, final ICpUnitCache cache );
}
