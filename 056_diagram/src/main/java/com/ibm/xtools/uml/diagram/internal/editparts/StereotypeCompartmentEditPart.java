/*
 * Displays an element's stereotype label as a text compartment and decides when that label is
 * shown. Visibility is recomputed from the shape's stereotype display style, from whether an
 * applied, unsuppressed stereotype supplies shape image data, and from whether the label is empty.
 * Listeners are added on every enclosing namespace of the element. Changes there, profile
 * applications, and events the lazily obtained stereotype parser reports as affecting all trigger
 * a refresh before the inherited handling runs.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.msl.core.internal.services.parser.ParserHintAdapter;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.Stereotype;

public class StereotypeCompartmentEditPart extends TextCompartmentEditPart {

	/**
	 * Created on first use by getStereotypeParser and then kept. It stays null while the semantic
	 * element cannot be resolved, so the lookup is tried again on the next call.
	 */
	private IParser stereotypeParser = null;

	public StereotypeCompartmentEditPart(ITextCompartmentView view) {
		super(view);
	}
	
	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {		
		if(UMLProperties.ID_SHAPESTEREOTYPESTYLE.equals(event.getPropertyName())) {
			refreshVisibility();
		}
		else {
			super.handlePropertyChangeEvent(event);
		}
	}
	
	protected String getToolTipText() {
		return getLabelText();
	}	

	/**
	 * The passed-in value is forced to false in four cases: image display with a shape image
	 * available, none display, icon display, or a null or zero-length label. A missing style
	 * counts as text display, so text display with a non-empty label keeps the caller's value.
	 */
	protected void setVisibility(boolean vis) {
		UMLStereotypeStyle stereotypeStyle = (UMLStereotypeStyle)getPrimaryView().getStyle(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
		UMLStereotypeDisplay sstyle = stereotypeStyle != null ? stereotypeStyle.getShowStereotype() : UMLStereotypeDisplay.TEXT_LITERAL;

		boolean empty = getLabelText() == null || getLabelText().length() == 0;

		if( 
			(sstyle == UMLStereotypeDisplay.IMAGE_LITERAL && hasShapeStereotypeImage()) ||
			(sstyle == UMLStereotypeDisplay.NONE_LITERAL) ||
			(sstyle == UMLStereotypeDisplay.ICON_LITERAL) ||
			empty
		){
			vis = false;
		}
		
		super.setVisibility(vis);
	}
	
	private IParser getStereotypeParser() {
		if(stereotypeParser == null) {
			String parserHint = "Stereotype"; //$NON-NLS-1$
			EObject element = resolveSemanticElement();
			if (element != null) {
				ParserHintAdapter hintAdapter = new ParserHintAdapter(element, parserHint);
				stereotypeParser = ParserService.getInstance().getParser(hintAdapter);
			}
		}

		return stereotypeParser;
	}
	
	/**
	 * Each enclosing namespace of a named element gets its own filter key, Containers0,
	 * Containers1 and so on by list position, so the keys do not collide. Elements that are not
	 * named elements add no namespace filters, and the inherited listeners are added afterwards.
	 */
	protected void addSemanticListeners() {
		EObject element = resolveSemanticElement();

		List elements = new ArrayList();
		
		// Add this view to listen to changes in any namespace.
		if( element instanceof NamedElement ){
			NamedElement namedElement = (NamedElement)element;
			elements.addAll(namedElement.allNamespaces());
		}

		for (int i = 0; i < elements.size(); i++){
			addListenerFilter(new StringBuffer("Containers").append(i).toString(), this, PresentationListener.getNotifier((EObject)elements.get(i)));	//$NON-NLS-1$
		}

		super.addSemanticListeners();
	}
	
	/**
	 * Handles additional notifications based on the model. In this case, a
	 * containing package or profile has changed.
	 */
	protected void handleNotificationEvent(NotificationEvent event) {
		
		/**
		 * There are 3 cases for stereotype compartment refresh:
		 * 
		 * 1) When the label may have changed as a result of the model notification. Delegate to
		 * the default implementation.
		 * 2) When the stereotype semantic changes. i.e. the containing package or profile is
		 * changed.
		 * 3) When a profile is applied or unapplied.
		 */
		if (getStereotypeParser() != null
				&& getStereotypeParser().isAffectingEvent(event.getNotification(),
						getParserOptions().intValue())) {
			// The parser check and the profile-application check below are independent, so one
			// notification can refresh visibility twice before the inherited handler also runs.
			refreshVisibility();
		}
		
		// A profile that is applied or removed shows up as a ProfileApplication in the new or old
		// value, and this can change both the label text and the visibility.
		Notification notification = event.getNotification();
		if (notification != null
				&& (notification.getNewValue() instanceof ProfileApplication || notification
						.getOldValue() instanceof ProfileApplication)) {
			refreshLabel();
			refreshVisibility();
		}
		
		super.handleNotificationEvent(event);
	}
	
	/**
	 * Returns true at the first applied stereotype that is not suppressed and has non-null shape
	 * image data; suppressed stereotypes are skipped. A semantic element that is not an Element
	 * yields false.
	 */
	private boolean hasShapeStereotypeImage(){
		if(((IView)getModel()).resolveSemanticElement() instanceof Element){
			Element extElement = (Element)((IView)getModel()).resolveSemanticElement();
			Set stereotypes =  extElement.getAppliedStereotypes();
			
			Iterator iter = stereotypes.iterator();
			
			Stereotype tempStereotype;
			
			while (iter.hasNext()) {
				tempStereotype = (Stereotype)iter.next();
				if(!StereotypeOperations.isSuppressed(tempStereotype)){
					byte[] imageData = StereotypeOperations.getShapeImageData(tempStereotype);
					if(imageData != null){
						return true;
					}
				}
			}
			return false;
		}		
		return false;
	}
}
