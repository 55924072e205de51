package com.ibm.xtools.transform.uml2.java.internal.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * Control event listener responsible for updating the scrolled content size
 * </p>
 * 
 */
final class PropertyTab$1
    extends ControlAdapter
{
    final PropertyTab tab;

    private final ScrolledComposite scrolled;

    private final Composite content;

    PropertyTab$1(PropertyTab tab, ScrolledComposite scrolled,
        Composite content) {
        this.tab = tab;
        this.scrolled = scrolled;
        this.content = content;
    }

    public void controlResized(ControlEvent e) {
        Rectangle r = scrolled.getClientArea();
        // Width is fixed to the viewport and height is natural, so the scroll bar only appears
        // vertically.
        scrolled.setMinSize(content.computeSize(r.width, SWT.DEFAULT));
    }
}
