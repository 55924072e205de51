package com.ibm.xtools.viz.ejb.ui.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterContentEditPolicy;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterCollectionColumn;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;
import com.ibm.xtools.viz.ejb.ui.internal.dialogs.sortfilter.EJBInterfaceSortFilterLabelProvider;
import com.ibm.xtools.viz.ejb.ui.internal.dialogs.sortfilter.EJBInterfaceSortFilterViewerSorter;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBInterfaceFilterItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Component;

/**
 * Sort and filter dialog content listing the interfaces a component provides.
 */
public class EJBProvidedInterfaceFilterContentEditPolicy extends SortFilterContentEditPolicy 
{
	private static final String INTERFACE_NAME = "Interface Name"; //$NON-NLS-1$
	private static final String KIND = "Kind"; //$NON-NLS-1$
	private static final String FILTERED = ""; //$NON-NLS-1$
	
	public EJBProvidedInterfaceFilterContentEditPolicy()
	{
	    super();
	}

	/**
	 * This gives us the columns of the filter
	 */
	public List getCollectionColumns()
	{
		// Sorter indices are column positions plus one: the empty-titled column uses 1, the name
		// column 2 and the kind column 3.
		List all = new ArrayList();
		all.add(
	            0,
		        (Object) new SortFilterCollectionColumn(
		        		FILTERED,
		                new EJBInterfaceSortFilterViewerSorter(1)));				
		all
	            .add(1,
				    (Object) new SortFilterCollectionColumn(
					   INTERFACE_NAME,
					   new EJBInterfaceSortFilterViewerSorter(2)));
		
		all.add(2,
			   (Object) new SortFilterCollectionColumn(
					   KIND,
					   new EJBInterfaceSortFilterViewerSorter(3)));
		return all;
	}
		
	/**
	* This gives us the label provider for the filter
	*/
	public SortFilterLabelProvider getLabelProvider()
	{
		return EJBInterfaceSortFilterLabelProvider.getInstance();
	}
	
	/**
	 * Note that we override this method so that we obtain the 
	 * available interfaces from the bean's provided interfaces
	 */
	public List getContents()
	{
		// Returns an empty list when the host's element is not a Component.
		List all = new ArrayList();
		EObject eValue = ((GraphicalEditPart)getHost())
			.getView().resolveSemanticElement();
		List provided = null;

		if (eValue instanceof Component)
		{
			provided = ((Component)eValue).getProvideds();
		}

		if (provided != null)
		{
		    for (Iterator iterator = provided.iterator(); iterator.hasNext();)
		    {
		        // Each provided entry is cast to InternalEObject and passed through
		        // ProxyUtil.resolve, so the dialog receives the resolved object rather than the
		        // raw list entry.
		        InternalEObject element = (InternalEObject) iterator.next();
		        EObject resolve = ProxyUtil.resolve(element);
		        all.add(new SortFilterElement(true, resolve));
		    }
		}
		
		return all;
	}
	
	/**
	 * This supplies the Map of Filter entries for the filter
	 */
	public Map getFilter()
	{
		return new EJBInterfaceFilterItems().getFilterMap();
	}
	
	/**
	 * Indicate that we want to filter on this property in the UI
	 * (override the default in this case)
	 */
	public String getFilterColumn()
	{
		// The filter map applies to the Kind column rather than the default column.
		return KIND;
	}
}
