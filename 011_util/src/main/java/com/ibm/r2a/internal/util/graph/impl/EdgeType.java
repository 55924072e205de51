/*
 * Describes a kind of edge that joins a from node type to a to node type inside a given graph
 * class, and turns edges of that kind into display text. Names are built by fetching a message
 * pattern keyed by this class from R2AGraphPlugin. The pattern is filled with the to node's name,
 * the to-from label and then the from node's name, so the text reads from the target back to the
 * source. belongs checks an edge against the graph class and both end types, and equals compares
 * the bean class, the graph class and both end types.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.R2AGraphPlugin;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.INodeType;

/**
 * Description : This class defines an edge type
 */
public class EdgeType extends BeanType implements IEdgeType
{
    /**
     * Default label for the from-to direction, fetched from the plugin's strings under the key
     * FROM_TO for the EdgeType class. The class is looked up by name on first use and cached in
     * edgeTypeClass, so the TO_FROM line below reuses it.
     */
    public static final String FROM_TO= R2AGraphPlugin.getDefault().getString(EdgeType.edgeTypeClass == null ? (EdgeType.edgeTypeClass = loadClass("com.ibm.r2a.internal.util.graph.impl.EdgeType")) : EdgeType.edgeTypeClass, "FROM_TO");
    public static final String TO_FROM= R2AGraphPlugin.getDefault().getString(EdgeType.edgeTypeClass == null ? (EdgeType.edgeTypeClass = loadClass("com.ibm.r2a.internal.util.graph.impl.EdgeType")) : EdgeType.edgeTypeClass, "TO_FROM");
    
    private INodeType fromType= null;
    private INodeType toType= null;
    private String sFromToString= null;
    private String sToFromString= null;
    /**
     * The graph class that edges of this type must report from getGraphClass; equals and belongs
     * both compare against it.
     */
    private Class cGraph= null;
    static Class edgeTypeClass;

    /**
     * Uses the shared FROM_TO and TO_FROM labels as this type's direction strings.
     */
    public EdgeType(Class cBean, INodeType fromType, INodeType toType, Class cGraph)
    {
        this(cBean, fromType, toType, FROM_TO, TO_FROM, cGraph);
    }

    public EdgeType(Class cBean, INodeType fromType, INodeType toType, String sFromToString, String sToFromString, Class cGraph)
    {
        super(cBean);
        this.fromType= fromType;
        this.toType= toType;
        this.sFromToString= sFromToString;
        this.sToFromString= sToFromString;
        this.cGraph= cGraph;
    }
    
    public String getShortName(Object obj)
    {
        IEdge edge= (IEdge)obj;
        // The pattern receives the to node's short name first, then the to-from label, then the
        // from node's short name. Any argument that is not an IEdge fails the cast with
        // ClassCastException.
        return R2AGraphPlugin.getDefault().getString(getClass(), "SHORT_NAME", new Object[] { toType.getShortName(edge.getTo()), toFromString(), fromType.getShortName(edge.getFrom())});
    }

    public String getFullName(Object obj)
    {
        IEdge edge= (IEdge)obj;
        return R2AGraphPlugin.getDefault().getString(getClass(), "FULL_NAME", new Object[] { toType.getFullName(edge.getTo()), toFromString(), fromType.getFullName(edge.getFrom())});
    }

    public INodeType fromType()
    {
        return fromType;
    }
    public INodeType toType()
    {
        return toType;
    }
    public String fromToString()
    {
        return sFromToString;
    }
    public String toFromString()
    {
        return sToFromString;
    }
    
    public boolean equals(Object obj)
    {
        boolean bEquals= false;
        if (obj instanceof EdgeType)
        {
            EdgeType nodeType= (EdgeType)obj;
            // Equality needs all four parts to match, while hashCode uses only the two end types,
            // so objects that are equal still hash alike.
            bEquals=  nodeType.getBeanClass().equals(this.getBeanClass()) && nodeType.cGraph.equals(this.cGraph) && 
                nodeType.fromType().equals(this.fromType()) && 
                nodeType.toType().equals(this.toType());
        }
        return bEquals;
    }

    public String toString(Object object)
    {
        // An edge is shown as its full name plus its weight; any other object falls back to the
        // text from BeanType.
        return object instanceof IEdge ? R2AGraphPlugin.getDefault().getString(this.getClass(), "TO_STRING", new Object[] { getFullName(object), String.valueOf(((IEdge)object).getWeight())}) : super.toString(object);
    }

    public int hashCode()
    {
        // XOR of the end types' hashes. Two types between the same node types but for different
        // beans or graphs share a hash, and equals then tells them apart.
        return fromType().hashCode() ^ toType().hashCode();
    }

    public boolean belongs(Object object)
    {
        boolean isBelow= false;
        // An edge must first pass the bean check in BeanType, and then match the graph class and
        // both endpoints against this type's node types.
        if (object instanceof IEdge && super.belongs(object))
        {
            IEdge edge= (IEdge)object;
            isBelow= edge.getGraphClass().equals(this.cGraph) && fromType.belongs(edge.getFrom()) && toType.belongs(edge.getTo());
        }
        return isBelow;
    }
    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so it can be thrown while the
     * static constants above are being initialised.
     */
    static Class loadClass(String className)
    {
        Class clazz= null;
        try
        {
            clazz= Class.forName(className);
        }
        catch (ClassNotFoundException classNotFoundException)
        {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
        return clazz;
    }
}
