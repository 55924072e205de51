/*
 * Stand-in for the Hyades/TPTP form widget factory
 * (org.eclipse.hyades.test.ui.internal.editor.form.base.FormWidgetFactory): creates the widgets of
 * the editor forms, in the colors of the forms.
 */
package org.eclipse.hyades.test.ui.internal.editor.form.base;

import org.eclipse.hyades.test.ui.editor.form.base.IHyperlinkListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Creates the widgets of the editor forms.
 */
public class FormWidgetFactory {

	private void adapt(Control control) {
		Display display = control.getDisplay();
		control.setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
	}

	public Composite createComposite(Composite parent) {
		return createComposite(parent, SWT.NONE);
	}

	public Composite createComposite(Composite parent, int style) {
		Composite composite = new Composite(parent, style);
		adapt(composite);
		return composite;
	}

	public Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, SWT.NONE);
	}

	public Label createLabel(Composite parent, String text, int style) {
		Label label = new Label(parent, style);
		label.setText(text == null ? "" : text);
		adapt(label);
		return label;
	}

	public Text createText(Composite parent, String value, int style) {
		Text text = new Text(parent, style);
		text.setText(value == null ? "" : value);
		return text;
	}

	public StyledText createStyledText(Composite parent, int style) {
		StyledText text = new StyledText(parent, style);
		adapt(text);
		return text;
	}

	public Button createButton(Composite parent, String text, int style) {
		Button button = new Button(parent, style);
		button.setText(text == null ? "" : text);
		return button;
	}

	/**
	 * Creates a label that acts as a hyperlink: blue, and telling the listener of the mouse.
	 */
	public Label createHyperlinkLabel(Composite parent, String text, final IHyperlinkListener listener) {
		return createHyperlinkLabel(parent, text, listener, SWT.NONE);
	}

	public Label createHyperlinkLabel(Composite parent, String text, final IHyperlinkListener listener, int style) {
		final Label label = createLabel(parent, text, style);
		label.setForeground(label.getDisplay().getSystemColor(SWT.COLOR_BLUE));
		if (listener != null) {
			label.addMouseListener(new MouseAdapter() {
				public void mouseUp(MouseEvent e) {
					listener.linkActivated(label);
				}
			});
			label.addMouseTrackListener(new MouseTrackAdapter() {
				public void mouseEnter(MouseEvent e) {
					listener.linkEntered(label);
				}

				public void mouseExit(MouseEvent e) {
					listener.linkExited(label);
				}
			});
		}
		return label;
	}

	/**
	 * Would draw flat borders around the text children; the native borders of the widgets are
	 * kept here, so nothing is drawn.
	 */
	public void paintBordersFor(Composite composite) {
	}

	public void dispose() {
	}
}
