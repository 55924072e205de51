package com.ibm.r2a.internal.util.graph.eclipse;

/**
 * A <samp>ILevelManager</samp> defines a common interface to a parallel
 * hierarchy of changed nodes.  Class structures and their members
 * provide a good example of the sort of structure that this
 * represents, however, the {@link ILevelManager ILevelManager} is very
 * generic.
 *  
 */
public interface ILevelManager {

	/**
	 * Add the changed <code>node</code> to the tree.
	 * @param node the changed node
	 */
	public void addLevelNode(Object node);
	
	/**
	 * Return an {@link Object Object} array of all nodes in the tree.
	 * @return an {@link Object Object} array of all nodes in the tree
	 */
	public Object[] getLevelNodes();
	
	/**
	 * Given a child node return it's parent node,
	 * by presenting a representation with a set of child nodes.
	 * @param child the child
	 * @return the parent node
	 */
	public Object getParent(Object child);
	
	/**
	 * Given a set of changed children, return their common parents.
	 * By providing a set of children it enables the graph manager
	 * to provide an alternative implementation for specific tree implementations.
	 * @return the parent nodes of the tree
	 */
	public Object[] getParentNodes();

	/**
	 * Returns <code>true</code> if the levels of this manager have been updated.
	 * @return <code>boolean</code>
	 */
	boolean isUpdated();

	/**
	 * Clears the cached changes from this manager.
	 */
	public void clear();
	
}
