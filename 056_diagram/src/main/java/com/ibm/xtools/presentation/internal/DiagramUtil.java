package com.ibm.xtools.presentation.internal;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.FreeformFigure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;

import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.Size;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.services.editpart.EditPartService;
import com.ibm.xtools.presentation.internal.services.layout.LayoutService;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditorInput;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.layout.ILayoutNode;

/**
 * Diagrams without an editor: makes and destroys notation views through the
 * view service (inside a write of the editing domain), opens diagrams, finds
 * their open editors, lays them out and draws them to images in a viewer of
 * their own.
 */
public final class DiagramUtil {

	private DiagramUtil() {
		// static only
	}

	/**
	 * Makes a new diagram (in no resource).
	 * 
	 * @param element the element the diagram shows, or <code>null</code>
	 * @param kind the diagram kind
	 * @return the diagram, or <code>null</code> if none is made for the kind
	 */
	public static Diagram createDiagram(EObject element, String kind) {
		// A null element stays null instead of being wrapped in an adapter.
		IDiagramView view = ViewService.getInstance().createDiagramView(
			adapt(element), kind);
		return view == null ? null : view.getDiagram();
	}

	/**
	 * Makes a node in a container.
	 * 
	 * @param container the container
	 * @param element the element of the node, or <code>null</code>
	 * @param type the type of the node, or <code>null</code> to go by the
	 *            element
	 * @return the node, or <code>null</code> if none is made for them
	 */
	public static Node createNode(View container, EObject element, String type) {
		// A container that does not incarnate as a container view gets no node, and null comes
		// back instead of an exception.
		IView containerView = ViewService.getInstance().incarnateView(
			container);
		if (!(containerView instanceof IContainerView)) {
			return null;
		}
		INodeView view = ViewService.getInstance().createNodeView(
			adapt(element), (IContainerView) containerView, type, -1);
		return view == null ? null : (Node) view.getNotationView();
	}

	/**
	 * Makes an edge between two views.
	 * 
	 * @param source the source view
	 * @param target the target view
	 * @param relationship the element of the edge, or <code>null</code>
	 * @param type the type of the edge, or <code>null</code> to go by the
	 *            element
	 * @return the edge, or <code>null</code> if none is made for them
	 */
	public static Edge createEdge(View source, View target,
			EObject relationship, String type) {
		// Both ends must incarnate to views; the diagram view of the edge is taken from the source
		// end.
		IView sourceView = ViewService.getInstance().incarnateView(source);
		IView targetView = ViewService.getInstance().incarnateView(target);
		IDiagramView diagramView = sourceView.getDiagramView();
		IConnectorView view = ViewService.getInstance().createConnectorView(
			adapt(relationship), diagramView, type, -1, true);
		if (view == null) {
			return null;
		}
		// The ends are set only once the connector exists, so a refused edge leaves no
		// half-attached view.
		view.setSourceView(sourceView);
		view.setTargetView(targetView);
		return (Edge) view.getNotationView();
	}

	/**
	 * Removes a view, its children and its edges from its diagram.
	 * 
	 * @param view the view
	 */
	public static void destroyView(View view) {
		// The view must incarnate to a view, or this throws.
		ViewService.getInstance().incarnateView(view).destroy();
	}

	/**
	 * Opens a diagram in its editor.
	 * 
	 * @param diagram the diagram
	 * @return the editor, or <code>null</code>
	 */
	public static IEditorPart openDiagramEditor(Diagram diagram) {
		return EditorService.getInstance().openEditor(
			new DiagramEditorInput(diagram));
	}

