/*
 * Supplies the sort/filter dialog for an interface's operations: three columns, each with its own
 * sorter, plus a shared label provider, a filter map and the list of rows. getContents resolves
 * the host view to its semantic element and wraps each owned operation of an Interface in a
 * SortFilterElement. Any other element yields an empty list.
 */
package com.ibm.xtools.viz.ejb.ui.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterContentEditPolicy;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterCollectionColumn;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;
import com.ibm.xtools.viz.ejb.ui.internal.dialogs.sortfilter.EJBMethodSortFilterLabelProvider;
import com.ibm.xtools.viz.ejb.ui.internal.dialogs.sortfilter.EJBMethodSortFilterViewerSorter;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBMethodFilterItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Interface;

public class EJBOperationSortFilterContentEditPolicy extends
    SortFilterContentEditPolicy
{
    
    /**
     * Column headers; FILTERED is the empty header of the first column.
     */
    private static final String OPERATION_NAME = "Name"; //$NON-NLS-1$
    private static final String KIND = "Kind"; //$NON-NLS-1$
    private static final String FILTERED = ""; //$NON-NLS-1$

    /**
     * This gives us the columns of the filter
     */
    public List getCollectionColumns()
    {
      // Columns are inserted at the explicit indexes 0 to 2, and each sorter receives its index
      // plus one (1, 2, 3), so column position and sorter number must be changed together.
      List all = new ArrayList();
      all.add(
          0,
          (Object) new SortFilterCollectionColumn(
                  FILTERED,
                  new EJBMethodSortFilterViewerSorter(1)));
      all
              .add(1,
                      (Object) new SortFilterCollectionColumn(
                              OPERATION_NAME,
                              new EJBMethodSortFilterViewerSorter(2)));
      all
        .add(
                2,
                (Object) new SortFilterCollectionColumn(
                        KIND,
                        new EJBMethodSortFilterViewerSorter(3)));
      return all;     
    }

    /**
     * This gives us the label provider for the filter
     */
    public SortFilterLabelProvider getLabelProvider()
    {
        return EJBMethodSortFilterLabelProvider.getInstance();    
    }

    /**
     * This supplies the Map of Filter entries for the filter
     */
    public Map getFilter()
    {
        // A new EJBMethodFilterItems is created on each call to produce the map.
        return new EJBMethodFilterItems().getFilterMap();
    }

    public List getContents()
    {
        List all = new ArrayList();
        EObject eValue = ((GraphicalEditPart)getHost())
                .getView().resolveSemanticElement();
        List operations = null;
        Iterator iterOp = null;

        // Only Interface elements supply operations; for any other element, or null, operations
        // stays null and the empty list is returned.
        if (eValue instanceof Interface)
        {
           operations = ((Interface) eValue).getOwnedOperations();
        }
        
        if (operations != null) // Now looking for operations
        {
            iterOp = operations.iterator();
            while (iterOp.hasNext())
            {
                // Each operation is wrapped with the flag set to true, the same value for every
                // row.
                all.add(new SortFilterElement(true, iterOp.next())); 
            }
        }
        return all;
    }
}
