package com.ibm.xtools.presentation.internal.ui.actions;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.ImageTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * Copies the selected diagram parts to the clipboard, as a picture of them
 * (the parts' figures drawn together, as on the diagram).
 */
public class CopyAction
	extends PresentationAction {

	/**
	 * Creates the action.
	 * 
	 * @param page the workbench page
	 */
	public CopyAction(IWorkbenchPage page) {
		super(page);
	}

	/**
	 * Sets the text and id.
	 */
	public void init() {
		super.init();
		setText("&Copy"); //$NON-NLS-1$
		setId("copy"); //$NON-NLS-1$
	}

	/**
	 * The picture is made in {@link #doRun(IProgressMonitor)}, not from a
	 * request.
	 */
	protected Request createTargetRequest() {
		return null;
	}

	/**
	 * Enabled while the selected parts can be copied.
	 */
	protected boolean calculateEnabled() {
		return canCopy(getSelectedObjects());
	}

	/**
	 * Enabled as the selection changes.
	 */
	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * @param selection the selected objects
	 * @return whether there is at least one and all are parts of the diagram
	 *         (not the diagram itself)
	 */
	protected boolean canCopy(List selection) {
		if (selection == null || selection.isEmpty())
			return false;
		for (Iterator i = selection.iterator(); i.hasNext();) {
			Object o = i.next();
			if (!(o instanceof IGraphicalEditPart)
				|| o instanceof DiagramEditPart)
				return false;
		}
		return true;
	}

	/**
	 * Puts the picture of the selected parts on the clipboard.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		List parts = getSelectedObjects();
		// This is checked again at run time, since the selection may have changed since enablement
		// and the casts below need graphical parts.
		if (!canCopy(parts))
			return;
		Rectangle union = null;
		for (Iterator i = parts.iterator(); i.hasNext();) {
			IFigure figure = ((GraphicalEditPart) i.next()).getFigure();
			Rectangle r = figure.getBounds().getCopy();
			figure.translateToAbsolute(r);
			union = union == null ? r : union.getUnion(r);
		}
		// An empty union would mean a zero-sized image, which SWT does not accept.
		if (union == null || union.isEmpty())
			return;
		Display display = Display.getCurrent();
		Image image = new Image(display, union.width, union.height);
		GC gc = new GC(image);
		SWTGraphics graphics = new SWTGraphics(gc);
		Clipboard clipboard = new Clipboard(display);
		try {
			for (Iterator i = parts.iterator(); i.hasNext();) {
				IFigure figure = ((GraphicalEditPart) i.next()).getFigure();
				Rectangle r = figure.getBounds().getCopy();
				figure.translateToAbsolute(r);
				// State is pushed and popped for each figure, so one figure's translation does not
				// carry over to the next.
				graphics.pushState();
				// Example: absolute x 150, union x 100 and bounds x 150 give a shift of -100, so
				// the figure lands at 50 in the image, its offset within the union.
				graphics.translate(r.x - union.x - figure.getBounds().x, r.y
					- union.y - figure.getBounds().y);
				figure.paint(graphics);
				graphics.popState();
			}
			// The image data goes on the clipboard before the image itself is disposed below.
			clipboard.setContents(new Object[] {image.getImageData()},
				new Transfer[] {ImageTransfer.getInstance()});
		} finally {
			// Every SWT resource made here is disposed, even if painting throws.
			clipboard.dispose();
			graphics.dispose();
			gc.dispose();
			image.dispose();
		}
	}
}
