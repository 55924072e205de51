/*
 * Supplies the column text for sort/filter dialog rows whose data is a UML Operation: column 1
 * gives the operation name and column 2 gives a method-kind label from EJBDesignProfile
 * stereotypes. One shared instance comes from getInstance(). Other data or columns yield an empty
 * string.
 */
package com.ibm.xtools.viz.ejb.ui.internal.dialogs.sortfilter;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Operation;

public class EJBMethodSortFilterLabelProvider extends SortFilterLabelProvider {
    /**
     * Created once at class load; no instance fields are declared, so every caller can share it.
     */
    private static SortFilterLabelProvider INSTANCE = new EJBMethodSortFilterLabelProvider();

    public static SortFilterLabelProvider getInstance() {
        return INSTANCE;
    }

    public String getColumnText(Object p_element, int p_column) {
        // Rows must be SortFilterElements; anything else fails this check before the cast.
        Assert.isTrue(p_element instanceof SortFilterElement);

        SortFilterElement element = (SortFilterElement) p_element;
        Object data = element.getData();
        String text = "";

        if (data instanceof Operation) {
            Operation operation = (Operation) data;
            switch (p_column) {
            case 1:
                //Operation name
                text = operation.getName();
                break;
            case 2:
                // Stereotypes are tested in the order Create, Finder, Home, Accessor, and the
                // first match wins, so an operation stereotyped both EJBFinder and EJBHome reads
                // Finder method.
                if (EJBProfileUtil.isStereotypedAs(operation, "EJBDesignProfile", 
                		"EJBCreate")){
                	text = "Create method";
                }
                else if (EJBProfileUtil.isStereotypedAs(operation, "EJBDesignProfile", 
                					"EJBFinder")){
                	text = "Finder method";	
                }
                else if (EJBProfileUtil.isStereotypedAs(operation, "EJBDesignProfile", 
						"EJBHome")){
                	text = "Home method";
                }
                else if(EJBProfileUtil.isStereotypedAs(operation, "EJBDesignProfile", 
						"EJBAccessor")){
                	text = "Accessor method";	
                }
                else{
                	text = "Other method";
                } 
                break;
            default:
                text = "";
                break;
            }
        }
        return text;
    }
}
