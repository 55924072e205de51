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
 * Sort and filter dialog content listing the interfaces a component requires.
 */
public class EJBRequiredInterfaceFilterContentEditPolicy extends SortFilterContentEditPolicy 
{
	public static final String INTERFACE_NAME = "Interface Name"; //$NON-NLS-1$
	public static final String KIND = "Kind"; //$NON-NLS-1$
	public static final String FILTERED = ""; //$NON-NLS-1$
	
	public EJBRequiredInterfaceFilterContentEditPolicy()
	{
	    super();
	}

	/**
	 * This gives us the columns of the filter
	 */
	public List getCollectionColumns()
	{
		// Sorter indices are column positions plus one, matching the provided-interface policy
		// column for column.
		List all = new ArrayList();
		all.add(
	            0,
		        (Object) new SortFilterCollectionColumn(
		        		FILTERED,
		                new EJBInterfaceSortFilterViewerSorter(1)));				
		all.add(1,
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
	 * available interfaces from the bean's required interfaces
	 */
	public List getContents()
	{
		// Returns an empty list when the host's element is not a Component.
		List all = new ArrayList();
		EObject eValue = ((GraphicalEditPart)getHost())
			.getView().resolveSemanticElement();
		List required = null;

		if (eValue instanceof Component)
		{
			required = ((Component)eValue).getRequireds();
		}

		if (required != null)
		{
		    for (Iterator iterator = required.iterator(); iterator.hasNext();)
		    {
		        // Entries are resolved through ProxyUtil before being wrapped, so the dialog
		        // receives the resolved object.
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
