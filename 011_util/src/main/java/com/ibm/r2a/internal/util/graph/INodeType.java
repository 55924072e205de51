package com.ibm.r2a.internal.util.graph;

import com.ibm.r2a.internal.util.converter.IStringConverter;

/**
 * Common base interface for node and edge types for directed graphs.
 */
public interface INodeType extends IStringConverter
{
	// property name for the short name
	public static final String SHORT_NAME = "shortName"; //$NON-NLS-1$
	
	// property name for the full name
	public static final String FULL_NAME = "fullName"; //$NON-NLS-1$
	
	/**
	 * Return the string that best represents the given node from this node type
	 * perspective. Keep in mind that the short name differs from
	 * {@link toString()}.
	 */
	public String getShortName(Object node);
	
	/**
	 * Return the string that best represents the given node from this node type
	 * perspective. Keep in mind that the full name of the node differs
	 * from {@link toString()}.
	 */
	public String getFullName(Object node);
	
	/**
	 * Return the value of the given property associated with the given node from
	 * this node type perspective.
	 */
	public Object getProperty(Object node, String propName) throws Exception;
	
	/**
	 * Return the names of the properties associated with the given node from
	 * this node type perspective. Each property name can be used with {@link
	 * getProperty()} to obtain its corresponding value for the node.
	 */
	public String[] propertyNames(Object node) throws Exception;
   
	/**
    * Return <tt>true</tt> if this node type can generate the given node.
	 */
	public boolean belongs(Object node);
}
