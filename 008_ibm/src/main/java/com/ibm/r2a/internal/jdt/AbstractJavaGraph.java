package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.util.graph.IAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.filter.AndCreateEdgeCriteria;
import com.ibm.r2a.internal.util.graph.filter.NotNullCreateEdgeCriteria;
import com.ibm.r2a.internal.util.graph.filter.NotSameCreateEdgeCriteria;
import com.ibm.r2a.internal.util.graph.impl.AbstractMutableGraph;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IType;

/**
 * Abstract base Java element graph
 */
public abstract class AbstractJavaGraph extends AbstractMutableGraph implements IAutoEdgeGraph
{
	private JavaGraphManager graphManager;
	private IEdgeType edgeType;
	
	/**
	 * Add a node to the graph
	 * @param element the Java element
	 * @param type the node type
	 */
	public void addNode(Object element, INodeType type)
	{
		super.add(element, type);
	}
	
	/**
	 * Remove a node from the graph
	 * @param element the Java element
	 */
	public void removeNode(Object element)
	{
		super.remove(element);
	}

    public void setCreateEdgeCriteria(ICreateEdgeCriteria createEdgeCriteria)
    {
        this.createEdgeCriteria = createEdgeCriteria;
    }
    
    public ICreateEdgeCriteria getCreateEdgeCriteria()
    {
        return createEdgeCriteria;
    }

	public final void rebuildDependencies(Object newElement) throws Exception
	{
		// Old edges into the element are removed before being rebuilt, so a rebuild replaces them
		// and adds no duplicates.
		removeIncomingEdges(newElement);
		doRebuildDependencies(newElement);
	}
	
	/**
	 * Java graph constructor with primary edge and inverse edge names.
	 * 
	 * @param graphManager the graph manager
	 * @param name the label for the relationship in the forward
	 *          direction, eg. calls
	 * @param inverseName the label for the relationship in the inverse
	 *          direction, eg. called by
	 */
	protected AbstractJavaGraph(JavaGraphManager graphManager, INodeType from, INodeType to, String name, String inverseName, int initialEdgeAllocation)
	{
		super(initialEdgeAllocation);
		this.graphManager = graphManager;
		edgeType = createEdgeType(from, to, inverseName, name);
		addEdgeType(edgeType);
	}
	
	/**
	 * Create a graph edge reference from one node to another. This method
	 * delegates to the {@link createEdge(Object,Object,int, int, int)} method.
	 * 
	 * @param from
	 *            Source Java element
	 * @param to
	 *            Target Java element
	 * @return The newly created edge	 
	 */
	protected IEdge createEdge(Object from, Object to)
	{
        // This edge carries no source location: offset, length and line are all zero.
        return createEdge(from, to, 0, 0, 0);	    
	}

	/**
	 * Create a graph edge reference from one node to another. If the
	 * {@link ICreateEdgeCriteria} associated with this graph indicates that an
	 * edge should be created, then the edge will be created and will include
	 * location information for the resource edge, if the edge type is an
	 * extension of {@link ResourceEdge}. 
	 * 
	 * @param from
	 *            Source Java element
	 * @param to
	 *            Target Java element
	 * @param offset The absolute offset of the source that
     *        initiated the relationship in the file that this edge
     *        represents. Only applicable if the edge type is an extension of
     *        {@link ResourceEdge}.
	 * @param length The length of the source element that 
	 *        initiated the relationship.  Only applicable if the edge type is an extension of
	 *        {@link ResourceEdge}.	 
	 * @param lineNumber The line number of the start of the edge in the file that this represents.	 
     * @return The newly created edge
	 */
	protected IEdge createEdge(Object from, Object to, int offset, int length, int lineNumber)
	{
		IEdge edge = null;
		// Both ends must already be nodes in this graph. Otherwise no edge is made and null is
		// returned.
		if (containsNode(from) && containsNode(to))
		{
			// By default the criteria reject null ends and self-references, so a type referring to
			// itself makes no edge.
			if (createEdgeCriteria.shouldCreateEdge(from, to))
			{
				edge = create(from, to, edgeType);
				// Location data is added only for resource edges whose target is an IType. The
				// target's resource is cast to IFile, so it must be a file.
				if (edge instanceof ResourceEdge && to instanceof IType)
					((ResourceEdge)edge).addLocation(new ResourceEdge.Location(offset, length, lineNumber, (IFile)((IType)to).getResource()));
			}
		}
		return edge;
	}

	protected IEdge makeEdge(Object from, Object to)
	{
		// Edges of this graph are ResourceEdges, which lets createEdge attach source locations.
		return new ResourceEdge(getClass(), from, to);
	}
	
	protected JavaGraphManager getGraphManager()
	{
		return graphManager;
	}
	
	protected IEdgeType createEdgeType(INodeType from, INodeType to, String inverseName, String name)
	{
		return new ResourceEdgeType(from, to, inverseName, name, getClass());
	}

	protected abstract void doRebuildDependencies(Object newElement) throws Exception;
	
	/**
	 * This default can be replaced through setCreateEdgeCriteria. A null value there would make
	 * createEdge fail.
	 */
	private ICreateEdgeCriteria createEdgeCriteria =
	    new AndCreateEdgeCriteria(
	            NotNullCreateEdgeCriteria.INSTANCE,
	            NotSameCreateEdgeCriteria.INSTANCE
	    );
}
