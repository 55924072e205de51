package com.ibm.xtools.uml.diagram.internal.ui.image;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.services.editpart.EditPartService;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.image.PartPositionInfo;
import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.topic.TopicQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.FreeformFigure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.ScaledGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Copies a diagram, or some of its parts, to an image file, and tells where
 * each part lies in the image. The image shows the diagram at the size the
 * editor shows it at 100 %: its logical units (HiMetric) scaled to pixels.
 */
public class CopyToImageUtil {

	/**
	 * Copies the whole diagram shown by an edit part to an image file.
	 * 
	 * @param diagramEP the diagram edit part
	 * @param destination the image file
	 * @param format the image format
	 * @param monitor the progress monitor
	 * @return the {@link PartPositionInfo}s of the diagram's parts
	 * @throws CoreException if the image cannot be written
	 */
	public List copyToImage(DiagramEditPart diagramEP, IPath destination,
			ImageFileFormat format, IProgressMonitor monitor)
		throws CoreException {
		// Only top-level parts and the connections they start are listed. Each connection is
		// listed once, through its source. Nested parts still appear inside their parents' region.
		List parts = new ArrayList();
		for (Iterator i = diagramEP.getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			parts.add(child);
			if (child instanceof GraphicalEditPart) {
				parts.addAll(((GraphicalEditPart) child).getSourceConnections());
			}
		}
		return copyToImage(diagramEP, parts, destination, format, monitor);
	}

	/**
	 * Copies the region of a diagram covered by some of its parts to an image
	 * file.
	 * 
	 * @param diagramEP the diagram edit part
	 * @param editParts the parts to copy
	 * @param destination the image file
	 * @param format the image format
	 * @param monitor the progress monitor
	 * @return the {@link PartPositionInfo}s of the parts, in the image's pixels
	 * @throws CoreException if the image cannot be written
	 */
	public List copyToImage(DiagramEditPart diagramEP, List editParts,
			IPath destination, ImageFileFormat format, IProgressMonitor monitor)
		throws CoreException {
		// The printable layers hold the diagram's contents and connections, without handles or
		// feedback.
		IFigure layer = LayerManager.Helper.find(diagramEP).getLayer(
			LayerConstants.PRINTABLE_LAYERS);
		// Validation lays out the figures, so the bounds read below are current.
		layer.validate();
		// a viewer that is not shown has not sized its layers: size them to
		// what they hold, or painting clips everything away
		if (layer.getBounds().isEmpty() && layer instanceof FreeformFigure) {
			((FreeformFigure) layer).setFreeformBounds(((FreeformFigure) layer)
				.getFreeformExtent());
			// The new bounds need another layout before painting.
			layer.validate();
		}

		// the bounds of each part, in the coordinates of the printable layers
		List partBounds = new ArrayList();
		Rectangle imageBounds = null;
		for (Iterator i = editParts.iterator(); i.hasNext();) {
			Object part = i.next();
			// Non-graphical parts add no bounds and get no position.
			if (!(part instanceof GraphicalEditPart)) {
				continue;
			}
			IFigure figure = ((GraphicalEditPart) part).getFigure();
			// The bounds are copied because translation changes them in place.
			Rectangle bounds = figure.getBounds().getCopy();
			// up to the layer only: through the viewer's pixels it would grow
			for (IFigure f = figure.getParent(); f != null && f != layer; f = f.getParent())
				f.translateToParent(bounds);
			// Each part is kept with its bounds so positions can be worked out after the image is
			// saved.
			partBounds.add(new Object[] {part, bounds});
			// The image covers the union of the parts, which need not start at the origin.
			imageBounds = imageBounds == null ? bounds.getCopy() : imageBounds
				.union(bounds);
		}
		if (imageBounds == null || imageBounds.isEmpty()) {
			// With no bounds, a 1 by 1 image is made, since SWT images cannot have zero width or
			// height.
			imageBounds = new Rectangle(0, 0, 1, 1);
		}
		// the scale at which the diagram's root shows logical units at 100 %
		double scale = (double) MapMode.LPtoDP(1000) / 1000.0;
		// From here on, the image bounds are in pixels.
		imageBounds.scale(scale);
		// Progress counts three steps: bounds, painting and saving.
		monitor.worked(1);

		Image image = new Image(Display.getDefault(), imageBounds.width,
			imageBounds.height);
		try {
			GC gc = new GC(image);
			SWTGraphics swtGraphics = new SWTGraphics(gc);
			// The region's top-left moves to the image's origin. This translation is in pixels
			// because it is applied below the scaling.
			swtGraphics.translate(-imageBounds.x, -imageBounds.y);
			ScaledGraphics graphics = new ScaledGraphics(swtGraphics);
			graphics.scale(scale);
			// The whole layer is painted; whatever falls outside the region is clipped by the
			// image.
			layer.paint(graphics);
			graphics.dispose();
			swtGraphics.dispose();
			// The drawing context is released before the image data is read.
			gc.dispose();
			monitor.worked(1);
			save(image.getImageData(), destination, format);
			monitor.worked(1);
		} finally {
			// The image is an operating system resource, so it is released even when saving fails.
			image.dispose();
		}

		List positions = new ArrayList();
		for (Iterator i = partBounds.iterator(); i.hasNext();) {
			Object[] entry = (Object[]) i.next();
			// Scaling changes the stored bounds in place; they are not used again.
			Rectangle bounds = ((Rectangle) entry[1]).scale(scale);
			// Parts that are not IGraphicalEditPart report no element.
			EObject element = entry[0] instanceof IGraphicalEditPart
				? ((IGraphicalEditPart) entry[0]).resolveSemanticElement()
				: null;
			// Positions are in pixels, relative to the image's top-left corner.
			positions.add(new PartPositionInfo(element, bounds.x
				- imageBounds.x, bounds.y - imageBounds.y, bounds.width,
				bounds.height));
		}
		return positions;
	}

