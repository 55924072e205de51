package com.ibm.rational.test.ct.ui.dataeditor.core;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.CellStyle;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.events.ITDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.widgets.Composite;

/**
 * This class is the base class for all other data editor nodes. It contains all
 * logic necessary for a data editor node and allows to make common operations
 * on all the node types in order to globally modify the model.
 */
public abstract class AbstractTreeNode extends AdapterImpl implements ITreeNode {
    
    /**
     * The parent of this element. null for the root element.
     */
    private ITreeNode           parent                = null;
    /**
     * Contains the children of this element
     * For example the [Action] in a [Behavior element]
     */
    private ArrayList             children  = null; 
    /**
     * Contains the column items of this element
     */
    private ArrayList             columns   = null;
    
    /**
     * constructor
     */
    public AbstractTreeNode() {
        // The initial capacities are sizing hints only. Both lists start empty.
        super();
        children = new ArrayList(40);
        columns = new ArrayList(20);
    }
    
    /**
     * return the Value of the item selected
     * <br> 
     * BE CAREFULL : The value may be null if the item have no 
     * value.
     * <br>
     * @param position : position of the column item
     * @return Value of the item
     * @throws CoreException : if the item does not exist
     */
    public String getValue(final int position) throws CoreException {
        
        // The value can be null even for a valid position when the item holds no value.
        String value = null;
        
        // check position
        if (position >= 0 && position < columns.size()) {
            // get the value of the columns
            value = ((ITreeNodeItem)columns.get(position)).getValue();
        } else {
            // position not found
            Log.throwException(NXTUiPlugin.getDefault(), 
                    "Cannot get the value of " + this + 
                    " at the position '" + position + "'.");
        }
        
        return value;
    }
    
    /**
     * Return the root of the current node.
     * @return Root of the current node.
     * @throws CoreException 
     */
    public ITreeNodeRoot getRoot() throws CoreException {
        // Walks up through the parents. A node with no parent counts as the root only when it
        // implements ITreeNodeRoot.
        if (parent == null) {
            
            if (this instanceof ITreeNodeRoot)
                return (ITreeNodeRoot)this;
            else {
                // pb: we can't find the root.
                Log.throwException(NXTUiPlugin.getDefault(), 
                        "Cannot get the root of the current node: " + this);
                // Java requires a return value on this path after the exception is raised.
                return null;
            }
            
        } else {
            return parent.getRoot();
        }
    }
    
    /**
     * @return parent of this element
     */
    public ITreeNode getParent() {
        return parent;
    }
    
    /**
     * @param parent The parent to set
     */
    public void setParent(ITreeNode parent) {
        this.parent = parent;
    }
    
    /**
     * Returns the sibling after this node, found by identity. Returns null for a node with no
     * parent, or for the last child.
     */
    public ITreeNode getNext() {
        ITreeNode next = null;
        ITreeNode[] brothers = null;
        int i = 0;
        
        // check the parent
        if (parent != null && parent.hasChildren()) {
            // get the brother of the current element
            brothers = parent.getChildren();
            
            // search the current element
            for (i = 0; 
                 brothers[i] != this && i < brothers.length; 
                 i++)
                // do nothing !
                ;
            
            // check if we found the element
            if (brothers[i] == this) {
                // get the next children
                if ((i + 1) < brothers.length)
                    next = brothers[i + 1];
            }
        }
        
        return next;
    }
    
    /**
     * Returns the sibling before this node, found by identity. Returns null for a node with no
     * parent, or for the first child.
     */
    public ITreeNode getPrevious() {
        ITreeNode previous = null;
        ITreeNode[] brothers = null;
        int i = 0;
        
        // check the parent
        if (parent != null && parent.hasChildren()) {
            // get the brother of the current element
            brothers = parent.getChildren();
            
            // search the current element
            for (i = brothers.length - 1; 
                brothers[i] != this && i >= 0; 
                i--)
               // do nothing !
               ;
            
            // check if we found the element
            if (brothers[i] == this) {
                // get the previous children
                if ((i - 1) >= 0)
                    previous = brothers[i - 1];
            }
        }
        
        return previous;
    }
    
    /**
     * @see ITreeNode#addChild(ITreeNode)
     */
    public void addChild(final ITreeNode child) {
        // add the new child
        children.add(child);
        
        // set the current element as the parent of the child
        child.setParent(this);
    }
    
