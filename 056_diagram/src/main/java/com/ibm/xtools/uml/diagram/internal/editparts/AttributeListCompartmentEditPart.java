/*
 * Edit part for the list compartment that shows a classifier's attributes. It installs the
 * sort/filter, show-as-association and canonical policies, and it exposes an
 * "AttributeCompartment" property that is mapped onto the view's visibility. It also listens to
 * the containing shape view, so that changes to that view's connections refresh the canonical
 * policy and re-run child filtering. The hidden rows combine the superclass filter with attributes
 * drawn as connectors and with association-end attributes whose association is not in the filter
 * list. Visibility filtering and AttributeViewerSorter sorting decide the rest.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertySource;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.notation.FilteringStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.SortingDirection;
import com.ibm.xtools.presentation.internal.editparts.IInsertableEditPart;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.ICompartmentView;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.editpolicies.AttributeListCompartmentCanonicalEditPolcy;
import com.ibm.xtools.uml.diagram.internal.editpolicies.AttributeSortFilterContentEditPolicy;
import com.ibm.xtools.uml.diagram.internal.editpolicies.ShowAsAssociationEditPolicy;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.properties.CommonPropertyDescriptorFactory;
import com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter.AttributeViewerSorter;
import com.ibm.xtools.uml.diagram.internal.util.RelationshipHelper;
import com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

public class AttributeListCompartmentEditPart
	extends ListCompartmentEditPart implements IInsertableEditPart
{
	//~ Constructors -----------------------------------------------------------
	public AttributeListCompartmentEditPart(IListCompartmentView view)
	{
		super(view);
	}

	//~ Methods ----------------------------------------------------------------
	protected void createDefaultEditPolicies()
	{
		// The superclass installs run first. GEF's installEditPolicy replaces any policy already
		// held under the same role, so these three override any inherited policy with the same
		// key.
		super.createDefaultEditPolicies();
		installEditPolicy(
			"Sortfilter_contentPolicy", //$NON-NLS-1$
			new AttributeSortFilterContentEditPolicy());
		installEditPolicy(
			"ShowAsAlternateViewPolicy", //$NON-NLS-1$
			new ShowAsAssociationEditPolicy());

		// The "Canonical" role is looked up again in handlePropertyChangeEvent, so both keys must
		// stay identical.
		installEditPolicy(
			"Canonical", //$NON-NLS-1$
			new AttributeListCompartmentCanonicalEditPolcy());

	}

	public void fillPropertyDescriptors(Map descriptors)
	{
		super.fillPropertyDescriptors(descriptors);
		IExtendedPropertySource propertySource = getPropertySource();

		// This edit part is registered as the value source for the descriptor, so reads and writes
		// of it go through getPropertyDescriptorValue and setPropertyDescriptorValue below.
		descriptors.put(
			CommonPropertyDescriptorFactory
				.getShowAttributeCompartmentPropertyDescriptor(propertySource),
			this);
	}

	public Object getPropertyDescriptorValue(Object id)
	{
		// Converts the view's boolean visibility to the index form of
		// ExtendedBooleanPropertyDescriptor; setPropertyDescriptorValue does the reverse
		// conversion. The id must not be null.
		if (id.equals("AttributeCompartment")) //$NON-NLS-1$
			return ExtendedBooleanPropertyDescriptor.valueToIndex(getView().isVisible());
		else
			return super.getPropertyDescriptorValue(id);
	}

	protected boolean hasModelChildrenChanged(PropertyChangeEvent evt)
	{
		// Only ownedAttribute notifications of these four classifier kinds count as a change to
		// the children; any other event, including a non-notification event, yields false.
		if (evt instanceof NotificationEvent)
		{
			Object feature = ((NotificationEvent) evt).getFeature();
			if (feature == UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute()
				|| feature == UML2Package.eINSTANCE.getInterface_OwnedAttribute()
				|| feature == UML2Package.eINSTANCE.getSignal_OwnedAttribute()
				|| feature == UML2Package.eINSTANCE.getDataType_OwnedAttribute()
				)
				return true;
		}
		return false;
	}

	/*
	 * Reroute from default property source to support feature specific for this class.
	 */
	public void setPropertyDescriptorValue(Object id, Object value)
	{
		// The incoming value is the descriptor's Integer index; it is turned back into a boolean
		// and stored as the view's ID_ISVISIBLE property.
		if (id.equals("AttributeCompartment")) //$NON-NLS-1$
			setPropertyValue(
				Properties.ID_ISVISIBLE,
				ExtendedBooleanPropertyDescriptor.indexToValue((Integer) value));
		else
			super.setPropertyDescriptorValue(id, value);
	}

	protected String getTitleName()
	{
		return UMLDiagramResourceManager
			.getI18NString("AttributeListCompartmentEditPart.title"); //$NON-NLS-1$
	}

	/**
	 * Also listens to the shape's view, whose connectors are the attributes shown as lines, so
	 * that their changes reach {@link #handlePropertyChangeEvent(PropertyChangeEvent)}.
	 */
	protected void addNotationalListeners()
	{
		super.addNotationalListeners();
		// The "ShapeView" key must match the one removed in removeNotationalListeners.
		addListenerFilter("ShapeView", this, getView().getContainerView().getPropertyChangeNotifier()); //$NON-NLS-1$
	}

	protected void removeNotationalListeners()
	{
		super.removeNotationalListeners();
		removeListenerFilter("ShapeView"); //$NON-NLS-1$
	}

	protected void handlePropertyChangeEvent(PropertyChangeEvent event)
	{
		// A connection change on the shape can mean an attribute started or stopped being drawn as
		// a connector. The canonical policy is refreshed first, then refreshChildren re-runs
		// getFilteredChildren, and the event still reaches the superclass.
		if (Properties.ID_SOURCECONNECTIONS.equals(event.getPropertyName())
			|| Properties.ID_TARGETCONNECTIONS.equals(event.getPropertyName()))
		{
			CanonicalEditPolicy cep = (CanonicalEditPolicy) getEditPolicy("Canonical"); //$NON-NLS-1$
			// Null when no policy is installed under "Canonical".
			if (cep != null)
			{
				cep.refresh();
			}
			refreshChildren();
		}
		super.handlePropertyChangeEvent(event);
	}

	
	protected boolean isAffectingSortingFiltering(Object feature){
		// Name, visibility and type are the features that sorting and filtering read; visibility
		// is the key that getChildrenFilteredBy matches.
		if(UML2Package.eINSTANCE.getNamedElement_Name() == feature ||
				UML2Package.eINSTANCE.getNamedElement_Visibility() == feature ||
				UML2Package.eINSTANCE.getTypedElement_Type() == feature)
			return true;
		
		return false;
	}

	/**
	 * Also filters out attributes that are shown as connectors and attributes
	 * whose association is not itself filtered.
	 */
	protected List getFilteredChildren()
	{
		// Attributes currently drawn as connectors on the diagram.
		List attributeConnectors = RelationshipHelper.getPropertyConnectors(this);

		FilteringStyle style = (FilteringStyle) getView().getStyle(
			NotationPackage.eINSTANCE.getFilteringStyle());
		// Without a filtering style, or with filteredObjects unset, the list stays empty, so every
		// attribute that belongs to an association is hidden below.
		List filterList = Collections.EMPTY_LIST;
		if (style != null
			&& style.eIsSet(NotationPackage.eINSTANCE.getFilteringStyle_FilteredObjects()))
		{
			filterList = style.getFilteredObjects();
		}

		// Copies the superclass result so that additions do not change the list it returned.
		List filteredChildren = new ArrayList(super.getFilteredChildren());
		List allChildren = ((ICompartmentView) getModel()).getChildren();
		Iterator iter = allChildren.iterator();
		while (iter.hasNext())
		{
			UMLTextCompartmentView view = (UMLTextCompartmentView) iter.next();
			EObject eObject = (EObject) view.resolveSemanticElement();

			// A null or non-Property semantic element fails instanceof and its row is left as the
			// superclass decided.
			if (!(eObject instanceof Property))
				continue;

			Property attribute = (Property) eObject;

			if (attributeConnectors.contains(attribute))
			{	
				filteredChildren.add(getModelChildByID(eObject));
				continue;
			}
			// Example: an attribute that ends association A stays visible only if A is in the
			// filter list; otherwise its row is added to the hidden list.
			if(attribute.getAssociation() != null &&
					!filterList.contains(attribute.getAssociation()))
				filteredChildren.add(getModelChildByID(eObject));
		}
		return filteredChildren;
	}

	protected List getChildrenFilteredBy(List filterKeys)
	{
		List allChildren = ((IListCompartmentView) getModel()).getChildren();
		List filteredChildren = new ArrayList();
		for (Iterator i = allChildren.iterator(); i.hasNext();)
		{
			IView view = (IView) i.next();
			Property property = (Property) view.resolveSemanticElement();
			// Keeps a view when its visibility name is among the keys; keys ["private"] keep only
			// the private attributes.
			String vis = property.getVisibility().getName();
			if (filterKeys.contains(vis))
				filteredChildren.add(view);
		}
		return filteredChildren;
	}

	protected Comparator getComparator(String name, SortingDirection direction)
	{
		// A new sorter is built on each call from the sort key name and the given direction.
		AttributeViewerSorter comparator = new AttributeViewerSorter(name);
		comparator.setSortingDirection(direction);
		return comparator;
	}
	
	
	public IElementType getElementType()
	{
		return UMLType.ATTRIBUTE;
	}
}
