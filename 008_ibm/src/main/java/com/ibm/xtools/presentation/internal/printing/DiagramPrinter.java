package com.ibm.xtools.presentation.internal.printing;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.Printer;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.DiagramUtil;

/**
 * Prints diagrams (open in an editor or not) on a printer, one page per
 * diagram, as they look on the screen at a zoom; a diagram larger than the
 * page is scaled down to fit it.
 */
public class DiagramPrinter
	implements Runnable {

	private final Printer printer;

	private final Point screenDPI;

	private final List diagrams;

	private final int zoomPercent;

	/**
	 * Creates the printer of some diagrams.
	 * 
	 * @param printer the printer (disposed by the caller)
	 * @param screenDPI the resolution of the screen the diagrams are drawn
	 *            for
	 * @param diagrams the diagrams ({@link Diagram}s)
	 * @param zoomPercent the zoom, in percent (100 for the size on the
	 *            screen)
	 */
	public DiagramPrinter(Printer printer, Point screenDPI, List diagrams,
			int zoomPercent) {
		this.printer = printer;
		this.screenDPI = screenDPI;
		this.diagrams = diagrams;
		this.zoomPercent = zoomPercent;
	}

	/**
	 * Prints the diagrams as one job.
	 */
	public void run() {
		// Nothing is printed, and no job is started or ended, when there are no diagrams or the
		// printer refuses the job.
		if (diagrams == null || diagrams.isEmpty()
			|| !printer.startJob("Diagrams")) //$NON-NLS-1$
			return;
		GC gc = new GC(printer);
		try {
			for (Iterator i = diagrams.iterator(); i.hasNext();) {
				Object diagram = i.next();
				// Non-Diagram entries get no page. A diagram whose page the printer refuses is
				// skipped.
				if (diagram instanceof Diagram && printer.startPage()) {
					printDiagram(gc, (Diagram) diagram);
					printer.endPage();
				}
			}
		} finally {
			gc.dispose();
			printer.endJob();
		}
	}

	/**
	 * Draws a diagram on the current page, inside the printable area.
	 */
	private void printDiagram(GC gc, Diagram diagram) {
		Image image = DiagramUtil.renderToSWTImage(diagram);
		try {
			Rectangle source = image.getBounds();
			Rectangle area = printer.getClientArea();
			Rectangle trim = printer.computeTrim(0, 0, 0, 0);
			Point printerDPI = printer.getDPI();
			// Printer pixels per screen pixel. For example, a 600 dpi printer, a 96 dpi screen and
			// 100% zoom give 6.25.
			double scaleX = (double) printerDPI.x / screenDPI.x
				* zoomPercent / 100;
			double scaleY = (double) printerDPI.y / screenDPI.y
				* zoomPercent / 100;
			// Capped at 1 so images are only scaled down, never enlarged. One factor is applied to
			// both axes, which keeps the aspect ratio. For example, a 1000 px wide image at 6.25
			// needs 6250 px; a 4800 px area gives a fit of 0.768.
			double fit = Math.min(1, Math.min((double) area.width
				/ (source.width * scaleX), (double) area.height
				/ (source.height * scaleY)));
			int width = (int) (source.width * scaleX * fit);
			int height = (int) (source.height * scaleY * fit);
			// Keeps each destination size at least one pixel after truncation.
			gc.drawImage(image, 0, 0, source.width, source.height, area.x,
				area.y, Math.max(1, width), Math.max(1, height));
		} finally {
			// The rendered image belongs to this method and is released after each page.
			image.dispose();
		}
	}
}
