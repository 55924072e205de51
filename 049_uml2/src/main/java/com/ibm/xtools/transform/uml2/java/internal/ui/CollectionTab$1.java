package com.ibm.xtools.transform.uml2.java.internal.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;

/**
 * <p>
 * Control event listener responsible for updating the scrolled content size
 * </p>
 * 
 */
final class CollectionTab$1
    extends ControlAdapter
{
    final CollectionTab tab;

    private final ScrolledComposite scrolled;

    CollectionTab$1(CollectionTab tab, ScrolledComposite scrolled) {
        this.tab = tab;
        this.scrolled = scrolled;
    }

    public void controlResized(ControlEvent e) {
        Rectangle r = scrolled.getClientArea();
        // Uses the visible width and natural height, so content wraps to the viewport and only
        // scrolls vertically.
        scrolled.setMinSize(tab.content.computeSize(r.width, SWT.DEFAULT));
    }
}
