/*
 * Keeps a lifeline's name label in step with its model and reports the label text to the owning
 * LifelineEditPart. Model notifications and label refreshes both send the current label text to
 * that parent through fireNameChangeEvent. A refresh also picks the label icon from the view's
 * stereotype style. Any icon shown comes from getImage, which takes the stereotype image of the
 * type of the element the lifeline represents.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.common.core.internal.services.icon.IconOptions;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.providers.icon.DiagramIconType;
import com.ibm.xtools.uml.diagram.internal.providers.icon.IconInfo;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.TypedElement;

public class LifelineNameCompartmentEditPart
		extends NameCompartmentEditPart {

	public LifelineNameCompartmentEditPart(ITextCompartmentView view) {
		super(view);
	}

	/**
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.AbstractEditPart#handleNotificationEvent(com.ibm.xtools.presentation.internal.listener.NotificationEvent)
	 */
	protected void handleNotificationEvent(NotificationEvent event) {
		// The parent is told of a change when the new value is a Type or ConnectableElement, or
		// when the parser reports that the notification affects the label under the current parser
		// options.
		if(event.getNewValue() instanceof Type || event.getNewValue() instanceof ConnectableElement
			|| getParser().isAffectingEvent(event.getNotification(), getParserOptions().intValue())) {
			// The parent is null before this part is attached, so the guard skips the event then.
			LifelineEditPart lep = (LifelineEditPart) getParent();
			if(lep != null) {
				lep.fireNameChangeEvent(getLabelText());
			}
		}
		super.handleNotificationEvent(event);
	}

	/**
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart#setParent(org.eclipse.gef.EditPart)
	 */
	public void setParent(EditPart parent) {
		super.setParent(parent);
	}

	/**
	 * 
	 * @see com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart#getLabelText()
	 */
	protected String getLabelText() {
		return super.getLabelText();
	}

	/**
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart#refreshLabel()
	 */
	protected void refreshLabel() {
		super.refreshLabel();
		LifelineEditPart lep = (LifelineEditPart) getParent();
		if(lep != null) {
			lep.fireNameChangeEvent(getLabelText());
		}
		UMLStereotypeStyle ss = (UMLStereotypeStyle) getPrimaryView().getStyle(
			UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
		// With no stereotype style on the view, display falls back to the text literal, so no icon
		// is shown.
		UMLStereotypeDisplay sstyle = ss != null ? ss.getShowStereotype() : UMLStereotypeDisplay.TEXT_LITERAL;

		// The icon is cleared for text or none display, and for image display when the shape
		// already has a stereotype image; any other display mode shows the stereotype image from
		// getImage.
		if(sstyle == UMLStereotypeDisplay.TEXT_LITERAL || sstyle == UMLStereotypeDisplay.NONE_LITERAL
			|| (sstyle == UMLStereotypeDisplay.IMAGE_LITERAL && (hasShapeStereotypeImage()))) {
			getLabel().setIcon(null);
		} else {
			getLabel().setIcon(getImage());
		}

	}

	/**
	 * Returns the stereotype image of the type of the element represented by the lifeline.
	 */
	protected Image getImage() {

		EObject semantic = (EObject) getView().getSemanticElement();
		// Semantic elements other than lifelines use the superclass image.
		if(!(semantic instanceof Lifeline)) {
			return super.getImage();
		}
		Lifeline lifeLine = (Lifeline) semantic;

		ConnectableElement connEle = lifeLine.getRepresents();
		// A null image, and so no icon, results when the lifeline represents nothing, represents
		// an untyped element, or represents an element whose type is unset.
		if(connEle == null) {
			return null;
		}

		if(!(connEle instanceof TypedElement)) {
			return null;
		}

		Type type = ((TypedElement) connEle).getType();

		if(type == null) {
			return null;
		}

		Image image = IconService.getInstance().getIcon(new IconInfo(type, DiagramIconType.STEREOTYPE),
				IconOptions.GET_STEREOTYPE_IMAGE_FOR_ELEMENT.intValue());

		return image;
	}
}
