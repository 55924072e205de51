package com.ibm.xtools.presentation.internal.requests;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.requests.CreateRequest;

import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.internal.view.INodeView;

/**
 * Asks a container edit part for the command that makes views of semantic
 * elements. Its new object is the list of the {@link ViewDescriptor}s, each
 * of which adapts to its view once the command has made it.
 */
public class CreateViewRequest
	extends CreateRequest {

	private final List viewDescriptors;

	/**
	 * @param element the element to make a view of
	 */
	public CreateViewRequest(EObject element) {
		// The element is wrapped so it reaches the descriptor as an IAdaptable. The view is a node
		// view, typed by the element and placed at the end.
		this(new ViewDescriptor(new EObjectAdapter(element)));
	}

	/**
	 * @param viewDescriptor the view to make
	 */
	public CreateViewRequest(ViewDescriptor viewDescriptor) {
		// The singleton list is immutable and always holds exactly one descriptor.
		this(Collections.singletonList(viewDescriptor));
	}

	/**
	 * @param viewDescriptors the views to make, as {@link ViewDescriptor}s
	 */
	public CreateViewRequest(List viewDescriptors) {
		this(RequestConstants.REQ_CREATE, viewDescriptors);
	}

	/**
	 * @param requestType the request type
	 * @param viewDescriptor the view to make
	 */
	public CreateViewRequest(Object requestType, ViewDescriptor viewDescriptor) {
		this(requestType, Collections.singletonList(viewDescriptor));
	}

	/**
	 * @param requestType the request type
	 * @param viewDescriptors the views to make, as {@link ViewDescriptor}s
	 */
	public CreateViewRequest(Object requestType, List viewDescriptors) {
		super();
		setType(requestType);
		// Every constructor ends here, so the type is set and the list goes through
		// ViewRequestUtil.copy exactly once.
		this.viewDescriptors = ViewRequestUtil.copy(viewDescriptors);
	}

	/**
	 * @return the views to make, as {@link ViewDescriptor}s
	 */
	public List getViewDescriptors() {
		return viewDescriptors;
	}

	/**
	 * @return the view descriptors
	 */
	public Object getNewObject() {
		// This is the list of descriptors, not views. Each descriptor adapts to its view only
		// after the command has set it.
		return getViewDescriptors();
	}

	/**
	 * @return the type of the new object (a list)
	 */
	public Object getNewObjectType() {
		// Matches getNewObject: a List, not a view class.
		return List.class;
	}

	/**
	 * Describes a view to make: its element, its kind (an interface of the
	 * view package), its type, its position; once made, it adapts to the view.
	 */
	public static class ViewDescriptor
		implements IAdaptable {

		private final IAdaptable elementAdapter;

		private final Class viewKind;

		private final String semanticHint;

		private final int index;

		/**
		 * Null until setView is called. Until then getAdapter answers only for the descriptor
		 * itself.
		 */
		private IView view;

		/**
		 * A node view of the element, of the type the element calls for.
		 * 
		 * @param elementAdapter adapts to the element
		 */
		public ViewDescriptor(IAdaptable elementAdapter) {
			this(elementAdapter, INodeView.class);
		}

		/**
		 * @param elementAdapter adapts to the element
		 * @param viewKind the kind of view
		 */
		public ViewDescriptor(IAdaptable elementAdapter, Class viewKind) {
			this(elementAdapter, viewKind, "", -1); //$NON-NLS-1$
		}

		/**
		 * @param elementAdapter adapts to the element
		 * @param viewKind the kind of view
		 * @param semanticHint the type of the view ("" to go by the element)
		 */
		public ViewDescriptor(IAdaptable elementAdapter, Class viewKind,
				String semanticHint) {
			this(elementAdapter, viewKind, semanticHint, -1);
		}

		/**
		 * @param elementAdapter adapts to the element
		 * @param viewKind the kind of view
		 * @param semanticHint the type of the view ("" to go by the element)
		 * @param index its position among the children, -1 for the end
		 */
		public ViewDescriptor(IAdaptable elementAdapter, Class viewKind,
				String semanticHint, int index) {
			this.elementAdapter = elementAdapter;
			this.viewKind = viewKind;
			// A null hint becomes "", so getSemanticHint never returns null.
			this.semanticHint = semanticHint == null ? "" : semanticHint; //$NON-NLS-1$
			// The index is not range-checked. -1 places the view at the end.
			this.index = index;
		}

		/**
		 * @return adapts to the element
		 */
		public IAdaptable getElementAdapter() {
			return elementAdapter;
		}

		/**
		 * @return the kind of view
		 */
		public Class getViewKind() {
			return viewKind;
		}

		/**
		 * @return the type of the view ("" to go by the element)
		 */
		public String getSemanticHint() {
			return semanticHint;
		}

		/**
		 * @return its position among the children, -1 for the end
		 */
		public int getIndex() {
			return index;
		}

		/**
		 * @param view the view made
		 */
		public void setView(IView view) {
			this.view = view;
		}

		/**
		 * Adapts to the view made, and then to what it adapts to.
		 */
		public Object getAdapter(Class adapter) {
			// The descriptor itself is checked first, so asking for ViewDescriptor or IAdaptable
			// always returns this, even once the view is made.
			if (adapter.isInstance(this)) {
				return this;
			}
			if (view != null) {
				// Returns the view itself when it is of the asked type, else whatever the view
				// adapts to.
				return adapter.isInstance(view) ? view : view
					.getAdapter(adapter);
			}
			// Before the view is set every other type gives null. The subclasses then fall back to
			// their element descriptor.
			return null;
		}
	}
}
