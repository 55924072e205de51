package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The connector that attaches a note to a view (type {@link #NOTE_ATTACHMENT}).
 */
public class NoteAttachmentView
	extends AbstractConnectorView {

	/** The type of note attachments. */
	public static final String NOTE_ATTACHMENT = "NoteAttachment"; //$NON-NLS-1$

	/**
	 * @see AbstractView#AbstractView(Object)
	 */
	public NoteAttachmentView(Object element) {
		// Everything but the type constant is inherited; this class exists so that note
		// attachments are built and found as a connector kind of their own.
		super(element);
	}

	/**
	 * @see AbstractView#AbstractView(IAdaptable, IContainerView, String, int,
	 *      boolean)
	 */
	public NoteAttachmentView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		// Every argument goes to the superclass as given, so index and persistence follow the same
		// rules as for any other connector.
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
