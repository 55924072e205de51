/*
 * Lists a component's provided interfaces in a compartment, sorted by the EJB interface sorter,
 * with EJB home, local and remote interfaces hidden. getComparator builds the sorter from the
 * requested key and direction, and only a name change counts as affecting the order or the filter.
 * getChildrenFilteredBy rebuilds the visible list from the view's children each time it is called.
 */
package com.ibm.xtools.viz.ejb.ui.internal.editparts;

import com.ibm.xtools.notation.SortingDirection;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.component.internal.editparts.ProvidedInterfaceListCompartmentEditPart;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;
import com.ibm.xtools.viz.ejb.ui.internal.dialogs.sortfilter.EJBInterfaceSortFilterViewerSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

public class EJBProvidedInterfaceListCompartmentEditPart extends
		ProvidedInterfaceListCompartmentEditPart {

	/**
	 * Constructor
	 * 
	 * @param model
	 *            The View for this edit part
	 */
	public EJBProvidedInterfaceListCompartmentEditPart(IListCompartmentView model) {
		super(model);
	}

	protected Comparator getComparator(String sortBy,
			SortingDirection sortDirection) {
		// A new sorter is made on every call, so the key and direction always follow the latest
		// request.
		EJBInterfaceSortFilterViewerSorter comparator = new EJBInterfaceSortFilterViewerSorter(
				sortBy);
		comparator.setSortingDirection(sortDirection);
		return comparator;
	}

    protected boolean isAffectingSortingFiltering(Object feature) {
        // Compared by identity; the feature objects of the UML2 package instance are unique.
        return UML2Package.eINSTANCE.getNamedElement_Name() == feature;
    }

    protected List getChildrenFilteredBy(List viewFilters) {
        // return all children except the EJB interfaces
        List unfilteredChildren = ((IListCompartmentView) getModel())
                .getChildren();
        List filteredList = new ArrayList();

        for (Iterator it = unfilteredChildren.iterator(); it.hasNext();) {
            IView view = (IView) it.next();

            // Each child must resolve to a UML Interface, or this cast fails.
            Interface umlInterface = (Interface)view.resolveSemanticElement();
            // Hidden when stereotyped in EJBDesignProfile as EJBLocalHomeInterface,
            // EJBLocalInterface, EJBHomeInterface or EJBRemoteInterface. For example, a view of an
            // EJBHomeInterface is skipped, while an unstereotyped interface is kept.
            if (EJBProfileUtil.isStereotypedAs(umlInterface, "EJBDesignProfile", "EJBLocalHomeInterface") 
                    || EJBProfileUtil.isStereotypedAs(umlInterface, "EJBDesignProfile", "EJBLocalInterface")
                    || EJBProfileUtil.isStereotypedAs(umlInterface, "EJBDesignProfile", "EJBHomeInterface") 
                    || EJBProfileUtil.isStereotypedAs(umlInterface, "EJBDesignProfile", "EJBRemoteInterface") ) { 
            	// To hide the implicit realizations 
            } else {
            	// Kept views stay in the order the model lists them.
            	filteredList.add(view);
            }
        }
        return filteredList;
    }

}