    /**
     * Positions from 0 to size are valid, and size appends. Any other position also appends, so
     * nothing is thrown.
     */
    public void addChild(int position, final ITreeNode child) {
        
        // add the new child at the position
        if (position >= 0 && position <= children.size())
            children.add(position, child);
        else {
            // position not found, adopt the the default behavior : append
            children.add(child);
        }
        
        // set the current element as the parent of the new child
        child.setParent(this);
    }
    
    /**
     * Unlike getNext and getPrevious, this matches siblings with equals. It returns -1 when there
     * is no parent.
     */
    public int getPosition() {
        int position = -1;
        ITreeNode[] brothers = null;
        int i = 0;
        
        // check the parent
        if (parent != null) {
            // get the brother of the current element
            brothers = parent.getChildren();
            
            // search the current element
            for (i = 0; i < brothers.length && 
                            !this.equals(brothers[i]); 
                 i++)
                // do nothing
                ;
            
            // check if we found the element
            // get the current element position
            if (this.equals(brothers[i])) {
                position = i;
            }
        }
        
        return position;
    }
    
    /**
     * @see ITreeNode#removeChild(ITreeNode)
     */
    public void removeChild(final ITreeNode child) {
        // remove its children
        if (child.hasChildren()) {
            // Descendants are removed first, so the whole subtree is disposed from the bottom up
            // before this child leaves the list.
            child.removeChildren();
        }
        
        // remove and delete the child
        children.remove(child);
        // Disposing detaches the child from the model, disposes its column items and clears its
        // parent, so it must not be reused after this call.
        child.dispose();
    }
    
    /**
     * Moves an existing child from oldPosition to newPosition. The order of the remove and the
     * insert depends on the direction. Moving backward, the child is removed first, so the
     * positions in front of it stay valid: [A,B,C,D], moving C from 2 to 0, gives [A,B,D] and then
     * [C,A,B,D]. Moving forward, the child is inserted first, just after newPosition, so the entry
     * at oldPosition keeps its index and is removed by index: [A,B,C,D], moving A from 0 to 2,
     * gives [A,B,C,A,D] and then [B,C,A,D]. Swapping the two orders would shift indexes and put
     * the child in the wrong place.
     */
    public void moveChild(final ITreeNode child, 
                          final int oldPosition, final int newPosition) {
        
        // check the direction of the move
        if (oldPosition >= newPosition) {
            // remove child
            children.remove(child);
            
            // check the new position
            if (newPosition >= 0 && newPosition <= children.size())
                // add at the new position
                children.add(newPosition, child);
            else 
                // default behavior : append !
                children.add(child);
        } else {
            // check the new position
            if (newPosition >= 0 && newPosition + 1 <= children.size())
                // add after the new position, the removal below shifts it back
                children.add(newPosition + 1, child);
            else 
                // default behavior : append !
                children.add(child);
            
            // remove child
            children.remove(oldPosition);
        }
    }
    
    /**
     * @see ITreeNode#getChildren()
     */
    public ITreeNode[] getChildren() {
        // get the array as an ITreeNode array
        return (ITreeNode[])children.toArray(new AbstractTreeNode[children
                .size()]);
    }
    
    /**
     * @see ITreeNode#hasChildren()
     */
    public boolean hasChildren() {
        return (children.size() > 0);
    }
    
    /**
     * remove all the children of the current element
     * @return true
     */
    public boolean removeChildren() {
        
        // A snapshot array is used because removeChild changes the children list. Iterating over
        // the live list while removing from it would skip entries.
        ITreeNode[] toRemove = getChildren();
        
        if (toRemove != null) {
            // Remove and delete each children
            for (int i = 0; i < toRemove.length; i++) {
                removeChild(toRemove[i]);
            }
        }
        
        return true;
    }
    
    /**
     * Returns null when there are no children.
     */
    public ITreeNode getFirstChild() {
        if (children.size() > 0)
            return (ITreeNode)children.get(0);
        else
            return null;
    }
    
    /**
     * An out-of-range position returns null instead of throwing.
     */
    public ITreeNode getChild(int position) {
        if (position >= 0 && position < children.size())
            return (ITreeNode)children.get(position);
        else
            return null;
    }
    
