package com.ibm.r2a.internal.rules.rsa.fix.tangle;

import com.ibm.r2a.internal.util.graph.IConnectedComponent;
import com.ibm.r2a.internal.util.graph.ICycle;
import com.ibm.r2a.internal.util.graph.IGraphPath;

import java.util.Iterator;

import org.eclipse.jdt.core.IType;

/**
 * Base for functors that test consecutive pairs of classes along each cycle.
 */
abstract class AbstractElementPairSolutionFunctor extends
        AbstractTangleSolutionFunctor
{

    public abstract boolean hasSolutions( IType typeA, IType typeB );

    /**
     * Pre-implementation of the method
     * ISolutionFinder.hasSolution(IConnectedComponent).
     * <p>
     * Iterate throught all classes of the connected component to check if a
     * solution has been found.
     * </p>
     * <p>
     * This methode is set to <code>final</code> because you must implement
     * <code>hasSolutions(IType, IType)</code>.
     * </p>
     * 
     * @param connectedComponent
     *            IConnectedComponent The cc to study
     * @return boolean Indicated if the refactoring can be provide.
     * 
     * @see AbstractElementPairSolutionFunctor#hasSolutions(IType, IType)
     */
    public final boolean hasSolutions(
            final IConnectedComponent connectedComponent )
    {
        boolean result = false;

        final ICycle[] cycles = connectedComponent.getCycles();

        // Stops every cycle once any pair yields a solution; with no cycles the result is false.
        cycleLoop: for ( int currentCycle = 0; currentCycle < cycles.length; ++currentCycle )
        {
            final IGraphPath graphPath = cycles[currentCycle].getGraphPath();

            final Iterator classesFromPath = graphPath.nodes();
            IType currentClass, nextClass;
            boolean closed = false;
            currentClass = classesFromPath.hasNext() ? (IType)classesFromPath.next() : null;

            while ( currentClass != null )
            {
                if ( classesFromPath.hasNext() )
                {
                    // Consecutive pairs overlap: for A,B,C,D it tests A-B, B-C, C-D
                    // and D-A, and for A,B,C it tests A-B, B-C and C-A.
                    nextClass = (IType)classesFromPath.next();
                }
                else
                {
                    // wrap around to the first class of the cycle
                    nextClass = (IType)graphPath.nodes().next();
                    closed = true;
                } // end-if

                if ( hasSolutions( currentClass, nextClass ) )
                {
                    result = true;
                    break cycleLoop;
                }
                currentClass = closed ? null : nextClass;
            }
        }

        return result;
    }
}
