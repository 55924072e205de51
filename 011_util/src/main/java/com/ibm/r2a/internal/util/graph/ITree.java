package com.ibm.r2a.internal.util.graph;

/**
 * The common interface for directed acyclic graph, top-down or bottom-up trees.
 * A tree is globally the same interface as the IGraph interface but more
 * restrictive.
 * <ul>
 * <li>For top-down trees, a node has zero or one incoming edge and it can have
 * several outgoing edges</li>
 * <li>For bottom-up trees, a node has zero or one outgoing edge and it can have
 * several incoming edges</li>
 * </ul>
 */
public interface ITree extends IGraph
{
	/**
	 * Return the root of the tree. The root is a node with no parent.
	 */
	public Object getRoot();
		
	/**
	 * Return <tt>true</tt> if the tree is a bottom up tree.
	 */
	public boolean isBottomUp();

	/**
	 * Return <tt>true</tt> if the node is a leaf, that is a node with no
	 * children for a top-down tree and a node with no parent for a bottom-up
	 * tree.
	 */
	public boolean isLeaf(Object node);
		
	/**
	 * Return the name of this tree. The name is optional.
	 */
	public String getName();
	
	/**
	 * Set the name of this tree. The name is optional.
	 */
	public void setName(String name);
}