    /**
     * For an empty list lastPosition is -1, so null is returned.
     */
    public ITreeNode getLastChild() {
        int lastPosition = children.size() - 1;
        if (lastPosition >= 0)
            return (ITreeNode)children.get(lastPosition);
        else
            return null;
    }
    
    /**
     * @see Object#toString()
     */
    public String toString() {
        // The node's display name doubles as its text in log messages.
        return getName();
    }
    
    public boolean addColumnItem(final ITreeNodeItem item) {
        // The parent is set only when the item was added.
        boolean added = columns.add(item);
        
        if (added) {
            item.setParent(this);
        }
        
        return added;
    }
    
    /**
     * Same placement rule as addChild: an out-of-range position appends.
     */
    public void addColumnItem(int position, final ITreeNodeItem item) {
        
        // add the new item at the position
        if (position >= 0 && position <= columns.size())
            columns.add(position, item);
        else {
            // position not found, adopt the the default behavior : append
            columns.add(item);
        }
        
        // set the current element as the parent of the new column
        item.setParent(this);
    }
    
    /**
     * Remove the ItemControler at the specified position, disposes it and 
     * return the removed ItemControler.
     * @param position : 
     * @return Removed ItemControler
     */
    public ITreeNodeItem removeColumnItem(final int position) {
        // Children drop the same column first, so every row keeps the same column layout. Nothing
        // is removed, and null is returned, when position is not below the column count.
        ITreeNodeItem item = null;
       
        // check if this item has childrens
        if (this.hasChildren()) {
            // remove the items from the childrens 
            removeChildrenColumnItem(position);
        }
        
        // check the position
        if (columns.size() > position) {
            
            //remove and dispose the item
            item = (ITreeNodeItem)columns.remove(position);
            item.dispose();
        }
        
        return item;
    }
    
    /**
     * remove items for all childrens
     * @param position
     * @return true
     */
    public boolean removeChildrenColumnItem(int position) {
        
        // get the children
        ITreeNode[] childrens = this.getChildren();
        
        if (childrens != null) {
            
            // for each children do ...
            for (int i = 0; i < childrens.length; i++) {
                // Remove their child column item
                childrens[i].removeColumnItem(position);
            }
        }
        return true;
    }
    
    /**
     * @return the column items of this node
     */
    public ITreeNodeItem[] getColumnItems() {
        return (ITreeNodeItem[])columns.toArray(
                new ITreeNodeItem[columns.size()]);
    }
    
    /**
     * @see ITreeNode#getColumnItem(int)
     */
    public ITreeNodeItem getColumnItem(final int position) {
        
        ITreeNodeItem ret = null;
        // Any failure to read the column, such as an out-of-range index, is swallowed, and the
        // result is null.
        try {
            ret = (ITreeNodeItem)columns.get(position);
        } catch (Exception e) {
            // column not found -> ret = null
        }
        
        return ret;
    }
    
    /**
     * @see ITreeNode#getColumnItemIndex(ITreeNodeItem)
     */
    public int getColumnItemIndex(final ITreeNodeItem item) {
        // Uses equals. Returns -1 when the item is not among the columns.
        return columns.indexOf(item);
    }
    
    /**
     * return true if the item at Column[column] is
     * editable or false otherwise<br>
     * <br>
     * Example :<br>
     * ______________ _______ _________<br>
     * | Element    | Value | Method  |<br>
     * _______________ _______ ________<br>
     * | Action      | qmVarName| Connect |<br>
     * ______________ _______ _________<br>
     * the information "Action" is not editable.<br>
     * @param column : column position
     * @return true if the item at this column is editable, false otherwise
     *         or if there is no item at this column.
     * @see ITreeNode#isEditable(int)
     */
    public boolean isEditable(final int column) {
        // An out-of-range column is logged and reported as not editable instead of throwing.
        boolean ret = false;
        
        // check the column position
        if (column >= 0 && column < columns.size()) {
            
            // call isEditable() in ItemControler
            return ((ITreeNodeItem)columns.get(column)).isEditable();
            
        } else {
            // column position not found
            Log.error(NXTUiPlugin.getDefault(), 1200,
                "Cannot check the item " + this + " at the position '" + column 
                    + "', there is no item at this position.");
                    
        }
        
        return ret;
    }
    
