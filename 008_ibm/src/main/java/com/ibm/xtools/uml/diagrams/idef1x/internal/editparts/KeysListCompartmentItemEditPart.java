/*
 * List item edit part for key compartments that marks foreign-key attributes in their label. After
 * the superclass builds the label, refreshLabel appends " (FK)" when the semantic element is a UML
 * Property with the PrimaryForeignKeyColumn stereotype, and refreshVisuals reruns refreshLabel
 * after each superclass visual refresh.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.editparts;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLStructuralFeatureListItemEditPart;
import com.ibm.xtools.uml.diagrams.idef1x.internal.tools.IDEF1XUtils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Property;

public class KeysListCompartmentItemEditPart extends
		UMLStructuralFeatureListItemEditPart {

	/**
	 * Construct with a view.
	 * 
	 * @param view
	 *            presentation view object to attach this edit part to
	 */
	public KeysListCompartmentItemEditPart(ITextCompartmentView view) {
		super(view);
	}

	/**
	 * Overriding to customize label
	 */
	protected void refreshLabel() {
		super.refreshLabel();

		try {
			// The element is resolved outside the read; only the stereotype check and label change
			// run inside OperationUtil.runAsRead.
			final EObject element = ((IView) getModel()).resolveSemanticElement();

			OperationUtil.runAsRead(new Runnable() {
				public void run() {
					if (element != null) {
						if (element instanceof Property
								&& IDEF1XUtils.IsAppliedStereotype(element,
										"PrimaryForeignKeyColumn")) { //$NON-NLS-1$
							WrapLabel label = getLabel();
							// The suffix is added to the text that super.refreshLabel() has just
							// set.
							if (label != null)
								label.setText(label.getText() + " (FK)"); //$NON-NLS-1$
						}
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			// If the read is abandoned, the trace is printed and the label keeps the superclass
			// text without the suffix.
			e.printStackTrace();
		}

	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshLabel();
	}

}
