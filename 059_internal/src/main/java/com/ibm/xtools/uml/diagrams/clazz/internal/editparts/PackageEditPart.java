/*
 * Edits a package shape on a class diagram by nesting a PackageFigure inside a
 * ClassifierWrapperFigure inside a FixedDistanceGatedPaneFigure, then placing each child
 * compartment in one of these layers according to its edit part type. The gradient fill, the
 * border with its optional drop shadow and the icon-shape flag are recomputed from the
 * presentation preference store and the view's stereotype style. This happens on refreshVisuals,
 * on activation and on preference or property change events. A preference listener is registered
 * when notational listeners are added and unregistered when they are removed. Connection anchors
 * come from the image compartment's figure when the stereotype is shown as an image and the view
 * has a shape image; otherwise they come from the node figure.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.DropShadowBorder;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.gef.internal.figures.PackageShadowLineBorder;
import com.ibm.xtools.notation.Anchor;
import com.ibm.xtools.notation.IdentityAnchor;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.figures.FixedDistanceGatedPaneFigure;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.diagram.internal.editparts.ImageCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagram.internal.util.UMLShapeStyleUtil;
import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.ClassifierWrapperFigure;
import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.PackageFigure;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.AddUMLActionBarEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.ClassSortFilterEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.TemplateableCanonicalEditPolicy;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * The edit part for a 'package'.
 * 
 */
public class PackageEditPart extends ShapeNodeEditPart {

	/** The PackageFigure for this PackageEditPart */
	private PackageFigure packageFigure = null;

	/** The wrapperFigure which will house the PackageFigure */
	private ClassifierWrapperFigure wrapperFigure = null;

	/** Listens for drop shadow and gradient preference changes */
	private PreferencePropertyChangeListener preferenceListener;

	/**
	 * Cached result of createBorder(), filled on the first getBorder() call, so each refreshBorder
	 * hands the same instance to the package figure and toggles its drop shadow.
	 */
	private Border defaultShapeStyleBorder = null;

	/**
	 * Create an instance of the PreferencePropertyChangeListener
	 */
	protected class PreferencePropertyChangeListener
			implements IPropertyChangeListener {

		/**
		 * Property changed
		 */
		public void propertyChange(org.eclipse.jface.util.PropertyChangeEvent event) {
			// These keys are the same ones read in refreshBorder and refreshGradient. A drop
			// shadow change rebuilds the border and repaints the whole figure, while a gradient
			// change only needs refreshGradient, which repaints the package figure itself.
			if (event.getProperty().equals("Global.showDropShadow")) {
				refreshBorder();
				getFigure().repaint();
			} else if (event.getProperty().equals("Global.showGradient")) {
				refreshGradient();
			}
		}
	}

	/**
	 * Instantiates a new PackageEditPart for the specified {@link IShapeView}.
	 * 
	 * @param view
	 *            The view being edited.
	 */
	public PackageEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editparts.NodeEditPart#createNodeFigure()
	 */
	protected final NodeFigure createNodeFigure() {
		// packageFigure must be assigned here because getPackageFigure, getTextContentPane and
		// getContentPaneFor all read this field. The gated pane returned becomes the node figure,
		// and its gate pane later hosts the image compartment.
		packageFigure = createPackageFigure();
		wrapperFigure = new ClassifierWrapperFigure(packageFigure);
		return new FixedDistanceGatedPaneFigure(wrapperFigure);
	}

	/**
	 * Factory method for creating the primary figure for this edit part
	 */
	protected PackageFigure createPackageFigure() {
		// Subclasses can override this to supply another PackageFigure; it is called once per
		// createNodeFigure.
		return new PackageFigure();
	}

	/**
	 * Returns the packageFigure.
	 * 
	 * @return the packageFigure
	 */
	protected PackageFigure getPackageFigure() {
		return packageFigure;
	}

