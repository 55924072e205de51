package com.ibm.xtools.common.ui.internal.widgets;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerContentService;
import com.ibm.xtools.common.core.internal.viewers.explorer.ViewerSorterAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A tree of the elements that the viewer content providers give for a viewer
 * id, sorted by its sorter providers, from which the user selects elements. A subclass tells which elements
 * are shown and which selections are valid, and is told of each selection.
 */
public abstract class SelectionComposite {

	/** The style of the composite. */
	private final int style;

	/** The viewer the content providers give the elements of. */
	private final ViewPartInstanceId viewerId;

	/** The title shown above the tree. */
	private final String title;

	/** Whether several elements can be selected. */
	private final boolean multiSelect;

	/** The elements selected first. */
	private final List initialSelection;

	/** Labels the elements. */
	private final ILabelProvider labelProvider;

	/** The tree. */
	private TreeViewer treeViewer;

	/** The elements selected (the model elements, not the viewer elements). */
	private List selectedElements = new ArrayList();

	/**
	 * Creates the composite; {@link #createComposite} makes its controls.
	 *
	 * @param parent the parent (the controls are made in the one given to
	 *            {@link #createComposite})
	 * @param style the SWT style of the composite
	 * @param viewerId the id of the viewer whose content providers give the elements
	 * @param title the title shown above the tree
	 * @param multiSelect whether several elements can be selected
	 * @param initialSelection the elements selected first, or <code>null</code>
	 * @param labelProvider labels the elements
	 */
	public SelectionComposite(Composite parent, int style, String viewerId, String title, boolean multiSelect,
			List initialSelection, ILabelProvider labelProvider) {
		this.style = style;
		// The instance id carries this composite along with the viewer id.
		this.viewerId = new ViewPartInstanceId(viewerId, this, null);
		this.title = title;
		this.multiSelect = multiSelect;
		// A null initial selection becomes an empty list, and nothing is selected at first.
		this.initialSelection = initialSelection == null ? new ArrayList() : initialSelection;
		this.labelProvider = labelProvider;
	}

	/**
	 * Told of each selection.
	 *
	 * @param isValid whether the selection is valid ({@link #isValidSelection})
	 */
	public abstract void handleSelection(boolean isValid);

	/**
	 * Answers whether a selection is valid.
	 *
	 * @param currentSelectedElements the elements selected
	 * @return <code>true</code> if it is
	 */
	protected abstract boolean isValidSelection(List currentSelectedElements);

	/**
	 * Answers whether an element is shown for itself; an element that is not
	 * is still shown when some element below it is.
	 *
	 * @param element an element
	 * @return <code>true</code> by default
	 */
	protected boolean isDisplayable(Object element) {
		return true;
	}

	/**
	 * Answers whether an element and the elements below it may be shown at
	 * all.
	 *
	 * @param element an element
	 * @return <code>true</code> by default
	 */
	protected boolean isDisplayableRuleRecursive(Object element) {
		return true;
	}

	/**
	 * Makes the controls: the title and the tree.
	 *
	 * @param parent the parent
	 * @return the composite of the controls
	 */
	public Composite createComposite(Composite parent) {
		Composite composite = new Composite(parent, style);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		if (title != null) {
			new Label(composite, SWT.NONE).setText(title);
		}
		// multiSelect picks SWT.MULTI or SWT.SINGLE.
		treeViewer = new TreeViewer(composite, (multiSelect ? SWT.MULTI : SWT.SINGLE) | SWT.BORDER | SWT.H_SCROLL
			| SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		// FILL_BOTH lets the tree grow beyond this hint.
		data.heightHint = 300;
		treeViewer.getControl().setLayoutData(data);
		treeViewer.setContentProvider(new ContentProvider());
		// The sorter is looked up by the plain viewer id, not by the instance id.
		treeViewer.setSorter(new ViewerSorterAdapter(viewerId.getViewPartId(), treeViewer));
		treeViewer.setLabelProvider(new LabelProvider() {

			public String getText(Object element) {
				// The tree holds viewer elements; the given label provider sees their model
				// elements.
				return labelProvider.getText(elementOf(element));
			}

			public Image getImage(Object element) {
				return labelProvider.getImage(elementOf(element));
			}
		});
		treeViewer.addFilter(new ViewerFilter() {

			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// The cast requires the content provider to give only viewer elements.
				return isShown((IViewerElement) element);
			}
		});
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				// A new list replaces the old one on each change, so a list returned earlier by
				// getSelectedElements is not updated.
				selectedElements = elementsOf((IStructuredSelection) event.getSelection());
				handleSelection(isValidSelection(selectedElements));
			}
		});
		// The input is only the id; the content provider asks the service by it.
		treeViewer.setInput(viewerId);
		if (!initialSelection.isEmpty()) {
			// This runs after setInput so the elements exist. Setting the selection fires the
			// listener above, so handleSelection is called during createComposite.
			updateSelection(new StructuredSelection(initialSelection));
		}
		return composite;
	}

	/**
	 * Selects (and reveals) the viewer elements of model elements.
	 *
	 * @param selection the model elements
	 */
	public void updateSelection(IStructuredSelection selection) {
		// Before createComposite the tree is null: the elements are looked up, but nothing is
		// selected.
		IViewerElement[] elements = ViewerContentService.getInstance().getCorrespondingElements(viewerId,
			selection.toArray(), true);
		if (treeViewer != null) {
			treeViewer.setSelection(new StructuredSelection(elements), true);
		}
	}

	/**
	 * @return the elements selected (the model elements)
	 */
	public List getSelectedElements() {
		return selectedElements;
	}

	/**
	 * If the recursive rule refuses an element, it is hidden whatever is below it. Otherwise it is
	 * shown if it is displayable, or if any element below it is shown. For a folder that is not
	 * displayable, with one displayable grandchild, the walk reaches the grandchild and the folder
	 * is shown.
	 */
	private boolean isShown(IViewerElement element) {
		Object model = elementOf(element);
		if (!isDisplayableRuleRecursive(model)) {
			return false;
		}
		if (isDisplayable(model)) {
			return true;
		}
		IViewerElement[] children = ViewerContentService.getInstance().getChildren(viewerId, element);
		for (int i = 0; i < children.length; i++) {
			if (isShown(children[i])) {
				return true;
			}
		}
		return false;
	}

	private static Object elementOf(Object element) {
		// Anything that is not a viewer element passes through unchanged.
		return element instanceof IViewerElement ? ((IViewerElement) element).getElement() : element;
	}

	private static List elementsOf(IStructuredSelection selection) {
		List result = new ArrayList();
		for (Iterator i = selection.iterator(); i.hasNext();) {
			result.add(elementOf(i.next()));
		}
		return result;
	}

	/**
	 * Gives the tree the elements of the viewer content service.
	 */
	private class ContentProvider implements ITreeContentProvider {

		public Object[] getElements(Object inputElement) {
			return ViewerContentService.getInstance().getElements(viewerId);
		}

		public Object[] getChildren(Object parentElement) {
			return ViewerContentService.getInstance().getChildren(viewerId, (IViewerElement) parentElement);
		}

		public Object getParent(Object element) {
			return ((IViewerElement) element).getParentElement();
		}

		public boolean hasChildren(Object element) {
			// Fetches all the children to count them; the filter is not applied here.
			return getChildren(element).length > 0;
		}

		public void dispose() {
			// Runs when the tree drops its content provider, and disposes the service's content
			// for this instance id.
			ViewerContentService.getInstance().dispose(viewerId);
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// the input is the viewer id, which does not change
		}
	}
}
