package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ScrollBar;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.ScrollPaneLayout;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A scroll pane layout whose scroll bars lie over the viewport's edges
 * instead of taking room from it, so a compartment keeps its size whether
 * or not it scrolls.
 */
public class OverlayScrollPaneLayout
	extends ScrollPaneLayout {

	/**
	 * The viewport gets the whole client area; needed scroll bars are
	 * placed over its right and bottom edges.
	 */
	public void layout(IFigure parent) {
		ScrollPane scrollpane = (ScrollPane) parent;
		Rectangle area = scrollpane.getClientArea();
		Viewport viewport = scrollpane.getViewport();
		// The viewport always gets the full client area, and the bars are drawn over it, never
		// beside it.
		viewport.setBounds(area);
		// Contents are measured at the viewport width with no height limit, so wrapping contents
		// report the height they need at that width.
		Dimension contents = viewport.getContents() == null ? new Dimension()
			: viewport.getContents().getPreferredSize(area.width, -1);
		ScrollBar vBar = scrollpane.getVerticalScrollBar();
		ScrollBar hBar = scrollpane.getHorizontalScrollBar();
		// NEVER, or contents that fit in AUTOMATIC mode, hides the bar.
		boolean needV = scrollpane.getVerticalScrollBarVisibility() == ScrollPane.ALWAYS
			|| (scrollpane.getVerticalScrollBarVisibility() == ScrollPane.AUTOMATIC && contents.height > area.height);
		boolean needH = scrollpane.getHorizontalScrollBarVisibility() == ScrollPane.ALWAYS
			|| (scrollpane.getHorizontalScrollBarVisibility() == ScrollPane.AUTOMATIC && contents.width > area.width);
		// A missing bar is skipped, and the other one is still laid out.
		if (vBar != null) {
			vBar.setVisible(needV);
			if (needV) {
				int w = vBar.getPreferredSize().width;
				vBar.setBounds(new Rectangle(area.right() - w, area.y, w,
					area.height));
			}
		}
		if (hBar != null) {
			hBar.setVisible(needH);
			if (needH) {
				int h = hBar.getPreferredSize().height;
				hBar.setBounds(new Rectangle(area.x, area.bottom() - h,
					area.width, h));
			}
		}
	}
}
