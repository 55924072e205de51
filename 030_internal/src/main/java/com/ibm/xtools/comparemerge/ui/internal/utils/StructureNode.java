package com.ibm.xtools.comparemerge.ui.internal.utils;

import com.ibm.xtools.comparemerge.ui.internal.controller.IContentViewerInput;

import org.eclipse.compare.structuremergeviewer.DiffNode;
import org.eclipse.compare.structuremergeviewer.Differencer;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Image;

/**
 * A node of the structure viewer of a compare/merge session (a conflict, a
 * difference, or a root gathering them). A subclass works out, and may keep
 * in the protected fields, its name, description, event type and image.
 */
public abstract class StructureNode
	extends DiffNode
	implements IAdaptable, IContentViewerInput {

	/** The value of {@link #_shortName} before it is worked out. */
	protected static final String EMPTY = ""; //$NON-NLS-1$

	/** The short name, {@link #EMPTY} until worked out. */
	protected String _shortName = EMPTY;

	/** The description. */
	protected String _description;

	/** The event type, 0 until worked out. */
	protected int _eventType;

	/** The image. */
	protected Image _image;

	/**
	 * Creates a node with no parent.
	 */
	protected StructureNode() {
		// Every node starts as NO_CHANGE; a subclass sets the real kind.
		super(Differencer.NO_CHANGE);
	}

	/**
	 * @return the short name of the node
	 */
	public abstract String getShortName();

	/**
	 * @return the description of the node
	 */
	public abstract String getDescription();

	/**
	 * @return the event type of the node
	 */
	public abstract int getEventType();

	/**
	 * @return the short name
	 * @see org.eclipse.compare.structuremergeviewer.DiffNode#getName()
	 */
	public String getName() {
		// The compare viewer shows the short name as the node's name.
		return getShortName();
	}

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// No adapters are offered; subclasses override this to add them.
		return null;
	}

	/**
	 * A node asks the content panes to show a part of the contributors by default.
	 * 
	 * @return <code>false</code>
	 */
	public boolean isShowAll() {
		// Subclasses that show the contributors whole override this, as VersionPickerNode does.
		return false;
	}

	/**
	 * @return <code>false</code>: a node shows something by default
	 */
	public boolean isShowNothing() {
		return false;
	}
}
