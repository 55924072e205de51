package com.ibm.xtools.common.core.internal.services.explorer.content;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.viewers.explorer.AddViewerMessage;
import com.ibm.xtools.common.core.internal.viewers.explorer.ExpandToLevelViewerMessage;
import com.ibm.xtools.common.core.internal.viewers.explorer.IAbstractTreeViewer;
import com.ibm.xtools.common.core.internal.viewers.explorer.RefreshViewerMessage;
import com.ibm.xtools.common.core.internal.viewers.explorer.RemoveViewerMessage;
import com.ibm.xtools.common.core.internal.viewers.explorer.UpdateViewerMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The viewer instance descriptor wraps the logical viewer id and viewer instance as well as
 * providing the basic tree building services.
 */
public class ViewerInstanceDescriptor
{

    private ViewPartInstanceId viewPartId;

    private IAbstractTreeViewer abstractTreeViewer;

    /**
     * Creates a new viewer instance descriptor from the provided id and tree viewer
     * 
     * @param viewPartId
     * @param abstractTreeViewer
     */
    public ViewerInstanceDescriptor(
            ViewPartInstanceId viewPartId,
            IAbstractTreeViewer abstractTreeViewer)
    {
        setAbstractTreeViewer(abstractTreeViewer);
        setViewPartId(viewPartId);
    }

    /**
     * After dispose, the viewer reference is null, so isDisposed returns true. Any message method
     * called afterwards throws a NullPointerException.
     */
    protected void
        dispose()
    {
        getAbstractTreeViewer().dispose();
        setAbstractTreeViewer(null);
    }

    protected boolean
        isDisposed()
    {
        if (getAbstractTreeViewer() == null) {
            return true;
        } else {
            return false;
        }
    }

    protected IAbstractTreeViewer
        getAbstractTreeViewer()
    {
        return this.abstractTreeViewer;
    }

    /**
     * Sets the abstract tree viewer
     * 
     * @param abstractTreeViewer
     */
    private void setAbstractTreeViewer(IAbstractTreeViewer abstractTreeViewer) {
        this.abstractTreeViewer = abstractTreeViewer;
    }

    public ViewPartInstanceId getViewPartId() {
        return this.viewPartId;
    }

    /**
     * Sets the view part instance
     * 
     * @param viewPartId
     */
    private void setViewPartId(ViewPartInstanceId viewPartId) {
        this.viewPartId = viewPartId;
    }

    /**
     * Will refresh the tree via the tree viewer
     * 
     * @param element
     */
    public void
        sendRefreshMessage(IViewerElement element)
    {
        // Send passes the message to the viewer directly; the post variants below hand it over
        // through postViewerMessage instead.
        getAbstractTreeViewer().sendViewerMessage(
            new RefreshViewerMessage(element, getAbstractTreeViewer()));
    }

    /**
     * Will post a message to refresh the tree via the tree viewer
     * 
     * @param element
     */
    public void
        postRefreshMessage(IViewerElement element)
    {
        getAbstractTreeViewer().postViewerMessage(
            new RefreshViewerMessage(element, getAbstractTreeViewer()));
    }

    public void
        postUpdateMessage(IViewerElement[] element)
    {
        getAbstractTreeViewer().postViewerMessage(
            new UpdateViewerMessage(element, getAbstractTreeViewer()));
    }
    
    /**
     * Will expand an element to a specified level in the tree via the tree viewer
     * 
     * @param element
     */
    public void
        sendExpandMessage(IViewerElement element, int level)
    {
        getAbstractTreeViewer().sendViewerMessage(
            new ExpandToLevelViewerMessage(element, getAbstractTreeViewer(), level));
    }

    /**
     * Will post a message to expand elements to a specified level in the tree via the tree viewer
     * 
     * @param elements
     */
    public void
        postExpandMessage(IViewerElement[] elements, int level)
    {
        getAbstractTreeViewer().postViewerMessage(
            new ExpandToLevelViewerMessage(elements, getAbstractTreeViewer(), level));
    }

    /**
     * @param parentElement
     * @param elements
     */
    protected void
        addToTreeViewer(IViewerElement parentElement, IViewerElement[] elements)
    {
        // A null parent means the root, so elements are added under the initial input of the view
        // part.
        if (parentElement == null) {
            parentElement = getViewPartId().getInitialInput();
        }
        getAbstractTreeViewer().postViewerMessage(
            new AddViewerMessage(parentElement, elements, getAbstractTreeViewer()));
    }

    /**
     * @param elements
     */
    protected void
        removeFromTreeViewer(IViewerElement[] elements)
    {
        getAbstractTreeViewer().postViewerMessage(
            new RemoveViewerMessage(elements, getAbstractTreeViewer()));
    }

    /**
     * Depth-first walk that adds the children of each expanded element before going into them.
     * Collapsed subtrees add nothing.
     */
    private void
        getVisibleElements(List visibleElementsList, IViewerElement parentElement)
    {
        // if the parent element is expanded, add its children to the list and recursively
        // collect the visible descendants of each child
        if (getAbstractTreeViewer().getExpandedState(parentElement)) {
            List childrenList = parentElement.getChildrenList();
            visibleElementsList.addAll(childrenList);
            Iterator it = childrenList.iterator();
            while (it.hasNext()) {
                getVisibleElements(visibleElementsList, (IViewerElement) it.next());
            }
        }
    }

    public List

    getVisibleElements() {
        List visibleElementsList = new ArrayList();
        // The input is cast to IViewerElement, so a viewer whose input is of another type fails
        // here with a ClassCastException.
        IViewerElement treeInput = (IViewerElement) getAbstractTreeViewer().getInput();
        // make sure we have viewable children
        if (treeInput == null || treeInput.isDisposed()) {
            return visibleElementsList;
        }
        List childrenList = treeInput.getChildrenList();
        // The top-level children are always counted as visible. Below them, only expanded branches
        // are followed.
        if (!childrenList.isEmpty()) {
            visibleElementsList.addAll(childrenList);
            Iterator it = childrenList.iterator();
            while (it.hasNext()) {
                getVisibleElements(visibleElementsList, (IViewerElement) it.next());
            }
            return visibleElementsList;
        } else {
            return visibleElementsList;
        }
    }

}
