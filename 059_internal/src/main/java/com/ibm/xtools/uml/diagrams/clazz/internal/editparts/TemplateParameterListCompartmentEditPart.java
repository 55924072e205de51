/*
 * Shows the parameters that a template signature owns as a list compartment. The compartment is
 * visible only when the view is visible and the signature has at least one parameter. Visibility
 * is worked out again whenever an event changes the parameters or the owner's template signature.
 * To receive owner events, it also listens to the templateable element that owns the signature. It
 * reports the template-parameter element type to insert actions.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.gef.internal.figures.DottedLineBorder;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IInsertableEditPart;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.handles.CompartmentCollapseHandle;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.TemplateParameterListCompartmentCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;

import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;

/**
 * The Template compartment edit part.
 * 
 */
public class TemplateParameterListCompartmentEditPart
		extends ListCompartmentEditPart
		implements IInsertableEditPart {

	/**
	 * @param view
	 */
	public TemplateParameterListCompartmentEditPart(IListCompartmentView view) {
		super(view);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart#createDefaultEditPolicies()
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", //$NON-NLS-1$
			new TemplateParameterListCompartmentCanonicalEditPolicy());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart#hasModelChildrenChanged(java.beans.PropertyChangeEvent)
	 */
	@Override
	protected boolean hasModelChildrenChanged(PropertyChangeEvent evt) {
		// True only for changes to a signature's owned parameters or to an element's owned
		// template signature; handlePropertyChangeEvent uses this to decide when to recompute
		// visibility.
		if (evt instanceof NotificationEvent) {
			NotificationEvent event = (NotificationEvent) evt;
			Object feature = event.getFeature();
			if (!UML2Package.eINSTANCE.getTemplateSignature_OwnedParameter().equals(feature)
				&& !UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature().equals(
					feature)) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public IFigure createFigure() {
		IFigure myFigure = super.createFigure();
		// A dotted border and an opaque background mark this compartment apart from the rest of
		// the shape.
		myFigure.setBorder(new DottedLineBorder());
		myFigure.setOpaque(true);
		// The minimum height is the collapse handle's height plus 5, so the handle still fits
		// while the list is empty.
		myFigure.setMinimumSize(new Dimension(10, CompartmentCollapseHandle.SIZE.height + 5));
		return myFigure;
	}

	/**
	 * The compartment is only shown when the signature has parameters.
	 */
	@Override
	protected void refreshVisibility() {
		boolean bHasParameters = getSemanticChildrenList().size() > 0;
		// Both conditions must hold: a signature with zero parameters stays hidden even if the
		// view's own flag is true.
		boolean bVisible = bHasParameters && getView().isVisible();
		setVisibility(bVisible);
	}

	@Override
	protected List getSemanticChildrenList() {
		TemplateSignature signature = (TemplateSignature) resolveSemanticElement();
		// When no signature resolves, the result is an empty list, so refreshVisibility hides the
		// compartment.
		if (signature != null) {
			return signature.getOwnedParameters();
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		// The inherited handling runs first, and visibility is then recomputed only for events
		// that change parameters.
		super.handlePropertyChangeEvent(evt);
		if (hasModelChildrenChanged(evt)) {
			refreshVisibility();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart#getTitleName()
	 */
	@Override
	protected String getTitleName() {
		return ClassDiagramResourceManager.getI18NString("TemplateParameterListCompartmentEditPart.title");//$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart#addSemanticListeners()
	 */
	@Override
	protected void addSemanticListeners() {
		super.addSemanticListeners();
		// With no resolved signature there is no owner to watch, so only the inherited listeners
		// are added.
		TemplateSignature signature = (TemplateSignature) resolveSemanticElement();
		if (signature == null) {
			return;
		}
		// The owned-template-signature feature belongs to the owner, so events about it come from
		// the owner; this listener is how they reach hasModelChildrenChanged.
		TemplateableElement element = (TemplateableElement) ProxyUtil.resolve((InternalEObject) signature.getOwner());
		if (signature != null) {
			addListenerFilter("SemanticTemplebleElement", this, PresentationListener.getNotifier(element)); //$NON-NLS-1$
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart#removeSemanticListeners()
	 */
	@Override
	protected void removeSemanticListeners() {
		super.removeSemanticListeners();
		// The key must match the one used in addSemanticListeners, or the owner listener stays
		// attached.
		removeListenerFilter("SemanticTemplebleElement"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.IInsertableEditPart#getElementType()
	 */
	public IElementType getElementType() {
		// Insert actions on this compartment create template parameters.
		return UMLType.TEMPLATE_PARAMETER;
	}

}
