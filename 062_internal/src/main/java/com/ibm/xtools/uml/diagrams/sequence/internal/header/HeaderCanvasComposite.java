/*
 * Stacks a HeaderComposite, which holds the lifeline header row, above a draw2d FigureCanvas and
 * keeps the two aligned. HeaderLayout puts the header strip at the top of the client area, using
 * the table's header height as its height, and gives the canvas the space below.
 * horizontalRangeModelListener is handed out through its getter. On each change it shifts the
 * header strip by the canvas's horizontal scroll amount, so the headers move with the diagram.
 * Mouse clicks on the composite itself pass focus to the canvas.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.header;

import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.RangeModel;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * A composite containing a draw2d figure canvas and the lower part of the TableComposite
 * in the UML2.0 SequenceDiagram Editor
 * 
 *
 */
public class HeaderCanvasComposite
	extends Composite {

	private HeaderComposite headerComposite;
	private FigureCanvas canvas;

	private PropertyChangeListener horizontalRangeModelListener = new PropertyChangeListener() {

		public void propertyChange(PropertyChangeEvent evt) {
			RangeModel viewportRangeModel = getCanvas().getViewport()
				.getHorizontalRangeModel();
			int xOffset = viewportRangeModel.getMinimum();
			int newValue = viewportRangeModel.getValue();
			// The header is shifted left by how far the viewport has scrolled past its minimum.
			// With minimum 0 and value 150 it is placed at x = -150; with minimum -20 and value
			// 100, at x = -120.
			int location = -(newValue - xOffset);
			headerComposite.setLocation(location, 0);
			headerComposite.setMinHorizontalRangeLocation(xOffset);
			headerComposite.updateWidth();
		}
	};
	private GraphicalViewer graphicalViewer;

	public HeaderCanvasComposite(Composite parent, int style) {

		super(parent, style);
		headerComposite = new HeaderComposite(this, SWT.NONE);
		canvas = new FigureCanvas(this);
		getCanvas().setScrollBarVisibility(FigureCanvas.ALWAYS);

		// Vertical only changes how computeSize measures; layout places the children the same way
		// whatever the type.
		setLayout(new HeaderLayout(this, SWT.VERTICAL));
		addMouseListener(new MouseListener() {

			public void mouseDoubleClick(MouseEvent e) {

				canvas.forceFocus();
			}

			public void mouseUp(MouseEvent e) {

				canvas.forceFocus();
			}

			public void mouseDown(MouseEvent e) {

				canvas.forceFocus();
			}
		});
	}

	public void addHeader(LifelineEditPart lifeline) {

		headerComposite.addHeader(lifeline);

	}

	static class HeaderLayout
		extends Layout {

		/**
		 * SWT.HORIZONTAL or SWT.VERTICAL; it chooses whether computeSize sets the children side by
		 * side or stacks them.
		 */
		public int type;
		private int height = 0;

		final HeaderCanvasComposite headerCanvas;

		public HeaderLayout(HeaderCanvasComposite dialogEditor) {

			headerCanvas = dialogEditor;
			type = SWT.HORIZONTAL;
		}

		public HeaderLayout(HeaderCanvasComposite dialogEditor, int type) {

			headerCanvas = dialogEditor;
			this.type = type;
		}

		/**
		 * Measures each child at its preferred size. Horizontal gives count times the widest
		 * child, by the tallest child; vertical gives the widest child by the summed heights. For
		 * children of 200x30 and 300x400, that is 600x400 horizontally and 300x430 vertically.
		 */
		protected Point computeSize(Composite composite, int wHint, int hHint,
			boolean flushCache) {

			Control[] children = composite.getChildren();
			int count = children.length;
			int maxWidth = 0, maxHeight = 0;
			height = 0;
			for (int i = 0; i < count; i++) {

				Control child = children[i];
				Point pt = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
				maxWidth = Math.max(maxWidth, pt.x);
				maxHeight = Math.max(maxHeight, pt.y);
				// Height sums the children's preferred heights for this call.
				height = pt.y + height;

			}
			if (type == SWT.HORIZONTAL)
				return new Point(count * maxWidth, maxHeight);

			return new Point(maxWidth, height);
		}

		protected void layout(Composite composite, boolean flushCache) {

			Rectangle rect = composite.getClientArea();
			Control[] children = composite.getChildren();
			int count = children.length;
			// With no children there is nothing to place.
			if (count == 0)
				return;
			int leftX = rect.x;
			int width = rect.width;
			int height = rect.y;
			// The constructor creates the header composite first and the figure canvas second, so
			// index 1 is the canvas.
			Control tableComposite = children[1];
			headerCanvas.headerComposite.setBounds(leftX, height, 1000000,
				headerCanvas.headerComposite.getTable().getHeaderHeight());
			// The canvas sits directly below the table header row, and its height is the
			// rest of the client area.
			tableComposite.setBounds(leftX, height
				+ headerCanvas.headerComposite.getTable().getHeaderHeight(), width,
				rect.height - headerCanvas.headerComposite.getTable().getHeaderHeight());

		}
	}

	public FigureCanvas getCanvas() {

		return canvas;
	}

	public PropertyChangeListener getHorizontalRangeModelListener() {

		return horizontalRangeModelListener;
	}

	public GraphicalViewer getGraphicalViewer() {

		return graphicalViewer;
	}

	public void setGraphicalViewer(GraphicalViewer graphicalViewer) {

		this.graphicalViewer = graphicalViewer;
	}

}