    /**
     * An out-of-range column is logged and reported as not negated.
     */
    public boolean isNegated(int column) {
        
        // check the column position
        if (column >= 0 && column < columns.size()) {
            
            // call isNegated() in ItemControler
            return ((ITreeNodeItem)columns.get(column)).isNegated();
            
        } else {
            // column position not found
            Log.error(NXTUiPlugin.getDefault(), 1201,
                "Cannot check the item " + this + " at the position '" + column 
                    + "', there is no item at this position.");
                    
        }
        
        return false;
    }
    
    /**
     * An out-of-range column is only logged, and nothing is changed.
     */
    public void setNegated(int column, boolean negation) {
        // check the column position
        if (column >= 0 && column < columns.size()) {
            
            // call setNegated() in ItemControler
            ((ITreeNodeItem)columns.get(column)).setNegated(negation);
            
        } else {
            // column position not found
            Log.error(NXTUiPlugin.getDefault(), 1202,
                "Cannot negate the item " + this + " at the position '" + column 
                    + "', there is no item at this position.");
                    
        }
        
    }
    
    /**
     * Get a new AbstractCellEditor in order to edit the item at the position
     * specified.
     * 
     * @param position Position of the column in which we want to create the 
     *                 AbstractCellEditor.
     * @return the AbstractCellEditor created at the position column.
     * @see ITreeNodeItem
     * @see AbstractCellEditor
     */
    public AbstractCellEditor getNewEditor(final Composite parent, 
                                           final int position) throws CoreException {
        
        // AbstractCellEditor object returned containing the editor.
        AbstractCellEditor abstractCellEditor = null;
        
        // check the column position
        if (position >= 0 && position < columns.size()) {
            
            // call getNewEditor() in ItemControler
            abstractCellEditor = 
                            ((ITreeNodeItem)columns.get(position)).getNewEditor(parent);
            
        } else {
            // column position not found
            Log.throwException(NXTUiPlugin.getDefault(), 
                "Cannot create an editor for the item " + this + 
                " at the position '" + position +
                "', there is no item at this position.");
        }
        
        return abstractCellEditor;
    }
    
    /**
     * Get a new ICellMenu for the item at the position specified.
     * 
     * @param position Position of the cell.
     * @return the ICellMenu created at position.
     * @see ITreeNodeItem
     * @see ICellMenu
     */
    public ICellMenu getNewMenu(final int position) throws CoreException {
        
        // ICellMenu object returned containing the menu.
        ICellMenu menu = null;
        
        // check the column position
        if (position >= 0 && position < columns.size()) {
            
            // call getNewMenu() in ItemControler
            menu = ((ITreeNodeItem)columns.get(position)).getNewMenu();
            
        } else {
            // column position not found
            Log.throwException(NXTUiPlugin.getDefault(), 
                    "Cannot create a menu for the item " + this + 
                    " at the position '" + position +
                    "', there is no item at this position.");
        }
        
        return menu;
    }
    
    public CellAction getNewCellAction(int position) throws CoreException {
        
        // CellAction object returned and containing the Action ! :-)
        CellAction cellAction = null;
        
        // check the column position
        if (position >= 0 && position < columns.size()) {
            
            // call getNewCellAction() in ItemControler
            cellAction = ((ITreeNodeItem)columns.get(position)).getNewCellAction();
            
        } else {
            // column position not found
           Log.throwException(DataPlugin.getDefault(),
                   "Cannot create a cell action for the item " + this +
                   " at the position '" + position +
                   "', there is no item at this position.");    
        }
        
        return cellAction;
    }
    