	/**
	 * @param diagram a diagram
	 * @param page the page to look in, or <code>null</code> for all
	 * @return the open editor that shows it, or <code>null</code>
	 */
	public static IDiagramWorkbenchPart getOpenedDiagramEditor(
			Diagram diagram, IWorkbenchPage page) {
		// Only diagram parts are matched; with a page given, parts on other pages are skipped, and
		// the diagram is matched by identity with the viewer's notation view.
		for (Iterator i = EditorService.getInstance()
			.getRegisteredEditorParts().iterator(); i.hasNext();) {
			Object part = i.next();
			if (!(part instanceof IDiagramWorkbenchPart)
				|| (page != null && ((IEditorPart) part).getSite().getPage() != page)) {
				continue;
			}
			EditPart contents = ((IDiagramWorkbenchPart) part)
				.getDiagramGraphicalViewer().getContents();
			if (contents != null && contents.getModel() instanceof IView
				&& ((IView) contents.getModel()).getNotationView() == diagram) {
				return (IDiagramWorkbenchPart) part;
			}
		}
		return null;
	}

	/**
	 * @param node a node
	 * @return the node for the layout service, sized by its layout constraint
	 */
	public static ILayoutNode getLayoutNode(final Node node) {
		return new ILayoutNode() {

			public Node getNode() {
				return node;
			}

			// The constraint is read on every call, so a later resize of the node shows through.
			public int getWidth() {
				LayoutConstraint constraint = node.getLayoutConstraint();
				// A constraint that is not a Size gives -1 for both width and height.
				return constraint instanceof Size ? ((Size) constraint)
					.getWidth() : -1;
			}

			public int getHeight() {
				LayoutConstraint constraint = node.getLayoutConstraint();
				return constraint instanceof Size ? ((Size) constraint)
					.getHeight() : -1;
			}
		};
	}

	/**
	 * Lays out the children of a container (inside a write).
	 * 
	 * @param container the container
	 * @param layoutType the layout type name
	 */
	public static void layout(View container, String layoutType) {
		layoutNodes(container.getChildren(), layoutType);
	}

	/**
	 * Lays out nodes of one diagram (inside a write), through the layout
	 * service, in a viewer of their own.
	 * 
	 * @param nodes the nodes
	 * @param layoutType the layout type name
	 */
	public static void layoutNodes(List nodes, final String layoutType) {
		// An empty list makes no viewer. Otherwise the diagram of the first node is used, so every
		// entry must be a Node of that diagram.
		if (nodes.isEmpty()) {
			return;
		}
		OffscreenViewer viewer = new OffscreenViewer(((View) nodes.get(0))
			.getDiagram());
		try {
			List layoutNodes = new ArrayList();
			List editParts = new ArrayList();
			for (Iterator i = nodes.iterator(); i.hasNext();) {
				Node node = (Node) i.next();
				// Nodes without an edit part in the viewer are left out of both lists, which stay
				// in step by index.
				EditPart part = viewer.getEditPart(node);
				if (part != null) {
					layoutNodes.add(getLayoutNode(node));
					editParts.add(part);
				}
			}
			Command command = LayoutService.getInstance().layoutEditParts(
				layoutNodes, editParts, new IAdaptable() {

					// The hint answers the layout type only when asked for a String.
					public Object getAdapter(Class adapter) {
						return adapter == String.class ? layoutType : null;
					}
				});
			// A missing or unexecutable command is dropped. It runs directly, not on a command
			// stack, which is why callers must be inside a write.
			if (command != null && command.canExecute()) {
				command.execute();
			}
		} finally {
			// The hidden shell is freed even when the layout throws.
			viewer.dispose();
		}
	}

	/**
	 * Draws a diagram (its printable layers) to an image.
	 * 
	 * @param diagram the diagram
	 * @return the image (to be disposed by the caller)
	 */
	public static Image renderToSWTImage(Diagram diagram) {
		OffscreenViewer viewer = new OffscreenViewer(diagram);
		try {
			// The image is not tied to the shell, so it outlives the viewer and the caller owns
			// it.
			return viewer.render();
		} finally {
			viewer.dispose();
		}
	}

	/**
	 * Draws a diagram (its printable layers) to an AWT image.
	 * 
	 * @param diagram the diagram
	 * @return the image
	 */
	public static java.awt.Image renderToAWTImage(Diagram diagram) {
		Image image = renderToSWTImage(diagram);
		try {
			// The SWT image is freed even if the conversion throws; the AWT copy needs no
			// disposal.
			return toAWT(image.getImageData());
		} finally {
			image.dispose();
		}
	}

