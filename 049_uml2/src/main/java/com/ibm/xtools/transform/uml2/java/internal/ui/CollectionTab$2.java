package com.ibm.xtools.transform.uml2.java.internal.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection event listener responsible for reseting all values
 */
final class CollectionTab$2
    extends SelectionAdapter
{
    final CollectionTab tab;

    CollectionTab$2(CollectionTab tab) {

        this.tab = tab;
    }

    public void widgetSelected(SelectionEvent event) {
        // Resets the combos to their defaults; restoreDefaults itself does not call setDirty.
        tab.restoreDefaults();
    }
}
