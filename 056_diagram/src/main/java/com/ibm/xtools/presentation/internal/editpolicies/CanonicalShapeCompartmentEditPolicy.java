package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.INodeEditPart;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Keeps a shape compartment's nested shapes in step with the semantic
 * children, and its relationships: each relationship of
 * {@link #getSemanticConnectorsList()} whose ends are shown (and that
 * {@link #isOkayToCreateConnection} accepts) gets a connector.
 */
public abstract class CanonicalShapeCompartmentEditPolicy
	extends CanonicalShapeEditPolicy {

	/**
	 * @return the relationships to show between the nested shapes
	 */
	protected abstract List getSemanticConnectorsList();

	/**
	 * @param relationship a relationship
	 * @return the element at its source
	 */
	protected abstract EObject getSourceElement(EObject relationship);

	/**
	 * @param relationship a relationship
	 * @return the element at its target
	 */
	protected abstract EObject getTargetElement(EObject relationship);

	/**
	 * Tells whether a connector may be created between two parts: when
	 * both exist and the relationship isn't shown between them yet.
	 * 
	 * @param sourceEditPart the source part
	 * @param targetEditPart the target part
	 * @param connectorElement the relationship
	 * @return <code>true</code> to create it
	 */
	protected boolean isOkayToCreateConnection(EditPart sourceEditPart,
			EditPart targetEditPart, EObject connectorElement) {
		if (!(sourceEditPart instanceof IGraphicalEditPart)
			|| !(targetEditPart instanceof IGraphicalEditPart))
			return false;
		IView source = ((IGraphicalEditPart) sourceEditPart).getView();
		for (Iterator i = source.getSourceConnectors().iterator(); i.hasNext();) {
			IConnectorView c = (IConnectorView) i.next();
			if (c.resolveSemanticElement() == connectorElement
				&& c.getTargetView() == ((IGraphicalEditPart) targetEditPart)
					.getView())
				return false;
		}
		return true;
	}

	/**
	 * Brings the shapes and then the connectors up to date, while refreshes
	 * are enabled.
	 */
	protected void refreshSemantic() {
		super.refreshSemantic();
		if (refreshEnabled)
			refreshConnectors();
	}

	/**
	 * Creates the connectors of the relationships not shown yet.
	 */
	protected void refreshConnectors() {
		if (!(getHost().getViewer() instanceof IDiagramGraphicalViewer))
			return;
		final IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) getHost()
			.getViewer();
		final IView hostView = getHostView();
		if (hostView == null || hostView.getDiagramView() == null)
			return;
		ViewWriter.keepInStep(hostView, new MRunnable() {

			public Object run() {
				for (Iterator i = getSemanticConnectorsList().iterator(); i
					.hasNext();) {
					EObject relationship = (EObject) i.next();
					EditPart source = findNode(viewer,
						getSourceElement(relationship));
					EditPart target = findNode(viewer,
						getTargetElement(relationship));
					if (source == null || target == null
						|| !isOkayToCreateConnection(source, target,
							relationship))
						continue;
					IConnectorView connector = ViewService.getInstance()
						.createConnectorView(new EObjectAdapter(relationship),
							hostView.getDiagramView(), "", -1, true); //$NON-NLS-1$
					if (connector != null) {
						connector.setSourceView(((IGraphicalEditPart) source)
							.getView());
						connector.setTargetView(((IGraphicalEditPart) target)
							.getView());
					}
				}
				return null;
			}
		});
	}

	/**
	 * Returns the first node edit part of an element in the viewer.
	 */
	private static EditPart findNode(IDiagramGraphicalViewer viewer,
			EObject element) {
		if (element == null)
			return null;
		List parts = viewer.findEditPartsForElement(
			EObjectUtil.getID(element), INodeEditPart.class);
		return parts.isEmpty() ? null : (EditPart) parts.get(0);
	}
}
