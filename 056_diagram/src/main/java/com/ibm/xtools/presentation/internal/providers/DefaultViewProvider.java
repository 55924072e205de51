package com.ibm.xtools.presentation.internal.providers;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.view.AbstractConnectorView;
import com.ibm.xtools.presentation.internal.view.AbstractDiagramView;
import com.ibm.xtools.presentation.internal.view.AbstractNodeView;
import com.ibm.xtools.presentation.internal.view.AbstractShapeView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.NoteAttachmentView;
import com.ibm.xtools.presentation.internal.view.NoteView;

/**
 * Makes plain views when no other view provider does: a diagram of any kind,
 * a note, a shape for an element placed on a diagram or in a shape
 * compartment, a plain node inside any other view, a note attachment and a
 * connector.
 */
public class DefaultViewProvider
	extends AbstractViewProvider {

	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		// Every diagram kind gives the plain diagram view; the adapter and the kind are not looked
		// at.
		return DiagramView.class;
	}

	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		// The note hint is checked first, so a note is a NoteView whatever its container. A null
		// hint does not match.
		if (NoteView.NOTE.equals(semanticHint)) {
			return NoteView.class;
		}
		// A view directly on a diagram or in a shape compartment is a shape. Any other container,
		// null included, gives a plain node.
		return containerView instanceof IDiagramView
			|| containerView instanceof IShapeCompartmentView ? ShapeView.class
			: NodeView.class;
	}

	protected Class getConnectorViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		// Only the note attachment hint is special; any other hint, in any container, gives a
		// plain connector.
		return NoteAttachmentView.NOTE_ATTACHMENT.equals(semanticHint) ? NoteAttachmentView.class
			: ConnectorView.class;
	}

	/**
	 * A plain diagram.
	 */
	static final class DiagramView
		extends AbstractDiagramView {

		/**
		 * Both constructors hand their arguments unchanged to the superclass.
		 */
		DiagramView(Object element) {
			super(element);
		}

		DiagramView(IAdaptable semanticAdapter, String diagramKind) {
			super(semanticAdapter, diagramKind);
		}
	}

	/**
	 * A plain shape.
	 */
	static final class ShapeView
		extends AbstractShapeView {

		ShapeView(Object element) {
			super(element);
		}

		/**
		 * The index and persisted flag are handed on unchanged.
		 */
		ShapeView(IAdaptable semanticAdapter, IContainerView containerView,
				String semanticHint, int index, boolean persisted) {
			super(semanticAdapter, containerView, semanticHint, index,
				persisted);
		}
	}

	/**
	 * A plain node inside another view.
	 */
	static final class NodeView
		extends AbstractNodeView {

		NodeView(Object element) {
			super(element);
		}

		NodeView(IAdaptable semanticAdapter, IContainerView containerView,
				String semanticHint, int index, boolean persisted) {
			super(semanticAdapter, containerView, semanticHint, index,
				persisted);
		}
	}

	/**
	 * A plain connector.
	 */
	static final class ConnectorView
		extends AbstractConnectorView {

		ConnectorView(Object element) {
			super(element);
		}

		ConnectorView(IAdaptable semanticAdapter, IContainerView containerView,
				String semanticHint, int index, boolean persisted) {
			super(semanticAdapter, containerView, semanticHint, index,
				persisted);
		}
	}
}
