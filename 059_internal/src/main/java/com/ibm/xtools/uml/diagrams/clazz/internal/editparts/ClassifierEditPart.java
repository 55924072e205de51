/*
 * Edit part for a classifier node whose figure is a ClassifierNodeFigure wrapped in a
 * FixedDistanceGatedPaneFigure. Child compartments are routed by type: image compartments go to
 * the gate pane, text compartments to the text pane, and resizable compartments to the resizable
 * pane. The classifier and stereotype styles decide whether the element pane is opaque or
 * transparent and whether it has a border. They also decide whether connections attach to the
 * image compartment or to the node figure. refreshVisuals drives refreshShapeStyle, which sets
 * opacity, re-anchors connections and refreshes the border, and then applies the gradient. A
 * preference listener, added with the notational listeners and removed with them, re-applies the
 * drop shadow and gradient when global preferences change.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.DropShadowBorder;
import com.ibm.xtools.gef.internal.figures.DropShadowLineBorder;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.notation.Anchor;
import com.ibm.xtools.notation.IdentityAnchor;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.ResizableCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.figures.FixedDistanceGatedPaneFigure;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.PropertyDescriptorFactory;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.diagram.internal.editparts.ImageCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagram.internal.util.UMLShapeStyleUtil;
import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.ClassifierNodeFigure;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.AddUMLActionBarEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.ClassSortFilterEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.ClassifierDropElementEditPolicy;
import com.ibm.xtools.umlnotation.UMLClassifierStyle;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramStatusCodes;

public class ClassifierEditPart extends ShapeNodeEditPart {

	/**
	 * Created anew on each addNotationalListeners call and cleared on removeNotationalListeners,
	 * so the two calls must alternate; a second add without a remove leaves the earlier listener
	 * registered with the store.
	 */
	private PreferencePropertyChangeListener preferenceListener;

	/**
	 * Built once by getBorder through createBorder and reused on every refreshBorder call.
	 */
	private Border defaultShapeStyleBorder = null;

	public ClassifierEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * Property ids copied into the appearance map by fillAppearancePropertiesMap; subclasses
	 * change the set by overriding getAppearancePropertyIDs.
	 */
	protected static final String[] classifierAppearanceProperties = new String[] { UMLProperties.ID_SHOWPARENTNAME ,UMLProperties.ID_SHOWSIGNATURE, UMLProperties.ID_SHAPESTEREOTYPESTYLE, UMLProperties.ID_VISIBILITYSTYLE, UMLProperties.ID_COMPARTMENTSTEREOTYPESTYLE};

	protected String[] getAppearancePropertyIDs() {
		return classifierAppearanceProperties;
	}

	public void fillAppearancePropertiesMap(Map properties) {
		super.fillAppearancePropertiesMap(properties);
		// The map is keyed by the view's semantic type, and each value is a Dictionary from
		// property id to current value; a missing entry starts as a new Hashtable.
		Dictionary local_properties = (Dictionary) properties.get(getView().getSemanticType());
		if (local_properties == null)
			local_properties = new Hashtable();
		
		// With an empty id array, a newly created dictionary is never stored. Values written into
		// a new Hashtable must be non-null, because Hashtable rejects null values.
		if (getAppearancePropertyIDs().length > 0) {
			for (int i = 0; i < getAppearancePropertyIDs().length; i++)
				local_properties.put(getAppearancePropertyIDs()[i], getPropertyValue(getAppearancePropertyIDs()[i]));
			properties.put(getView().getSemanticType(), local_properties);
		}
	}

	public void activate() {
		super.activate();
		// Applies the border and drop shadow as soon as the part is active, before any style or
		// preference change event arrives.
		refreshBorder();
	    
	}
	
	/**
	 * Maps the edit part index to a position in the child's content pane,
	 * placing it right after its preceding sibling when both share a pane.
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;
		IFigure containerFigure = getContentPaneFor(child);
		// Edit-part index and figure index differ because children are spread over several panes.
		// Example: if the sibling at edit-part index 2 sits at figure index 1 in the same pane,
		// the child goes to figure index 2. If the sibling is in another pane, the child goes
		// first (index 0). Index 0 stays 0.
		if (index > 0) {
			IGraphicalEditPart sibling = (IGraphicalEditPart) child.getParent().getChildren().get(index - 1);
			if (sibling.getFigure().getParent() == containerFigure) {
				index = containerFigure.getChildren().indexOf(sibling.getFigure()) + 1;
			} else {
				index = 0;
			}
		}
		containerFigure.add(child.getFigure(), index);
	}

	public void setLayoutConstraint(EditPart childEditPart, IFigure childFigure, Object constraint) {
		IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;
		// Uses the same pane routing as addChildVisual, so the constraint lands on the pane that
		// actually holds the child figure.
		getContentPaneFor(child).setConstraint(childFigure, constraint);
	}

	/**
	 * Set only by createNodeFigure. classifierNodeFigure is the inner element pane; the gated
	 * wrapper is what the part returns as its node figure, and its gate pane holds the image
	 * compartment.
	 */
	protected ClassifierNodeFigure classifierNodeFigure = null;
	protected FixedDistanceGatedPaneFigure fixedDistanceGatedPaneFigure = null;
	

	protected NodeFigure createNodeFigure() {
		classifierNodeFigure = new ClassifierNodeFigure();
        classifierNodeFigure.setOpaque(true);		
        classifierNodeFigure.setLayoutManager(new ConstrainedToolbarLayout());
        // The wrapper, not the ClassifierNodeFigure, becomes the part's figure, so
        // getClassifierFigure and getClassifierNodeFigure must unwrap it to reach the element
        // pane.
        fixedDistanceGatedPaneFigure = new FixedDistanceGatedPaneFigure(classifierNodeFigure);
		return fixedDistanceGatedPaneFigure;
	}

	
	public void fillPropertyDescriptors(Map descriptors) {
		super.fillPropertyDescriptors(descriptors);
		Iterator iter = getChildren().iterator();
		while (iter.hasNext()) {
			Object editPart = iter.next();
			// Adds the show-compartment-title descriptor once if at least one child is a list
			// compartment; the break stops the scan at the first match.
			if (editPart instanceof ListCompartmentEditPart) {
				descriptors.put(PropertyDescriptorFactory.getShowCompartmentTitleProperttyDescriptor(getPropertySource()), this);
				break;
			}
		}
	}

	
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		// Checks run in order, so an edit part matching several types goes to the first pane
		// listed. The gate pane comes from the field set in createNodeFigure, so this needs the
		// figure to have been created.
		if (editPart instanceof ImageCompartmentEditPart) {
			return fixedDistanceGatedPaneFigure.getGatePane();
		}
		if (editPart instanceof TextCompartmentEditPart) {
			return getTextContentPane();
		}
		if (editPart instanceof ResizableCompartmentEditPart) {
			return getListCompartmentContentPane();
		}
		return super.getContentPaneFor(editPart);
	}

	protected IFigure getClassifierFigure() {
		// Returns the element pane when the figure is the gated wrapper, otherwise the figure
		// itself.
		if (getFigure() instanceof FixedDistanceGatedPaneFigure) {
			return ((FixedDistanceGatedPaneFigure)getFigure()).getElementPane();
		} else {
			return getFigure();
		}
	}
	
	protected IFigure getListCompartmentContentPane() {
		// Throws ClassCastException if the element pane is not a ClassifierNodeFigure, for example
		// when a subclass returns a different node figure.
		return ((ClassifierNodeFigure) getClassifierFigure()).getResizablePane();
	}

	protected IFigure getTextContentPane() {
		return ((ClassifierNodeFigure) getClassifierFigure()).getTextPane();
	}

	protected void removeChildVisual(EditPart childEditPart) {
		IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;
		IFigure pane = getContentPaneFor(child);
		// Removal is skipped when no pane is found for the child.
		if (pane != null)
			pane.remove(child.getFigure());
	}

	private void initPreferenceStoreListener() {
		preferenceListener = new PreferencePropertyChangeListener();
		// Listens on the presentation plugin's global store, so changes there reach every open
		// classifier part.
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();
		preferenceStore.addPropertyChangeListener(preferenceListener);
	}

	protected void addNotationalListeners() {		
		super.addNotationalListeners();
		initPreferenceStoreListener();
	}

	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();
		preferenceStore.removePropertyChangeListener(preferenceListener);
		preferenceListener = null;
	}

	/**
	 * Removes the border when the shape is shown as an image or without the
	 * classifier shape; otherwise applies the default border and drop shadow preference.
	 */
	protected void refreshBorder() {
		UMLClassifierStyle style = (UMLClassifierStyle) getView().getStyle(UmlnotationPackage.eINSTANCE.getUMLClassifierStyle());
		// && binds tighter than ||: the border is removed when the stereotype is shown as an
		// available image, or when a classifier style exists that turns off the classifier shape.
		if (isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView()) || (style != null && !style.isUseClassifierShape()))
			updateNodeFigureBorder(null);
		else {
			updateNodeFigureBorder(getBorder());
			IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();
			boolean isDropShadow = false;
			// A preference absent from the store means no drop shadow.
			if (preferenceStore.contains("Global.showDropShadow")) {
				isDropShadow = preferenceStore.getBoolean("Global.showDropShadow");
			}
			// Reads the border back from the element pane; if a subclass createBorder returns a
			// non-DropShadowBorder, the shadow step is skipped.
			Border border = getClassifierNodeFigure().getBorder();
			if (border instanceof DropShadowBorder)
				((DropShadowBorder) border).drawDropShadow(isDropShadow);
		}		
	}
	
	protected void refreshGradient() {
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();
		boolean isGradientFill = true;
		// The true initializer is overwritten. JFace getBoolean returns false for a key absent
		// from the store, so a missing preference means no gradient.
		isGradientFill = preferenceStore.getBoolean("Global.showGradient");
		getClassifierNodeFigure().setIsGradientFill(isGradientFill);
		// Repaints immediately so a preference change shows without waiting for another refresh.
		getClassifierNodeFigure().repaint();
	}

	
	protected void updateNodeFigureBorder(Border border) {
		// The border goes on the element pane, not on the gated wrapper, so the gate pane holding
		// the image stays unbordered.
		getClassifierFigure().setBorder(border);
	}

	protected Border createBorder() {
		return new DropShadowLineBorder();
	}

	protected final Border getBorder() {
		// Final so that subclasses customize the border only through createBorder; the instance is
		// created on first use and kept.
		if (null == defaultShapeStyleBorder)
			defaultShapeStyleBorder = createBorder();
		return defaultShapeStyleBorder;
	}

	protected ClassifierNodeFigure getClassifierNodeFigure() {
		// Same unwrapping as getClassifierFigure but typed, throwing ClassCastException if the
		// element pane is another figure type.
		if (getFigure() instanceof FixedDistanceGatedPaneFigure) {
			return (ClassifierNodeFigure) (((FixedDistanceGatedPaneFigure)getFigure()).getElementPane());
		} else {

			return (ClassifierNodeFigure) getFigure();
		}
	}

	/**
	 * Refreshes the drop shadow and gradient fill when the global preferences change.
	 */
	protected class PreferencePropertyChangeListener implements IPropertyChangeListener {
		public void propertyChange(org.eclipse.jface.util.PropertyChangeEvent event) {
			// A drop shadow change needs an explicit repaint of the whole figure; refreshGradient
			// repaints by itself. All other preference keys are ignored.
			if (event.getProperty().equals("Global.showDropShadow")) {
				refreshBorder();
				getFigure().repaint();
			} else if (event.getProperty().equals("Global.showGradient")) {
				refreshGradient();
			}
		}
	}

	protected void createDefaultEditPolicies() {
		// Installed after the defaults, so under GEF's installEditPolicy these replace any default
		// policy registered under the same key.
		super.createDefaultEditPolicies();
		installEditPolicy("DragDropPolicy", new ClassifierDropElementEditPolicy());
		installEditPolicy("SortFilterPolicy", new ClassSortFilterEditPolicy());
		
		installEditPolicy("ActionBarEditPolicy", new AddUMLActionBarEditPolicy());
	}
    
	protected void handlePropertyChangeEvent(
            PropertyChangeEvent evt) {
        // Class-shape and shape-stereotype changes refresh visuals only when the view supports
        // that property; when handled here they are not passed to super.
        if ((UMLProperties.ID_USECLASSSHAPE.equals(evt.getPropertyName()) && getView().isPropertySupported(UMLProperties.ID_USECLASSSHAPE))
                || (UMLProperties.ID_SHAPESTEREOTYPESTYLE.equals(evt.getPropertyName()) && getView().isPropertySupported(UMLProperties.ID_SHAPESTEREOTYPESTYLE))
                ) {
            refreshVisuals();
        } else
           super.handlePropertyChangeEvent(evt);
    }

	protected void handleNotificationEvent(NotificationEvent event) {
		Notification notification = event.getNotification();
		EAnnotation annotation = null;
			
		// Takes the annotation from the new value, then the old value, then the notifier. This
		// covers an annotation being added, removed, or changed in place.
		if(notification.getNewValue() instanceof EAnnotation)
			annotation = (EAnnotation) notification.getNewValue();
		else if(notification.getOldValue() instanceof EAnnotation)
			annotation = (EAnnotation) notification.getOldValue();
		else if(notification.getNotifier() instanceof EAnnotation)
			annotation = (EAnnotation) notification.getNotifier();
		
		
		if (null != annotation && null != annotation.getSource()) {
			if (annotation.getSource().equals("appliedStereotypes")) {
				refreshVisuals();
			}		
		}		
		// Always forwarded, so an appliedStereotypes change gets both this refresh and whatever
		// super does.
		super.handleNotificationEvent(event);
	}		

	
	protected void refreshVisuals() {
		super.refreshVisuals();
		// Shape style is applied after super's refresh, and the gradient last, so the gradient
		// reflects the current preference after any style changes.
		refreshShapeStyle();
		refreshGradient();
	}

	protected void refreshShapeStyle() {
		UMLClassifierStyle style = (UMLClassifierStyle) getView().getStyle(UmlnotationPackage.eINSTANCE.getUMLClassifierStyle());

        // A classifier style that turns off the classifier shape makes the figure transparent;
        // otherwise the stereotype style decides. A missing style falls to the stereotype path.
        if (style != null && !style.isUseClassifierShape())
            setShapeStyleNonClassifier();
        else setShapeStyleStereotype();		
		
        // Anchors are refreshed after opacity and before the border, so connections follow the new
        // display mode even when the border is later removed.
        refreshConnectorAnchors();
				
		refreshBorder();
	}

	protected void setShapeStyleStereotype() {
		UMLStereotypeStyle style = (UMLStereotypeStyle) getView().getStyle(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
		
        // Iconic display needs both the IMAGE display setting and an available shape stereotype
        // image; anything else, including a missing style, gets the opaque default.
        if (style != null && UMLStereotypeDisplay.IMAGE_LITERAL == style.getShowStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) {
			setShapeStyleIconic();
		} else setShapeStyleDefault();
	}

        protected void setShapeStyleNonClassifier() {
            // Clears opacity on the element pane reached through both unwrapping methods; the
            // gated wrapper's opacity is not touched.
            getClassifierNodeFigure().setOpaque(false);
			getClassifierFigure().setOpaque(false);
        }
        
      
       /**
        * Re-attaches all connections either to the classifier shape or to the
        * image compartment, depending on how the classifier is displayed.
        */
       protected void refreshConnectorAnchors() {
	          // Target connections are re-anchored by the same anchor id their view records.
	          // Unlike getTargetConnectionAnchor, the anchor is read here without a read
	          // operation.
	          Iterator connectors = getTargetConnections().iterator();
	          while(connectors.hasNext()) {
                  ConnectionNodeEditPart curEditPart = (ConnectionNodeEditPart)connectors.next();
                  Anchor a = ((IConnectorView)curEditPart.getView()).getTargetAnchor();
                  String t;
                  if (a instanceof IdentityAnchor) {
                      t = ((IdentityAnchor)a).getId();
                  } else {
                      t = "";
                  }
                  Connection conn = (Connection)curEditPart.getFigure();

                  // This is the same display test used by the four anchor getters, so existing
                  // connections and new ones attach to the same figure.
                  if (!displayUsingClassifierShape() || (isIconicStereotype() && UMLShapeStyleUtil
                          .hasShapeStereotypeImage(getView()))) {
                      // Like the anchor getters, this falls back to the node figure when no image
                      // compartment child exists.
                      ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
                      conn.setTargetAnchor(imageCompartment == null ? getNodeFigure().getConnectionAnchor(t) :
                              ((NodeFigure) imageCompartment.getFigure())
                                      .getConnectionAnchor(t));                      
                  } else
                      conn.setTargetAnchor(getNodeFigure().getConnectionAnchor(t));
                                   }
               // Source connections get the identical treatment, using each connection's source
               // anchor instead of its target anchor.
               connectors = getSourceConnections().iterator();
                while(connectors.hasNext()) {
                    ConnectionNodeEditPart curEditPart = (ConnectionNodeEditPart)connectors.next();
                    Anchor a = ((IConnectorView)curEditPart.getView()).getSourceAnchor();
                    String t;
                    if (a instanceof IdentityAnchor) {
                        t = ((IdentityAnchor)a).getId();
                    } else {
                        t = "";
                    }
                    Connection conn = (Connection)curEditPart.getFigure();

                    if (!displayUsingClassifierShape() || (isIconicStereotype() && UMLShapeStyleUtil
                            .hasShapeStereotypeImage(getView()))) {
                        ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
                        conn.setSourceAnchor(imageCompartment == null ? getNodeFigure().getConnectionAnchor(t) :
                                ((NodeFigure) imageCompartment.getFigure())
                                        .getConnectionAnchor(t));                      
                    } else
                        conn.setSourceAnchor(getNodeFigure().getConnectionAnchor(t));
                         
                }
        }
    	protected void setShapeStyleIconic() {
			// Re-checks the image; without one, opacity is left as it was rather than reset to
			// opaque.
			if (UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) {
				getClassifierNodeFigure().setOpaque(false);
				getClassifierFigure().setOpaque(false);
			}
		}
   	protected void setShapeStyleDefault() {
			// Restores opacity on the element pane for the standard classifier box.
			getClassifierNodeFigure().setOpaque(true);
			getClassifierFigure().setOpaque(true);
		}
   	/**
   	 * Reads the stereotype display style in a read operation and tells whether
   	 * stereotypes are shown as images.
   	 */
   	protected boolean isIconicStereotype() {
		// A one-element array lets the anonymous Runnable hand its result back, since captured
		// locals must be final.
		final UMLStereotypeDisplay[] style = new UMLStereotypeDisplay[1];
		try {
		OperationUtil.runAsRead(new Runnable() {

			public void run() {
				UMLStereotypeStyle sstyle = ((UMLStereotypeStyle) getView().getStyle(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle()));
				if (sstyle != null)
					style[0] = sstyle.getShowStereotype();
			}
			
		});
		} catch(MSLActionAbandonedException e) {
			// An abandoned read is logged and leaves the slot null, so the method then returns
			// false.
			Log.error(UMLDiagramPlugin.getInstance(), UMLDiagramStatusCodes.COMMAND_FAILURE, e.getMessage(), e);
		}
		if (style[0] != null)
			return style[0].equals(UMLStereotypeDisplay.IMAGE_LITERAL);
		else return false;
	}

   	protected boolean displayUsingClassifierShape() {
		UMLClassifierStyle style = (UMLClassifierStyle) getView().getStyle(UmlnotationPackage.eINSTANCE.getUMLClassifierStyle());
		// Only a classifier style that exists and turns off the classifier shape gives false; a
		// view without the style uses the classifier shape.
		if (style != null && !style.isUseClassifierShape())
			return false;
		return true;
	}

	
	
   	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
   		// The request must be a DropRequest, or this cast throws ClassCastException. The location
   		// is copied into a new Point before use.
   		Point pt = new Point(((DropRequest) request).getLocation());
		
   		if ((isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) || !displayUsingClassifierShape()) {
   			
	    		ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
	    		// With no image compartment child, this falls through to the node figure even in
	    		// image display mode.
	    		if (imageCompartment != null) {
	    			NodeFigure fig = ((NodeFigure) imageCompartment.getFigure());  
	    			return fig.getSourceConnectionAnchorAt(pt);
	    		}
    		
    		}
		return getNodeFigure().getSourceConnectionAnchorAt(pt);
    	}
   	
    	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
    		// Mirrors getSourceConnectionAnchor(Request), choosing the image compartment or the
    		// node figure by the same display test.
    		Point pt = new Point(((DropRequest) request).getLocation());
    		
    		if ((isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) || !displayUsingClassifierShape()) {
    			
    	    		ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
    	    		if (imageCompartment != null) {
    	    			NodeFigure fig = ((NodeFigure) imageCompartment.getFigure());  
    	    			return fig.getTargetConnectionAnchorAt(pt);
    	    		}
    	    		
    	    		}			
	    	    		
    			return getNodeFigure().getTargetConnectionAnchorAt(pt);
    	    	}
	    	

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connEditPart) {
        String t;
            final ConnectionNodeEditPart connector = (ConnectionNodeEditPart)connEditPart;
			// The connection's target anchor id is read inside a read operation. An anchor that is
			// not an IdentityAnchor gives the empty id to getConnectionAnchor.
			t = (String) OperationUtil.runAsRead(new MRunnable(){
				public Object run() {
					Anchor a = ((IConnectorView)connector.getView()).getTargetAnchor();
					if (a instanceof IdentityAnchor) {
						return ((IdentityAnchor)a).getId();
					} else {
						return "";
					}
				}
            });


	   		 // In image display mode, an existing image compartment's figure supplies the anchor
	   		 // for that id; otherwise the node figure does.
	   		 if ((isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) || !displayUsingClassifierShape()) {

	    		ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
	    		if (imageCompartment != null) {
	    			NodeFigure fig = ((NodeFigure) imageCompartment.getFigure());  
	    			return fig.getConnectionAnchor(t);
	    		}
	    		
	    	}
    	
    	return getNodeFigure().getConnectionAnchor(t);
    }
	
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connEditPart) {
        String t;
        final ConnectionNodeEditPart connector = (ConnectionNodeEditPart)connEditPart;
			// Same read as the target variant, using the connection's source anchor.
			t = (String) OperationUtil.runAsRead(new MRunnable(){
				public Object run() {
					Anchor a = ((IConnectorView)connector.getView()).getSourceAnchor();
					if (a instanceof IdentityAnchor) {
						return ((IdentityAnchor)a).getId();
					} else {
						return "";
					}
				}
            });


		   	if ((isIconicStereotype() && UMLShapeStyleUtil.hasShapeStereotypeImage(getView())) || !displayUsingClassifierShape()) {
	    	    ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment");
    			if (imageCompartment != null) {
    				NodeFigure fig = ((NodeFigure) imageCompartment.getFigure());  
    				return fig.getConnectionAnchor(t);
    			}
    					
	        }
    	return getNodeFigure().getConnectionAnchor(t);
	}  	
}
