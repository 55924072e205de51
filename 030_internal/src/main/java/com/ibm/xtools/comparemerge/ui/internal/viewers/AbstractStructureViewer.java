package com.ibm.xtools.comparemerge.ui.internal.viewers;

import com.ibm.xtools.comparemerge.core.internal.controller.IMergeManagerCompareInput;
import com.ibm.xtools.comparemerge.ui.internal.controller.AbstractStructureController;
import com.ibm.xtools.comparemerge.ui.internal.controller.IContentViewerInput;
import com.ibm.xtools.comparemerge.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.ui.internal.utils.StructureNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.CompareViewerPane;
import org.eclipse.compare.IPropertyChangeNotifier;
import org.eclipse.compare.structuremergeviewer.IDiffContainer;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The structure viewer of a compare/merge session: a tree of four category roots (conflicts,
 * warnings, left and right differences) that a subclass builds from the session whenever the
 * compare input or the merge state changes. The context menu is filled by the subclass; the
 * merge state is changed through the controller, and its dirty state is told to the compare
 * editor.
 */
public abstract class AbstractStructureViewer
	extends Viewer
	implements IPropertyChangeNotifier {

	/**
	 * The compare configuration property under which the viewer leaves its controller for the
	 * content panes.
	 */
	public static final String CONTROLLER_PROPERTY = "com.ibm.xtools.comparemerge.ui.controller"; //$NON-NLS-1$

	/** The conflicts category, or <code>null</code>. */
	protected StructureNode _conflictsRoot;

	/** The warnings category, or <code>null</code>. */
	protected StructureNode _warningsRoot;

	/** The left differences category, or <code>null</code>. */
	protected StructureNode _diffsLeftRoot;

	/** The right differences category, or <code>null</code>. */
	protected StructureNode _diffsRightRoot;

	/** The pane whose title shows the counts of the session. */
	protected CompareViewerPane _svPane;

	private final CompareConfiguration _configuration;

	private final TreeViewer _treeViewer;

	private final Control _control;

	private final AbstractStructureController _controller;

	private final ListenerList _propertyListeners = new ListenerList();

	private boolean _dirty;

	/**
	 * Creates the viewer in the given parent. The parent is used as the titled pane when it is one
	 * (the compare editor's structure pane); otherwise the viewer makes its own.
	 * 
	 * @param parent the parent composite
	 * @param configuration the compare configuration of the editor
	 */
	protected AbstractStructureViewer(Composite parent, CompareConfiguration configuration) {
		_configuration = configuration;
		Composite treeParent;
		// A compare pane passed in as parent holds the tree directly. Any other parent gets a
		// bordered pane of the viewer's own that wraps the tree.
		if (parent instanceof CompareViewerPane) {
			_svPane = (CompareViewerPane) parent;
			treeParent = parent;
		}
		else {
			_svPane = new CompareViewerPane(parent, SWT.BORDER | SWT.FLAT);
			treeParent = _svPane;
		}
		_treeViewer = new TreeViewer(treeParent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		_treeViewer.setContentProvider(new NodeContentProvider());
		_treeViewer.setLabelProvider(new LabelProvider() {

			public String getText(Object element) {
				return element instanceof StructureNode ? ((StructureNode) element).getShortName()
					: super.getText(element);
			}

			public Image getImage(Object element) {
				return element instanceof StructureNode ? ((StructureNode) element).getImage()
					: null;
			}
		});
		// The event is fired again with this viewer as its source, so listeners see the structure
		// viewer and not the inner tree viewer.
		_treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				fireSelectionChanged(new SelectionChangedEvent(AbstractStructureViewer.this, event
					.getSelection()));
			}
		});
		// Only a pane this viewer made is given the tree as content. A pane passed in as parent is
		// left as it is.
		if (treeParent == _svPane && _svPane != parent)
			_svPane.setContent(_treeViewer.getControl());
		// The framework gets the pane when the viewer made it, and the bare tree otherwise,
		// because a parent pane belongs to the caller.
		_control = (_svPane != parent) ? (Control) _svPane : _treeViewer.getControl();

		MenuManager menuManager = new MenuManager();
		// The menu is emptied before each showing, so fillContextMenu has to add every item again,
		// each time, for the current selection.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		_treeViewer.getControl().setMenu(menuManager.createContextMenu(_treeViewer.getControl()));

		// findController runs inside this constructor, before any subclass field initializers have
		// run. The controller must exist before it is put in the configuration and before the tree
		// asks for its roots.
		_controller = findController();
		// With no configuration the controller is not published, and the content side then finds
		// no controller.
		if (configuration != null)
			configuration.setProperty(CONTROLLER_PROPERTY, _controller);
		// The tree's input is this viewer. The content provider ignores it and reads the four root
		// fields, which are all null here, so the tree starts empty.
		_treeViewer.setInput(this);
	}

	/**
	 * @return a new controller for this viewer
	 */
	protected abstract AbstractStructureController findController();

	/**
	 * Rebuilds the category roots from the controller's compare input.
	 */
	protected abstract void compareInputChanged();

	/**
	 * @return the content viewer input the selection stands for, or <code>null</code>
	 */
	public abstract IContentViewerInput getContentViewerInputFromSelection();

	/**
	 * Fills the context menu of the tree for the selected node.
	 * 
	 * @param menuManager the menu to fill
	 */
	protected void fillContextMenu(IMenuManager menuManager) {
	}

	/**
	 * Sets the title of the pane; subclasses show the counts of the session.
	 */
	protected void updateStructureViewerTitle() {
		_svPane.setText(ResourceManager.getI18NString("AbstractStructureViewer.title")); //$NON-NLS-1$
	}

	/**
	 * @return the controller of this viewer
	 */
	public AbstractStructureController getController() {
		return _controller;
	}

	/**
	 * @return the compare configuration of the editor
	 */
	public CompareConfiguration getCompareConfiguration() {
		return _configuration;
	}

	protected void setConflictsRoot(StructureNode node) {
		_conflictsRoot = node;
	}

	protected void setWarningsRoot(StructureNode node) {
		_warningsRoot = node;
	}

	protected void setDifferencesLeftRoot(StructureNode node) {
		_diffsLeftRoot = node;
	}

	protected void setDifferencesRightRoot(StructureNode node) {
		_diffsRightRoot = node;
	}

	/**
	 * @return the first selected node, or <code>null</code>
	 */
	protected StructureNode getSelectedNode() {
		// Under a multiple selection only the first element counts.
		ISelection selection = _treeViewer.getSelection();
		if (selection instanceof IStructuredSelection) {
			Object first = ((IStructuredSelection) selection).getFirstElement();
			if (first instanceof StructureNode)
				return (StructureNode) first;
		}
		return null;
	}

	/**
	 * @return the selected node as a content viewer input, or <code>null</code>
	 */
	protected IContentViewerInput getCurrent() {
		return getSelectedNode();
	}

	/**
	 * Called by the controller after a command changed deltas or conflicts: rebuilds the tree,
	 * keeps the selection where it can, and tells the editor of the dirty state.
	 */
	public void mergeStateChanged() {
		// The controller may call after the tree is gone. Refreshing a disposed SWT control would
		// throw.
		if (_treeViewer.getControl().isDisposed())
			return;
		rebuild();
		boolean dirty = _controller.isDirty();
		// The event fires only when the dirty state flips, so the old value is always the negation
		// of the new one.
		if (dirty != _dirty) {
			_dirty = dirty;
			firePropertyChange(CompareEditorInput.DIRTY_STATE, Boolean.valueOf(!dirty), Boolean
				.valueOf(dirty));
		}
		// This fires even when the selection is unchanged, so the content side picks up the node
		// after a rebuild.
		fireSelectionChanged(new SelectionChangedEvent(this, _treeViewer.getSelection()));
	}

	private void rebuild() {
		// Order matters here. The roots are rebuilt before the refresh, so the tree reads the new
		// ones. Level 2 shows the categories and their direct children. The title comes last so
		// its counts match the tree.
		compareInputChanged();
		_treeViewer.refresh();
		_treeViewer.expandToLevel(2);
		updateStructureViewerTitle();
	}

	private void firePropertyChange(String property, Object oldValue, Object newValue) {
		PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldValue, newValue);
		// The loop runs over the array taken here, so a listener that removes itself during the
		// event does not disturb it.
		Object[] listeners = _propertyListeners.getListeners();
		for (int i = 0; i < listeners.length; i++)
			((IPropertyChangeListener) listeners[i]).propertyChange(event);
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		_propertyListeners.add(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		_propertyListeners.remove(listener);
	}

	public Control getControl() {
		return _control;
	}

	public Object getInput() {
		return _controller.getCompareInput();
	}

	/**
	 * Takes the merge manager's compare input; anything else clears the viewer.
	 */
	public void setInput(Object input) {
		// A new input starts clean. No dirty-state event is fired for the reset.
		_controller.setCompareInput(input instanceof IMergeManagerCompareInput
			? (IMergeManagerCompareInput) input
			: null);
		_dirty = false;
		rebuild();
	}

	public ISelection getSelection() {
		return _treeViewer.getSelection();
	}

	public void setSelection(ISelection selection, boolean reveal) {
		_treeViewer.setSelection(selection, reveal);
	}

	public void refresh() {
		_treeViewer.refresh();
	}

	/**
	 * Shows the non-null category roots, then each node's children.
	 */
	private class NodeContentProvider
		implements ITreeContentProvider {

		public Object[] getElements(Object inputElement) {
			// The categories always appear in this order: conflicts, warnings, left, right. Null
			// ones are skipped, and if all four are null the tree is empty.
			List roots = new ArrayList();
			StructureNode[] nodes = new StructureNode[] {_conflictsRoot, _warningsRoot,
				_diffsLeftRoot, _diffsRightRoot};
			for (int i = 0; i < nodes.length; i++)
				if (nodes[i] != null)
					roots.add(nodes[i]);
			return roots.toArray();
		}

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof IDiffContainer) {
				Object[] children = ((IDiffContainer) parentElement).getChildren();
				// The viewer needs an array, so a container with null children gets an empty one.
				return children == null ? new Object[0] : children;
			}
			return new Object[0];
		}

		public Object getParent(Object element) {
			return element instanceof StructureNode ? ((StructureNode) element).getParent() : null;
		}

		public boolean hasChildren(Object element) {
			return element instanceof IDiffContainer && ((IDiffContainer) element).hasChildren();
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
}