	/*
	 * @see com.ibm.xtools.gef.internal.providers.IFigureProvider#getTextContentPane()
	 */
	public IFigure getTextContentPane() {
		// Text compartments are placed in the package figure's own text pane, not in the default
		// content pane.
		return getPackageFigure().getTextPane();
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// These roles are installed after the superclass's policies, so a policy under a role the
		// superclass already used is replaced.
		installEditPolicy("SortFilterPolicy", new ClassSortFilterEditPolicy());
		installEditPolicy("ActionBarEditPolicy", new AddUMLActionBarEditPolicy());
		installEditPolicy("Canonical", new TemplateableCanonicalEditPolicy());
	}

	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		// The template parameter list goes into the package figure's parent rather than into the
		// package figure. The checks run in this order, and anything unmatched uses the superclass
		// pane.
		if (editPart instanceof TemplateParameterListCompartmentEditPart) {
			return packageFigure.getParent();
		} else if (editPart instanceof TextCompartmentEditPart) {
			return getTextContentPane();
		} else if (editPart instanceof ImageCompartmentEditPart) {
			// The cast holds because getFigure() is the FixedDistanceGatedPaneFigure built in
			// createNodeFigure; the image compartment is placed in its gate pane.
			return ((FixedDistanceGatedPaneFigure) getFigure()).getGatePane();
		} else {
			return super.getContentPaneFor(editPart);
		}
	}

	public void setLayoutConstraint(
			EditPart child, IFigure childFigure, Object constraint) {
		// The constraint must be set on the pane that addChildVisual added the child to, so the
		// same getContentPaneFor routing is reused. The cast assumes that each child is an
		// IGraphicalEditPart.
		getContentPaneFor((IGraphicalEditPart) child).setConstraint(
			childFigure, constraint);
	}

	/**
	 * @see com.ibm.xtools.gef.internal.RootGraphicalEditPart#addChild(org.eclipse.gef.EditPart, int)
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		// The index is not used: in both branches the child figure is appended to the pane chosen
		// by getContentPaneFor.
		IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;

		if (childEditPart instanceof TemplateParameterListCompartmentEditPart) {
			getContentPaneFor(child).add(child.getFigure());
		} else {
			getContentPaneFor(child).add(child.getFigure());
		}
	}

	/**
	 * @see com.ibm.xtools.gef.internal.RootGraphicalEditPart#removeVisualChild(org.eclipse.gef.EditPart)
	 */
	protected void removeChildVisual(EditPart child) {
		// Removal uses the same routing as addChildVisual, so the figure is removed from the pane
		// it was added to.
		IFigure fig = getContentPaneFor((IGraphicalEditPart) child);
		fig.remove((((IGraphicalEditPart) child).getFigure()));
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editparts.NodeEditPart#refreshVisuals()
	 */
	protected void refreshVisuals() {
		// The superclass refresh runs first, followed by the gradient, the border and the anchors.
		// The border and anchors both depend on whether the stereotype is shown as an image.
		super.refreshVisuals();

		refreshGradient();
		refreshBorder();
		refreshConnectorAnchors();

		UMLStereotypeStyle style = (UMLStereotypeStyle) getView().getStyle(
			UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
		// Here the icon shape is only switched on; handlePropertyChangeEvent sets it both on and
		// off when the stereotype style changes.
		if (UMLStereotypeDisplay.IMAGE_LITERAL == style.getShowStereotype()
				&& UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) {
			packageFigure.setUsingIconShape(true);
		}
	}

	/**
	 * Checks the "user preference" and updates the gradient fill value
	 * 
	 */
	protected void refreshGradient() {
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();

		boolean isGradientFill = true;
		// The initial true is always overwritten; when the key has no value, getBoolean returns
		// the store's default for it.
		isGradientFill = preferenceStore.getBoolean("Global.showGradient");

		getPackageFigure().setIsGradientFill(isGradientFill);
		getPackageFigure().repaint();
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editparts.NodeEditPart#addNotationalListeners()
	 */
	protected void addNotationalListeners() {
		super.addNotationalListeners();
		// A new listener is created on each call, and removeNotationalListeners unregisters
		// exactly the instance held in this field.
		preferenceListener = new PreferencePropertyChangeListener();
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();
		preferenceStore.addPropertyChangeListener(preferenceListener);
	}

	/**
	 * @see com.ibm.xtools.gef.internal.RootGraphicalEditPart#removeNotationalListeners()
	 */
	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();
		// The instance must be removed before the field is cleared, or it could not be removed
		// afterwards and would keep receiving preference events.
		preferenceStore.removePropertyChangeListener(preferenceListener);
		preferenceListener = null;
	}

	/**
	 * @see com.ibm.xtools.gef.internal.RootGraphicalEditPart#handlePropertyChangeEvent(java.beans.PropertyChangeEvent)
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		// For a shape stereotype style change, the icon-shape flag is set true only when the
		// display is the image literal and the view has a shape image; otherwise it is set false.
		// refreshVisuals then redraws the border and the anchors. This event is not forwarded to
		// the superclass.
		if (evt.getPropertyName().equals(UMLProperties.ID_SHAPESTEREOTYPESTYLE)) {

			UMLStereotypeStyle style = (UMLStereotypeStyle) getView().getStyle(
				UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
			if (UMLStereotypeDisplay.IMAGE_LITERAL == style.getShowStereotype()
					&& UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) {
				packageFigure.setUsingIconShape(true);
			} else {
				packageFigure.setUsingIconShape(false);
			}
			refreshVisuals();
		} else
			super.handlePropertyChangeEvent(evt);
	}

	/**
	 * Determines if the stereotype is iconic.
	 * 
	 * @return <code>true</code> if the stereotype for this classifier is
	 *         iconic, <code>false</code> otherwise.
	 */
	protected boolean isIconicStereotype() {
		// The one-element array lets the anonymous Runnable pass its result out, because captured
		// locals must be final. If the read is abandoned, the error is logged and the slot stays
		// null.
		final UMLStereotypeDisplay[] style = new UMLStereotypeDisplay[1];
		try {
			OperationUtil.runAsRead(new Runnable() {
				public void run() {
					final UMLStereotypeStyle sstyle = (UMLStereotypeStyle) getView().getStyle(
						UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
					if (sstyle != null) {
						style[0] = sstyle.getShowStereotype();
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			Log.error(
				UMLDiagramPlugin.getInstance(), IStatus.ERROR, e.getMessage(), e);
		}

		// A null slot means there was no stereotype style or the read was abandoned, and both
		// cases count as not iconic.
		if (style[0] != null) {
			return (style[0]).equals(UMLStereotypeDisplay.IMAGE_LITERAL);
		} else {
			return false;
		}
	}

	/**
	 * @see org.eclipse.gef.NodeEditPart#getSourceConnectionAnchor(org.eclipse.gef.Request)
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		// The request is assumed to be a DropRequest. Its location is copied into a new Point
		// before the anchor lookup.
		Point pt = new Point(((DropRequest) request).getLocation());

		// Both conditions must hold: the stereotype is shown as an image and the view has a shape
		// stereotype image. If no "ImageCompartment" child exists, the node figure's anchor is
		// used instead.
		if (isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) {
			ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
			if (imageCompartment != null) {
				NodeFigure fig = (NodeFigure) imageCompartment.getFigure();
				return fig.getSourceConnectionAnchorAt(pt);
			}
		}
		return (ConnectionAnchor) (((NodeFigure) getNodeFigure())
			.getSourceConnectionAnchorAt(pt));
	}

	/**
	 * @see org.eclipse.gef.NodeEditPart#getTargetConnectionAnchor(org.eclipse.gef.Request)
	 */
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		Point pt = new Point(((DropRequest) request).getLocation());

		if (isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) {
			ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
			if (imageCompartment != null) {
				NodeFigure fig = (NodeFigure) imageCompartment.getFigure();
				return fig.getTargetConnectionAnchorAt(pt);
			}
		}
		return (ConnectionAnchor) (((NodeFigure) getNodeFigure())
			.getTargetConnectionAnchorAt(pt));
	}

	/**
	 * @see org.eclipse.gef.NodeEditPart#getTargetConnectionAnchor(org.eclipse.gef.ConnectionEditPart)
	 */
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connEditPart) {
		final ConnectionNodeEditPart connector = (ConnectionNodeEditPart) connEditPart;
		// The anchor id is read inside a read operation. Only an IdentityAnchor supplies an id,
		// and any other anchor yields the empty string, which is passed on unchanged.
		String t = (String) OperationUtil.runAsRead(new MRunnable() {
			public Object run() {
				Anchor a = ((IConnectorView) connector.getView()).getTargetAnchor();
				if (a instanceof IdentityAnchor)
					return ((IdentityAnchor) a).getId();

				return "";
			}
		});

		// This uses the same image-or-node-figure choice as the request-based lookups, but selects
		// the anchor by its id instead of by a point.
		if (isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) {
			ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
			if (imageCompartment != null) {
				NodeFigure fig = (NodeFigure) imageCompartment.getFigure();
				return fig.getConnectionAnchor(t);
			}
		}
		return (ConnectionAnchor) (((NodeFigure) getNodeFigure())
			.getConnectionAnchor(t));
	}

	/**
	 * @see org.eclipse.gef.NodeEditPart#getSourceConnectionAnchor(org.eclipse.gef.ConnectionEditPart)
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connEditPart) {
		final ConnectionNodeEditPart connector = (ConnectionNodeEditPart) connEditPart;
		// This mirrors the target overload, but reads the connector view's source anchor.
		String t = (String) OperationUtil.runAsRead(new MRunnable() {
			public Object run() {
				Anchor a = ((IConnectorView) connector.getView()).getSourceAnchor();
				if (a instanceof IdentityAnchor)
					return ((IdentityAnchor) a).getId();

				return "";
			}
		});

		if (isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) {
			ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
			if (imageCompartment != null) {
				NodeFigure fig = (NodeFigure) imageCompartment.getFigure();
				return fig.getConnectionAnchor(t);
			}
		}
		return (ConnectionAnchor) (((NodeFigure) getNodeFigure())
			.getConnectionAnchor(t));
	}

	/**
	 * Refresh the connector anchors coming to or from this class to its
	 * connection points.
	 */
	protected void refreshConnectorAnchors() {
		// Like the request-based lookups, these loops fall back to the node figure when the image
		// compartment is missing.
		Iterator connectors = getTargetConnections().iterator();
		while (connectors.hasNext()) {
			ConnectionNodeEditPart curEditPart = (ConnectionNodeEditPart) connectors.next();
			// The anchor id is resolved per connection, just as in the ConnectionEditPart
			// overloads, and then assigned directly to the existing connection figure.
			Anchor a = ((IConnectorView) curEditPart.getView()).getTargetAnchor();
			String t = a instanceof IdentityAnchor ? ((IdentityAnchor) a).getId()
				: "";
			Connection conn = (Connection) curEditPart.getFigure();
			// This condition is re-evaluated for each connection, and each evaluation runs its own
			// read operation in isIconicStereotype.
			if (isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) {
				ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
				conn.setTargetAnchor(imageCompartment != null ? ((NodeFigure) imageCompartment.getFigure())
					.getConnectionAnchor(t) : getNodeFigure().getConnectionAnchor(t));
			} else {
				conn.setTargetAnchor(getNodeFigure().getConnectionAnchor(t));
			}
		}

		// Source connections repeat the target loop, but read and set the source anchor.
		connectors = getSourceConnections().iterator();
		while (connectors.hasNext()) {
			ConnectionNodeEditPart curEditPart = (ConnectionNodeEditPart) connectors.next();
			Anchor a = ((IConnectorView) curEditPart.getView()).getSourceAnchor();
			String t = a instanceof IdentityAnchor
					? ((IdentityAnchor) a).getId() : "";
			Connection conn = (Connection) curEditPart.getFigure();
			if (isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) {
				ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
				conn.setSourceAnchor(imageCompartment != null ? ((NodeFigure) imageCompartment.getFigure())
					.getConnectionAnchor(t) : getNodeFigure().getConnectionAnchor(t));
			} else {
				conn.setSourceAnchor(getNodeFigure().getConnectionAnchor(t));
			}
		}
	}

	/**
	 * Update the node figure border.
	 * 
	 * @param border
	 *            The border.
	 */
	protected void updateNodeFigureBorder(Border border) {
		// The border is set on the package figure rather than on the outer node figure.
		getPackageFigure().setBorder(border);
	}

	/**
	 * Since the border is showed on the package figure, by default this is
	 * a line border
	 */
	protected Border createBorder() {
		// Subclasses override this to change the border; getBorder caches the result, so it is
		// called at most once per edit part.
		return new PackageShadowLineBorder();
	}

	/**
	 * Get the border used for this shape.  Lazily initializes it from the
	 * createBorder() factory method, if needed.
	 */
	protected final Border getBorder() {
		// getBorder is final, so subclasses customise the border only through createBorder.
		if (this.defaultShapeStyleBorder == null) {
			this.defaultShapeStyleBorder = createBorder();
		}

		return this.defaultShapeStyleBorder;
	}

	/**
	 * Refresh and update the border.  Either use the createBorder() factory method, or sets to
	 * null when using the iconic or classifier shape style.
	 */
	protected void refreshBorder() {
		// check to see if we should use the default border, or show null border when
		// using iconic shape style
		if (isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())
				|| (getView().isPropertySupported(UMLProperties.ID_USECLASSSHAPE) && !((Boolean) this
					.getView().getPropertyValue(UMLProperties.ID_USECLASSSHAPE)).booleanValue())) {
			// Since && binds tighter than ||, the border is removed when the stereotype is iconic
			// and has a shape image, or when the view supports USECLASSSHAPE and that value is
			// false.
			updateNodeFigureBorder(null);

		} else {
			// set the border to what the createBorder method returns
			updateNodeFigureBorder(getBorder());

			IPreferenceStore preferenceStore = PresentationPlugin.getInstance()
				.getPreferenceStore();

			boolean isDropShadow = false;
			// When the store has no value for the key, the drop shadow stays off.
			if (preferenceStore.contains("Global.showDropShadow")) {
				isDropShadow = preferenceStore.getBoolean("Global.showDropShadow");
			}
			// This reads back the border just set, and applies the shadow flag only when it is a
			// DropShadowBorder.
			Border border = getPackageFigure().getBorder();
			if (border instanceof DropShadowBorder) {
				((DropShadowBorder) border).drawDropShadow(isDropShadow);
			}
		}
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
	 */
	public void activate() {
		super.activate();
		// The border is refreshed right after activation so it reflects the current stereotype and
		// preference state.
		refreshBorder();
	}
}
