/*
 * Node figure with a one-pixel line border that stacks its children using a toolbar-style layout
 * and never reports a preferred size smaller than its minimum size.
 */
package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.NodeFigure;

import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Dimension;

public class FrameFigure extends NodeFigure {

	public FrameFigure() {
		this.setBorder(new LineBorder(1));

		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		layout.setMinorAlignment(1);
		this.setLayoutManager(layout);

	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension dim = super.getPreferredSize(wHint, hHint);

		// Each axis is clamped on its own, so a preferred size of 40x200 with a minimum of 100x50
		// gives 100x200.
		int width = Math.max(dim.width, getMinimumSize().width);
		int height = Math.max(dim.height, getMinimumSize().height);

		return new Dimension(width, height);
	}
}
