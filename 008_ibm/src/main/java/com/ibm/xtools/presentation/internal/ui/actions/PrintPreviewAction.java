package com.ibm.xtools.presentation.internal.ui.actions;

import org.eclipse.draw2d.FreeformFigure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import com.ibm.xtools.common.ui.internal.actions.IPrintActionHelper;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;

/**
 * Shows the diagram of the active diagram part as it would print (scaled
 * to fit the screen) and prints it through a helper if the user asks.
 */
public class PrintPreviewAction
	extends Action {

	/** The id of the action. */
	public static final String ID = "printPreviewAction"; //$NON-NLS-1$

	/** The largest size of the preview, in pixels. */
	private static final int MAX_WIDTH = 800, MAX_HEIGHT = 600;

	/** Prints the part when the user asks. */
	private final IPrintActionHelper printActionHelper;

	/**
	 * Creates the action.
	 * 
	 * @param printActionHelper prints the part
	 */
	public PrintPreviewAction(IPrintActionHelper printActionHelper) {
		// The mnemonic and ellipsis in this text are removed for the dialog title.
		super("Print Pre&view..."); //$NON-NLS-1$
		this.printActionHelper = printActionHelper;
		setId(ID);
	}

	/**
	 * Opens the preview of the active part's diagram.
	 */
	public void run() {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		final IWorkbenchPart part = page == null ? null : page.getActivePart();
		if (!(part instanceof IDiagramWorkbenchPart))
			return;
		IDiagramGraphicalViewer viewer = ((IDiagramWorkbenchPart) part)
			.getDiagramGraphicalViewer();
		if (viewer == null || viewer.getControl() == null)
			return;
		final Image image = createImage(viewer);
		if (image == null)
			return;
		try {
			Dialog dialog = new Dialog(viewer.getControl().getShell()) {

				protected void configureShell(Shell shell) {
					super.configureShell(shell);
					// Removing '&' and '.' turns "Print Pre&view..." into "Print Preview".
					shell.setText(getText() == null ? "" : getText().replaceAll( //$NON-NLS-1$
						"[&.]", "")); //$NON-NLS-1$ //$NON-NLS-2$
				}

				protected Control createDialogArea(Composite parent) {
					Composite area = (Composite) super.createDialogArea(parent);
					Label label = new Label(area, SWT.BORDER);
					label.setImage(image);
					return area;
				}

				protected void createButtonsForButtonBar(Composite parent) {
					createButton(parent, IDialogConstants.OK_ID, "&Print...", //$NON-NLS-1$
						true);
					createButton(parent, IDialogConstants.CANCEL_ID,
						IDialogConstants.CLOSE_LABEL, false);
				}
			};
			// The dialog is modal, so the image is used only until open() returns and can be freed
			// afterwards. Print only runs when a helper was given.
			if (dialog.open() == Dialog.OK && printActionHelper != null)
				printActionHelper.doPrint(part);
		} finally {
			image.dispose();
		}
	}

	/**
	 * Draws the printable layers of a viewer into an image no larger than
	 * the preview.
	 * 
	 * @return the image, or <code>null</code> if there is nothing to draw
	 */
	private static Image createImage(IDiagramGraphicalViewer viewer) {
		LayerManager layers = (LayerManager) viewer.getEditPartRegistry().get(
			LayerManager.ID);
		IFigure figure = layers == null ? null : layers
			.getLayer(LayerConstants.PRINTABLE_LAYERS);
		if (figure == null)
			return null;
		// A freeform layer can reach beyond its bounds, so its extent is measured instead. The
		// extent may start at negative coordinates.
		Rectangle bounds = figure instanceof FreeformFigure ? ((FreeformFigure) figure)
			.getFreeformExtent()
			: figure.getBounds();
		// An empty diagram has a zero-size extent, and SWT cannot make a zero-size image.
		if (bounds.width <= 0 || bounds.height <= 0)
			return null;
		Image full = new Image(viewer.getControl().getDisplay(), bounds.width,
			bounds.height);
		GC gc = new GC(full);
		SWTGraphics graphics = new SWTGraphics(gc);
		try {
			// Shifting by the origin puts the top-left of the extent at pixel (0,0). For example,
			// an extent starting at (-50,-20) is drawn 50 right and 20 down.
			graphics.translate(-bounds.x, -bounds.y);
			figure.paint(graphics);
		} finally {
			graphics.dispose();
			// Graphics wraps the GC, so it is disposed first.
			gc.dispose();
		}
		// The scale is never above 1, so small diagrams are not enlarged. For example, 1600x900
		// gives min(0.5, 0.667) = 0.5, so 800x450.
		double scale = Math.min(1, Math.min((double) MAX_WIDTH / bounds.width,
			(double) MAX_HEIGHT / bounds.height));
		if (scale == 1)
			return full;
		Image scaled = new Image(full.getDevice(), full.getImageData().scaledTo(
			Math.max(1, (int) (bounds.width * scale)), Math.max(1,
				(int) (bounds.height * scale))));
		// The full-size image is not needed once the scaled copy exists, so it is freed here.
		full.dispose();
		return scaled;
	}
}
