/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.ui.view;

import com.ibm.etools.rsc.extensions.ui.view.DBAResourceNavigator;

/**
 * The view of the databases: here the same tree as the {@link DBAResourceNavigator}.
 */
public class DBAExplorer extends DBAResourceNavigator {
}
