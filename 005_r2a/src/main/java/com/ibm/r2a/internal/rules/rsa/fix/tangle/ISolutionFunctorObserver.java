package com.ibm.r2a.internal.rules.rsa.fix.tangle;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.ASTNode;

/**
 * <p>
 * Interface to implement to be in the chain of responcibility.
 * </p>
 * 
 *  
 */
public interface ISolutionFunctorObserver
{
    /**
     * Select a node
     */
    public abstract void selected( final ASTNode selectedNode );

    /**
     * Select a node
     */
    public abstract void selected( final IMember selectedNode );
}
