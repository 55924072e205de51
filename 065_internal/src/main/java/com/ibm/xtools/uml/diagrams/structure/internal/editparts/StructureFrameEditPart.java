package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.draw2d.FrameFigure;
import com.ibm.xtools.uml.diagram.internal.editparts.BaseFrameEditPart;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * The edit part used for the structure C&C decomposition diagram.
 * The compartment is square with a pentagon icon in the upper left corner.
 */
public class StructureFrameEditPart extends BaseFrameEditPart {

	/**
	 * This is in logical units, since it is applied directly as the minimum width and height of
	 * the frame.
	 */
	private static final int MIN_SIZE = 10583;

	/**
	 * @param view the shape view
	 */
	public StructureFrameEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * Creates the frame figure.
	 * 
	 * @return The frame figure.
	 */
	@Override
	protected NodeFigure createFrameFigure() {
		NodeFigure frame = new FrameFigure();
		frame.setMinimumSize(new Dimension(MIN_SIZE, MIN_SIZE));
		// Index 0 puts the pentagon descriptor first, above the compartment, in the toolbar
		// layout.
		frame.add(getPentagonDescriptorFigure(), 0);
		frame.setOpaque(false);
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		layout.setStretchMajorAxis(true);
		layout.setMinorAlignment(ConstrainedToolbarLayout.ALIGN_TOPLEFT);
		frame.setLayoutManager(layout);
		return frame;
	}



}
