package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.impl.EdgeType;

import org.eclipse.jdt.core.IPackageFragment;

/**
 * Base Java element graph for tracking package-level Java element relationships.
 */
public abstract class AbstractJavaPackageGraph extends AbstractJavaGraph
{
	static Class objectReferenceEdgeClass;

	/**
	 * Java package graph constructor with primary edge and inverse edge names.
	 * 
	 * @param graphManager The graph manager that owns the graph
	 * @param name The label for the relationship in the forward direction
	 * @param inverseName The label for the relationship in the inverse direction
	 * @param initialEdgeAllocation Initial edge allocation
	 */
	protected AbstractJavaPackageGraph(JavaGraphManager graphManager, INodeType from, INodeType to, String name, String inverseName, int initialEdgeAllocation)
	{
		super(graphManager, from, to, name, inverseName, initialEdgeAllocation);
	}

	protected final void doRebuildDependencies(Object newElement) throws Exception
	{
		// Only package fragments are processed. Any other element is ignored.
		if (newElement instanceof IPackageFragment)
			processDependencies((IPackageFragment)newElement);
	}

	/**
	 * Called by the framework to rebuild edges related to the element being changed.
	 * 
	 * @param newElement the element being changed
	 * @throws Exception
	 */
	protected abstract void processDependencies(IPackageFragment newElement) throws Exception;

	protected IEdgeType createEdgeType(INodeType from, INodeType to, String inverseName, String name)
	{
		// The edge class is loaded on first use and then cached in a static field. The lookup is
		// unsynchronized, so concurrent first calls may both load it, which does no harm.
		return new EdgeType(objectReferenceEdgeClass == null
				? (objectReferenceEdgeClass = loadClass("com.ibm.r2a.internal.util.graph.impl.ObjectReferenceEdge"))
				: objectReferenceEdgeClass, from, to, inverseName, name, getClass());
	}
	
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is treated as a fatal linkage error rather than a checked failure.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