	/**
	 * Copies a diagram, which need not be open, to an image file.
	 * 
	 * @param diagram the diagram
	 * @param destination the image file
	 * @param format the image format
	 * @param monitor the progress monitor
	 * @return the {@link PartPositionInfo}s of the diagram's parts
	 * @throws CoreException if the image cannot be written
	 */
	public List copyToImage(Diagram diagram, IPath destination,
			ImageFileFormat format, IProgressMonitor monitor)
		throws CoreException {
		// A shell that is never opened hosts the viewer, so no editor needs to be open.
		Shell shell = new Shell(Display.getDefault());
		try {
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			viewer.createControl(shell);
			viewer.setEditDomain(new EditDomain());
			// This root edit part supplies the printable layers that the copy looks up.
			viewer.setRootEditPart(new ScalableFreeformRootEditPart());
			viewer.setEditPartFactory(EditPartService.getInstance());
			// The diagram's contents must come out as a DiagramEditPart for this cast to succeed.
			viewer.setContents(ViewService.getInstance().incarnateView(diagram));
			return copyToImage((DiagramEditPart) viewer.getContents(),
				destination, format, monitor);
		} finally {
			// Disposing the shell disposes the viewer's control with it.
			shell.dispose();
		}
	}

	/**
	 * Copies the diagram of a topic query, which need not be open, to an image
	 * file.
	 * 
	 * @param query the topic query, the element of a diagram in its resource
	 * @param destination the image file
	 * @param format the image format
	 * @param monitor the progress monitor
	 * @return the {@link PartPositionInfo}s of the diagram's parts
	 * @throws CoreException if there is no diagram of the query or the image
	 *             cannot be written
	 */
	public List copyToImage(TopicQuery query, IPath destination,
			ImageFileFormat format, IProgressMonitor monitor)
		throws CoreException {
		Resource resource = query.eResource();
		if (resource != null) {
			// The first diagram in the resource whose element is the query is used.
			for (Iterator i = resource.getAllContents(); i.hasNext();) {
				Object object = i.next();
				if (object instanceof Diagram
					&& ((Diagram) object).getElement() == query) {
					return copyToImage((Diagram) object, destination, format,
						monitor);
				}
			}
		}
		// This is also reached when the query belongs to no resource.
		throw new CoreException(new Status(IStatus.ERROR, PresentationPlugin
			.getPluginId(), IStatus.OK, "No diagram shows the topic query " //$NON-NLS-1$
			+ query.getName(), null));
	}

	/**
	 * Writes image data to a file in a format.
	 */
	private static void save(ImageData data, IPath destination,
			ImageFileFormat format)
		throws CoreException {
		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] {data};
		try {
			// Loader failures are wrapped in a CoreException, so callers handle a single exception
			// type.
			loader.save(destination.toOSString(), format.getSWTType());
		} catch (SWTException e) {
			throw new CoreException(new Status(IStatus.ERROR,
				PresentationPlugin.getPluginId(), IStatus.OK, e.getMessage(), e));
		}
	}
}
