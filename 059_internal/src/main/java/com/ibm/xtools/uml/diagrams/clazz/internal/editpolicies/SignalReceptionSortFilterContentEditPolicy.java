/*
 * Supplies the sort/filter dialog with the receptions owned by the Class or Interface behind the
 * host edit part. It defines four columns, visible, visibility, name and concurrency, each backed
 * by a SignalReceptionSortFilterViewerSorter. getContents wraps each reception as a row, and
 * getFilter returns the shared UMLModifiers filter map keyed on the visibility column. All results
 * are rebuilt on every call.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterContentEditPolicy;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterCollectionColumn;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.util.UMLModifiers;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter.SignalReceptionLabelProvider;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter.SignalReceptionSortFilterViewerSorter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Interface;

public class SignalReceptionSortFilterContentEditPolicy extends
		SortFilterContentEditPolicy
{

	public static final String VISIBLE = "!"; //$NON-NLS-1$

	public static final String VISIBILITY = UMLDiagramResourceManager
		.getI18NString("SortFilter.Visibility"); //$NON-NLS-1$

	public static final String NAME = UMLDiagramResourceManager
		.getI18NString("SortFilter.Name"); //$NON-NLS-1$
	
	/**
	 * The concurrency header comes from ClassDiagramResourceManager, unlike the other three, which
	 * come from UMLDiagramResourceManager.
	 */
	public static final String CONCURRENCY = ClassDiagramResourceManager
		.getI18NString("SortFilter.Concurrency"); //$NON-NLS-1$

	public List getCollectionColumns()
	{
		return createSignalColumns();
	}

	public SortFilterLabelProvider getLabelProvider()
	{
		return new SignalReceptionLabelProvider();
	}

	/**
	 * Each sorter index is the list position plus one, so CONCURRENCY at position 3 sorts with
	 * index 4; reordering columns requires changing both.
	 */
	private List createSignalColumns()
	{
		List signalList = new ArrayList();

		signalList
			.add(0, new SortFilterCollectionColumn(VISIBLE,
				new SignalReceptionSortFilterViewerSorter(1)));
		signalList
			.add(1, new SortFilterCollectionColumn(VISIBILITY,
				new SignalReceptionSortFilterViewerSorter(2)));
		signalList
			.add(2, new SortFilterCollectionColumn(NAME,
				new SignalReceptionSortFilterViewerSorter(3)));
		signalList
			.add(3, new SortFilterCollectionColumn(CONCURRENCY,
				new SignalReceptionSortFilterViewerSorter(4)));
		return signalList;
	}

	public List getContents()
	{
		ArrayList contents = new ArrayList();
		EObject element = ((GraphicalEditPart) getHost()).getView()
			.resolveSemanticElement();
		List signal = null;
		// Class is tested before Interface; any other element leaves the list null.
		if (element instanceof org.eclipse.uml2.Class)
		{
			signal = ((org.eclipse.uml2.Class) element).getOwnedReceptions();
		}
		else if (element instanceof Interface)
		{
			signal = ((Interface) element).getOwnedReceptions();
		}

		// With no receptions source, an empty list is returned rather than null; otherwise every
		// reception becomes a SortFilterElement flagged true.
		if (null != signal)
		{
			Iterator iter = signal.iterator();

			while (iter.hasNext())
			{
				contents.add(new SortFilterElement(true, iter.next()));
			}
			return contents;
		}
		return contents;
	}

	public Map getFilter()
	{
		return new UMLModifiers().getFilterMap();
	}

	/**
	 * Must name one of the column headers above so the dialog can match the filter map against it.
	 */
	public String getFilterColumn()
	{
		//the column the filter is applied to
		return VISIBILITY;
	}

}
