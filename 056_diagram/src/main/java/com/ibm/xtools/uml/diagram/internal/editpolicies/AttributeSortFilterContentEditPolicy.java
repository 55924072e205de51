/*
 * Supplies the columns, the visible contents and the hidden contents of the sort/filter dialog for
 * an attribute compartment. getContents wraps each attribute chosen by getModelChildren. That
 * method picks the owned attributes by element kind and drops those already drawn as connectors or
 * association ends. getHiddenContents reads the same FilteringStyle of the host view as
 * getModelChildren. Filtering is done on the VISIBILITY column using the UMLModifiers filter map.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.notation.FilteringStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterContentEditPolicy;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterCollectionColumn;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter.AttributeLabelProvider;
import com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter.AttributeViewerSorter;
import com.ibm.xtools.uml.diagram.internal.util.RelationshipHelper;
import com.ibm.xtools.uml.diagram.internal.util.UMLModifiers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.StructuredClassifier;

/**
 * Sort/filter content edit policy for attribute lists.
 */
public class AttributeSortFilterContentEditPolicy
		extends SortFilterContentEditPolicy {

	/**
	 * Header of the first column.
	 */
	static public final String VISIBLE = "!"; //$NON-NLS-1$

	static public final String VISIBILITY = UMLDiagramResourceManager
			.getI18NString("SortFilter.Visibility"); //$NON-NLS-1$

	static public final String NAME = UMLDiagramResourceManager
			.getI18NString("SortFilter.Name"); //$NON-NLS-1$

	static public final String TYPE = UMLDiagramResourceManager
			.getI18NString("SortFilter.Type"); //$NON-NLS-1$

	public List getCollectionColumns() {

		return createAttributeColumns();
	}

	public SortFilterLabelProvider getLabelProvider() {

		return new AttributeLabelProvider();
	}

	private List createAttributeColumns() {

		List attributeList = new ArrayList();
		// Each sorter index is one more than its column position, so NAME at position 2 sorts with
		// AttributeViewerSorter(3).
		attributeList.add(0, new SortFilterCollectionColumn(VISIBLE,
				new AttributeViewerSorter(1)));
		attributeList.add(1, new SortFilterCollectionColumn(VISIBILITY,
				new AttributeViewerSorter(2)));
		attributeList.add(2, new SortFilterCollectionColumn(NAME,
				new AttributeViewerSorter(3)));
		attributeList.add(3, new SortFilterCollectionColumn(TYPE,
				new AttributeViewerSorter(4)));
		return attributeList;
	}

	public List getContents() {

		ArrayList contents = new ArrayList();

		List attributes = getModelChildren();
		if (attributes != null){

			for (Iterator it = attributes.iterator(); it.hasNext();) {
				// Each attribute is wrapped as a SortFilterElement constructed with true.
				contents.add(new SortFilterElement(true, it.next()));
			}
			return contents;
		}
		return contents;
	}

	public List getHiddenContents() {

		ArrayList hiddenContents = new ArrayList();
		FilteringStyle style = (FilteringStyle) ((GraphicalEditPart) getHost())
				.getView().getStyle(NotationPackage.eINSTANCE.getFilteringStyle());
		// When the filtered-objects feature is unset, an empty list is used instead of the feature
		// value.
		List filteredObjects = style
				.eIsSet(NotationPackage.eINSTANCE.getFilteringStyle_FilteredObjects())
				? style.getFilteredObjects()
				: Collections.EMPTY_LIST;
		for (Iterator i = filteredObjects.iterator(); i.hasNext();) {
			EObject eObject = (EObject) i.next();
			// Properties are left out, so only non-Property filtered objects, such as
			// associations, are reported as hidden.
			if (!(eObject instanceof Property)) {
				hiddenContents.add(eObject);
			}
		}

		return hiddenContents;
	}

	private List getModelChildren() {

		ArrayList contents = new ArrayList();
		EObject eObject = ((GraphicalEditPart) getHost()).getView()
				.resolveSemanticElement();

		// Get all attributes
		List attributes = Collections.EMPTY_LIST;
		// Class is tested before StructuredClassifier because a Class is also one. Any other
		// element, including null, leaves the attribute list empty.
		if (eObject instanceof org.eclipse.uml2.Class) {
			attributes = ((org.eclipse.uml2.Class) eObject).getOwnedAttributes();
		} else if (eObject instanceof Interface) {
			attributes = ((Interface) eObject).getOwnedAttributes();
		} else if (eObject instanceof Enumeration) {
			attributes = ((Enumeration) eObject).getOwnedAttributes();
		} else if (eObject instanceof Signal) {
			attributes = ((Signal) eObject).getOwnedAttributes();
		} else if (eObject instanceof Artifact) {
			attributes = ((Artifact) eObject).getOwnedAttributes();
		} else if (eObject instanceof StructuredClassifier) {
			attributes = ((StructuredClassifier) eObject).getOwnedAttributes();
		}

		// Get all attributes with connectors
		List attributeConnectors = RelationshipHelper
				.getPropertyConnectors((IGraphicalEditPart)getHost());

		// Get hidden attributes
		FilteringStyle style = (FilteringStyle) ((GraphicalEditPart) getHost())
				.getView().getStyle(NotationPackage.eINSTANCE.getFilteringStyle());
		// Both getModelChildren and getHiddenContents read the view's FilteringStyle the same way,
		// with an empty list when the feature is unset.
		List filterList = style
				.eIsSet(NotationPackage.eINSTANCE.getFilteringStyle_FilteredObjects())
				? style.getFilteredObjects()
				: Collections.EMPTY_LIST;

		// Add all visible attributes to the list
		for (Iterator i = attributes.iterator(); i.hasNext();) {
			EObject eObj = (EObject) i.next();
			if (!(eObj instanceof Property)) {
				continue;
			}
			Property attribute = (Property) eObj;
			// An attribute without an association is listed unless it is drawn as a connector. An
			// association end is listed only when its association is in the filter list. For
			// example, attribute a of association X appears only while X is filtered.
			if ((attribute.getAssociation() == null && !attributeConnectors
					.contains(attribute))
					|| (attribute.getAssociation() != null && filterList
							.contains(attribute.getAssociation()))) {
				contents.add(eObj);
			}
		}

		return contents;
	}

	/**
	 * Filter values for the visibility column
	 */
	public Map getFilter() {

		// A new map is built on every call.
		return new UMLModifiers().getFilterMap();
	}

	/**
	 * The visibility column is the one used for filtering
	 */
	public String getFilterColumn() {

		// Returns the same localized header as the second column, so that column is the one that
		// gets filtered.
		return VISIBILITY;
	}

}
