/*
 * Acts as the root of a tree whose children mirror actions, equivalence classes or stub states of
 * an EMF model. It registers itself as an adapter on a test case behavior and its main block, or
 * on a stub method. It turns the add, remove and move notifications it receives into child
 * updates, either directly or through Controller, and then sends a TDTEvent to its listeners
 * through notifyTDTListeners. Call setModelListener before model changes are expected, and call
 * removeModelListening to detach. Methods that describe a value, name or breakpoint return fixed
 * values or do nothing, since the root carries none of these.
 */
package com.ibm.rational.test.ct.ui.dataeditor.core;

import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.events.ITDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.events.ITDTListener;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

public class TreeNodeRoot extends AbstractTreeNode  implements ITreeNodeRoot {
	
	// table kind
	private byte tableKind = 1;
	
	// listener list
	private LinkedList listenerList;
	
	// model listening
	private NXTBlock actionsBlock = null;
	/**
	 * These are the model objects this node is attached to. They are kept so removeModelListening
	 * can detach from exactly these objects.
	 */
	private NXTTestCaseBehavior testCase = null;
	private NXTStubMethod stubMethod = null;
	
	// associated view
	private TDTView view = null;
	
	public TreeNodeRoot() {
		super();
		// The list does not check for duplicates. A listener added twice is called twice per
		// event, and each removeListener call drops only its first occurrence.
		this.listenerList = new LinkedList();
	}

	// AbstractTreeNode methods implementation
	public String getName() {
		// The name is constant, which is why setName ignores its argument.
		return "TreeNodeRoot";
	}

	public void setName(String name) {

	}
	
	public String getType() {
		return null;
	}
	public void setType(String type) {

	}
	
	// ITreeNode method implementation
	public void createNodeItems() {

	}
	
	// AbstractTreeNode method implementation
	public NXTValuedElement getNXTValuedElement() {
		return null;
	}
	
	// AbstractTreeNode methods implementation
	public NXTBreakpoint getBreakpoint() {
		return null;
	}

	public void setBreakpoint(NXTBreakpoint bp) {
		// do nothing
	}
	
	// ITreeNodeRoot methods implementation
	public byte getTableKind() {
		return this.tableKind;
	}

	/**
	 * Any byte is accepted without a check. The initial kind is 1.
	 */
	public void setTableKind(byte type) {
		this.tableKind = type;
	}
	
	public boolean addListener(ITDTListener listener) {
		// LinkedList.add always returns true.
		return this.listenerList.add(listener);
	}
	
	public boolean removeListener(ITDTListener listener) {
		// Returns false when the listener was never registered.
		return listenerList.remove(listener);
	}
	
	/**
	 * Listeners are called in registration order on the caller's thread. If a listener adds or
	 * removes a listener during the loop, the fail-fast iterator throws
	 * ConcurrentModificationException.
	 */
	public void notify(ITDTEvent evt) {
		ITDTListener listener = null;
		for (Iterator iter = listenerList.iterator(); iter.hasNext();) {
			listener = (ITDTListener)iter.next();
			listener.onEvent(evt);
		}
	}
	
	/**
	 * Earlier references are overwritten without detaching this adapter from them.
	 * removeModelListening can only detach the objects that are stored at that time.
	 */
	public void setModelListener(NXTTestCaseBehavior testCase)
	{
		this.testCase = testCase;
		if (this.testCase != null)
		{
			this.testCase.eAdapters().add(this);
		}
		// The main block is observed separately because changes to its actions are reported by the
		// block itself, not by the test case. Those reports reach the NXTBlock branch below.
		this.actionsBlock = this.testCase != null ? this.testCase.getMainBlock() : null;
		if (this.actionsBlock != null)
		{
			this.actionsBlock.eAdapters().add(this);
		}
	}

	/**
	 * Only the stub method field changes here. A test case attached earlier stays attached.
	 */
	public void setModelListener(NXTStubMethod stubMethod)
	{
		this.stubMethod = stubMethod;
		if (this.stubMethod != null)
		{
			this.stubMethod.eAdapters().add(this);
		}
	}
	
