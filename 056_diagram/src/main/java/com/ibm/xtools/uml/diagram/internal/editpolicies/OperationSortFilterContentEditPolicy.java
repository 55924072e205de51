/*
 * Supplies a sort/filter edit policy with the operations owned by the host's semantic element.
 * getContents resolves that element from the host's view and reads owned operations from a Class,
 * Interface, Enumeration or Artifact, wrapping each in a SortFilterElement. The four columns from
 * getCollectionColumns each pair a title with an OperationViewerSorter, and OperationLabelProvider
 * supplies the labels. The filter map comes from UMLModifiers, and getFilterColumn names the
 * visibility column.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterContentEditPolicy;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterCollectionColumn;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter.OperationLabelProvider;
import com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter.OperationViewerSorter;
import com.ibm.xtools.uml.diagram.internal.util.UMLModifiers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class OperationSortFilterContentEditPolicy extends SortFilterContentEditPolicy {

	/**
	 * Title of the first column built in createOperationColumns.
	 */
	public static final String VISIBLE = "!"; //$NON-NLS-1$

	public static final String VISIBILITY = UMLDiagramResourceManager
			.getI18NString("SortFilter.Visibility"); //$NON-NLS-1$

	public static final String NAME = UMLDiagramResourceManager
			.getI18NString("SortFilter.Name"); //$NON-NLS-1$

	public static final String RETURN_TYPE = UMLDiagramResourceManager
			.getI18NString("SortFilter.ReturnType"); //$NON-NLS-1$

	public List getCollectionColumns() {
		return createOperationColumns();
	}

	public SortFilterLabelProvider getLabelProvider() {
		return new OperationLabelProvider();
	}

	private List createOperationColumns() {
		List operationList = new ArrayList();
		// Columns go in at explicit indexes 0 to 3, and each sorter gets its index plus one, so
		// VISIBLE is sorted with 1 and RETURN_TYPE with 4.
		operationList.add(
				0,
				new SortFilterCollectionColumn(VISIBLE,
						new OperationViewerSorter(1)));
		operationList.add(
				1,
				new SortFilterCollectionColumn(VISIBILITY,
						new OperationViewerSorter(2)));
		operationList.add(
				2,
				new SortFilterCollectionColumn(NAME, new OperationViewerSorter(
						3)));
		operationList.add(
				3,
				new SortFilterCollectionColumn(RETURN_TYPE,
						new OperationViewerSorter(4)));

		return operationList;
	}

	public List getContents() {
		List retVal = new ArrayList();
		// The host must be a GraphicalEditPart; the cast fails on any other host.
		EObject element = (EObject) ((GraphicalEditPart) getHost())
				.getView().resolveSemanticElement();
		List contents = null;
		// Any other element type, or a null element, leaves contents null, so the method returns
		// an empty list.
		if (element instanceof org.eclipse.uml2.Class)
			contents = ((org.eclipse.uml2.Class) element)
					.getOwnedOperations();
		else if (element instanceof org.eclipse.uml2.Interface)
			contents = ((org.eclipse.uml2.Interface) element)
					.getOwnedOperations();
		else if (element instanceof org.eclipse.uml2.Enumeration)
			contents = ((org.eclipse.uml2.Enumeration) element)
					.getOwnedOperations();
		else if (element instanceof org.eclipse.uml2.Artifact)
			contents = ((org.eclipse.uml2.Artifact) element)
					.getOwnedOperations();

		if (contents != null) {
			Iterator iter = contents.iterator();
			while (iter.hasNext()) {
				// Each operation keeps its owner's list order and is wrapped with a first argument
				// of true.
				retVal.add(new SortFilterElement(true, iter.next()));
			}
			return retVal;
		}
		return retVal;
	}

	public Map getFilter() {
		return new UMLModifiers().getFilterMap();
	}

	/**
	 * Returns the same title used for the second column, so it matches that column's header.
	 */
	public String getFilterColumn() {
		return VISIBILITY;
	}

}
