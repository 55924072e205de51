/*
 * Shows one reception as a read-only list item. It also listens to the compartment view that holds
 * it, and whether the text includes the signature depends on the list style of the primary view.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;
import com.ibm.xtools.umlnotation.UMLListStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

/**
 * An Signal compartment item edit part.
 */
public class SignalReceptionListItemCompartmentEditPart
		extends DecoratedListItemCompartmentEditPart {

	/**
	 * @param view
	 */
	public SignalReceptionListItemCompartmentEditPart(ITextCompartmentView view) {
		super(view);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart#isEditable
	 * ()
	 */
	@Override
	protected boolean isEditable() {
		// Always false, so these items cannot be edited in place.
		return false;
	}

	@Override
	protected void addNotationalListeners() {
		super.addNotationalListeners();
		// Adds a listener on the parent compartment view, so style changes made there, such as
		// switching the signature on or off, reach this item; the removal below uses the same key.
		addListenerFilter("ParentView", this, getView().getContainerView().getPropertyChangeNotifier()); //$NON-NLS-1$
	}

	@Override
	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("ParentView"); //$NON-NLS-1$
	}

	/**
	 * Shows or hides the signature according to the list style of the primary view.
	 */
	@Override
	protected ParserOptions buildParserOptions() {
		// Starts from the inherited options and changes only the signature flag, so every other
		// option from the base class stays as it was.
		ParserOptions options = super.buildParserOptions();
		UMLListStyle style = (UMLListStyle) getPrimaryView().getStyle(
			UmlnotationPackage.eINSTANCE.getUMLListStyle());
		boolean operstyle = style.isShowListSignature();
		if (operstyle) {
			options.set(ParserOptions.SHOW_SIGNATURE);
		} else {
			options.unSet(ParserOptions.SHOW_SIGNATURE);
		}
		return options;
	}

}
