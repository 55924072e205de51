package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

/**
 * A viewer message that triggers an <code>expandToLevel</code> call it leveraging
 * the <code>IAbstractTreeViewer</code> API on the viewer.
 */
public class ExpandToLevelViewerMessage extends AsynchronousViewerMessage {
	
	/**
	 * The level to force expansion to
	 */
	private int level;

	/**
	 * Constructs a message to cause the element in <i>viewerElement</i> to be expanded.
	 * 
	 * @param viewerElement
	 * @param viewer
	 * @param level The level to which to expand.
	 */
	public ExpandToLevelViewerMessage(IViewerElement viewerElement, IAbstractTreeViewer viewer,
		int level)
	{
		this(new IViewerElement[] {viewerElement}, viewer, level);
	}

	
	/**
	 * Constructs a message to cause the elements <i>viewerElements</i> to be expanded.
	 * 
	 * @param viewerElements
	 * @param viewer
	 * @param level The level to which to expand.
	 */
	public ExpandToLevelViewerMessage(IViewerElement[] viewerElements, IAbstractTreeViewer viewer,
		int level)
	{
		super(viewerElements, viewer);
		setLevel(level);
	}


	/**
	 * Expands each valid viewer element of this message to the configured level.
	 */
	protected void doRun() {
		// Only elements reported valid are expanded, each separately with the same level.
		IViewerElement[] elements = getValidViewerElements();
		for (int i = 0; i < elements.length; i++) {
			getAbstractTreeViewer().expandToLevel(elements[i], getLevel());
		}
	}

	/**
	 * @return The structured viewer cast as an <code>IAbstractTreeViewer</code>.
	 */
	protected IAbstractTreeViewer getAbstractTreeViewer() {
		// The cast holds because both constructors accept only an IAbstractTreeViewer.
		return (IAbstractTreeViewer)getViewer();
	}
	
	private int getLevel() {
		return level;
	}

	private void setLevel(int level) {
		this.level = level;
	}
}
