/*
 * Supplies the sort/filter dialog with the literals of an enumeration shown by the host edit part.
 * It defines three columns whose sorters get indexes 1 to 3. It wraps each owned literal of the
 * resolved Enumeration as a row. It also names the visibility column as the one the UMLModifiers
 * filter map applies to. Every method builds a fresh object on each call, so no state is shared
 * between calls.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterContentEditPolicy;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterCollectionColumn;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.util.UMLModifiers;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter.EnumerationLiteralLabelProvider;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter.EnumerationLiteralSortFilterViewerSorter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Enumeration;

public class EnumerationLiteralSortFilterContentEditPolicy extends
		SortFilterContentEditPolicy
{

	/**
	 * Header of the first column; this literal header is the only one not read from the resource
	 * bundle.
	 */
	public static final String VISIBLE = "!"; //$NON-NLS-1$

	public static final String VISIBILITY = UMLDiagramResourceManager
		.getI18NString("SortFilter.Visibility"); //$NON-NLS-1$

	public static final String NAME = UMLDiagramResourceManager
		.getI18NString("SortFilter.Name"); //$NON-NLS-1$

	public List getCollectionColumns()
	{
		return createLiteralColumns();
	}

	public SortFilterLabelProvider getLabelProvider()
	{
		return new EnumerationLiteralLabelProvider();
	}

	/**
	 * Column order matters: list position n gets a sorter built with n + 1, so VISIBLE is sorter
	 * 1, VISIBILITY 2 and NAME 3.
	 */
	private List createLiteralColumns()
	{
		List literalList = new ArrayList();

		literalList
			.add(0, new SortFilterCollectionColumn(VISIBLE,
				new EnumerationLiteralSortFilterViewerSorter(1)));
		literalList
			.add(1, new SortFilterCollectionColumn(VISIBILITY,
				new EnumerationLiteralSortFilterViewerSorter(2)));
		literalList
			.add(2, new SortFilterCollectionColumn(NAME,
				new EnumerationLiteralSortFilterViewerSorter(3)));
		return literalList;
	}

	/**
	 * Returns an empty list, never null, when the host's semantic element is not an Enumeration.
	 */
	public List getContents()
	{
		ArrayList contents = new ArrayList();
		EObject element = ((GraphicalEditPart) getHost()).getView()
			.resolveSemanticElement();
		List literals = null;
		if (element instanceof Enumeration)
		{
			literals = ((Enumeration) element).getOwnedLiterals();
		}

		// Each literal becomes a SortFilterElement whose boolean flag is true, in owned order.
		if (null != literals)
		{
			Iterator iter = literals.iterator();

			while (iter.hasNext())
			{
				contents.add(new SortFilterElement(true, iter.next()));
			}
			return contents;
		}
		return contents;
	}

	/**
	 * A new UMLModifiers is created per call, so callers get a fresh filter map each time.
	 */
	public Map getFilter()
	{
		return new UMLModifiers().getFilterMap();
	}

	public String getFilterColumn()
	{
		//the column the filter is applied to
		return VISIBILITY;
	}

}
