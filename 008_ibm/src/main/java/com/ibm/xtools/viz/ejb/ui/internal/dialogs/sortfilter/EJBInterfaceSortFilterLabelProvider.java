/*
 * Supplies the column text for sort/filter dialog rows whose data is a UML Interface: column 1
 * gives the interface name and column 2 gives a kind label picked from EJBDesignProfile
 * stereotypes. One shared instance is handed out by getInstance(). Rows holding any other data,
 * and any other column index, get an empty string.
 */
package com.ibm.xtools.viz.ejb.ui.internal.dialogs.sortfilter;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Interface;

public class EJBInterfaceSortFilterLabelProvider extends
	SortFilterLabelProvider {
    /**
     * Built once when the class loads; this class declares no instance fields, so every caller can
     * share it.
     */
    private static SortFilterLabelProvider INSTANCE = new EJBInterfaceSortFilterLabelProvider();

    public static SortFilterLabelProvider getInstance() {
        return INSTANCE;
    }

    public String getColumnText(Object p_element, int p_column) {
        // Only SortFilterElement rows are accepted; anything else fails this check before the cast
        // below.
        Assert.isTrue(p_element instanceof SortFilterElement);

        SortFilterElement element = (SortFilterElement) p_element;
        Object data = element.getData();
        String text = "";

        if (data instanceof Interface) {
            Interface iface = (Interface) data;
            switch (p_column) {

            case 1:
                //Interface name
                text = iface.getName();
                break;
            case 2:
                // Local stereotypes are checked first, so an interface carrying both a local and a
                // remote stereotype reads Local interface, and one with neither reads Other
                // interface.
                if (EJBProfileUtil.isStereotypedAs(iface, "EJBDesignProfile", 
                		"EJBLocalHomeInterface")||
                	EJBProfileUtil.isStereotypedAs(iface, "EJBDesignProfile", 
                    		"EJBLocalInterface")){
                	text = "Local interface";
                }
                else
                	if (EJBProfileUtil.isStereotypedAs(iface, "EJBDesignProfile", 
                			"EJBHomeInterface")||
                		EJBProfileUtil.isStereotypedAs(iface, "EJBDesignProfile", 
                        "EJBRemoteInterface")){
                		text = "Remote interface";
                	}
                	else{
                		text = "Other interface";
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
