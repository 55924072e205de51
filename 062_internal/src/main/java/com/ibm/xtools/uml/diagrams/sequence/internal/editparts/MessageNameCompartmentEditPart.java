package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.MessageNameDirectEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.tools.ComboboxEditManager;

/**
 * The name of a message, in the message's label. Editing it in place offers
 * the operations and signals the message may stand for, in a combo box.
 */
public class MessageNameCompartmentEditPart
	extends NameCompartmentEditPart {

	/**
	 * @param view the name's view
	 */
	public MessageNameCompartmentEditPart(ITextCompartmentView view) {
		super(view);
	}

	/**
	 * Edits go through the message name policy.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
			new MessageNameDirectEditPolicy());
	}

	/**
	 * Opens the combo box of signatures over the name.
	 */
	protected void performDirectEditRequest(Request request) {
		// An inactive part opens no editor.
		if (!isActive())
			return;
		new ComboboxEditManager(this, ComboBoxCellEditor.class,
			new CellEditorLocator() {

				public void relocate(CellEditor celleditor) {
					Control control = celleditor.getControl();
					// A copy, because translateToAbsolute changes the rectangle in place and would
					// otherwise move the figure's own bounds.
					Rectangle rect = getFigure().getBounds().getCopy();
					getFigure().translateToAbsolute(rect);
					Point size = control.computeSize(SWT.DEFAULT, SWT.DEFAULT);
					// The combo is at least as wide as the label and wider if its own preferred
					// width needs it, e.g. label 60 and combo 90 give 90; its height is always the
					// combo's preferred height.
					control.setBounds(rect.x, rect.y, Math.max(rect.width,
						size.x), size.y);
				}
			}).show();
	}
}
