package com.ibm.xtools.presentation.internal.requests;

import java.util.List;

import org.eclipse.gef.Request;

/**
 * Asks a diagram edit part for the command that draws the connectors of the
 * semantic relationships between the views given (as adapters, e.g. view
 * descriptors of views made by an earlier command) and the other views.
 */
public class RefreshConnectorsRequest
	extends Request {

	private final List viewAdapters;

	/**
	 * @param viewAdapters the views, as adapters
	 */
	public RefreshConnectorsRequest(List viewAdapters) {
		super(RequestConstants.REQ_REFRESH_CONNECTORS);
		// The views pass through ViewRequestUtil.copy once. No setter exists, so the field never
		// changes afterwards.
		this.viewAdapters = ViewRequestUtil.copy(viewAdapters);
	}

	/**
	 * @return the views, as adapters
	 */
	public List getViewAdapters() {
		return viewAdapters;
	}

	/**
	 * @return the shapes whose connectors are refreshed, as adapters (the
	 *         same as {@link #getViewAdapters()})
	 */
	public List getShapes() {
		// Returns the same list as getViewAdapters.
		return viewAdapters;
	}

	/**
	 * @return whether the relationships found are filtered by the diagram's
	 *         filters before connectors are drawn; always so for this request
	 */
	public boolean isFilter() {
		// Fixed at true, so the diagram's filters always apply to this request.
		return true;
	}
}
