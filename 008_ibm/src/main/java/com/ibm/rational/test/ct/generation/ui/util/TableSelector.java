/*
 * Shows a flat, multi-select list of arbitrary objects in a bordered SWT tree, backed by a private
 * copy of the list passed in. The selector itself acts as the tree's hidden parent. The inner
 * adapter returns children only for a TableSelector, so every element sits one level below it and
 * has no children of its own. The add and remove methods update both the list and the viewer, then
 * call the inherited contentsChanged().
 */
package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.infrastructure.ui.util.Container;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public class TableSelector extends Container {

  /**
   * The list the content provider reads. This selector owns it as a copy of what callers pass.
   */
  protected List elements;
  private TreeViewerAdapter treeViewerAdapter;
  private TreeViewer treeViewer;
  private LabelProvider labelProvider;
  /**
   * Set to this selector in the constructor and used as the parent when adding elements to the
   * viewer.
   */
  protected Object parentElement;

	public TableSelector(List elements, LabelProvider labelProvider,
			Composite parent, int style) {
		// Uses 300 by 300 as the default height and width hints.
		this(elements, labelProvider, parent, style, 300, 300);
	}

	public TableSelector(List elements, LabelProvider labelProvider,
			Composite parent, int style, int heightHint, int widthHint) {
		super();

		this.treeViewerAdapter = new TreeViewerAdapter();

		if (elements == null) {
			this.elements = new ArrayList();
		} else {
			this.elements = new ArrayList(elements);
		}
		this.labelProvider = labelProvider;

		// The selector doubles as the viewer's root parent; see getChildren and getParent in the
		// adapter.
		this.parentElement = this;

		createContents(parent, style, heightHint, widthHint);

	}

	protected void createContents(Composite parent, int style, int heightHint,
			int widthHint) {
		// SWT.BORDER and SWT.MULTI are always added to the caller's style bits.
		final Tree tree = new Tree(parent, style | SWT.BORDER | SWT.MULTI);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = heightHint;
		gridData.widthHint = widthHint;
		tree.setLayoutData(gridData);
		treeViewer = new TreeViewer(tree);
		treeViewer.setLabelProvider(labelProvider);
		treeViewer.setContentProvider(treeViewerAdapter);
		treeViewer.addSelectionChangedListener(treeViewerAdapter);
		// The input is the workspace Java model, but the adapter's getElements ignores its
		// argument and returns the element list.
		treeViewer.setInput(JavaCore.create(ResourcesPlugin.getWorkspace()
				.getRoot()));
	}

  /**
   * Replaces the list with a copy of the argument and rebuilds the whole tree. A null argument
   * throws a NullPointerException.
   */
  public void setElements(List elements) {
    this.elements = new ArrayList(elements);
    if (treeViewer != null)
      treeViewer.refresh();

    contentsChanged();
  }

  /**
   * Duplicates, judged by equals, are ignored without notifying anyone. A new element is appended
   * to the list and added under the root node.
   */
  public void addElement(Object element) {
    if (elements.contains(element))
      return;
    else {
      elements.add(element);
    }

    if (treeViewer != null) {
      treeViewer.add(parentElement, element);
      treeViewer.expandToLevel(element, 0);
    }

    contentsChanged();
  }

	/**
	 * Only members not already present are appended to the list. The viewer is updated only for a
	 * non-empty set, but contentsChanged runs in every case.
	 */
	public void addElements(List componentSet) {
		
		for (Iterator it = componentSet.iterator(); it.hasNext();) {
			Object element = it.next();
			if (elements.contains(element)){
				continue;
			}
			else {
				elements.add(element);
			}
		}
		if (treeViewer != null && !componentSet.isEmpty()){
			treeViewer.add(parentElement, componentSet.toArray());
			treeViewer.expandToLevel(componentSet.get(0),0);
		}
		contentsChanged();
	}


  /**
   * Does nothing at all, not even notify, if the element is absent.
   */
  public void removeElement(Object element) {
    if (!elements.contains(element))
      return;
    else {
      elements.remove(element);
    }

    if (treeViewer != null) {
      treeViewer.remove(element);
    }

    contentsChanged();
  }
  
  /**
   * List.remove drops one occurrence per member, and members that are not present are ignored.
   * contentsChanged runs regardless.
   */
  public void removeElements(List componentSet) {

      for (Iterator it = componentSet.iterator(); it.hasNext();) {
          Object element = it.next();
          elements.remove(element);
      }

      if (treeViewer != null) {
          treeViewer.remove(componentSet.toArray());
      }

      contentsChanged();
  }

  public void refresh() {
    if (treeViewer != null) {
      treeViewer.refresh();
    }
  }

  public org.eclipse.swt.widgets.Control getControl() {
    return treeViewer == null ? null : treeViewer.getControl();
  }

  /**
   * Serves as both content provider and selection listener. Its selection and lifecycle callbacks
   * do nothing.
   */
  private class TreeViewerAdapter
      implements
        ITreeContentProvider,
        IStructuredContentProvider,
        ISelectionChangedListener {

    public void inputChanged(Viewer v, Object oldInput, Object newInput) {
      // do nothing
    }

    public void dispose() {
      // do nothing
    }

    public Object[] getElements(Object parent) {
      return elements.toArray();
    }

    public void selectionChanged(SelectionChangedEvent event) {
      // do nothing
    }

    public Object[] getChildren(Object parentElement) {
      if (parentElement instanceof TableSelector) {
        return elements.toArray();
      }
      return new Object[0];
    }

    /**
     * Elements report the outer parentElement, which is the selector, as their parent. The root
     * itself has no parent.
     */
    public Object getParent(Object element) {
      if (element instanceof TableSelector)
        return null;
      else
        return parentElement;
    }

    public boolean hasChildren(Object element) {
      if (element instanceof TableSelector)
        return true;
      else
        return false;
    }

  }

  /**
   * Returns the first selected element, or null when the selection is empty. It assumes the viewer
   * was created.
   */
  public Object getSelectedElement() {
    return ((IStructuredSelection) treeViewer.getSelection()).getFirstElement();
  }

  public List getSelectedElements() {
    return ((IStructuredSelection) treeViewer.getSelection()).toList();
  }

  public TreeViewer getTreeViewer() {
    return treeViewer;
  }

  /**
   * Returns the internal list itself, so edits made by callers bypass both the viewer and
   * contentsChanged.
   */
  public List getElements() {
    return elements;
  }
}
