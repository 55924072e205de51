package com.ibm.rational.test.ct.ui.dataeditor.core;

import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.ui.dataeditor.events.ITDTEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.widgets.Composite;

/**
 * Generic interface of a node contained in a tree.
 *  
 * A node can be linked to another object to display results. 
 *  
 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeRoot
 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem
 */
public interface ITreeNode extends Adapter {
	
	/**
	 * The name of the node, displayed in the tree. This 
	 * name is also used when saving in order to link the
	 * node to the NXT object representing it.
	 * 
	 * @return The name of the current node.
	 */
	public String getName();
	
	/**
	 * Sets the name of the node.
	 * 
	 * @param name The new name of the current node.
	 */
	public void setName(String name);

	
	/**
	 * Returns the value of the item identified
	 * by the specified index.
	 * The index is relative to the current node.
	 * 
	 * @return The value of the item, can be <code>null</code>.
	 * @throws CoreException 
	 */
	public String getValue(int index) throws CoreException;

	/**
	 * Returns the type contained in the node.
	 * 
	 * @return The type, can not be <code>null</code>;
	 */
	public String getType();

	/**
	 * Sets the type of the current node.
	 * 
	 * @param type The new type of the current node.
	 */
	public void setType(String type);

	
	/**
	 * The model identifier of the node. This id is used
	 * to link the node to the provider model.
	 */
	public String getModelID();
	
	
	/**
	 * The root node of this kind of tree.
	 * 
	 * @return The root node, <code>null</code> if the tree is not root.
	 */
	public ITreeNodeRoot getRoot() throws CoreException;

	
	/**
	 * The parent node in the tree. 
	 * 
	 * @return The parent, <code>null</code> if the node is yet 
	 * 	to be or is a root.
	 */
	public ITreeNode getParent();

	
	/**
	 * Sets the parent node in the tree for this node.
	 * If the new parent is <code>null</code> the node 
	 * is orphan.
	 * 
	 * @param parent The new parent of the current node.
	 */
	public void setParent(ITreeNode parent);

	
	/**
	 * The next sibling node in the tree. 
	 * 
	 * @return The next sibling, <code>null</code> if the node is 
	 * 	the last child.
	 */
	public ITreeNode getNext();


	/**
	 * The previous sibling node in the tree. 
	 * 
	 * @return The previous sibling, <code>null</code> if the node is 
	 * 	the first child.
	 */
	public ITreeNode getPrevious();

	
	/**
	 * Adds the specified node as a child of the current
	 * node, at the end of the list. 
	 * 
	 * @param node The node to add.
	 */
	public void addChild(ITreeNode node);


	/**
	 * Adds the specified node as a child of the current
	 * node at the specified location in the list.
	 * 
	 * @param node The node to add, can not be <code>null</code>.
	 * @param position The location in children list, starting
	 * 	at <code>0</code>. If the position is more than the 
	 * 	actual size, the node is added at the end.
	 */
	public void addChild(int position, ITreeNode node);


	/**
	 * Returns the position of the node in the 
	 * parent, if it has one.
	 * 
	 * @return The position of the node in the children list 
	 * 		of the parent. If the node has no parent, this 
	 * 		method returns <code>-1</code>.
	 */
	public int getPosition();

	
	/**
	 * Removes the specified node from the 
	 * current one if it is a child.
	 * 
	 * @param node The node to remove.
	 */
	public void removeChild(ITreeNode node);


	/**
	 * Moves a given child to another position.
	 * 
	 * @param node The node to move.
	 * @param from The position from which it is removed.
	 * @param to The position in which it is moved.
	 */
	public void moveChild(ITreeNode node, int from, int to);
	

	/**
	 * Returns an array of the current children nodes.
	 * 
	 * @return An array of node, or <code>null</code> 
	 * 		if the node is a leaf.
	 */
	public ITreeNode[] getChildren();
	

	/**
	 * Returns whether the current node has children or not.
	 * 
	 * @return <code>true</code> if it has children, <code>false</code>
	 * 		otherwise.
	 */
	public boolean hasChildren();
	

	/**
	 * Removes all children (if any).
	 * 
	 * @return A boolean indicating if the operation was successful
	 */
	public boolean removeChildren();
	
	
	/**
	 * Returns the first child of the node if any.
	 * 
	 * @return Returns the first child, <code>null</code> if 
	 * 	the node has no children.
	 */
	public ITreeNode getFirstChild();

	
	/**
	 * Returns the child of the node if any at the specified 
	 * location.
	 * 
	 * @param position The location in the children list beginning
	 * 	at <code>0</code>.
	 */
	public ITreeNode getChild(int position);


	/**
	 * Returns the last child in the list of the node.
	 * 
	 * @return The last child, <code>null</code> if the node is a leaf.
	 */
	public ITreeNode getLastChild();
	

	/**
	 * The String representation of the node.
	 */
	public String toString();


	/**
	 * Adds an item to the columns of the node 
	 * in the final tree. 
	 * 
	 * @param item The column item to add.
	 */
	public boolean addColumnItem(ITreeNodeItem item);

	/**
	 * Adds an item to the columns of the node 
	 * in the final tree at the specified index.
	 * 
	 * @param index column index
	 * @param item The column item to add.
	 */
	public void addColumnItem(int index, ITreeNodeItem item);
	
	/**
	 * Removes an item from the columns.
	 * 
	 * @param index column index
	 */	
	public ITreeNodeItem removeColumnItem(int index);
	
