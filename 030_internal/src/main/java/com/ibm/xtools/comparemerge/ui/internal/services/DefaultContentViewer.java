package com.ibm.xtools.comparemerge.ui.internal.services;

import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.provider.DefaultHighlighterProvider;
import com.ibm.xtools.comparemerge.ui.internal.provider.DefaultScrollingProvider;
import com.ibm.xtools.comparemerge.ui.internal.utils.IContentDescriptor;
import com.ibm.xtools.comparemerge.ui.internal.utils.IViewerData;

/**
 * A content viewer made of a viewer, the provider that highlights the content it reveals and,
 * optionally, a provider that keeps the highlight in place while scrolling.
 */
public class DefaultContentViewer
	implements IContentViewer {

	private final IViewerData _viewerData;

	private final IContentViewerPane _contentViewerPane;

	/**
	 * Null until set; highlight then does nothing.
	 */
	private DefaultHighlighterProvider _highlighterProvider;

	/**
	 * This is only held here; the provider registers its own listener when it is made.
	 */
	private DefaultScrollingProvider _scrollingProvider;

	/**
	 * @param viewerData the viewer and its view mode
	 * @param contentViewerPane the pane holding the viewer
	 */
	public DefaultContentViewer(IViewerData viewerData, IContentViewerPane contentViewerPane) {
		_viewerData = viewerData;
		_contentViewerPane = contentViewerPane;
	}

	public IViewerData getViewerData() {
		return _viewerData;
	}

	public IContentViewerPane getContentViewerPane() {
		return _contentViewerPane;
	}

	/**
	 * @param highlighterProvider the provider that highlights revealed content
	 */
	public void setHighlighterProvider(DefaultHighlighterProvider highlighterProvider) {
		_highlighterProvider = highlighterProvider;
	}

	/**
	 * Highlights the given content, or clears the highlight.
	 * 
	 * @param descriptor the content revealed, or <code>null</code>
	 */
	public void highlight(IContentDescriptor descriptor) {
		if (_highlighterProvider == null)
			return;
		// The provider's highlight redraws with the descriptor stored here, so it must be set
		// first; clear stores null again.
		_highlighterProvider.setHighlightingInfo(descriptor);
		if (descriptor == null)
			_highlighterProvider.clear(null);
		else
			_highlighterProvider.highlight(null);
	}

	/**
	 * @param scrollingProvider the provider that follows scrolling
	 */
	public void setScrollingProvider(DefaultScrollingProvider scrollingProvider) {
		_scrollingProvider = scrollingProvider;
	}
}
