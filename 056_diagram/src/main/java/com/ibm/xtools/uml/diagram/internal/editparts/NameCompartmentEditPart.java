package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.common.core.internal.services.icon.IconOptions;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.msl.core.internal.services.parser.ParserHintAdapter;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagram.internal.providers.icon.DiagramIconType;
import com.ibm.xtools.uml.diagram.internal.providers.icon.IconInfo;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;
import com.ibm.xtools.umlnotation.UMLClassifierStyle;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UMLNameStyle;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.Action;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.FinalState;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.State;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

/**
 * The edit part for the Name child node of a Class, Interface, Package etc.
 */
public class NameCompartmentEditPart
	extends TextCompartmentEditPart {

	/** The bold style property listener */
	private PreferencePropertyChangeListener preferenceListener;
	
	/**
	 * Constructor
	 * @param view the view being edited
	 */
	public NameCompartmentEditPart(ITextCompartmentView view) {
		super(view);
	}
	
	/**
	 * Element names wrap instead of clipping, centered.
	 */
	protected IFigure createFigure() {
		/*
		 * UML semantics defines that element names should wrap instead of clipping, so fixing
		 * up the label to use the correct default text wrap alignment and turn on wrapping.
		 */
		WrapLabel label = (WrapLabel)super.createFigure();
		label.setTextWrap(true);
		label.setTextWrapAlignment(PositionConstants.CENTER);
		return label;
	}

	/**
	 * Returns a displayable string for this element.  If proxy, returns proxy status string.  
	 */
	protected String getLabelText() {
		// A null resolved element means a proxy, so the proxy name is shown instead of parsed
		// text.
		EObject eObject = (EObject)getView().resolveSemanticElement();		
		if(eObject != null) {
			return getParser().getPrintString(new EObjectAdapter(eObject), getParserOptions()
					.intValue());
		}
		
		// The semantic element is a proxy
		return ProxyUtil.getProxyName((InternalEObject)getView().getSemanticElement());
	}

	protected void refreshUnderline() {
		super.refreshUnderline();
		
		EObject elem = getView().resolveSemanticElement();
		// Instance specifications are always underlined, on top of whatever the superclass
		// decided.
		if(elem instanceof InstanceSpecification) {
			getLabel().setTextUnderline(true);
		}
	}

	
	
	/**
	 * Parser options depend on the show-parent-name and use-alias-name properties.
	 */
	protected boolean isAffectingParserOptions(PropertyChangeEvent evt) {
		if(evt.getPropertyName().equals(UMLProperties.ID_SHOWPARENTNAME) || evt.getPropertyName().equals(UMLProperties.ID_USEALIASNAME)) {
			return true;
		}	
		return false;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart#buildParserOptions()
	 */
	protected ParserOptions buildParserOptions() {		
		// Alias display comes from the diagram style and parent-name display from this shape's own
		// name style; a missing style leaves that option off.
		ParserOptions parserOptions = new ParserOptions();
		
		UMLDiagramStyle diagramStyle = (UMLDiagramStyle)getDiagramView().getStyle(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle());
		if (diagramStyle != null && diagramStyle.isUseAliasName())
			parserOptions.set(ParserOptions.SHOW_ALIAS);
		
		UMLNameStyle nameStyle = (UMLNameStyle)getPrimaryView().getStyle(UmlnotationPackage.eINSTANCE.getUMLNameStyle());
		if(nameStyle != null && nameStyle.isShowParentName()) {
			parserOptions.set(ParserOptions.SHOW_PARENT_NAME);
		}
		
		return parserOptions;
	}

	/**
	 * Return the semantic name of the element as a tooltip
	 */
	protected String getToolTipText() {
		EObject eObject = (EObject)getView().resolveSemanticElement();
		
		// The tooltip always includes the parent name, whatever the label's own options are.
		return eObject == null ? 
				ProxyUtil.getProxyName((InternalEObject)getView().getSemanticElement()) :
					getParser().getPrintString(new EObjectAdapter(eObject), 
							ParserOptions.SHOW_PARENT_NAME.intValue());
	}
	
	/**
	 * Override set font to determine if the object should be shown in bold text.
	 */
	protected void setFont(FontData fontData) {
		// Bold is on by default; only an explicit Global.boldName preference can turn it off, and
		// even then only for classifiers and packages.
		IPreferenceStore store = PresentationPlugin.getInstance().getPreferenceStore();
		boolean boldCustomizable = true;
		if(store.contains("Global.boldName")) { //$NON-NLS-1$
			boldCustomizable = store.getBoolean("Global.boldName"); //$NON-NLS-1$
		}

		EObject semanticObject = (EObject)getView().resolveSemanticElement();
		
		if(boldCustomizable &&
		// NOTE that elements added in new specs should be added to the list at this line, with appropriate styles
		(semanticObject instanceof Classifier  || semanticObject instanceof org.eclipse.uml2.Package)) {
			fontData.setStyle(fontData.getStyle() | SWT.BOLD);
		} 
		
		super.setFont(fontData);
	}
		
	/**
	 * Get the image for name label.
	 * @return image
	 */
	protected Image getImage() {
		// Uses the unresolved semantic element so a proxy can still get an icon from its class.
		EObject semanticObject = (EObject)getView().getSemanticElement();
		

		if(semanticObject == null) {
			return null;
		}
		boolean supportsImage = false;
		EClass eClass = null;
		// For a proxy only the EClass is known, so fewer kinds qualify than for a resolved
		// element; final states never get an image.
		if(semanticObject.eIsProxy()) {
			eClass = ProxyUtil.getProxyClass((InternalEObject)semanticObject);
			supportsImage = 
				UML2Package.eINSTANCE.getClassifier().isSuperTypeOf(eClass) || 
				UML2Package.eINSTANCE.getRelationship().isSuperTypeOf(eClass) ||
				UML2Package.eINSTANCE.getPackage().isSuperTypeOf(eClass);
		} else {
			supportsImage = (semanticObject instanceof Classifier || 
					semanticObject instanceof Relationship ||
					semanticObject instanceof Action ||
					(semanticObject instanceof State && !(semanticObject instanceof FinalState)) || 
					semanticObject instanceof org.eclipse.uml2.Package);
		}

		// only supposed to support these types may display image
		
		if(!supportsImage) {
			return null;
		} else {
			Image icon = null;
			// A proxy gets the plain kind icon from its class and type id and skips the
			// classifier-shape check below.
			if(semanticObject.eIsProxy()) {
				//Can't use type for stereotyped icon, only kind
				String typeId = getView().getSemanticElementClassId();
				UMLType typeInfo = UMLTypeUtil.getTypeInfo(eClass, typeId);
				icon = IconService.getInstance().getIcon(typeInfo);
				
				return icon;
				
			} else {
				icon = IconService.getInstance().getIcon(new IconInfo(semanticObject, DiagramIconType.STEREOTYPE), IconOptions.GET_STEREOTYPE_IMAGE_FOR_ELEMENT.intValue());
			}
	
			UMLClassifierStyle classStyle = (UMLClassifierStyle)getPrimaryView().getStyle(UmlnotationPackage.eINSTANCE.getUMLClassifierStyle());
			// When the classifier shape is off and the stereotype icon is the same image as the
			// plain kind icon, no icon is shown; this compares references, so it only holds if the
			// icon service hands back the same Image instance.
			if (classStyle != null && !classStyle.isUseClassifierShape()) {
				IconOptions options = new IconOptions();
				options.set(IconOptions.NONE);
				Image defaultIcon = IconService.getInstance().getIcon(new IconInfo(semanticObject, DiagramIconType.KIND), options.intValue());
				if (defaultIcon == icon)
					return null;
			}
			return icon;
		}
	}
	
	/**
	 * Update label based on icon in label.
	 */
	protected void refreshLabel() {
		super.refreshLabel();
		
		UMLStereotypeStyle stereotypeStyle = (UMLStereotypeStyle)getPrimaryView().getStyle(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
		UMLClassifierStyle classStyle = (UMLClassifierStyle)getPrimaryView().getStyle(UmlnotationPackage.eINSTANCE.getUMLClassifierStyle());
		// A missing stereotype style is treated as text display, which shows no icon.
		UMLStereotypeDisplay sstyle = stereotypeStyle != null ? stereotypeStyle.getShowStereotype() : UMLStereotypeDisplay.TEXT_LITERAL;
		// The label icon appears only for image or other display modes, and not when a stereotype
		// shape image exists or the classifier shape is off.
		if (sstyle == UMLStereotypeDisplay.TEXT_LITERAL || sstyle == UMLStereotypeDisplay.NONE_LITERAL ||
			(sstyle == UMLStereotypeDisplay.IMAGE_LITERAL && hasShapeStereotypeImage()) ||
			(classStyle != null && !classStyle.isUseClassifierShape()))

			getLabel().setIcon(null);
		else
			getLabel().setIcon(getImage());
	}

	/**
	 * Refreshes the label when the stereotype style or the classifier shape setting changes.
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		if(UMLProperties.ID_SHAPESTEREOTYPESTYLE.equals(evt.getPropertyName())) {
			refreshLabel();
		} else if (UMLProperties.ID_USECLASSSHAPE.equals(evt.getPropertyName())) {
			refreshLabel();
		} else {
			super.handlePropertyChangeEvent(evt);
		}
	}
	
	/**
	 * Also listens to the diagram and to the preference store.
	 */
	protected void addNotationalListeners() {
		super.addNotationalListeners();
		addListenerFilter(
				"Diagram", this, PresentationListener.getNotifier(getDiagramView().getDiagram())); //$NON-NLS-1$
		addPreferenceStoreListeners();
	}
	
	/**
	 * Removes the diagram and preference store listeners.
	 */
	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("Diagram"); //$NON-NLS-1$
		removePreferenceStoreListeners();
	}
	
	protected void addPreferenceStoreListeners() {
		// A fresh listener is made on each add; removePreferenceStoreListeners must run before
		// another add or the older listener stays registered.
		this.preferenceListener = new PreferencePropertyChangeListener();
		IPreferenceStore prefStore = PresentationPlugin.getInstance().getPreferenceStore();
		prefStore.addPropertyChangeListener(preferenceListener);
	}
	
	protected void removePreferenceStoreListeners() {
		IPreferenceStore prefStore = PresentationPlugin.getInstance().getPreferenceStore();
		prefStore.removePropertyChangeListener(this.preferenceListener);
		this.preferenceListener = null;
	}
	
	/**
	 * Handles the setting of the preference
	 * 
	 */
	protected class PreferencePropertyChangeListener implements IPropertyChangeListener {
		
		/**
		 * Handles preference changes
		 */
		public void propertyChange(org.eclipse.jface.util.PropertyChangeEvent event) {
			// Only the bold-name preference affects this part; it refreshes the font, which
			// rechecks bold in setFont.
			if(!event.getProperty().equals("Global.boldName")) { //$NON-NLS-1$
				return;
			}
			
			refreshFont();
		}
	}
	
	/** Invokes stereotypes parser */
	private IParser stereotypeParser = null;
	
	/**
	 * @return returns stereotype parser for the name edit part
	 */
	private IParser getStereotypeParser() {
		// The parser is looked up once and cached; while the semantic element does not resolve it
		// stays null and the lookup is retried on the next call.
		if (stereotypeParser == null) {
			String parserHint = "Stereotype"; //$NON-NLS-1$
			EObject eo = this.resolveSemanticElement();
			if (eo != null) {
				ParserHintAdapter adapterHint = new ParserHintAdapter(eo, parserHint);
				stereotypeParser = ParserService.getInstance().getParser(adapterHint);
			}
		}
		return stereotypeParser;
	}
	/**
	 * Handles Notifications based on parser options and the displayed stereotype by styling.
	 */
	protected void handleNotificationEvent(NotificationEvent event) {
		// Font style changes go first; stereotype-affecting changes refresh the label, and
		// anything else falls through to the superclass.
		if (NotationPackage.eINSTANCE.getFontStyle().isInstance(event.getElement())) {
			refreshFont();
		} else if (getStereotypeParser() != null && getStereotypeParser().isAffectingEvent(event.getNotification(), getParserOptions()
				.intValue())) {
			refreshLabel();
		} else {
			super.handleNotificationEvent(event);
		}
	}
	
	protected void refreshVisuals() {
		// UPDATE VISUALS
		super.refreshVisuals();

		// UPDATE ANY COSMETIC PROPERTIES HERE
		refreshFont();
	}
	
	/**
	 * True when any applied stereotype that is not suppressed has shape image data; false for
	 * elements that are not UML Elements.
	 */
	protected boolean hasShapeStereotypeImage() {
		if(((IView)getModel()).resolveSemanticElement() instanceof Element) {
			Element extElement = (Element)((IView)getModel()).resolveSemanticElement();
			
			Set stereotypes = extElement.getAppliedStereotypes();
			for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
				Stereotype tempStereotype = (Stereotype) iter.next();
				if(!StereotypeOperations.isSuppressed(tempStereotype)) {
					byte[] imageData = StereotypeOperations.getShapeImageData(tempStereotype);
					if(imageData != null) {
						return true;
					}
				}
			}
		} 
		return false;
	}
}