	// ITreeNodeRoot methods implementation (Model notification handling methods)	
	public void notifyChanged(Notification notification)
	{
		Object				feature;
		Object				notifier;

		feature = notification.getFeature();
		// Changes to transient features are ignored, so they never refresh the tree or reach
		// listeners.
		if (feature instanceof EStructuralFeature && ((EStructuralFeature)feature).isTransient())
			return;
		
		switch(notification.getEventType())
		{
		case Notification.SET:
			// Any SET on an observed object sends one generic event without changing any child
			// node.
			this.notifyTDTListeners(new TDTEvent((byte) 0, this));
			break;
		case Notification.ADD:
			Object				newValue = notification.getNewValue();
			notifier = notification.getNotifier();
			if (notifier instanceof NXTTestCaseBehavior)
			{
				// Only ADDs to feature 6 are handled; others are dropped silently. The list
				// position is passed on so the new entry lands at the same index.
				switch(notification.getFeatureID(NXTTestCaseBehavior.class )){
					case 6:
						Controller.addEquivalenceClassInTDT(this,(NXTEquivalenceClass)newValue,notification.getPosition());
						this.notifyTDTListeners(new TDTEvent((byte) 7, this));
						break;
					default:
						break;
				}
			}
			else if (notifier instanceof NXTStubMethod)
			{
				switch(notification.getFeatureID(NXTStubMethod.class )){
					case 8:
						Controller.addStubStateInSDT(this,(NXTStubState)newValue,notification.getPosition());
						this.notifyTDTListeners(new TDTEvent((byte) 7, this));
						break;
					default:
						break;
				}
			}
			else if (notifier instanceof NXTBlock)
			{
				switch(notification.getFeatureID(NXTBlock.class )){
					case 1:
						try
						{
							// When ADD is sent, the action is already in the block's list.
							// getTDTPosition maps its list index to a position among the tree
							// children.
							Controller.create(this,
											CoreUtil.getTDTPosition(((NXTBlock)notification.getNotifier()).getActions(),
																																			notification.getPosition()),
											(NXTAction)newValue);
							this.notifyTDTListeners(new TDTEvent((byte) 1, this));
						}
						catch (CoreException e)
						{
							// On failure no child is added and no event is sent; only the error is
							// logged.
							Log.error(DataPlugin.getDefault(), 1216,
									"Cannot create and add an action into the current TestCase: "+this.getTestCaseBehavior(), e);
						}
						break;
					default:
						break;
				}
			}
			else
			{
				// ADDs from any other notifier change nothing and are only logged.
				Log.warning(DataPlugin.getDefault(), 1217,
						"TNR: The ADD notification of "+this+" is not handled."
						+" [ "+notification.getNotifier()+" / "+notification.getFeature()+" ]");
			 }
			break;
		case Notification.REMOVE:
			Object				oldValue = notification.getOldValue();
			notifier = notification.getNotifier();
			if (notifier instanceof NXTTestCaseBehavior)
			{
				switch(notification.getFeatureID(NXTTestCaseBehavior.class )){
					case 6:
						Controller.removeEquivalenceClassFromTDT((NXTEquivalenceClass)oldValue, notification.getPosition());
						this.notifyTDTListeners(new TDTEvent((byte) 8, this));
						break;
					default:
						break;
				}
			}
			else if (notifier instanceof NXTStubMethod)
			{
				switch(notification.getFeatureID(NXTStubMethod.class )){
					case 8:
						Controller.removeStubStateFromSDT(notification.getPosition());
						this.notifyTDTListeners(new TDTEvent((byte) 8, this));
						break;
					default:
						break;
				}
			}
			else if (notifier instanceof NXTBlock)
			{
				switch(notification.getFeatureID(NXTBlock.class )){
					case 1:
						// The child wrapping the removed action is looked up. If none matches,
						// nothing is removed and no event is sent.
						ITreeNode nodeToRemove = getCorrespondingChild(oldValue);
						if (nodeToRemove != null)
						{
							this.removeChild(nodeToRemove);
							this.notifyTDTListeners(new TDTEvent((byte) 2, this));
						}
						break;
					default:
						break;
				}		
			}
			else
			{
				Log.warning(DataPlugin.getDefault(), 1219,
						"TNR: The REMOVE notification of "+this+" is not handled."
						+" [ "+notification.getNotifier()+" / "+notification.getFeature()+" ]");
			 }
			break;
		case Notification.ADD_MANY:
			// Bulk additions and removals are only logged, and the tree is not updated for them.
			Log.warning(DataPlugin.getDefault(), 1218,
					"TNR: The ADD_MANY notification of "+this+" is not handled."
					+" [ "+notification.getNotifier()+" / "+notification.getFeature()+" ]");
			break;
		case Notification.REMOVE_MANY:
			Log.warning(DataPlugin.getDefault(), 1220,
					"TNR: The REMOVE_MANY notification of "+this+" is not handled."
					+" [ "+notification.getNotifier()+" / "+notification.getFeature()+" ]");
			break;
		case Notification.MOVE:
			Object				targetObject = notification.getNewValue();
			Object				sourceObject = notification.getOldValue();
			int					toIndex = notification.getPosition();
			int					fromIndex;
			ITreeNode				treeNode;
			notifier = notification.getNotifier();
			if (notifier instanceof NXTBlock)
			{
				switch(notification.getFeatureID(NXTBlock.class )){
					case 1:
						// For an EMF list move, the old value is the former index as an Integer,
						// the new value is the moved object, and the position is the new index.
						// For example, moving an action from index 3 to index 0 gives Integer 3
						// and position 0. Both indices are then mapped against the list in its
						// order after the move.
						if (sourceObject instanceof Integer)
						{
							fromIndex = ((Integer)sourceObject).intValue();
							treeNode = this.getCorrespondingChild(targetObject);
							if (treeNode != null)
							{
								EList actions = ((NXTBlock)notification.getNotifier()).getActions();
								this.moveChild(treeNode,CoreUtil.getTDTPosition(actions,fromIndex)
												,CoreUtil.getTDTPosition(actions,toIndex));
								this.notifyTDTListeners(new TDTEvent((byte) 3, this));
							}
						}
						break;
					default:
						break;
				}
			}
			else
			{
				Log.warning(DataPlugin.getDefault(), -1,
						"TNR: The MOVE notification of "+this+" is not handled."
						+" [ "+notification.getNotifier()+" / "+notification.getFeature()+" ]");
			 }
			break;
		case Notification.REMOVING_ADAPTER:
			// This notification arrives when removeModelListening detaches this adapter, so it is
			// ignored.
			break;
		default:
			// Any other event type, such as UNSET or RESOLVE, is logged as an error and changes
			// nothing.
			Log.error(DataPlugin.getDefault(), 1221,
					"TNR: The notification of "+this+" is "+notification.getEventType()+" and is not handled."
					+" [ "+notification.getNotifier()+" / "+notification.getFeature()+" ]");
		}
	}
	
