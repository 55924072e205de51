/*
 * Stand-in for the Hyades/TPTP hyperlink listener (org.eclipse.hyades.test.ui.editor.form.base.IHyperlinkListener).
 */
package org.eclipse.hyades.test.ui.editor.form.base;

import org.eclipse.swt.widgets.Control;

/**
 * Told when the mouse enters, leaves or clicks a hyperlink label.
 */
public interface IHyperlinkListener {

	void linkEntered(Control link);

	void linkExited(Control link);

	void linkActivated(Control link);
}