    /**
     * Column 0 always gets a fresh basic style, whatever its item would return. Other columns ask
     * their own item for a style.
     */
    public ICellStyle getNewStyle(int position) throws CoreException {
        // ICellStyle object returned by this method
        ICellStyle cellStyle = null;
        
        // check the column position
        if (position >= 0 && position < columns.size()) {
            
            // by default the column 0 have a basic style
            if (position == 0) {
                
                // basic style
                cellStyle = new CellStyle(ICellStyle.Kind.TDT_NORMAL);
                
            } else {
                
               /*--------------------------------------------------------
                * call getNewStyle() in ItemControler of the column's item
                * for position > 0                                        
                * --------------------------------------------------------*/
                cellStyle = ((ITreeNodeItem)columns.get(position)).getNewStyle();
                
            } 
        } else {
            // column position not found
           Log.throwException(NXTUiPlugin.getDefault(),
                   "Cannot create a style for the item " + this +
                   " at the position '" + position +
                   "', there is no item at this position.");    
        }
            
        return cellStyle;
    }
    /**
     * Notify TDT of a modification in his data.
     * 
     * @param event Instance of TDTEvent.
     */
    public void notifyTDTListeners(ITDTEvent event) {
        try {
            
            // Events are always delivered through the root node. When the node is detached,
            // getRoot throws, and the failure is logged here instead of being passed to the model
            // notification.
            getRoot().notify(event);
            
        } catch (CoreException e) {
            // log the CoreException
            Log.error(NXTUiPlugin.getDefault(), 1203,
                    "Cannot notify TDT listeners about the following change: " +
                    event + " on " + this, e);
        }
    }
    
