/*
 * A list item compartment whose label can carry two icons, visibility and stereotype, chosen from
 * the primary view's UMLListStyle, and whose parser options follow the list, name and diagram
 * styles. getLabelIcon serves each icon slot through getIcon. buildParserOptions turns the styles
 * into parser flags and falls back from stereotype ICON to TEXT when getIcon finds no stereotype
 * image. A stereotype parser, looked up once and cached, decides which model notifications must
 * refresh the options and label. A listener on the diagram is added and removed along with the
 * notational listeners.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.common.core.internal.services.icon.IconOptions;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.msl.core.internal.services.parser.ParserHintAdapter;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.editparts.NesteableListItemCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagram.internal.providers.icon.DiagramIconType;
import com.ibm.xtools.uml.diagram.internal.providers.icon.IconInfo;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UMLListStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLListStyle;
import com.ibm.xtools.umlnotation.UMLListVisibilityDisplay;
import com.ibm.xtools.umlnotation.UMLNameStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;

/**
 * A list item compartment edit part that decorates its label with
 * visibility and stereotype icons.
 */
public class DecoratedListItemCompartmentEditPart
	extends NesteableListItemCompartmentEditPart{

	/** Compile-time constants with the UML list compartment icon types. **/
	protected static final int VISIBILITY_INDEX = 0;

	protected static final int STEREOTYPE_INDEX = 1;

	protected static final int NUM_ICONS = 2;

	/**
	 * Fixed at construction and independent of the view styles; only getToolTipText reads it.
	 */
	private ParserOptions toolTipOptions = null;

	public DecoratedListItemCompartmentEditPart(ITextCompartmentView view){
		super(view);
		toolTipOptions = new ParserOptions();
		toolTipOptions.set(ParserOptions.SHOW_PARENT_NAME);
		toolTipOptions.set(ParserOptions.SHOW_SIGNATURE);
		toolTipOptions.set(ParserOptions.VISIBILITY_STYLE_TEXT);
		toolTipOptions.set(ParserOptions.STEREOTYPE_STYLE_TEXT);
		toolTipOptions.set(ParserOptions.SHOW_TYPE);
		toolTipOptions.set(ParserOptions.SHOW_DERIVED);
		// Declares two icon slots, indices 0 and 1, which are the two cases getLabelIcon answers.
		setNumIcons(NUM_ICONS);
	}

	/**
	 * Returns null when there is no list style, when the style value is null, or when that slot's
	 * display is not ICON; any index other than VISIBILITY_INDEX or STEREOTYPE_INDEX falls through
	 * to the final null. For example, which = 1 with stereotype display ICON returns
	 * getIcon(STEREOTYPE), which can itself still be null.
	 */
	protected org.eclipse.swt.graphics.Image getLabelIcon(int which){

		UMLListStyle listStyle = (UMLListStyle) getPrimaryView().getStyle(UmlnotationPackage.eINSTANCE.getUMLListStyle());
		if (listStyle == null)
			return null;

		switch (which){
			case VISIBILITY_INDEX:{
				UMLListVisibilityDisplay vstyle = listStyle.getShowListVisibility();
				if (vstyle == null)
					return null;
				return vstyle.equals(UMLListVisibilityDisplay.ICON_LITERAL) ? getIcon(DiagramIconType.ECLIPSE_VISIBILITY) : null;
			}
			case STEREOTYPE_INDEX:{
				UMLListStereotypeDisplay sstyle = listStyle.getShowListStereotype();
				if (sstyle == null)
					return null;
				return sstyle.equals(UMLListStereotypeDisplay.ICON_LITERAL) ? getIcon(DiagramIconType.STEREOTYPE) : null;
			}
			
		}
		
		return null;
	}

	protected Image getIcon(DiagramIconType type){
		EObject element = resolveSemanticElement();
		IconOptions options = new IconOptions();
		// Asks only for an image taken from the element's stereotypes, with no default stereotype
		// image, so a null result means none was found.
		if (type == DiagramIconType.STEREOTYPE){
			options.set(IconOptions.GET_STEREOTYPE_IMAGE_FOR_ELEMENT);
			options.set(IconOptions.NO_DEFAULT_STEREOTYPE_IMAGE);
			Image image = element == null ? null : IconService.getInstance().getIcon(new IconInfo(element, type), options.intValue());			
			// When no unsuppressed stereotype is applied and no stereotype image was found,
			// elements other than operations, enumeration literals and properties get their KIND
			// icon in the stereotype slot instead.
			if (!isStereotyped() && image == null && !(element instanceof Operation) &&
				!(element instanceof EnumerationLiteral) && !(element instanceof Property)){
				options.set(IconOptions.NONE);
				image = IconService.getInstance().getIcon(new IconInfo(element, DiagramIconType.KIND));				
			}
			return image;
		} else
			return element == null ? null : IconService.getInstance().getIcon(new IconInfo(element, type));
	}
	
	/**
	 * True when at least one applied stereotype is non-null and not suppressed; a null semantic
	 * element gives false. The loop keeps scanning after a match, but the result cannot change
	 * back.
	 */
	private boolean isStereotyped(){
		Element element = (Element) resolveSemanticElement();
		if (element == null)
			return false;
		boolean returnValue = false;
		Set stereotypes = element.getAppliedStereotypes();
		Iterator iter = stereotypes.iterator();
		while(iter.hasNext()){
			Stereotype stereotype = (Stereotype)iter.next();
			if(stereotype != null && !StereotypeOperations.isSuppressed(stereotype)) {
				returnValue = true;			
			}	
		}
		return returnValue;
	}

	/**
	 * Only changes to these five style properties count as affecting the parser options; any other
	 * property name gives false.
	 */
	protected boolean isAffectingParserOptions(PropertyChangeEvent evt){
		String eventPropertyName = evt.getPropertyName();
		if (!eventPropertyName.equals(UMLProperties.ID_VISIBILITYSTYLE)
			&& !eventPropertyName.equals(UMLProperties.ID_COMPARTMENTSTEREOTYPESTYLE)
			&& !eventPropertyName.equals(UMLProperties.ID_SHOWSIGNATURE)
			&& !eventPropertyName.equals(UMLProperties.ID_SHOWPARENTNAME)
			&& !eventPropertyName.equals(UMLProperties.ID_USEALIASNAME))
			return false;
		return true;
	}

	/**
	 * Starts from NONE displays and false flags, so without a primary view the result has no flags
	 * set. Example: stereotype display ICON and getIcon(STEREOTYPE) returns null, so sstyle
	 * becomes TEXT and STEREOTYPE_STYLE_TEXT is set.
	 */
	protected ParserOptions buildParserOptions(){
		ParserOptions options = new ParserOptions();
		UMLListVisibilityDisplay vstyle = UMLListVisibilityDisplay.NONE_LITERAL;
		UMLListStereotypeDisplay sstyle = UMLListStereotypeDisplay.NONE_LITERAL;
		boolean operstyle = false;
		boolean showstyle = false;

		IPrimaryView primary = getPrimaryView();
		if (primary != null){
			UMLListStyle listStyle = (UMLListStyle) primary.getStyle(UmlnotationPackage.eINSTANCE.getUMLListStyle());
			if (listStyle != null){
				vstyle = listStyle.getShowListVisibility();
				sstyle = listStyle.getShowListStereotype();
			}
			// Signature display needs a list style; without one it stays false.
			operstyle = listStyle != null && listStyle.isShowListSignature();

			UMLNameStyle nameStyle = (UMLNameStyle) primary.getStyle(UmlnotationPackage.eINSTANCE.getUMLNameStyle());
			if (nameStyle != null)
				showstyle = nameStyle.isShowParentName();

			// don't allow ICON style if there is no stereotype icon
			if (sstyle.equals(UMLListStereotypeDisplay.ICON_LITERAL) && getIcon(DiagramIconType.STEREOTYPE) == null)
				sstyle = UMLListStereotypeDisplay.TEXT_LITERAL;		
			

			if (vstyle.equals(UMLListVisibilityDisplay.TEXT_LITERAL))
				options.set(ParserOptions.VISIBILITY_STYLE_TEXT);
			if (sstyle.equals(UMLListStereotypeDisplay.TEXT_LITERAL))
				options.set(ParserOptions.STEREOTYPE_STYLE_TEXT);
			if (operstyle){
				options.set(ParserOptions.SHOW_SIGNATURE);
			}
			if (showstyle){
				options.set(ParserOptions.SHOW_PARENT_NAME);
			}
			// Always show the type for list items
			options.set(ParserOptions.SHOW_TYPE);
			// Set regardless of any style, like SHOW_TYPE.
			options.set(ParserOptions.SHOW_DERIVED);			
			IDiagramView diagramView = getDiagramView();
			if (diagramView != null) {
				// Alias names come from the diagram-level style, not from the primary view.
				UMLDiagramStyle style = (UMLDiagramStyle) getDiagramView().getStyle(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle());
				if (style != null && style.isUseAliasName()) {
					options.set(ParserOptions.SHOW_ALIAS);
				}
			}
		}
		return options;
	}
	
	/**
	 * Null when there is no semantic element. Otherwise it prints with the fixed toolTipOptions,
	 * so parent name, signature, type and text visibility and stereotype show whatever the current
	 * style.
	 */
	protected String getToolTipText(){
		EObject eObject = getView().resolveSemanticElement();
		return eObject == null ? null : getParser().getPrintString(new EObjectAdapter(eObject), toolTipOptions.intValue());
	}	
	
	protected void addNotationalListeners(){
		super.addNotationalListeners();
		
		IDiagramView diagramView = getDiagramView();

		// The listener is registered under the key "Diagram" so that changes on the diagram, such
		// as its alias setting, reach this edit part; removeNotationalListeners removes it by the
		// same key.
		if (diagramView != null)
			addListenerFilter("Diagram", this, PresentationListener.getNotifier(diagramView.getDiagram())); //$NON-NLS-1$
	}

	protected void removeNotationalListeners(){
		super.removeNotationalListeners();

		removeListenerFilter("Diagram"); //$NON-NLS-1$
	}

	/**
	 * The options are rebuilt before the label is refreshed so that the new label uses them. The
	 * check uses the options in force before the event, and super handles every event either way.
	 */
	protected void handleNotificationEvent(NotificationEvent event){
		if (getStereotypeParser() != null && getStereotypeParser().isAffectingEvent(event.getNotification(), getParserOptions().intValue())){
			refreshParserOptions();
			refreshLabel();
		}
		super.handleNotificationEvent(event);
	}
	
	IParser stereotypeParser = null;
	
	/**
	 * Looked up once and cached for this edit part. While the semantic element does not resolve,
	 * it stays null and the lookup is tried again on the next call.
	 */
	private IParser getStereotypeParser(){
		if (stereotypeParser == null){
			String parserHint = "Stereotype"; //$NON-NLS-1$
			EObject element = resolveSemanticElement();
			if (element != null){
				ParserHintAdapter hintAdapter = new ParserHintAdapter(element, parserHint);
				stereotypeParser = ParserService.getInstance().getParser(hintAdapter);
			}
		}
		return stereotypeParser;

	}
}
