/*
 * Holds the distinct nodes of a graph path in a set, so that paths can be compared regardless of
 * node order or repeated nodes.
 */
package com.ibm.r2a.internal.rules.rsa.fix.tangle;

import com.ibm.r2a.internal.util.graph.IGraphPath;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class UniqueClassesCycle
{
    public UniqueClassesCycle( final IGraphPath graphPath )
    {
        final Iterator it = graphPath.nodes();

        while ( it.hasNext() )
        {
            classes.add( it.next() );
        }
    }

    /**
     * This is a subset test rather than equality. A stored A, B, C against the path A, B returns
     * true, and an empty path always returns true.
     */
    public boolean isEqualsTo( final IGraphPath graphPath )
    {
        final Iterator itraverse = graphPath.nodes();
        while ( itraverse.hasNext() )
        {
            if ( !classes.contains( itraverse.next() ) )
                return false;
        }
        return true;
    }

    private Set classes = new HashSet( 50 );
}