	/**
	 * Returns true only if each stored object still held this adapter. The references are cleared
	 * either way, so a second call does nothing and returns true.
	 */
	public boolean removeModelListening()
	{
		boolean result = true;
		if (this.testCase != null)
		{
			// The non-short-circuit &= lets every removal run even after an earlier one returns
			// false.
			result &= this.testCase.eAdapters().remove(this);
		}
		if (this.actionsBlock != null)
		{
			result &= this.actionsBlock.eAdapters().remove(this);
		}
		if (this.stubMethod != null)
		{
			result &= this.stubMethod.eAdapters().remove(this);
		}
		this.testCase = null;
		this.actionsBlock = null;
		this.stubMethod = null;
		return result;
	}
	
	public void delete() {
		// The root itself can never be deleted; calling this always throws.
		throw new UnsupportedOperationException("The delete action on the TreeNodeRoot should be never called");
	}
	
	// ITreeNodeRoot method implementation (getters)
	public NXTTestCaseBehavior	getTestCaseBehavior()	{ return this.testCase; }
	/**
	 * Returns null before setModelListener is called and after removeModelListening.
	 */
	public NXTStubMethod			getStubMethod()			{ return this.stubMethod; }

	// get/set of the associated view
	public TDTView getView() {
		return view;
	}
	
	/**
	 * The view is only stored here and handed back by getView.
	 */
	public void setView(TDTView view) {
		this.view = view;
	}
}
