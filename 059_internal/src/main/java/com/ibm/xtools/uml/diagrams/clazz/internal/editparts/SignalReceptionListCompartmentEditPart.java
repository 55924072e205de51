/*
 * Shows the receptions that a class or interface owns as a list compartment on a diagram. It
 * installs a sort/filter policy and a canonical policy, and it adds a property whose value mirrors
 * whether the view is visible. Model notifications are checked twice. One check decides whether
 * the reception children changed. The other decides whether a change to a name, visibility or
 * concurrency should re-sort or re-filter the list. Sorting uses a reception sorter built for the
 * chosen key and direction. Filtering keeps the child views whose reception visibility name is
 * among the filter keys.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.notation.SortingDirection;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.SignalReceptionListCompartmentCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.SignalReceptionSortFilterContentEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;
import com.ibm.xtools.uml.diagrams.clazz.internal.properties.ClassPropertyDescriptorFactory;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter.SignalReceptionSortFilterViewerSorter;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.Reception;
import org.eclipse.uml2.UML2Package;

/**
 * The Signal compartment edit part.
 */
public class SignalReceptionListCompartmentEditPart
		extends ListCompartmentEditPart {

	/**
	 * @param view
	 */
	public SignalReceptionListCompartmentEditPart(IListCompartmentView view) {
		super(view);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart#createDefaultEditPolicies()
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installed after the inherited policies, so these keys replace any default policy that
		// was registered under the same key.
		installEditPolicy("Sortfilter_contentPolicy", //$NON-NLS-1$
			new SignalReceptionSortFilterContentEditPolicy());
		installEditPolicy("Canonical", //$NON-NLS-1$
			new SignalReceptionListCompartmentCanonicalEditPolicy());

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart#fillPropertyDescriptors(java.util.Map)
	 */
	@Override
	public void fillPropertyDescriptors(Map descriptors) {
		super.fillPropertyDescriptors(descriptors);
		// The descriptor is the key and this edit part is the value, so requests for that property
		// come back to this part's get and set methods.
		descriptors.put(ClassPropertyDescriptorFactory.getShowSignalReceptionCompartmentPropertyDescriptor(
			getPropertySource()), this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart#getPropertyDescriptorValue(java.lang.Object)
	 */
	@Override
	public Object getPropertyDescriptorValue(Object id) {
		// The same id is handled by the setter below, so the property round-trips through the
		// view's visibility flag.
		if (id.equals("SignalCompartment") //$NON-NLS-1$
			) {
			// The boolean visibility becomes a descriptor index here, and the setter turns the
			// index back into a boolean.
			return ExtendedBooleanPropertyDescriptor
				.valueToIndex(getView().isVisible());
		}
		return super.getPropertyDescriptorValue(id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart#hasModelChildrenChanged(java.beans.PropertyChangeEvent)
	 */
	@Override
	protected boolean hasModelChildrenChanged(PropertyChangeEvent evt) {
		// Only NotificationEvents count, and only for the owned-reception feature of Interface or
		// of Class; any other event is not a change of children.
		if (evt instanceof NotificationEvent) {
			NotificationEvent event = (NotificationEvent) evt;
			Object feature = event.getFeature();
			if (!UML2Package.eINSTANCE.getInterface_OwnedReception().equals(
				feature)
				&& !UML2Package.eINSTANCE.getClass_OwnedReception().equals(
					feature)) {
				return false;
			}
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart#setPropertyDescriptorValue(java.lang.Object, java.lang.Object)
	 */
	@Override
	public void setPropertyDescriptorValue(Object id, Object value) {
		if (id.equals("SignalCompartment")) { //$NON-NLS-1$
			// The value must be an Integer index, or the cast fails; the decoded boolean is
			// written to the view's visibility property.
			setPropertyValue(Properties.ID_ISVISIBLE, ExtendedBooleanPropertyDescriptor
				.indexToValue(((Integer) value).intValue()));
		} else {
			super.setPropertyDescriptorValue(id, value);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart#getTitleName()
	 */
	@Override
	protected String getTitleName() {
		return ClassDiagramResourceManager.getI18NString("SignalReceptionListCompartmentEditPart.title");//$NON-NLS-1$
	}

	@Override
	protected boolean isAffectingSortingFiltering(Object feature) {
		// Features are compared by identity; a change to any other feature leaves the current
		// ordering and filtering as they are.
		if (UML2Package.eINSTANCE.getNamedElement_Name() == feature
			|| UML2Package.eINSTANCE.getNamedElement_Visibility() == feature
			|| UML2Package.eINSTANCE.getBehavioralFeature_Concurrency() == feature) {
			return true;
		}
		return false;
	}

	@Override
	protected Comparator getComparator(String key, SortingDirection sortingDirection) {
		// A new sorter is built on each call, so a key or direction from an earlier call never
		// leaks into this one.
		SignalReceptionSortFilterViewerSorter comparator = new SignalReceptionSortFilterViewerSorter(key);
		comparator.setSortingDirection(sortingDirection);
		return comparator;
	}

	/**
	 * Keeps only the children whose reception visibility is one of the filter keys.
	 */
	@Override
	protected List getChildrenFilteredBy(List filterKeys) {
		// Works on the notation children of the compartment view, not on the semantic list, so the
		// list that comes back holds views.
		List allChildren = ((IListCompartmentView) getModel()).getChildren();
		List filteredChildren = new ArrayList();
		for (Iterator i = allChildren.iterator(); i.hasNext();) {
			IView view = (IView) i.next();
			// Every child is assumed to resolve to a Reception; any other element makes the cast
			// fail.
			Reception reception = (Reception) view.resolveSemanticElement();
			String vis = reception.getVisibility().getName();
			// Matching is on the visibility literal's name, and the original order is kept; an
			// empty key list gives an empty result.
			if (filterKeys.contains(vis)) {
				filteredChildren.add(view);
			}
		}
		return filteredChildren;
	}

}
