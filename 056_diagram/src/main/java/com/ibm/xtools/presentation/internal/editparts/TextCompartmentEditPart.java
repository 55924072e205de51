package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.msl.core.internal.services.parser.ParserHintAdapter;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.editpolicies.LabelDirectEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.tools.TextDirectEditManager;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a text compartment: a label showing the element as its
 * parser prints it, edited in place through the parser.
 */
public class TextCompartmentEditPart
	extends CompartmentEditPart {

	/** How many icons the label shows before its text. */
	private int numIcons = 1;

	/** The parser, found on first use. */
	protected IParser parser;

	/** The options the parser prints with, built on first use. */
	private ParserOptions parserOptions;

	/**
	 * Creates an edit part for a text compartment view.
	 * 
	 * @param view the view
	 */
	public TextCompartmentEditPart(IView view) {
		super(view);
	}

	/**
	 * The figure is a wrapping label.
	 */
	protected IFigure createFigure() {
		return new WrapLabel();
	}

	/**
	 * @return the label figure
	 */
	public WrapLabel getLabel() {
		return (WrapLabel) getFigure();
	}

	/**
	 * Returns the parser of the element, found through the parser service
	 * with the view's type as hint.
	 * 
	 * @return the parser, or <code>null</code>
	 */
	public IParser getParser() {
		// The parser is cached once found and never looked up again; while no element resolves,
		// nothing is cached and the lookup is retried on each call.
		if (parser == null) {
			EObject element = resolveSemanticElement();
			if (element != null)
				parser = ParserService.getInstance().getParser(
					new ParserHintAdapter(element, getSemanticType()));
		}
		return parser;
	}

	/**
	 * @return the options the parser prints with, as
	 *         {@link #buildParserOptions()} builds them
	 */
	public ParserOptions getParserOptions() {
		// Kept until refreshParserOptions rebuilds it.
		if (parserOptions == null)
			parserOptions = buildParserOptions();
		return parserOptions;
	}

	/**
	 * Builds the options the parser prints with from the view's styles.
	 * 
	 * @return the options; none by default
	 */
	protected ParserOptions buildParserOptions() {
		return ParserOptions.NONE;
	}

	/**
	 * @return the text shown: the element as the parser prints it, or the
	 *         empty string
	 */
	protected String getLabelText() {
		EObject element = resolveSemanticElement();
		IParser p = getParser();
		// With no element or no parser, and when the parser returns null, the label gets the empty
		// string, never null.
		if (element == null || p == null)
			return ""; //$NON-NLS-1$
		String text = p.getPrintString(new EObjectAdapter(element),
			getParserOptions().intValue());
		return text == null ? "" : text; //$NON-NLS-1$
	}

	/**
	 * @return the text to edit in place, or the empty string
	 */
	public String getEditText() {
		EObject element = resolveSemanticElement();
		IParser p = getParser();
		// Same fallbacks as the label text, so the in-place editor always starts with a string.
		if (element == null || p == null)
			return ""; //$NON-NLS-1$
		String text = p.getEditString(new EObjectAdapter(element),
			getParserOptions().intValue());
		return text == null ? "" : text; //$NON-NLS-1$
	}

	/**
	 * Sets how many icons the label shows before its text.
	 * 
	 * @param numIcons the number of icons
	 */
	protected void setNumIcons(int numIcons) {
		this.numIcons = numIcons;
	}

	/**
	 * @param index the icon's index
	 * @return the icon shown before the text; none by default
	 */
	protected Image getLabelIcon(int index) {
		return null;
	}

	/**
	 * @return the tool tip of the label: a label with the text of
	 *         {@link #getToolTipText()}, or none
	 */
	protected IFigure getLabelToolTip() {
		String text = getToolTipText();
		// A null or empty text gives no tool tip, which also removes one set earlier.
		return text == null || text.length() == 0 ? null : new Label(text);
	}

	/**
	 * @return the text of the label's tool tip; none by default
	 */
	protected String getToolTipText() {
		return null;
	}

	/**
	 * Sets whether the label's text is underlined; not underlined by
	 * default (subclasses underline e.g. static features).
	 */
	protected void refreshUnderline() {
		// A subclass figure may not be a WrapLabel, and getLabel would fail on the cast.
		if (getFigure() instanceof WrapLabel)
			getLabel().setTextUnderline(false);
	}

	/**
	 * @return whether the text can be edited in place
	 */
	protected boolean isEditable() {
		// Needs both a parser, to apply the edited text, and the edit mode being enabled.
		return getParser() != null && isEditModeEnabled();
	}

	/**
	 * Refreshes the text, icon and tool tip.
	 */
	protected void refreshLabel() {
		IFigure figure = getFigure();
		if (figure instanceof WrapLabel) {
			WrapLabel label = (WrapLabel) figure;
			label.setText(getLabelText());
			// Every icon slot from 0 to numIcons - 1 is set, and a null icon clears its slot; a
			// plain Label shows only icon 0.
			for (int i = 0; i < numIcons; i++)
				label.setIcon(getLabelIcon(i), i);
		} else if (figure instanceof Label) {
			((Label) figure).setText(getLabelText());
			((Label) figure).setIcon(getLabelIcon(0));
		}
		// The tool tip is set for any figure type, including one that is neither label.
		figure.setToolTip(getLabelToolTip());
	}

	/**
	 * Shows the label again after the parser's options changed.
	 */
	protected void refreshParserOptions() {
		// Rebuilt before the label refreshes, so the text is printed with the new options.
		parserOptions = buildParserOptions();
		refreshLabel();
	}

	/**
	 * Refreshes the label too.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshLabel();
		refreshUnderline();
	}

	/**
	 * @param evt a change
	 * @return whether it changes the parser's options; no by default
	 */
	protected boolean isAffectingParserOptions(PropertyChangeEvent evt) {
		return false;
	}

	/**
	 * Changes that the parser reports as affecting the text refresh the
	 * label.
	 */
	protected void handleNotificationEvent(NotificationEvent event) {
		// An options change is checked first, because the options feed the parser's own check
		// below; only events the parser ignores go to the parent.
		IParser p = getParser();
		if (isAffectingParserOptions(event))
			refreshParserOptions();
		else if (p != null && p.isAffectingEvent(event.getNotification(),
				getParserOptions().intValue()))
			refreshLabel();
		else
			super.handleNotificationEvent(event);
	}

	/**
	 * Style changes that affect the parser's options show the label again.
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		if (isAffectingParserOptions(evt))
			refreshParserOptions();
		else
			super.handlePropertyChangeEvent(evt);
	}

	/**
	 * Direct edit requests are handed to the direct edit policy when the
	 * text is editable.
	 */
	public void performRequest(Request request) {
		// Direct edit requests never reach the parent; when the text is not editable they are
		// dropped.
		if (RequestConstants.REQ_DIRECT_EDIT.equals(request.getType())) {
			if (isEditable())
				performDirectEditRequest(request);
		} else {
			super.performRequest(request);
		}
	}

	/**
	 * The text is edited in place through its parser.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy());
	}

	/**
	 * Opens a text cell editor over the label, started with the edit text;
	 * Enter commits it through the direct edit policy.
	 */
	protected void performDirectEditRequest(Request request) {
		// Each request makes a new manager, replacing the one kept from the previous edit.
		setManager(new TextDirectEditManager(this, TextCellEditor.class,
			new CellEditorLocator() {

				public void relocate(CellEditor editor) {
					// Copied so that translating to absolute coordinates leaves the figure's
					// bounds untouched.
					Rectangle rect = getFigure().getBounds().getCopy();
					getFigure().translateToAbsolute(rect);
					Point size = editor.getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT);
					// The editor is at least the label's size and grows to its own preferred size:
					// a 50 by 15 label with an editor wanting 80 by 20 gets 80 by 20.
					editor.getControl().setBounds(rect.x, rect.y,
						Math.max(rect.width, size.x), Math.max(rect.height, size.y));
				}
			}));
		getManager().show();
	}

	/** The manager of the in-place editor, or <code>null</code>. */
	private DirectEditManager manager;

	/**
	 * Sets the manager of the in-place editor that the direct edit shows.
	 * 
	 * @param manager the manager
	 */
	protected void setManager(DirectEditManager manager) {
		this.manager = manager;
	}

	/**
	 * @return the manager of the in-place editor, or <code>null</code>
	 */
	protected DirectEditManager getManager() {
		return manager;
	}

}
