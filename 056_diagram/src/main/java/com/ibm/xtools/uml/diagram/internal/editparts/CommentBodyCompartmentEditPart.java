/*
 * Text compartment edit part that shows a UML comment's body as a wrapping label aligned to the
 * top left. It also listens directly to the comment element, so that a change to the body
 * refreshes the label. The full edit text is shown as a tooltip, and no property change is treated
 * as affecting parser options.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

public class CommentBodyCompartmentEditPart
	extends TextCompartmentEditPart
{

	//~ Constructors -----------------------------------------------------------
	public CommentBodyCompartmentEditPart(ITextCompartmentView view)
	{
		super(view);
	}

	//~ Methods ----------------------------------------------------------------

	protected void addSemanticListeners()
	{
		super.addSemanticListeners();
		EObject semanticElement = (EObject) getView().resolveSemanticElement();
		// The listener registered under "SemanticModelDiagram" must be removed under the same key
		// in removeSemanticListeners.
		addListenerFilter(
			"SemanticModelDiagram", //$NON-NLS-1$
			this,
			PresentationListener.getNotifier(semanticElement));
	}

	protected void removeSemanticListeners() {
		super.removeSemanticListeners();
		// Undoes the registration made in addSemanticListeners.
		removeListenerFilter("SemanticModelDiagram"); //$NON-NLS-1$
	}
	
	/**
	 * Creates the figure for this EditPart. By default this is an instance of
	 * WrapLabel. This method should be overridden if another type of IFigure
	 * is desired.
	 * 
	 * @return the created Figure
	 */
	protected IFigure createFigure() {
		WrapLabel label = new WrapLabel(""); //$NON-NLS-1$
		label.setOpaque(false);
		label.setTextAlignment(PositionConstants.TOP);
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setTextWrap(true);
		return label;
	}

	/**
	 * A single label is reused for every tooltip request; only its text is replaced.
	 */
	private Label toolTipLabel = new Label();

	protected IFigure getLabelToolTip() {
		String text = getEditText();
		// A null or empty edit text yields no tooltip at all.
		if (text != null && text.length() > 0) {
			toolTipLabel.setText(text);
			return toolTipLabel;
		}
		return null;
	}

	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {
		if (event instanceof NotificationEvent) {
			Object feature = ((NotificationEvent) event).getFeature();
			// Only a change to the comment body refreshes the label; every event still reaches the
			// superclass.
			if (feature == UML2Package.eINSTANCE.getComment_Body()) {
				refreshLabel();
			}
		}
		super.handlePropertyChangeEvent(event);
	}

	/**
	 * No property change affects the parser options of the comment body.
	 */
	protected boolean isAffectingParserOptions(PropertyChangeEvent evt) {
		return false;
	}
}
