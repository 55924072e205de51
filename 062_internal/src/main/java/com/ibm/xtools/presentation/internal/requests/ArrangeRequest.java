package com.ibm.xtools.presentation.internal.requests;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.requests.ChangeBoundsRequest;

import com.ibm.xtools.presentation.internal.services.layout.LayoutType;

/**
 * Asks a container edit part for the command that lays out views: edit parts
 * that exist, or views (as adapters) that an earlier command makes
 * (<code>arrange_deferred</code>).
 */
public class ArrangeRequest
	extends ChangeBoundsRequest {

	private final LayoutType layoutType;

	/**
	 * Starts as the shared immutable empty list, so the getter never returns null.
	 */
	private List viewAdaptersToArrange = Collections.EMPTY_LIST;

	private List partsToArrange = Collections.EMPTY_LIST;

	/**
	 * @param requestType the request type
	 */
	public ArrangeRequest(Object requestType) {
		this(requestType, LayoutType.DEFAULT);
	}

	/**
	 * @param requestType the request type
	 * @param layoutType the kind of layout
	 */
	public ArrangeRequest(Object requestType, LayoutType layoutType) {
		super(requestType);
		// A null layout type falls back to DEFAULT, so getLayoutType never returns null.
		this.layoutType = layoutType == null ? LayoutType.DEFAULT : layoutType;
	}

	/**
	 * @return the kind of layout
	 */
	public LayoutType getLayoutType() {
		return layoutType;
	}

	/**
	 * @return the views to lay out, as adapters
	 */
	public List getViewAdaptersToArrange() {
		return viewAdaptersToArrange;
	}

	/**
	 * @param viewAdapters the views to lay out, as adapters; the list is
	 *            kept, so that a command that fills it as it runs (the views
	 *            it makes) has them laid out by a deferred arrange
	 */
	public void setViewAdaptersToArrange(List viewAdapters) {
		// Null becomes the empty list. Any other list is stored by reference, so views a running
		// command adds to it later are seen here.
		this.viewAdaptersToArrange = viewAdapters == null ? Collections.EMPTY_LIST
			: viewAdapters;
	}

	/**
	 * @return the edit parts to lay out
	 */
	public List getPartsToArrange() {
		return partsToArrange;
	}

	/**
	 * @param parts the edit parts to lay out
	 */
	public void setPartsToArrange(List parts) {
		this.partsToArrange = ViewRequestUtil.copy(parts);
	}
}
