/*
 * Shows a classifier's operations as a list compartment, with sort/filter and canonical edit
 * policies installed beside the inherited ones. Children are rebuilt only when a class's,
 * interface's or data type's owned operations change. A re-sort or re-filter is triggered by
 * changes to an element's name or visibility, or to an operation's datatype. Filtering keeps the
 * views whose operation visibility name is among the filter keys, and sorting uses an
 * OperationViewerSorter set to the requested direction. The compartment's visibility is also
 * exposed as the OperationCompartment property, converted between the view's visible flag and a
 * descriptor index.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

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
import com.ibm.xtools.uml.diagram.internal.editpolicies.OperationListCompartmentCanonicalEditPolcy;
import com.ibm.xtools.uml.diagram.internal.editpolicies.OperationSortFilterContentEditPolicy;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.properties.CommonPropertyDescriptorFactory;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter.OperationViewerSorter;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Package;

/**
 * List compartment edit part that shows the operations of a classifier.
 */
public class OperationListCompartmentEditPart
		extends ListCompartmentEditPart
		implements UMLProperties, IInsertableEditPart {

	public OperationListCompartmentEditPart(IListCompartmentView view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Sortfilter_contentPolicy", //$NON-NLS-1$
			new OperationSortFilterContentEditPolicy());
		installEditPolicy("Canonical", //$NON-NLS-1$
			new OperationListCompartmentCanonicalEditPolcy());
	}

	public void fillPropertyDescriptors(
			Map descriptors) {
		super.fillPropertyDescriptors(descriptors);
		descriptors.put(CommonPropertyDescriptorFactory
			.getShowOperationCompartmentPropertyDescriptor(getPropertySource()), this);
	}

	public Object getPropertyDescriptorValue(
			Object id) {
		// The descriptor works with indexes, so the view's boolean visibility is converted through
		// valueToIndex before it is returned.
		if (id.equals("OperationCompartment")) { //$NON-NLS-1$
			return ExtendedBooleanPropertyDescriptor
				.valueToIndex(getView().isVisible());
		}
		return super.getPropertyDescriptorValue(id);
	}

	protected boolean hasModelChildrenChanged(
			PropertyChangeEvent evt) {
		if (evt instanceof NotificationEvent) {
			Object feature = ((NotificationEvent) evt).getFeature();
			// Features are compared by identity with the UML2 package singletons. Any other
			// feature, or an event that is not a NotificationEvent, reports no change, so children
			// are not rebuilt.
			if (feature == UML2Package.eINSTANCE.getClass_OwnedOperation()
					|| feature == UML2Package.eINSTANCE
						.getInterface_OwnedOperation()
					|| feature == UML2Package.eINSTANCE
						.getDataType_OwnedOperation())
				return true;
		}
		return false;
	}

	public void setPropertyDescriptorValue(
			Object id, Object value) {
		if (id.equals("OperationCompartment")) { //$NON-NLS-1$
			// This reverses getPropertyDescriptorValue: the Integer index from the descriptor is
			// turned back into a value and stored under the view's visible property, so value must
			// be an Integer.
			setPropertyValue(Properties.ID_ISVISIBLE,
				ExtendedBooleanPropertyDescriptor.indexToValue(((Integer) value)
					.intValue()));

		} else {
			super.setPropertyDescriptorValue(id, value);
		}
	}

	protected String getTitleName() {
		return UMLDiagramResourceManager
			.getI18NString("OperationListCompartmentEditPart.title"); //$NON-NLS-1$
	}

	protected List getChildrenFilteredBy(
			List filterKeys) {
		// Each child view is resolved to its Operation and kept only if its visibility name is in
		// filterKeys, preserving the children's order. For example, with keys public and
		// protected, a private operation's view is dropped. An empty key list yields an empty
		// result.
		List allChildren = ((IListCompartmentView) getModel()).getChildren();
		List filteredChildren = new ArrayList();
		Iterator i = allChildren.iterator();
		while (i.hasNext()) {
			IView view = (IView) i.next();
			Operation operation = (Operation) view.resolveSemanticElement();
			String vis = operation.getVisibility().getName();
			if (filterKeys.contains(vis)) {
				filteredChildren.add(view);
			}
		}
		return filteredChildren;
	}

	protected boolean isAffectingSortingFiltering(
			Object feature) {

		// Only these three features return true, so changes to any other feature do not trigger
		// re-sorting or re-filtering.
		if (UML2Package.eINSTANCE.getNamedElement_Name() == feature
				|| UML2Package.eINSTANCE.getNamedElement_Visibility() == feature
				|| UML2Package.eINSTANCE.getOperation_Datatype() == feature) {
			return true;
		}
		return false;
	}

	protected Comparator getComparator(
			String sortKey, SortingDirection direction) {
		OperationViewerSorter comparator = new OperationViewerSorter(
			sortKey);
		comparator.setSortingDirection(direction);
		return comparator;
	}

	public IElementType getElementType() {
		return UMLType.OPERATION;
	}
}
