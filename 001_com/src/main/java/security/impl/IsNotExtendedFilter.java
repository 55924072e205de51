package security.impl;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.graph.IGraph;

import org.eclipse.jdt.core.IType;

/**
 * 
 * Accepts types that are nodes of the graph and have no outgoing edges.
 */
public class IsNotExtendedFilter extends AbstractFilterImpl {

	private IGraph graph;
	
	public IsNotExtendedFilter(IGraph levelGraph)
	{
		this.graph=levelGraph;
	}
	
	@Override
    public boolean satisfies(Object object) {
		// Non-IType objects are always rejected.
		if(object instanceof IType)
		{
			boolean isClassExists = graph.containsNode(object);
			int outgoingEdgeCount = graph.getOutgoingEdgeCount(object);
			// Accepts types with no outgoing edge, which are taken to mean types that nothing
			// extends.
			return isClassExists && outgoingEdgeCount == 0;
		}
		return false;
    }
} //IsNotExtendedFilter
