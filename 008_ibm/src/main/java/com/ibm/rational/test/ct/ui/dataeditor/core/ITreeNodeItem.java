package com.ibm.rational.test.ct.ui.dataeditor.core;

import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 * Generic interface of a node leaf in a tree. It is used
 * to describe a column of a node in the final table. It can 
 * be seen as a column item. 
 * 
 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeRoot
 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode
 * 
 */
public interface ITreeNodeItem extends Adapter {

	
	/**
	 * Returns the root node which  there is the column item.
	 * 
	 * @return The root node, <code>null</code> if the node is not root.
	 * @throws CoreException 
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
	 * Index of the item in the row of items.
	 * 
	 * @return The index of the item.
	 */
	public int getIndex();

	
	/**
	 * Returns the value of the item.(never <code>null</code>)
	 * 
	 */
	public String getValue();


	/**
	 * Returns the NXT value of the item.
	 * 
	 * @return The NXT value of the item, can be <code>null</code>.
	 */
	public NXTValue getNXTValue();
	

	/**
	 * Sets the value of the item to the specified value.
	 * 
	 * @param value The new value of the current item.
	 */
	public void setNXTValue(NXTValue value);
	
	
	/**
	 * Returns whether the type is complex or not.
	 * 
	 *  @return <code>true</code> if the type is complex, <code>false</code>
	 *    otherwise.
	 */
	public boolean isComplex();
	
	
	/**
	 * Sets the complex aspect of an item.
	 * 
	 * @param complex <code>true</code> if the item is complex, 
	 * 		<code>false</code> otherwise.
	 */
	public void setComplex(boolean complex);
	
	
	/**
	 * Returns the kind of item (defined in the <code>ItemKind</code>
	 * interface).
	 */
	public byte getKind() throws CoreException;

	
	/**
	 * Returns the kind of editor for this item (defined in 
	 * the <code>EditorKind</code> interface).
	 * 
	 */
	public byte getEditorKind();
	
	
	/**
	 * Sets the kind of editor for this item (defined
	 * in the <code>EditorKind</code> interface).
	 *  
	 * @param kind The kind of editor.
	 */
	public void setEditorKind(byte kind);

	
	/**
	 * Returns <code>true</code> if the item can be edited
	 * depending on the kind of table which contains it, 
	 * <code>false</code> otherwise.
	 *  
	 * @return <code>true</code> if the item is editable.
	 */
	public boolean isEditable();
	
	
	/**
	 * Returns <code>true</code> if the item is negated,
	 * <code>false</code> otherwise.
	 *  
	 * @return <code>true</code> if the item is negated.
	 */
	public boolean isNegated();
	
	
	/**
	 * Sets the negation of the item.
	 * 
	 * @param mode <code>true</code> if the item is to be negated.
	 */
	public void setNegated(boolean mode);
		
	
	/**
	 * Return an cell editor corresponding to the type of the 
	 * item.
	 * 
	 * @param tree The parent of the editor that can not 
	 * 		be <code>null</code>. 
	 * @return A editor for the type of the given item or 
	 * 		<code>null</code> if the item for the specified column
	 *      is not editable.
	 * @throws CoreException 
	 */
	public AbstractCellEditor getNewEditor(Composite tree)
		throws CoreException;

	/**
	 * Return an new cell menu corresponding to the type of the 
	 * item.
	 * 
	 * @return A menu or <code>null</code> if none for this kind
	 * 		of item.
	 * @throws CoreException 
	 */
	public ICellMenu getNewMenu() throws CoreException; 

	/**
	 * Return a new cell action corresponding to the type of the 
	 * node which contains the item. 
	 * 
	 * @return A cell action or <code>null</code> if none for this kind
	 * 		of item.
	 * @throws CoreException 
	 */
	public com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction getNewCellAction()
		throws CoreException; 

	
	/**
	 * Return an new cell style corresponding to the type of the 
	 * item.
	 * 
	 * @return A cell style that can not be <code>null</code>.
	 */
	public ICellStyle getNewStyle();


	/**
	 * Initialize the cell editor.
	 * 
	 * @param editor The editor to initialize, can not be
	 * 		<code>null</code>.
	 * @throws CoreException 
	 */
	public void initializeEditor(AbstractCellEditor editor)
		throws CoreException;


	/**
	 * Sets the editor listener for the specified editor.
	 * Each field of the editor will be registered. 
	 * 
	 * @param editor The editor for which the listener
	 * 		is set. 
	 */
	public void setEditorListener(AbstractCellEditor editor)
		throws CoreException;


	/**
	 * Free the item for the garbage collector.
	 */
	public void dispose();


	/**
	 * Removes the listener from the model element. This method
	 * is intended to be sub-class (look at the spec of 
	 * each node).   
	 * 
	 */
	public boolean removeModelListening();


	/**
	 * Removes the corresponding item in the model.
	 * It does not remove the item from the table (look
	 * at the <code>ITreeNode.removeColumnItem(int)</code> method).
	 */
	public void clearItem();
	
	
	/**
	 * Tests whether a given NXTValue is compliant with the item.
	 *  
	 * @param value The NXT value.
	 * @return <code>true<code/> if the two value are of the same class.
	 * @throws CoreException 
	 */

	public boolean isCompliantValue(NXTValue value) 
		throws CoreException;
	
}
