package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.impl.BeanType;

import org.eclipse.jdt.core.IType;

/**
 * Node type for representing Java class nodes (IType nodes)
 */
public class ClassNodeType extends BeanType
{
    /**
     * The node type
     */
    public static final INodeType INSTANCE = new ClassNodeType();

    /**
     * Only the shared instance is created.
     */
    private ClassNodeType()
    {
        super(IType.class);
    }
    
    public String getShortName(Object node)
    {
        return ((IType)node).getElementName();
    }

    public String getFullName(Object node)
    {
        return ((IType)node).getFullyQualifiedName();
    }
    
    public String toString(Object node)
    {
    	// Non-IType nodes fall back to the base formatting, since getFullName casts without
    	// checking.
    	return (node instanceof IType) ? getFullName(node) : super.toString(node);
    }

}