    /**
     * Indicate that a change has occurred
     * 
     * @see AdapterImpl#notifyChanged(Notification)
     */
    public void notifyChanged(Notification notification) {
        
        // get the feature of this modification
        Object feature = notification.getFeature();
        
        // Changes to transient features are ignored entirely, so they never reach the tree or the
        // TDT listeners.
        boolean isATransientFeature = (feature instanceof EStructuralFeature)
                ? ((EStructuralFeature)feature).isTransient()
                : false;
        // skip transient features
        if (isATransientFeature) {
            // discard the notification without any warning !!!
            return;
        }
        
        // Only ADD, REMOVE and MOVE on expression arguments and stub method parameters change the
        // tree structure. SET only notifies the listeners.
        switch (notification.getEventType()) {
        case Notification.SET:
            // notify TDT listeners.
            notifyTDTListeners(new TDTEvent((byte) 0, this));
            break;
            
        case Notification.ADD: {
            Object newValue = notification.getNewValue();
            
            if (notification.getNotifier() instanceof NXTExpression) {
                // get data model feature
                switch (notification.getFeatureID(NXTExpression.class)) {
                // The new node is created at the notification position, so the child order follows
                // the order of the model list.
                case 10: // arguments of the expression
                    try {
                        // create the node of the new argument
                        Controller.create(this, notification.getPosition(), 
                                (NXTArgument)newValue);
                        // notify TDT listeners.
                        notifyTDTListeners(new TDTEvent((byte) 1, this));
                    } catch (CoreException e) {
                        Log.error(DataPlugin.getDefault(), -1,
                                "Cannot create and add an argument into the current Action: " + 
                                this, e);
                    }
                    break;
                default:
                    // Do nothing;
                }// end switch feature id 
            } else if (notification.getNotifier() instanceof NXTStubMethod) {
                switch (notification.getFeatureID(NXTStubMethod.class)) {
                case 6: // parameters of the stub method
                    try {
                        // create the node of the new parameter
                        Controller.create(this, notification.getPosition(), 
                                (NXTStubParameter)newValue);
                        // notify TDT listeners.
                        notifyTDTListeners(new TDTEvent((byte) 1, this));
                    } catch (CoreException e) {
                        Log.error(DataPlugin.getDefault(), -1,
                                "Cannot create and add a stub parameter into the current Stub Method: " + 
                                this, e);
                    }
                    break;
                default:
                    // Do nothing;
                }// end switch feature id 
            }
            }
            break;
            
        case Notification.REMOVE: {
            Object oldValue = notification.getOldValue();
            
            if (notification.getNotifier() instanceof NXTExpression) {
                // get data model feature
                switch (notification.getFeatureID(NXTExpression.class)) {
                // The child is found through isLinkedWith, so subclasses must override it for the
                // removal to find the node.
                case 10: // arguments of the expression
                    // remove and delete the child corresponding to the old value
                    removeChild(getCorrespondingChild(oldValue));
                    // notify TDT listeners.
                    notifyTDTListeners(new TDTEvent((byte) 2, this));
                    break;
                default:
                    // Do nothing;
                }// end switch feature id 
            } else if (notification.getNotifier() instanceof NXTStubMethod) {
                switch (notification.getFeatureID(NXTStubMethod.class)) {
                case 6: // parameters of the stub method
                    // remove and delete the child corresponding to the old value
                    removeChild(getCorrespondingChild(oldValue));
                    // notify TDT listeners.
                    notifyTDTListeners(new TDTEvent((byte) 2, this));
                    break;
                default:
                    // Do nothing;
                }// end switch feature id 
            }
            }
            break;
            
        // ADD_MANY is only logged. No nodes are created for the added values.
        case Notification.ADD_MANY:
            Log.warning(DataPlugin.getDefault(), -1, "ATN: The ADD_MANY notification of " + this + 
                    " is not handled. [ " + notification.getNotifier() + " / " + 
                    notification.getFeature() + " ]");
            break;
            
        // REMOVE_MANY is only logged. No nodes are removed for the removed values.
        case Notification.REMOVE_MANY:
            Log.warning(DataPlugin.getDefault(), -1, "ATN: The REMOVE_MANY notification of " + this + 
                    " is not handled. [ " + notification.getNotifier() + " / " + 
                    notification.getFeature() + " ]");
            break;
            
        case Notification.MOVE: {
            Object newValue = notification.getNewValue();
            Object oldValue = notification.getOldValue();
            int newPosition = notification.getPosition();
            
            if (notification.getNotifier() instanceof NXTExpression) {
                // get data model feature
                switch (notification.getFeatureID(NXTExpression.class)) {
                // For MOVE the old value holds the previous index as an Integer and the new value
                // holds the moved object. Any other form of old value is ignored.
                case 10: // arguments of the expression
                    
                    // the old value holds the old position
                    if (oldValue instanceof Integer) {
                        // get the child corresponding to the moved value.
                        ITreeNode argNode = getCorrespondingChild(newValue);
                        // move the the children
                        moveChild(argNode, ((Integer)oldValue).intValue(), 
                                newPosition);
                        // notify TDT listeners.
                        notifyTDTListeners(new TDTEvent((byte) 3, this)); 
                    }
                    break;
                default:
                    // Do nothing;
                }// end switch feature id 
            } else if (notification.getNotifier() instanceof NXTStubMethod) {
                switch (notification.getFeatureID(NXTStubMethod.class)) {
                case 6: // parameters of the stub method
                    // the old value holds the old position
                    if (oldValue instanceof Integer) {
                        // get the child corresponding to the moved value.
                        ITreeNode argNode = getCorrespondingChild(newValue);
                        // move the the children
                        moveChild(argNode, ((Integer)oldValue).intValue(), 
                                newPosition);
                        // notify TDT listeners.
                        notifyTDTListeners(new TDTEvent((byte) 3, this)); 
                    }
                    break;
                default:
                    // Do nothing;
                }// end switch feature id 
                
            } else {
                // nothing to do
                Log.warning(DataPlugin.getDefault(), -1, "ATN: The MOVE notification of " + this + 
                        " is not handled. [ " + notification.getNotifier() + " / " + 
                        notification.getFeature() + " ]");
            }
            }
            break;
            
        // Handled explicitly so that detaching this adapter does not reach the default branch and
        // log an error.
        case Notification.REMOVING_ADAPTER:
            // do nothing
            break;
            
        // Any other event type is logged as an error and otherwise ignored.
        default:
         // by default, log an error
            Log.error(DataPlugin.getDefault(), 1221,
                    "ATN: The notification of " + this + " is " + 
                    notification.getEventType() + " and is not handled. [ " + 
                    notification.getNotifier() + " / " + 
                    notification.getFeature() + " ]");
        }
    }
    
    /**
     * @see ITreeNode#dispose()
     */
    public void dispose() {
        // remove the model listening
        removeModelListening();
        
        // clear and delete the children columns
        if (columns != null) {
            // Only the column items are disposed here. Children are disposed through removeChild.
            for (int i=0 ; i < columns.size(); i++) {
                ((ITreeNodeItem)columns.get(i)).dispose();
            }
            columns.clear();
        }
        
        // remove the parent
        setParent(null);
    }
   /**
     * @return Returns the NXTData at the @param position in the data model 
     *         linked with this node.
     */
    public NXTData getNXTData(int position) {
        NXTData nxtdata = null;
        EList nxtDatas = getNXTDatas();
        if (nxtDatas != null) {
            // Returns null whenever getNXTDatas returns null, which is always the case in this
            // base class.
            nxtdata = (NXTData)nxtDatas.get(position);
        }
        return nxtdata;
    }
    
