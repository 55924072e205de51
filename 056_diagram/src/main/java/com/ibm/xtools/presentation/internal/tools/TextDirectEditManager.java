package com.ibm.xtools.presentation.internal.tools;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;

import com.ibm.xtools.gef.internal.figures.FigureUtilities;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;

/**
 * Edits a text compartment in place: the cell editor starts with the
 * compartment's edit text, in the label's font scaled to the zoom.
 */
public class TextDirectEditManager
	extends DirectEditManager {

	/** The text the editor starts with, or <code>null</code> for the part's. */
	private String editText;

	/**
	 * Creates a manager.
	 * 
	 * @param source the part edited
	 * @param editorType the cell editor's class
	 * @param locator places the cell editor
	 */
	public TextDirectEditManager(GraphicalEditPart source, Class editorType,
			CellEditorLocator locator) {
		super(source, editorType, locator);
	}

	/**
	 * Sets the text the editor starts with.
	 * 
	 * @param text the text
	 */
	public void setEditText(String text) {
		editText = text;
	}

	/**
	 * @return the text the editor starts with
	 */
	protected String getEditText() {
		// A text set through setEditText, even an empty one, wins over the part's text.
		if (editText != null)
			return editText;
		// A part other than a TextCompartmentEditPart starts with an empty editor.
		return getEditPart() instanceof TextCompartmentEditPart ? ((TextCompartmentEditPart) getEditPart())
			.getEditText()
			: ""; //$NON-NLS-1$
	}

	/**
	 * Starts the editor with the text, in the label's font.
	 */
	protected void initCellEditor() {
		CellEditor editor = getCellEditor();
		editor.setValue(getEditText());
		// The font is changed only when the editor has a control and the figure a font; otherwise
		// the editor keeps its default. Scaling makes the text match the label at the current
		// zoom.
		if (editor.getControl() != null
			&& getEditPart().getFigure().getFont() != null)
			editor.getControl().setFont(
				FigureUtilities.getScaledFont(getEditPart().getFigure()));
	}
}
