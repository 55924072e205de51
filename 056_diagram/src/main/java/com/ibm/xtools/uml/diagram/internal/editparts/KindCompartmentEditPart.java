/*
 * Text compartment showing an element's kind label, with no icons and no direct editing.
 * Visibility is decided after the superclass has decided it. The label is hidden when the element
 * has unsuppressed stereotypes or keywords, when the stereotype style is IMAGE, ICON or NONE, or
 * when the label text is empty. A stereotype style property change re-runs refreshLabel and then
 * refreshVisibility. So does a notification that the lazily resolved "Stereotype" parser reports
 * as affecting.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.msl.core.internal.services.parser.ParserHintAdapter;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagram.internal.providers.icon.DiagramIconType;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

/**
 * Compartment that displays the kind of an element. It is hidden when the element is
 * stereotyped or stereotypes are shown in a non-text style.
 * 
 */
public class KindCompartmentEditPart
        extends TextCompartmentEditPart {

    /**
     * One icon slot is reserved at index 0 through setNumIcons, although getLabelIcon supplies no
     * image for it.
     */
    protected static final int ICON_INDEX = 0;
    protected static final int NUM_ICONS = 1;

    /**
     * Constructor for KindCompartmentEditParts.
     * 
     * @param view
     *            The view of this EditPart.
     */
    public KindCompartmentEditPart(ITextCompartmentView view) {
        super(view);
        setNumIcons(NUM_ICONS);
    }

    protected Image getLabelIcon(int index) {
        return null; //no icon in the kind compartment
    }

    protected boolean displayLabelIcons() {
        return false;
    }

    protected Image getIcon(DiagramIconType type) {
        return null; //no icon in the kind compartment; see getLabelIcon
    }

    /**
     * While displayLabelIcons returns false, as it does here, the superclass text is returned
     * unchanged. An override that returns true makes any non-null text become null.
     */
    protected String getLabelText() {
        String kindText = super.getLabelText();
        if (kindText != null) {
            if (displayLabelIcons()) {
                return null;
            }
            return kindText; }
        else {
            return kindText;
        }
    }

    protected void refreshLabel() {
        super.refreshLabel();
        UMLStereotypeStyle stereotypeStyle = (UMLStereotypeStyle) getPrimaryView().getStyle(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
        // A missing stereotype style is treated as TEXT.
        Object sstyle = (stereotypeStyle != null) ? stereotypeStyle.getShowStereotype() : UMLStereotypeDisplay.TEXT_LITERAL;
        // Alignment is changed only when the element is not stereotyped or the stereotype style is
        // NONE; every other case keeps the superclass alignment.
        if (!isStereotyped() || sstyle.equals(UMLStereotypeDisplay.NONE_LITERAL)) {
            if (getLabel().getIcon(ICON_INDEX) != null) {
                getLabel().setLabelAlignment(4);
                getLabel().setIconAlignment(4);
            } else {
                getLabel().setLabelAlignment(8);
            }
        }
    }

    protected void refreshVisibility() {
        super.refreshVisibility();
        UMLStereotypeStyle stereotypeStyle = (UMLStereotypeStyle) getPrimaryView().getStyle(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
        Object sstyle = (stereotypeStyle != null) ? stereotypeStyle.getShowStereotype() : UMLStereotypeDisplay.TEXT_LITERAL;
        // Both null and zero-length text count as empty.
        boolean empty = getLabelText() == null || getLabelText().length() == 0;
        // Can only hide the label. Showing it is left to the superclass, so an unstereotyped
        // element with TEXT style and non-empty text keeps the superclass result.
        if (isStereotyped() || sstyle.equals(UMLStereotypeDisplay.IMAGE_LITERAL) || sstyle.equals(UMLStereotypeDisplay.ICON_LITERAL) || sstyle.equals(UMLStereotypeDisplay.NONE_LITERAL)
                || empty) {
            setVisibility(false);
        }
    }

    /**
     * Responds to a property change event.
     * 
     * @param event
     *            The event.
     */
    protected void handlePropertyChangeEvent(PropertyChangeEvent event) {
        if (UMLProperties.ID_SHAPESTEREOTYPESTYLE.equals(event.getPropertyName())) {
            refreshLabel();
            refreshVisibility();
        } else super.handlePropertyChangeEvent(event);
    }

    /**
     * Calculates the text for the tooltip of this part.
     */
    protected String getToolTipText() {
        EObject eObject = resolveSemanticElement();
        // An unresolved semantic element gives no tooltip; otherwise the parser's print string
        // with flags 0 is used.
        return eObject == null ? null : getParser().getPrintString(new EObjectAdapter(eObject), 0);
    }

    /**
     * Indicates whether the label should allow direct editing.
     * 
     * @return Always false; the kind label is not editable.
     */
    protected boolean isEditable() {
        return false;
    }

    private boolean isStereotyped() {
        // Assumes the semantic element is an Element. Any non-null unsuppressed stereotype makes
        // it stereotyped. Failing that, a non-empty keyword list does. For example, only
        // suppressed stereotypes plus one keyword gives true.
        Element element = (Element) resolveSemanticElement();
        if (element == null) {
            return false;
        }

        Set stereotypes = element.getAppliedStereotypes();
        Iterator iter = stereotypes.iterator();
        while (iter.hasNext()) {
            Stereotype stereotype = (Stereotype) iter.next();
            if (stereotype != null && !StereotypeOperations.isSuppressed(stereotype)) {
                return true;
            }
        }

        if (element.getKeywords() == null || element.getKeywords().isEmpty()) {
            return false;
        }

        return true;
    }

    // refreshes the label and visibility on stereotype changes
    protected void handleNotificationEvent(NotificationEvent event) {

        // No parser can be found while the semantic element is unresolved, and then the event is
        // only passed on. Otherwise it is tested with the current parser options.
        if (getStereotypeParser() != null && getStereotypeParser().isAffectingEvent(event.getNotification(), getParserOptions().intValue())) {
            refreshLabel();
            refreshVisibility();
        }

        super.handleNotificationEvent(event);
    }

    /**
     * Cached after the first non-null lookup; while it stays null, every call to
     * getStereotypeParser tries the lookup again.
     */
    IParser stereotypeParser = null;

    private IParser getStereotypeParser() {
        if (stereotypeParser == null) {
            String parserHint = "Stereotype"; //$NON-NLS-1$
            EObject element = resolveSemanticElement();
            if (element != null) {
                ParserHintAdapter hintAdapter = new ParserHintAdapter(element, parserHint);
                stereotypeParser = ParserService.getInstance().getParser(hintAdapter);
            }
        }
        return stereotypeParser;
    }

}
