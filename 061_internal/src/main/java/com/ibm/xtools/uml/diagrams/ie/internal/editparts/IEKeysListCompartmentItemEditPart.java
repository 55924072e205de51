/*
 * Draws one row of a keys list compartment and underlines its label when the underlying UML
 * property carries the PrimaryKeyColumn stereotype. Each refreshVisuals call runs the inherited
 * refresh and then this label check.
 */
package com.ibm.xtools.uml.diagrams.ie.internal.editparts;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.tools.IEUtils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Property;

public class IEKeysListCompartmentItemEditPart extends DecoratedListItemCompartmentEditPart {

	public IEKeysListCompartmentItemEditPart(ITextCompartmentView editpartView) {
		super(editpartView);

	}

	/**
	 * Underlines the label when the element is a primary key column.
	 */
	protected void refreshLabel() {

		// The base label text and style are set first so the underline applied below is not
		// overwritten.
		super.refreshLabel();
		EObject element;

		try {
			element = ((IView) this.getModel()).resolveSemanticElement();
			// The stereotype lookup reads the model, so it runs inside a read operation; if that
			// operation is abandoned the stack trace is printed and the label keeps its base
			// style.
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					if (element != null && element instanceof Property) {
						if (IEUtils.IsAppliedStereotype(element, "PrimaryKeyColumn")) { //$NON-NLS-1$
							WrapLabel label = getLabel();
							if (label != null) {
								label.setTextUnderline(true);
							}
						}
					}

				}
			});

		} catch (MSLActionAbandonedException e1) {

			e1.printStackTrace();
		}

	}

	protected void refreshVisuals() {

		super.refreshVisuals();
		refreshLabel();
	}

}
