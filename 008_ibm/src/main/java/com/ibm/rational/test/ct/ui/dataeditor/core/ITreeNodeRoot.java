package com.ibm.rational.test.ct.ui.dataeditor.core;

import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.ui.dataeditor.events.ITDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

/**
 * Generic interface of the root node of a tree. 
 * The root node contains the list of all the columns of the 
 * final table.
 * 
 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode
 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem
 */
public interface ITreeNodeRoot extends ITreeNode {

	
	/**
	 * The kind of the current root table. Can be specialized
	 * by the <code>CoreUtil.TableKind</code> interface.
	 * 
	 * @return The kind of table.
	 */
	public byte getTableKind();


	/**
	 * Sets the new kind of table for the current
	 * node root.
	 * 
	 * @param newKind The new kind of table.
	 */
	public void setTableKind(byte newKind);


	/**
	 * Update a value after a notification of 
	 * change of cell attributes.
	 * 
	 * @param event The event which occurs in the view. This function is
	 * 		mainly called by the the root event (which is the parent
	 *      of all events).
	 */
	public void notify(ITDTEvent event);
	
	/**
	 * Sets the listener on the model element. This method
	 * is intended to be sub-class (look at the spec of 
	 * each node).   
	 * 
	 */
	public void setModelListener(NXTTestCaseBehavior testCaseBehavior);


	/**
	 * Sets the listener on the model element. This method
	 * is intended to be sub-class (look at the spec of 
	 * each node).   
	 * 
	 */
	public void setModelListener(NXTStubMethod stub);

	/**
	 * Returns the TestCaseBehaviour or <code>null</code>
	 * if none.
	 */
	public NXTTestCaseBehavior getTestCaseBehavior();

	/**
	 * Returns the Stub Method or <code>null</code>
	 * if none.
	 */
	public NXTStubMethod getStubMethod();
	
	/**
	 * The view that shows this tree.
	 */
	TDTView getView();
	void setView(TDTView view);
}
