package com.ibm.xtools.transform.uml2.java.internal.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection event listener responsible for setting generate accessors flag
 */
final class PropertyTab$2
    extends SelectionAdapter
{
    final PropertyTab tab;

    PropertyTab$2(PropertyTab tab) {
        this.tab = tab;
    }

    public void widgetSelected(SelectionEvent e) {

        // Writes straight into the shared properties so getTabData reflects the new state at once.
        tab.properties.put("com.ibm.xtools.transform.uml2.java.internal.GenerateAccessors", String
            .valueOf(tab.accessorsButton.getSelection()));
        tab.setDirty();
    }
}
