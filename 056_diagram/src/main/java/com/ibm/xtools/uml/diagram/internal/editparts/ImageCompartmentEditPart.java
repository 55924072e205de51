/*
 * Displays an image inside a compartment of a shape. The image is either the shape image of the
 * first unsuppressed applied stereotype, or an SVG image looked up from the semantic element's
 * class when the classifier style turns off the classifier shape. refreshVisuals runs the bounds,
 * shape style and color refreshes. Container-view property changes, notifications about the
 * "appliedStereotypes" annotation and the gradient preference each re-run parts of that chain. Two
 * lazily created ScalableImageFigures are stacked in one figure and switched by visibility, and
 * the connection anchor follows the one the classifier style selects. Listeners added in
 * addNotationalListeners are taken down again in removeNotationalListeners.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ImageAnchor;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.gef.internal.figures.ScalableImageFigure;
import com.ibm.xtools.gef.internal.render.RenderedImage;
import com.ibm.xtools.gef.internal.render.factory.RenderedImageFactory;
import com.ibm.xtools.notation.FillStyle;
import com.ibm.xtools.notation.LineStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.CompartmentEditPart;
import com.ibm.xtools.presentation.internal.figures.ResizableFixedLocator;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.ICompartmentView;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.diagram.internal.editpolicies.FixedLocationResizableEditPolicy;
import com.ibm.xtools.uml.diagram.internal.editpolicies.ImageCompartmentResizeEditPolicy;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagram.internal.util.UMLShapeStyleUtil;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;
import com.ibm.xtools.umlnotation.UMLClassifierStyle;
import com.ibm.xtools.umlnotation.UMLComponentStyle;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

/**
 * A <code>CompartmentEditPart</code> that displays a stereotype shape image or a non classifier image.
 * 
 */
