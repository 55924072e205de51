package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerContentProvider;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerContentProviderInitializer;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerContentService;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * A default implementation of a content provider based on adapters.
 * 
 */
public class TreeContentProviderAdapter
		implements IExplorerTreeContentProvider {

	private AbstractTreeViewer abstractTreeViewer;

	/**
	 * Initial object used to store the structure of the tree.
	 */
	private IViewerElement initialInput;

	/**
	 * Used to pull the correct content providers when multiple content providers are registered
	 * for a given viewer.
	 */
	private ViewPartInstanceId viewPartInstanceId;

	protected ViewPartInstanceId getViewPartInstanceId() {
		return viewPartInstanceId;
	}

	/**
	 * Create a adapter content provider for a viewer contributed from the given view part.
	 * Initially registers an initializer to set the viewer representing this TreeViewer.
	 */
	public TreeContentProviderAdapter(String viewPartIdstr,
			AbstractTreeViewer abstractTreeViewer, IViewerElement theInitialInput) {
		// The id combines the view part id, the viewer and the input so content providers can be
		// told apart per viewer instance.
		viewPartInstanceId = new ViewPartInstanceId(viewPartIdstr,
			abstractTreeViewer, theInitialInput);
		setAbstractTreeViewer(abstractTreeViewer);
		setInitialInput(theInitialInput);
		// The initializer is registered last, once the viewer and input fields are set, so each
		// content provider is given a decorator over this viewer.
		ViewerContentService.getInstance().addInitializer(
			new ViewerContentProviderInitializer(viewPartInstanceId,
				theInitialInput));
	}

	/**
	 * Pull the top level viewer elements of the tree when given the initial input element,
	 * otherwise the children of the given element.
	 * 
	 * @return Array of corresponding viewer elements
	 */
	public Object[] getElements(Object inputElement) {
		// The initial input must not be null, or this throws; only the exact initial input yields
		// the top level elements, and any other input is treated as a parent.
		if(getInitialInput().equals(inputElement)) {
			return ViewerContentService.getInstance().getElements(
				getViewPartInstanceId());
		}
		return getChildren(inputElement);
	}

	/**
	 * Input changes need no handling here.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * Disposes of the content provider listeners for the viewer.
	 */
	public void dispose() {
		ViewerContentService.getInstance().dispose(getViewPartInstanceId());
	}

	/**
	 * @return Returns the abstractTreeViewer.
	 */
	protected AbstractTreeViewer getAbstractTreeViewer() {
		return abstractTreeViewer;
	}

	/**
	 * Pull children of a given element, for use on this content provider's tree viewer.
	 * 
	 * @param parentElement
	 *            Element to pull children of.
	 * @return Children of given element.
	 */
	public Object[] getChildren(Object parentElement) {
		return ViewerContentService.getInstance().getChildren(
			getViewPartInstanceId(), (IViewerElement) parentElement);
	}

	/**
	 * Pull corresponding viewer elements from given array of elements.
	 * 
	 * @param create
	 *            Whether or not to create non-existent elements.
	 */
	public IViewerElement[] getCorrespondingViewerElements(Object[] elementData,
			boolean create) {
		return ViewerContentService.getInstance().getCorrespondingElements(
			getViewPartInstanceId(), elementData, create);
	}

	/**
	 * Pull the parent of a viewer element.
	 * 
	 * @return null if root or undefined, parent otherwise.
	 */
	public Object getParent(Object element) {
		// The initial input is the root and has no parent; elements without their own parent are
		// placed directly under the root.
		if(element != null && !element.equals(getInitialInput())) {
			IViewerElement parent = ((IViewerElement) element).getParentElement();
			return parent != null ? parent : getInitialInput();
		}
		return null;
	}

	/**
	 * Whether or not this element has at least one child.
	 * 
	 * @param element
	 *            Element to check for children.
	 * @return Wheter or not this element has at least one child.
	 */
	public boolean hasChildren(Object element) {
		// The element's own flag is checked first, and the content service is asked only when that
		// is false, which builds the child list.
		IViewerElement viewerElement = (IViewerElement) element;
		if(viewerElement.hasChildren()) {
			return true;
		}

		//Try to pull child elements
		if(ViewerContentService.getInstance().getChildren(
			getViewPartInstanceId(), viewerElement).length > 0) {
			return true;
		}

		return false;
	}

	private void setAbstractTreeViewer(AbstractTreeViewer abstractTreeViewer) {
		this.abstractTreeViewer = abstractTreeViewer;
	}

	private class ViewerContentProviderInitializer
			implements IViewerContentProviderInitializer {

		/**
		 * The correct id for this viewer set by the top level contributor.
		 */
		private ViewPartInstanceId viewPartId;

		/**
		 * The initial top level input for this viewer.
		 */
		private IViewerElement initialInputz;

		ViewerContentProviderInitializer(ViewPartInstanceId viewPartId,
				IViewerElement theInitialInput) {
			this.viewPartId = viewPartId;
			initialInputz = theInitialInput;
		}

		// grab the valid ID
		// pass the viewer to content providers
		public void init(IViewerContentProvider provider) {
			// Each call creates a new decorator on the tree viewer, rooted at the stored initial
			// input.
			provider.setViewer(getViewPartInstanceId(),
				new BaseTreeViewerDecorator(
					TreeContentProviderAdapter.this.getAbstractTreeViewer(),
					getInitialInput()));
		}

		public ViewPartInstanceId getViewPartInstanceId() {
			return viewPartId;
		}

		/**
		 * Return the root of the viewer's representation
		 * 
		 * @return Top level input for this viewer.
		 */
		private IViewerElement getInitialInput() {
			return initialInputz;
		}
	}

	/**
	 * @return Returns the initialInput.
	 */
	private IViewerElement getInitialInput() {
		return initialInput;
	}

	private void setInitialInput(IViewerElement initialInput) {
		this.initialInput = initialInput;
	}
}
