package com.ibm.r2a.internal.rules.rsa.fix.tangle;

import com.ibm.r2a.internal.refactoring.caches.ICpUnitCache;
import com.ibm.r2a.internal.util.graph.IGraphPath;

import java.util.Iterator;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * Base for functors that look for a solution by testing each class of one cycle on its own.
 */
public abstract class AbstractCycleSolutionFunctor extends
        AbstractTangleSolutionFunctor
{
    /**
     * Pre-implementation of the method ISolutionFinder.hasSolution()
     * 
     * <p>
     * Iterate throught the cycle to check if a solution has been found.<br>
     * Iteration is stopped when hasFoundSolution(IType, IGraphPath) return
     * true.
     * </p>
     * <p>
     * This methode is set to final because clients must implement
     * hasFoundSolutions(IType, IGraphPath).
     * </p>
     * 
     * @param path
     *            IGraphPath The cycle path.
     * 
     * 
     * @see AbstractCycleSolutionFunctor#hasFoundSolutions(IType, IGraphPath)
     */
    public final boolean hasSolutions( final IGraphPath path, final ICpUnitCache cpUnitCache )
    {
        boolean result = false;
        // Stored for getCompilationUnitNode, so that method is only usable during or after a
        // hasSolutions call.
        cpUnitCache_ = cpUnitCache;

        final Iterator classesFromPath = path.nodes();
        while ( classesFromPath.hasNext() )
        {
            final IType type = (IType)classesFromPath.next();

            // The first class that yields a solution ends the search; an empty path returns false.
            if ( hasFoundSolutions( type, path ) )
            {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Implementation responsable to determine if the cycle has found
     * solutions.
     * 
     * @param type
     *            The current class studied
     * @param path
     *            The cycle path.
     * @return boolean true if a solution has been found
     */
    public abstract boolean hasFoundSolutions( IType type, IGraphPath path );

    /**
     * Setup the observer
     */
    public final void setObserver( final ISolutionFunctorObserver observer )
    {
        observer_ = observer;
    }

    /**
     * Accessor to the observers
     */
    public final ISolutionFunctorObserver getObserver()
    {
        return observer_;
    }

    /**
     * Throws NullPointerException if called before hasSolutions has set the cache.
     */
    protected final CompilationUnit getCompilationUnitNode( final ICompilationUnit compilationUnit )
    {
        return cpUnitCache_.getCompilationUnitNode( compilationUnit );
    }

    private ISolutionFunctorObserver observer_;
    
    private ICpUnitCache cpUnitCache_;
}
