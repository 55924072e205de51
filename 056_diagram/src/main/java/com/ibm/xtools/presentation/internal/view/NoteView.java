package com.ibm.xtools.presentation.internal.view;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.NotationFactory;

/**
 * A note: a shape with a text of its own and no semantic element (type
 * {@link #NOTE}).
 */
public class NoteView
	extends AbstractShapeView {

	/** The type of notes. */
	public static final String NOTE = "Note"; //$NON-NLS-1$

	/**
	 * @see AbstractView#AbstractView(Object)
	 */
	public NoteView(Object element) {
		super(element);
	}

	/**
	 * @see AbstractView#AbstractView(IAdaptable, IContainerView, String, int,
	 *      boolean)
	 */
	public NoteView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * A shape style and a description style (the text).
	 */
	protected List createStyles() {
		// The inherited styles are kept and a description style is added after them, because a
		// note has no semantic element and its text has to live in the view itself.
		List styles = super.createStyles();
		styles.add(NotationFactory.eINSTANCE.createDescriptionStyle());
		return styles;
	}
}
