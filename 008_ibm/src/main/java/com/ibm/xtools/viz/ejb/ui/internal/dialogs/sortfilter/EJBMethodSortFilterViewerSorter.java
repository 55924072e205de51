/*
 * Orders sort/filter dialog rows holding UML Operations, either by name or by the method-kind
 * label that the method label provider shows, using a locale-aware Collator and the inherited
 * sorting direction. compare() switches on the criteria set at construction and delegates to a
 * compareX helper. Each helper fetches each row's text through get() and swaps the operands when
 * the direction is not ascending. Unlike the interface sorter, it offers no Comparator path and no
 * heading-string constructor.
 */
package com.ibm.xtools.viz.ejb.ui.internal.dialogs.sortfilter;

import com.ibm.xtools.notation.SortingDirection;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterViewerSorter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import java.text.Collator;
import java.util.Locale;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.Operation;

public class EJBMethodSortFilterViewerSorter
        extends SortFilterViewerSorter {
            /**
             * Criteria codes also serve as column indexes in get(): FILTERED (1) selects the name
             * and NAME (2) selects the kind label.
             */
            public static final int FILTERED = 1;

            public static final int NAME = 2;

            public static final int KIND = 3;

            private int criteria;

            /**
             * Collation follows the JVM default locale in effect when the sorter is built.
             */
            private Collator collator = Collator.getInstance(Locale.getDefault());

            public EJBMethodSortFilterViewerSorter(int p_criteria) {
                // Any value other than 1, 2 or 3 makes compare() return 0 for every pair.
                criteria = p_criteria;
            }

            public int compare(Viewer p_viewer, Object p_e1, Object p_e2) {
                // Both arguments must be SortFilterElements, or the casts throw
                // ClassCastException.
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
                // Reads the same column as compareFiltered, so NAME and FILTERED produce identical
                // orderings.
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
                // Orders by kind label: ascending gives Accessor, Create, Finder, Home, then Other
                // method, and operations that share a label compare equal.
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
                // Non-Operation data and unknown columns fall through with the empty string, so
                // such rows still compare rather than failing.
                String text = "";
                Object data = p_element.getData();

                if (data instanceof Operation) {
                    Operation operation = (Operation) data;
                    switch (p_column) {

                    case FILTERED:
                        //Operation name
                        text = operation.getName();
                        break;
                    case NAME:
                        if (EJBProfileUtil.isStereotypedAs(operation, "EJBDesignProfile",
                                "EJBCreate")) {
                            text = "Create method";
                        } else if (EJBProfileUtil.isStereotypedAs(operation,
                                "EJBDesignProfile", "EJBFinder")) {
                            text = "Finder method";
                        } else if (EJBProfileUtil.isStereotypedAs(operation,
                                "EJBDesignProfile", "EJBHome")) {
                            text = "Home method";
                        } else if (EJBProfileUtil.isStereotypedAs(operation,
                                "EJBDesignProfile", "EJBAccessor")) {
                            text = "Accessor method";
                        } else {
                            text = "Other method";
                        }
                        break;
                    default:
                        break;
                    }
                }
                return text;
            }
        }
