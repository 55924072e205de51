/*
 * Manages the compartment that lists an enumeration's literals. It installs a sort/filter content
 * policy and a canonical policy, and exposes a show/hide property backed by the view's visibility.
 * It also tells the inherited list logic when to refresh or reorder: only changes to the owned
 * literals count as child changes, while name or visibility changes count as sort/filter changes.
 * Sorting uses a comparator built for each rank key and direction. Filtering keeps the child views
 * whose literal's visibility name is in the given list.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.notation.SortingDirection;
import com.ibm.xtools.presentation.internal.editparts.IInsertableEditPart;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.EnumerationLiteralListCompartmentCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.EnumerationLiteralSortFilterContentEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;
import com.ibm.xtools.uml.diagrams.clazz.internal.properties.ClassPropertyDescriptorFactory;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter.EnumerationLiteralSortFilterViewerSorter;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.UML2Package;

public class EnumerationLiteralListCompartmentEditPart
    extends ListCompartmentEditPart
    implements IInsertableEditPart {

    public EnumerationLiteralListCompartmentEditPart(IListCompartmentView view) {
        super(view);
    }

    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy("Sortfilter_contentPolicy",//$NON-NLS-1$
            new EnumerationLiteralSortFilterContentEditPolicy());
        installEditPolicy("Canonical",//$NON-NLS-1$
            new EnumerationLiteralListCompartmentCanonicalEditPolicy());
    }

    public void fillPropertyDescriptors(Map descriptors) {
        super.fillPropertyDescriptors(descriptors);
        // Adds the show-literals descriptor next to the inherited ones, with this edit part as its
        // mapped value.
        descriptors.put(ClassPropertyDescriptorFactory
            .getShowEnumerationLiteralPropertyDescriptor(getPropertySource()), this);
    }

    public Object getPropertyDescriptorValue(Object id) {
        // The compartment view's boolean visibility is turned into the index form the extended
        // boolean descriptor works with; any other id goes to the inherited handling.
        if(id.equals("EnumerationLiteralCompartment")){//$NON-NLS-1$
            return ExtendedBooleanPropertyDescriptor.valueToIndex(getView().isVisible());
        }
        return super.getPropertyDescriptorValue(id);
    }

    public void setPropertyDescriptorValue(Object id, Object value) {
        if(id.equals("EnumerationLiteralCompartment")){//$NON-NLS-1$
            // The reverse of the getter: the incoming value must be an Integer index, which is
            // turned back into a boolean and stored as the view's is-visible property.
            setPropertyValue(Properties.ID_ISVISIBLE, ExtendedBooleanPropertyDescriptor
                .indexToValue((Integer)value));
        } else {
            super.setPropertyDescriptorValue(id, value);
        }
    }

    protected boolean hasModelChildrenChanged(PropertyChangeEvent evt) {
        // Only notification events carry a model feature, so a plain property-change event never
        // triggers a children refresh.
        if(evt instanceof NotificationEvent == false){
            return false;
        }
        Object feature = ((NotificationEvent)evt).getFeature();
        // An identity check is enough because the UML2 package singleton supplies one object per
        // feature; only changes to the enumeration's owned literals count.
        if(feature == UML2Package.eINSTANCE.getEnumeration_OwnedLiteral()){
            return true;
        }
        return false;
    }

    protected boolean isAffectingSortingFiltering(Object feature) {
        // Visibility is what getChildrenFilteredBy filters on, and name changes are also reported
        // as affecting order; any other feature returns false.
        if(UML2Package.eINSTANCE.getNamedElement_Name() == feature
            || UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility() == feature){
            return true;
        }
        return false;
    }

    protected String getTitleName() {
        return ClassDiagramResourceManager
            .getI18NString("EnumerationLiteralListCompartmentEditPart.title");
    }

    protected Comparator getComparator(String rankKey, SortingDirection direction) {
        // A new sorter is built on every call and set to the given direction, so the returned
        // comparator reflects both the rank key and the direction.
        EnumerationLiteralSortFilterViewerSorter sorter = new EnumerationLiteralSortFilterViewerSorter(
            rankKey);
        sorter.setSortingDirection(direction);
        return sorter;
    }

    /**
     * Walks the compartment's child views in order, resolves each one to its literal, and keeps
     * the view if the literal's visibility name is in visibilities. For example, a list holding
     * only "public" keeps only the public literals. An empty list gives an empty result. Each
     * child must resolve to an EnumerationLiteral or the cast fails.
     */
    protected List getChildrenFilteredBy(List visibilities) {
        List children = ((IListCompartmentView)getModel()).getChildren();
        List result = new ArrayList();
        Iterator j = children.iterator();
        while (j.hasNext()) {
            IView filteredEPview = (IView)j.next();
            EnumerationLiteral literal = (EnumerationLiteral)filteredEPview
                .resolveSemanticElement();
            String vis = literal.getVisibility().getName();
            if(visibilities.contains(vis)){
                result.add(filteredEPview);
            }
        }
        return result;
    }

    public IElementType getElementType() {
        // The element type this insertable compartment reports is the enumeration literal type.
        return UMLType.ENUMERATION_LITERAL;
    }

}