public class ImageCompartmentEditPart
        extends CompartmentEditPart {

    /**
     * Image figure inside the primary shape stereotypeFigure display
     */
    protected ScalableImageFigure shapeStereotypeFigure = null;

    /**
     * Image figure to display when the classifier has custom primary shape
     */
    protected ScalableImageFigure nonClassifierFigure = null;

    /**
     * Reacts only to the "Global.showGradient" preference, and only when the container view
     * supports the use-class-shape property. It then rebuilds the non-classifier image from the
     * container view's semantic element class. A class with no SVG data gets a null rendered
     * image.
     */
    protected class PreferencePropertyChangeListener
            implements IPropertyChangeListener {

        public void propertyChange(org.eclipse.jface.util.PropertyChangeEvent event) {
            if (event.getProperty().equals("Global.showGradient")) { //$NON-NLS-1$
                if (getView().getContainerView().isPropertySupported(UMLProperties.ID_USECLASSSHAPE)) {
                    EClass eClass = getView().getContainerView().resolveSemanticElement().eClass();
                    byte[] imageData = UMLShapeStyleUtil.getNonClassifierSVGImageForElement(eClass);
                    // getNonClassifierFigure creates the figure first if it does not exist yet, so
                    // this call can build it even while it is not shown.
                    getNonClassifierFigure().setRenderedImage((imageData != null) ? RenderedImageFactory.getInstance(imageData) : null);

                }
            }
        }
    }

    /**
     * Non-null only between addNotationalListeners and removeNotationalListeners; removal
     * unregisters whatever instance this field holds.
     */
    private PreferencePropertyChangeListener preferenceListener;

    /**
     * Creates a new ImageCompartmentEditPart.
     * 
     * @param view
     *            The <code>Compartment</code> view that this part should represent.
     */
    public ImageCompartmentEditPart(ICompartmentView view) {
        super(view);
    }

    /**
     * Creates a new listener on every call and stores it in the field, which is the instance
     * removeNotationalListeners later unregisters from the same preference store.
     */
    private void initPreferenceStoreListener() {
        preferenceListener = new PreferencePropertyChangeListener();
        IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();
        preferenceStore.addPropertyChangeListener(preferenceListener);

    }

    protected void addNotationalListeners() {
        super.addNotationalListeners();
        // Subscribes this part to the container view's property change notifier as well as its own
        // view. Properties such as the use-class-shape flag are checked on that container view.
        // The key "MyView" must match the one passed to removeListenerFilter.
        addListenerFilter("MyView", this, getView().getContainerView().getPropertyChangeNotifier()); //$NON-NLS-1$
        initPreferenceStoreListener();
    }

    protected void removeNotationalListeners() {
        super.removeNotationalListeners();
        removeListenerFilter("MyView"); //$NON-NLS-1$
        IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();
        preferenceStore.removePropertyChangeListener(preferenceListener);
        preferenceListener = null;
    }

    protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
        // Since && binds tighter than ||, each property name is paired with its own support check
        // on the container view. An unsupported shape-style property therefore falls through to
        // the later branches and matches none of them.
        if (evt.getPropertyName().equals(UMLProperties.ID_USECLASSSHAPE)
                && getView().getContainerView().isPropertySupported(UMLProperties.ID_USECLASSSHAPE)
                || evt.getPropertyName().equals(UMLProperties.ID_SHAPESTEREOTYPESTYLE)
                && getView().getContainerView().isPropertySupported(UMLProperties.ID_SHAPESTEREOTYPESTYLE)
                || (UMLProperties.ID_SHOWWHITEBOX.equals(evt.getPropertyName())
                        && getView().getContainerView().isPropertySupported(UMLProperties.ID_SHOWWHITEBOX))) {
            refreshShapeStyle();
        } else if (evt.getPropertyName().equals(Properties.ID_FILLCOLOR)
                || evt.getPropertyName().equals(Properties.ID_LINECOLOR)) {
            refreshColor();
            // Only color changes are also passed to the superclass handler; shape-style and extent
            // changes are handled here alone.
            super.handlePropertyChangeEvent(evt);
        } else if (evt.getPropertyName().equals(Properties.ID_EXTENTX)
                || evt.getPropertyName().equals(Properties.ID_EXTENTY)) {
            refreshBounds();
        }

        // Runs regardless of which branch above was taken, so a notification can both refresh a
        // property and trigger the stereotype image rebuild.
        if (evt instanceof NotificationEvent) {
            handleNotificationEvent((NotificationEvent) evt);
        }
    }

    /**
     * Looks for an EAnnotation as the new value, then the old value, then the notifier, so adding,
     * removing or editing the annotation are all caught. Only an annotation whose source is
     * "appliedStereotypes" forces the stereotype figure to be discarded and rebuilt.
     */
    protected void handleNotificationEvent(NotificationEvent event) {
        Notification notification = event.getNotification();
        EAnnotation annotation = null;
        if (notification.getNewValue() instanceof EAnnotation)
            annotation = (EAnnotation) notification.getNewValue();
        else if (notification.getOldValue() instanceof EAnnotation)
            annotation = (EAnnotation) notification.getOldValue();
        else if (notification.getNotifier() instanceof EAnnotation)
            annotation = (EAnnotation) notification.getNotifier();
        if (annotation != null && "appliedStereotypes".equals(annotation.getSource())) { //$NON-NLS-1$
            //Stereotype application/unapplication may result a change in the stereotype image. So force an
            //image update
            if (getFigure().getChildren().contains(shapeStereotypeFigure))
                getFigure().remove(shapeStereotypeFigure);
            // Clearing the field makes getImageFigure build a fresh figure from the current
            // stereotypes. Without it, the old figure keeps a non-null rendered image and
            // addShapeStereotypeImage would never reload it.
            shapeStereotypeFigure = null;
            refreshVisuals();
        }
        super.handleNotificationEvent(event);
    }

    /**
     * Shape style runs before color, so the figure that refreshColor paints is the one the current
     * classifier style has just selected and added.
     */
    protected void refreshVisuals() {
        super.refreshVisuals();
        refreshBounds();
        refreshShapeStyle();
        refreshColor();
    }

    /**
     * Updates the bounds of the shape.
     */
    public void refreshBounds() {
        // Assumes both extent properties hold Integer values; a null value fails on intValue.
        int extent_x = ((Integer) getPropertyValue(Properties.ID_EXTENTX)).intValue();
        int extent_y = ((Integer) getPropertyValue(Properties.ID_EXTENTY)).intValue();
        Dimension extent = new Dimension(extent_x, extent_y);

        AbstractGraphicalEditPart parent = (AbstractGraphicalEditPart) getParent();
        // The constraint ties this figure to the parent figure with the given size; for example,
        // extents 40 and 30 give a 40 by 30 locator. The parent must be an
        // AbstractGraphicalEditPart or the cast fails.
        parent.setLayoutConstraint(this, getFigure(), new ResizableFixedLocator(parent.getFigure(), extent));
    }

    private void refreshColor() {
        try {
            // The style reads run inside OperationUtil.runAsRead. If the read is abandoned, the
            // exception is logged and both figures keep their previous colors.
            OperationUtil.runAsRead(new Runnable() {

                public void run() {
                    IPrimaryView primary = getPrimaryView();
                    FillStyle fillStyle = (FillStyle) primary.getStyle(NotationPackage.eINSTANCE.getFillStyle());

                    // White is used as the fill when the primary view has no fill style.
                    Integer fillColor = new Integer(0xFFFFFF);
                    if (fillStyle != null) {
                        fillColor = new Integer(fillStyle.getFillColor());
                    }

                    LineStyle lineStyle = (LineStyle) primary.getStyle(NotationPackage.eINSTANCE.getLineStyle());
                    // Fixed default line color used when the primary view has no line style.
                    Integer lineColor = new Integer(11579568);
                    if (lineStyle != null) {
                        lineColor = new Integer(lineStyle.getLineColor());
                    }
                    // Only the figure chosen by the classifier style is colored; the other keeps
                    // the colors it had. Either getter may create its figure here.
                    if (displayUsingClassifierShape()) {
                        getImageFigure().setFillColor(PresentationResourceManager.getInstance().getColor(fillColor));
                        getImageFigure().setLineColor(PresentationResourceManager.getInstance().getColor(lineColor));
                    } else {
                        getNonClassifierFigure().setFillColor(PresentationResourceManager.getInstance().getColor(fillColor));
                        getNonClassifierFigure().setLineColor(PresentationResourceManager.getInstance().getColor(lineColor));
                    }
                }
            });

        } catch (MSLActionAbandonedException e) {
            Log.error(UMLDiagramPlugin.getInstance(), IStatus.ERROR, e.getMessage(), e);
        }
    }

    /**
     * Refreshes the shape style, toggling between stereotype image, custom shape and default
     * compartment setting
     */
    protected void refreshShapeStyle() {
        // Precedence: a shown white box hides the compartment. Otherwise a classifier style that
        // turns off the classifier shape selects the non-classifier image. Every other case,
        // including a missing classifier style, takes the stereotype path.
        UMLComponentStyle componentStyle = (UMLComponentStyle) getPrimaryView().getStyle(UmlnotationPackage.eINSTANCE.getUMLComponentStyle());
        if (componentStyle != null && componentStyle.isShowWhiteBox()) {
            setShapeStyleDefault();
        } else {
            UMLClassifierStyle style = (UMLClassifierStyle) getPrimaryView().getStyle(UmlnotationPackage.eINSTANCE.getUMLClassifierStyle());
            if (style != null && !style.isUseClassifierShape()) {
                addNonClassifierFigure();
                setShapeStyleNonClassifier();
            } else
                setShapeStyleStereotype();
        }
    }

    /**
     * Indicates whether iconic stereotypes should be shown.
     * 
     * @return true if iconic stereotypes should be shown and false otherwise.
     */
    protected boolean isIconicStereotype() {
        // A one-element array lets the anonymous Runnable hand its result back, since a captured
        // local must be final.
        final UMLStereotypeDisplay[] style = new UMLStereotypeDisplay[1];
        final IView view = getView().getContainerView();
        try {
            OperationUtil.runAsRead(new Runnable() {

                public void run() {
                    if (view.isPropertySupported(UMLProperties.ID_SHAPESTEREOTYPESTYLE))
                        style[0] = (UMLStereotypeDisplay) view.getContainerView().getPropertyValue(UMLProperties.ID_SHAPESTEREOTYPESTYLE);
                }
            });
        } catch (MSLActionAbandonedException e) {
            Log.error(UMLDiagramPlugin.getInstance(), IStatus.ERROR, e.getMessage(), e);

        }
        // A missing style, an unsupported property or an abandoned read all give false; only
        // IMAGE_LITERAL gives true.
        if (style[0] != null)
            return style[0].equals(UMLStereotypeDisplay.IMAGE_LITERAL);
        else return false;
    }

    /**
     * Checks if the compartment is using a custom shape
     * 
     * @return true if it is a classifier or a custom shape is set to classifier
     */
    protected boolean displayUsingClassifierShape() {
        // A missing classifier style counts as using the classifier shape, matching the fallback
        // in refreshShapeStyle.
        UMLClassifierStyle style = (UMLClassifierStyle) getPrimaryView().getStyle(UmlnotationPackage.eINSTANCE.getUMLClassifierStyle());
        if (style != null && !style.isUseClassifierShape())
            return false;
        return true;
    }

    /**
     * Adds the image figure only if it has not been added.
     */
    private void addShapeStereotypeImage() {
        List l = getFigure().getChildren();
        // Loads image data only when the figure has none yet, so a figure created before any
        // stereotype image existed is filled in here.
        if (getImageFigure().getRenderedImage() == null)
            getImageFigure().setRenderedImage(RenderedImageFactory.getInstance(getRawImageData()));

        if (!l.contains(getImageFigure()))
            getFigure().add(getImageFigure(), 0);
        // The containment check itself calls getNonClassifierFigure, which creates that figure if
        // needed even though it is then only hidden.
        if (l.contains(getNonClassifierFigure()))
            getNonClassifierFigure().setVisible(false);
    }

    /**
     * Mirror of addShapeStereotypeImage: adds the non-classifier figure once, makes it visible and
     * hides the stereotype figure if it is a child.
     */
    private void addNonClassifierFigure() {
        List l = getFigure().getChildren();
        if (!l.contains(getNonClassifierFigure()))
            getFigure().add(getNonClassifierFigure(), 0);
        getNonClassifierFigure().setVisible(true);
        if (l.contains(getImageFigure()))
            getImageFigure().setVisible(false);
    }

    /**
     * @return an image figure that displays the non classifier image.
     */
    protected ScalableImageFigure getNonClassifierFigure() {
        // Created once and kept; the gradient listener replaces its rendered image rather than the
        // figure.
        if (null == nonClassifierFigure)
            nonClassifierFigure = createNonClassifierImage();
        return nonClassifierFigure;
    }

    /**
     * @return Lazily creates image figure and returns it.
     */
    protected ScalableImageFigure getImageFigure() {
        // Reset to null by handleNotificationEvent when stereotype application changes, so the
        // next call rebuilds it from current image data.
        if (shapeStereotypeFigure == null)
            shapeStereotypeFigure = createImageFigure();
        return shapeStereotypeFigure;
    }

    /**
     * @return image figure that displays non classifier image
     */
    protected ScalableImageFigure createNonClassifierImage() {
        // The element class is taken through ProxyUtil.getProxyClass on the view's semantic
        // element. A null SVG lookup yields a figure with no rendered image.
        EClass eClass = ProxyUtil.getProxyClass((InternalEObject) getView().getSemanticElement());
        byte[] imageData = UMLShapeStyleUtil.getNonClassifierSVGImageForElement(eClass);
        RenderedImage renderedImage = (imageData != null) ? RenderedImageFactory.getInstance(imageData) : null;
        return new ScalableImageFigure(renderedImage);
    }

    protected ScalableImageFigure createImageFigure() {
        RenderedImage renderedImage = null;
        // Without stereotype image data the figure starts empty; addShapeStereotypeImage fills it
        // in later if data appears.
        if (getRawImageData() != null)
            renderedImage = RenderedImageFactory.getInstance(getRawImageData());
        return new ScalableImageFigure(renderedImage);
    }

    private void setShapeStyleStereotype() {
        IPrimaryView primary = getPrimaryView();
        UMLStereotypeStyle stereotypeStyle = (UMLStereotypeStyle) primary.getStyle(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
        // The image is shown only when the stereotype style is IMAGE and some unsuppressed applied
        // stereotype has image data. Otherwise the whole compartment is hidden through
        // setShapeStyleDefault.
        if (stereotypeStyle != null && (stereotypeStyle.getShowStereotype() == UMLStereotypeDisplay.IMAGE_LITERAL && getRawImageData() != null)) {
            addShapeStereotypeImage();
            setShapeStyleIconic();
            getImageFigure().setVisible(true);
        } else {
            setShapeStyleDefault();
            // Calling getImageFigure here creates the stereotype figure if it does not exist yet,
            // so it can then be hidden.
            if (getImageFigure() != null)
                getImageFigure().setVisible(false);
        }
        UMLClassifierStyle classifierStyle = (UMLClassifierStyle) primary.getStyle(UmlnotationPackage.eINSTANCE.getUMLClassifierStyle());
        if (classifierStyle != null && !classifierStyle.isUseClassifierShape())
            getNonClassifierFigure().setVisible(false);
    }

    /**
     * Gets the first non-empty raw image data of applied stereotypes.
     * getShapeImageData(Stereotype) handles the getting of the appropriate image data from input
     * stereotype.
     */
    private byte[] getRawImageData() {
        // Walks the applied stereotypes in the set's iteration order and returns the first
        // non-null image among unsuppressed ones. For example, with A suppressed but having an
        // image, B having none and C having one, C's data is returned. A semantic element that is
        // not an Element gives null.
        if (((IView) getModel()).resolveSemanticElement() instanceof Element) {
            Element extElement = (Element) ((IView) getModel()).resolveSemanticElement();
            Set stereotypes = extElement.getAppliedStereotypes();
            Iterator iter = stereotypes.iterator();
            while (iter.hasNext()) {
                Stereotype tempStereotype = (Stereotype) iter.next();
                if (!StereotypeOperations.isSuppressed(tempStereotype)) {
                    byte[] imageData;
                    imageData = StereotypeOperations.getShapeImageData(tempStereotype);
                    if (imageData != null)
                        return imageData;
                }
            }
        }
        return null;
    }

    /**
     * Shows the compartment figure for the non classifier shape.
     */
    protected void setShapeStyleNonClassifier() {
        getFigure().setVisible(true);
    }

    /**
     * Hides the compartment figure.
     */
    protected void setShapeStyleDefault() {
        getFigure().setVisible(false);
    }

    /**
     * Shows the compartment figure while a stereotype image is displayed.
     */
    protected void setShapeStyleIconic() {
        getFigure().setVisible(true);
    }

    /**
     * Compartment figure whose anchors and minimum size depend on the owning edit part's current
     * image figures.
     */
    public static class ImageCompartmentFigure
            extends NodeFigure {

        final ImageCompartmentEditPart editPart;

        /**
         * Creates a new ImageCompartmentFigure.
         * 
         * @param part
         *            The owning EditPart.
         */
        public ImageCompartmentFigure(ImageCompartmentEditPart part) {
            editPart = part;
        }

        /**
         * The point is ignored; the anchor is built around the image figure that the classifier
         * style currently selects, creating that figure if needed.
         */
        protected ConnectionAnchor createConnectionAnchor(Point p) {
            if (editPart.displayUsingClassifierShape())
                return new ImageAnchor(this, editPart.getImageFigure());

            return new ImageAnchor(this, editPart.getNonClassifierFigure());
        }

        /**
         * Returns a minimum ten pixels by ten pixels in size.
         * 
         * @param wHint
         *            The width estimate to use.
         * @param hHint
         *            The height estimate to use.
         */
        public Dimension getMinimumSize(int wHint, int hHint) {
            // The size hints are ignored; ten device pixels are converted to logical units by
            // MapMode.
            return new Dimension(MapMode.DPtoLP(10), MapMode.DPtoLP(10));
        }

    }

    /**
     * Installs the fixed location resizable and resize feedback edit policies for this EditPart.
     */
    public void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new FixedLocationResizableEditPolicy());
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ImageCompartmentResizeEditPolicy());
    }

    /**
     * Creates the figure for this part.
     * 
     * @return An image compartment figure with a stack layout.
     */
    protected IFigure createFigure() {
        ImageCompartmentFigure _figure = new ImageCompartmentFigure(this);
        // StackLayout lays each child over the whole compartment, so the two image figures overlap
        // and visibility decides which one is seen.
        _figure.setLayoutManager(new StackLayout());
        return _figure;
    }

    /**
     * Returns itself during a selection.
     * 
     * @param r
     *            The request that triggered selection.
     */
    public EditPart getTargetEditPart(Request r) {
        // Any request other than selection is sent to the parent part, so the container handles
        // those instead of the compartment.
        if (RequestConstants.REQ_SELECTION.equals(r.getType()))
            return this;
        return getParent();
    }
}
