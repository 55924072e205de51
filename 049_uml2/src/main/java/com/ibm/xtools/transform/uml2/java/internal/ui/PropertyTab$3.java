package com.ibm.xtools.transform.uml2.java.internal.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Selection event listener responsible for setting choice on whether or not
 * Java files are prompted for delete and/or always/never deleted.
 */
final class PropertyTab$3
    extends SelectionAdapter
{
    final PropertyTab tab;

    PropertyTab$3(PropertyTab tab) {
        this.tab = tab;
    }

    public void widgetSelected(SelectionEvent e) {
        Button widget = (Button) e.widget;
        // Radio deselection also fires this event, but it writes the deselected button's value
        // first and the selected one second, so the selected value wins.
        tab.properties.put("com.ibm.xtools.transform.uml2.java.FileDeleteChoice", widget.getData());
        tab.setDirty();
    }
}
