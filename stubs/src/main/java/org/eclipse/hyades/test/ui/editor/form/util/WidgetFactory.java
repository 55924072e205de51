/*
 * Stand-in for the Hyades/TPTP editor widget factory (org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory).
 */
package org.eclipse.hyades.test.ui.editor.form.util;

import org.eclipse.hyades.test.ui.internal.editor.form.base.FormWidgetFactory;

/**
 * Creates the widgets of the test editor forms.
 */
public class WidgetFactory extends FormWidgetFactory {
}
