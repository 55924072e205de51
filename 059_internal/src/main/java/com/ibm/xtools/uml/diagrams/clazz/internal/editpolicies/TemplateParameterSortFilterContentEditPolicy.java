/*
 * Builds the sort/filter dialog content for the edit part: four columns with
 * TemplateParameterViewerSorter indexes 1 to 4, rows from the owned operations of the resolved
 * element, and a visibility filter from UMLModifiers. Rows are rendered with
 * OperationLabelProvider. Each call returns a newly built list or map.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterContentEditPolicy;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterCollectionColumn;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter.OperationLabelProvider;
import com.ibm.xtools.uml.diagram.internal.util.UMLModifiers;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter.TemplateParameterViewerSorter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.Interface;

public class TemplateParameterSortFilterContentEditPolicy extends
		SortFilterContentEditPolicy {

	public static final String VISIBLE = "!"; //$NON-NLS-1$

	public static final String VISIBILITY = UMLDiagramResourceManager
			.getI18NString("SortFilter.Visibility"); //$NON-NLS-1$

	public static final String NAME = UMLDiagramResourceManager
			.getI18NString("SortFilter.Name"); //$NON-NLS-1$

	public static final String RETURN_TYPE = UMLDiagramResourceManager
			.getI18NString("SortFilter.ReturnType"); //$NON-NLS-1$

	public List getCollectionColumns() {
		return createTemplateColumns();
	}

	/**
	 * Rows are labelled by the operation label provider, matching the operations collected in
	 * getContents.
	 */
	public SortFilterLabelProvider getLabelProvider() {
		return new OperationLabelProvider();
	}

	/**
	 * Position n gets sorter n + 1, so RETURN_TYPE at position 3 uses sorter 4.
	 */
	private List createTemplateColumns() {
		List operationList = new ArrayList();

		operationList.add(0, new SortFilterCollectionColumn(VISIBLE,
				new TemplateParameterViewerSorter(1)));
		operationList.add(1, new SortFilterCollectionColumn(VISIBILITY,
				new TemplateParameterViewerSorter(2)));
		operationList.add(2, new SortFilterCollectionColumn(NAME,
				new TemplateParameterViewerSorter(3)));
		operationList.add(3, new SortFilterCollectionColumn(RETURN_TYPE,
				new TemplateParameterViewerSorter(4)));

		return operationList;
	}

	public List getContents() {
		List contents = new ArrayList();
		EObject element = ((GraphicalEditPart) getHost()).getView()
				.resolveSemanticElement();
		List params = null;
		// The element types are tested in the order Class, Interface, Enumeration, Artifact; the
		// first match supplies its owned operations.
		if (element instanceof org.eclipse.uml2.Class) {
			params = ((org.eclipse.uml2.Class) element).getOwnedOperations();
		} else if (element instanceof Interface) {
			params = ((Interface) element).getOwnedOperations();
		} else if (element instanceof Enumeration) {
			params = ((Enumeration) element).getOwnedOperations();
		} else if (element instanceof Artifact) {
			params = ((Artifact) element).getOwnedOperations();
		}
		
		// An element of none of those types leaves params null and yields an empty list.
		if (null != params) {
			Iterator iter = params.iterator();
			while (iter.hasNext()) {
				contents.add(new SortFilterElement(true, iter.next()));
			}

			return contents;
		}
		return contents;
	}

	public Map getFilter() {
		return new UMLModifiers().getFilterMap();
	}

	public String getFilterColumn() {
		// the column the filter is applied to
		return VISIBILITY;
	}

}