	private static BufferedImage toAWT(ImageData data) {
		// TYPE_INT_RGB has no alpha, so any transparency in the SWT data is dropped.
		BufferedImage result = new BufferedImage(data.width, data.height,
			BufferedImage.TYPE_INT_RGB);
		PaletteData palette = data.palette;
		for (int y = 0; y < data.height; y++) {
			for (int x = 0; x < data.width; x++) {
				// Going through the palette handles both indexed and direct palettes.
				RGB rgb = palette.getRGB(data.getPixel(x, y));
				// Packs the channels as 0xRRGGBB; for example red 255, green 128, blue 0 gives
				// 0xFF8000.
				result.setRGB(x, y, (rgb.red << 16) | (rgb.green << 8)
					| rgb.blue);
			}
		}
		return result;
	}

	private static IAdaptable adapt(EObject element) {
		return element == null ? null : new EObjectAdapter(element);
	}

	/**
	 * A viewer of a diagram in a hidden shell, with the edit parts of the edit
	 * part service.
	 */
	private static final class OffscreenViewer {

		private final Shell shell;

		private final ScrollingGraphicalViewer viewer;

		OffscreenViewer(Diagram diagram) {
			// The shell is never opened, so nothing shows on screen. SWT requires this to run on
			// the display's thread.
			shell = new Shell(Display.getDefault());
			viewer = new ScrollingGraphicalViewer();
			viewer.createControl(shell);
			viewer.setEditDomain(new EditDomain());
			// The root and the factory must be set before setContents, which builds the edit parts
			// through the factory.
			viewer.setRootEditPart(new ScalableFreeformRootEditPart());
			viewer.setEditPartFactory(EditPartService.getInstance());
			viewer.setContents(ViewService.getInstance().incarnateView(diagram));
			// Validation lays out the figures so that edit parts and bounds exist before a layout
			// or a render reads them.
			getPrintableLayers().validate();
		}

		EditPart getEditPart(View view) {
			// The registry is keyed by the incarnated view; a view with no edit part gives null.
			return (EditPart) viewer.getEditPartRegistry().get(
				ViewService.getInstance().incarnateView(view));
		}

		private IFigure getPrintableLayers() {
			return ((LayerManager) viewer.getRootEditPart())
				.getLayer(LayerConstants.PRINTABLE_LAYERS);
		}

		Image render() {
			IFigure figure = getPrintableLayers();
			// the hidden viewer has not sized its layers: size them to what
			// they hold, or painting clips everything away
			if (figure.getBounds().isEmpty() && figure instanceof FreeformFigure) {
				((FreeformFigure) figure).setFreeformBounds(((FreeformFigure) figure)
					.getFreeformExtent());
				figure.validate();
			}
			// The image covers the union of the bounds of the diagram's top-level figures.
			Rectangle bounds = new Rectangle();
			for (Iterator i = viewer.getContents().getChildren().iterator(); i
				.hasNext();) {
				Object child = i.next();
				if (child instanceof GraphicalEditPart) {
					bounds.union(((GraphicalEditPart) child).getFigure()
						.getBounds());
				}
			}
			// An SWT image cannot be zero in size, so an empty diagram is drawn on a single pixel.
			if (bounds.isEmpty()) {
				bounds = new Rectangle(0, 0, 1, 1);
			}
			Image image = new Image(Display.getDefault(), bounds.width,
				bounds.height);
			GC gc = new GC(image);
			Graphics graphics = new SWTGraphics(gc);
			// Shifts the union's corner to the image origin; for example, bounds at (40, 25) are
			// drawn from (0, 0).
			graphics.translate(-bounds.x, -bounds.y);
			figure.paint(graphics);
			// The Graphics wraps the GC, so it is disposed first; the image itself is left for the
			// caller.
			graphics.dispose();
			gc.dispose();
			return image;
		}

		void dispose() {
			shell.dispose();
		}
	}
}
