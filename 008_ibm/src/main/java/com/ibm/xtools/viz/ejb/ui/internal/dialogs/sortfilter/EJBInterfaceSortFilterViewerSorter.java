/*
 * Orders sort/filter dialog rows that hold UML Interfaces, either by name or by the kind label the
 * interface label provider shows, using a locale-aware Collator and the inherited sorting
 * direction. The viewer path, compare(Viewer, ...), switches on criteria and delegates to a
 * compareX helper that reads each row's text through get(). The Comparator path, compare(Object,
 * Object), works on Interfaces or IViews directly and only knows name ordering. criteria is set in
 * the constructor and is not changed afterwards.
 */
package com.ibm.xtools.viz.ejb.ui.internal.dialogs.sortfilter;

import com.ibm.xtools.notation.SortingDirection;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterViewerSorter;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.Interface;

public class EJBInterfaceSortFilterViewerSorter
	extends SortFilterViewerSorter
	implements Comparator {

    /**
     * Criteria codes double as column indexes in get(): FILTERED (1) reads the name column and
     * NAME (2) reads the kind column, matching the label provider's columns 1 and 2.
     */
    public static final int FILTERED = 1;

    public static final int NAME = 2;

    public static final int KIND = 3;

    private int criteria;

    /**
     * Uses the JVM default locale at construction time, so name order follows that locale's
     * collation rules.
     */
    private Collator collator = Collator.getInstance(Locale.getDefault());

    public EJBInterfaceSortFilterViewerSorter(int p_criteria) {
        criteria = p_criteria;
    }

    /**
     * Maps a column heading to a criterion: "Interface Name" gives NAME and "Kind" gives KIND. Any
     * other string leaves criteria at 0, so both compare methods treat every pair as equal.
     */
    public EJBInterfaceSortFilterViewerSorter(String p_criteria) {
        if ("Interface Name".equals(p_criteria)) {
            criteria = NAME;
        } else if ("Kind".equals(p_criteria)) {
            criteria = KIND;
        }
    }

    public int compare(Object p_object1, Object p_object2) {
        Object elem1 = p_object1;
        Object elem2 = p_object2;

        // Diagram views are replaced by their semantic element, so this path compares the
        // underlying Interface.
        if (elem1 instanceof IView) {
            elem1 = ((IView)elem1).resolveSemanticElement();
        }

        if (elem2 instanceof IView) {
            elem2 = ((IView)elem2).resolveSemanticElement();
        }

        // Each argument must be an Interface or a view resolving to one; otherwise the cast throws
        // ClassCastException.
        Interface iface1 = (Interface) elem1;
        Interface iface2 = (Interface) elem2;


        // FILTERED and NAME both sort by name here; KIND falls to the default, so under KIND this
        // comparator treats every pair as equal.
        switch (criteria) {
        case FILTERED:
        case NAME:

            // Any direction other than ascending, null included, swaps the operands, which
            // reverses the order.
            if (SortingDirection.ASCENDING_LITERAL.equals(getSortingDirection())) {
                return collator.compare(iface1.getName(), iface2.getName());
            } else {
                return collator.compare(iface2.getName(), iface1.getName());
            }
        default:
            return 0;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public int compare(Viewer p_viewer, Object p_e1, Object p_e2) {
        SortFilterElement element1 = (SortFilterElement) p_e1;
        SortFilterElement element2 = (SortFilterElement) p_e2;

        switch (criteria) {

        case FILTERED:
            return compareFiltered(element1, element2);

        case NAME:
            return compareName(element1, element2);

        case KIND:
            return compareKind(element1, element2);

        default:
            return 0;
        }
    }

    private int compareFiltered(SortFilterElement p_element1, SortFilterElement p_element2) {
        String text1 = get(p_element1, FILTERED);
        String text2 = get(p_element2, FILTERED);

        //Compare text values
        if (SortingDirection.ASCENDING_LITERAL.equals(getSortingDirection())) {
            return collator.compare(text1, text2);
        } else {
            return collator.compare(text2, text1);
        }

    }

    private int compareName(SortFilterElement p_element1, SortFilterElement p_element2) {
        // Reads the FILTERED column, which get() maps to the interface name, so NAME ordering is
        // identical to FILTERED ordering.
        String text1 = get(p_element1, FILTERED);
        String text2 = get(p_element2, FILTERED);
        //Compare text values
        if (SortingDirection.ASCENDING_LITERAL.equals(getSortingDirection())) {
            return collator.compare(text1, text2);
        } else {
            return collator.compare(text2, text1);
        }
    }

    private int compareKind(SortFilterElement p_element1, SortFilterElement p_element2) {
        // Reads the NAME column, which get() maps to the kind label; ascending, this yields Local
        // interface, then Other interface, then Remote interface.
        String text1 = get(p_element1, NAME);
        String text2 = get(p_element2, NAME);
        //Compare text values
        if (SortingDirection.ASCENDING_LITERAL.equals(getSortingDirection())) {
            return collator.compare(text1, text2);
        } else {
            return collator.compare(text2, text1);
        }
    }

    public int getCriteria() {
        return criteria;
    }

    private String get(SortFilterElement p_element, int p_column) {
        // Rows whose data is not an Interface, and unknown columns, yield an empty string, so such
        // rows still compare instead of failing.
        String text = "";
        Object data = p_element.getData();

        if (data instanceof Interface) {
            Interface iface = (Interface) data;
            switch (p_column) {

            case FILTERED:
                //Interface name
                text = iface.getName();
                break;
            case NAME:
                if (EJBProfileUtil.isStereotypedAs(iface, "EJBDesignProfile", 
                		"EJBLocalHomeInterface")||
                	EJBProfileUtil.isStereotypedAs(iface, "EJBDesignProfile", 
                    		"EJBLocalInterface")){
                	text = "Local interface";
                }
                else if (EJBProfileUtil.isStereotypedAs(iface, "EJBDesignProfile", 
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