	/**
	 * Removes an item from the columns for all the 
	 * children of the node.
	 * 
	 * @param index column index
	 */
	public boolean removeChildrenColumnItem(int index);
	
	/**
	 * Builds the column items for this node.
	 */
	public void createNodeItems() throws CoreException;
	
	/**
	 * Returns the list of items representing the columns in the final tree.
	 * 
	 * @return A table of node thats can not be <code>null</code>.
	 */
	public ITreeNodeItem[] getColumnItems();

	/**
	 * Returns column items of the specified index.
	 * 
	 * @param index index of the seeked item
	 * @return The item correspondingto the index
	 */
	public ITreeNodeItem getColumnItem(int index);

	/**
	 * Returns column items index of the specified item.
	 * 
	 * @param item column item
	 * @return The index of the given item
	 */
	public int getColumnItemIndex(ITreeNodeItem item);
	
	/**
	 * Returns if the item for the specified column accept editing.
	 * For example, a column item containing a constant is not editable.
	 * 
	 * @param columnIndex
	 * @return If it is an editble item. 
	 */
	public boolean isEditable(int columnIndex);
	
	/**
	 * Returns if the item for the specified column is negated or not.
	 * 
	 * @param columnIndex
	 * @return If it is a negated item. 
	 */
	public boolean isNegated(int columnIndex);
	
	/**
	 * Sets the negation flag of the item for the specified column.
	 * 
	 * @param columnIndex
	 */
	public void setNegated(int columnIndex, boolean mode);
	
	/**
	 * Return an cell editor corresponding to the type of the 
	 * item.
	 * 
	 * @param tree The parent of the editor that can not 
	 * 		be <code>null</code>. 
	 * @param columnIndex 
	 * @return An editor for the type of the given item or 
	 * 		<code>null</code> if the item for the specified column
	 *      is not editable.
	 * @throws CoreException 
	 */
	public AbstractCellEditor getNewEditor(Composite tree, int columnIndex)
		throws CoreException;
	
	/**
	 * Return an new cell menu corresponding to the type of the 
	 * item.
	 * 
	 * @param columnIndex 
	 * @return A menu or <code>null</code> if none for this kind
	 * 		of item.
	 * @throws CoreException 
	 */
	public ICellMenu getNewMenu(int columnIndex) throws CoreException; 

	/**
	 * Return an new cell action corresponding to the type of the 
	 * column and therefore of the NXTValuedElement. If the
	 * item is not editable, returns <code>null</code>. 
	 * 
	 * @param columnIndex 
	 * @return A cell action or <code>null</code> if none for this kind
	 * 		of item.
	 * @throws CoreException 
	 */
	public CellAction getNewCellAction(int columnIndex) throws CoreException; 
	
	/**
	 * Return an new cell style corresponding to the type of the 
	 * item.
	 * 
	 * @param columnIndex 
	 * @return A cell style that can not be <code>null</code>.
	 * @throws CoreException 
	 */
	public ICellStyle getNewStyle(int columnIndex) throws CoreException;

	/**
	 * Notifies all <code>TDTListener</code> that
	 * a change has occurred in the current node.
	 *
	 */
	public void notifyTDTListeners(ITDTEvent event);	


	/**
	 * Free the node for the garbage collector.
	 */
	public void dispose();


	/**
	 * Returns the corresponding <code>NXTData</code> of
	 * the given item among the <code>NXTData</code> array,
	 * this matching is done by a ID basis.
	 * 
	 * @param id The id of the column item.
	 */
	public NXTData getNXTData(int id);
	

	/**
	 * Returns the list of <code>NXTData</code> of the node.
	 */
	public EList getNXTDatas();
	

	/**
	 * Removes the listener from the model element. This method
	 * is intended to be subclassed (look at the spec of 
	 * each node).   
	 * 
	 */
	public boolean removeModelListening();
	
	
	/**
	 * Deletes the current node, including the current data
	 * of the model.
	 * 
	 */
	public void delete();


	/**
	 * Returns the node which is linked to the specified
	 * object. This function is recursive.
	 * 
	 * @param object An object linked with a Node.
	 */
	public ITreeNode getCorrespondingChild(Object object);
	

	/**
	 * Checks if the specified object is the corresponding
	 * object associated with the node if exists.
	 * 
	 * @param object An object.
	 * @return <code>true</code> if the object is the object 
	 * 		associated with the node, <code>false</code> otherwise.
	 */
	public boolean isLinkedWith(Object object);

	/**
	 * Returns the skeleton if the node is complex, null otherwise.
	 */
	public String getComplexSkeleton();
	
	/**
	 * Set the skeleton if the node is complex, null otherwise.
	 */
	public void setComplexSkeleton(String skeleton);
	
	/**
	 * Expansion state of the node in the displayed tree.
	 */
	public boolean isExpanded();
	
	public void setExpanded(boolean expanded);	
	
	/**
	 * Returns the corresponding TableTreeItem, specifying the root items 
	 * 
	 * @param items The root items.
	 */
	public TableTreeItem getTableTreeItem(TableTreeItem[] items);
	
	/**
	 * Used to dispose al items of the TableTree node after a reinitialization of the TDT.
	 * 
	 */
	public void clearItems();
	
	/**
	 * The model element whose values this node shows.
	 */
	public NXTValuedElement getNXTValuedElement();
	
	/**
	 * The breakpoint attached to this node, if any.
	 */
	public NXTBreakpoint getBreakpoint();
	public void setBreakpoint(NXTBreakpoint breakpoint);
}