    /**
     * @return Returns the NXTData in the data model linked with this node.
     */
    public EList getNXTDatas() {
        // Base nodes have no data list. Subclasses that hold data return their own list.
        return null;
    }
    
    /**
     * Return the child corresponding to the given value of the model.
     * @param modelObject model object linked with the searched child.
     * @return the child correspondig to @param modelObject.
     */
    public ITreeNode getCorrespondingChild(Object modelObject) {
        ITreeNode correspondingChild = null;
        // get the the children of the current node.
        ITreeNode[] children = getChildren();
        if (children != null) {
            // The first child linked with the object wins. Returns null when no child is linked,
            // which always happens while isLinkedWith keeps its default.
            for (int i = 0; i < children.length; i++) {
                // if this child is linked with the given object
                if (children[i].isLinkedWith(modelObject)) {
                    correspondingChild = children[i];
                    break; // nothing else to do
                }
            }
        }
        
        return correspondingChild;
    }
    
    /**
     * @param testedModel tested model object.
     * @return true if the he current node is linked with parameter object
     */
    public boolean isLinkedWith(Object testedModel) {
        // by default, return false, to be overloaded if needed.
        return false;
    }
    
   /**
     * @return the complex skeleton.
     */
    public String getComplexSkeleton() {
        // No skeleton by default. The setter below ignores its argument.
        return null;
    }
    
    /**
     * Set the complex Skeleton for the ItemControler of this TreeItem.
     * @param skeleton The skeleton of complex type
     */
    public void setComplexSkeleton(String skeleton) {
        // do nothing in the standard case
    }
    
    /**
     * Base nodes always report expanded, and setExpanded ignores the request. Subclasses keep
     * their own state.
     */
    public boolean isExpanded() {
        return true;
    }
    
    public void setExpanded(boolean isExpand) {
        
    }
    
    /**
     * return the TableTreeItem which correcsponds to the current ITreeNode
     * @param siblings siblings of the current item
     * @return the TableTreeItem or null
     */
    public TableTreeItem getTableTreeItem(TableTreeItem[] siblings) {
        
        // The root has no table item. For other nodes, the parent's item is resolved first, so the
        // search is limited to that item's children. If the parent's item is not found, the given
        // siblings are searched.
        if (!(this instanceof ITreeNodeRoot)) {
            
            ITreeNode parent = this.getParent();
            if (parent != null) {
                // get the siblings of the parent.
                TableTreeItem tableTreeItem = parent.getTableTreeItem(siblings);
                // if we found the parent
                if (tableTreeItem != null) {
                    // search among his siblings.
                    siblings = tableTreeItem.getItems();
                }
                
                // A table item matches when its data equals this node, so each table item must
                // store its node as its data.
                for (int i=0 ; i<siblings.length; i++) {
                    if (this.equals(siblings[i].getData())) {
                        return siblings[i];
                    }
                }
            }
        }
        
        return null;
    }
    
    /**
     * clear all cells of the current node
     */
    public void clearItems() {
        
        // Clears every cell of this node, then recurses into the children. The children are only
        // visited when the node has a column list.
        if (columns != null) {
            
            // for each columns do ...
            for (ITreeNodeItem item : (ArrayList<ITreeNodeItem>)columns) {
                
                // clear item
                item.clearItem();
            }
            if (children != null) {
                // for each children do ...
                for (ITreeNode child : (ArrayList<ITreeNode>)children) {
                    
                    // clear items of the children
                    child.clearItems();
                }
            }
        }
    }
    
    /**
     * Return the persistent ID of the NXT model behind this node.
     * @return the persistent ID of the NXT model behind this node or null if 
     *         there is no corresponding model.
     */
    public String getModelID() {
        // find the NXT Model
        NXTValuedElement nxtValot = this.getNXTValuedElement();
        // Returns null when this node has no valued element in the model.
        if (nxtValot != null)
            // Returns the persistent ID of the model object passed in as parameter
            return NXTCore.getModelPersistentPointerTo(nxtValot);
        else
            return null;
    }

}
