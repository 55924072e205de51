package com.ibm.xtools.common.core.internal.services.explorer.sorting;

import com.ibm.xtools.common.core.internal.services.explorer.ViewerProviderChangeEvent;

/**
 * Holds the data for an event which indicates a change in the
 * <code>IViewerSorterProvider</code>.
 * 
 */
public class ViewerSorterProviderChangeEvent
		extends
			ViewerProviderChangeEvent {

	/**
	 * Constructor. The first parameter must be a real
	 * <code>IViewerSorterProvider</code>.
	 * 
	 * @param sorterProvider
	 *            the source of the event.
	 * @param eventType
	 *            the type of change in question.
	 */
	public ViewerSorterProviderChangeEvent(IViewerSorterProvider sorterProvider,
			int eventType) {
		// The provider is stored as the generic viewer provider; getSorterProvider casts it back.
		super(sorterProvider, eventType);
	}

	/**
	 * Returns the <code>IViewerSorterProvider</code> associated with this
	 * event.
	 * 
	 * @return the <code>IviewerSorterProvider</code> that is the source of
	 *         this event.
	 */
	public IViewerSorterProvider getSorterProvider() {
		// The cast holds because the constructor only accepts an IViewerSorterProvider.
		return (IViewerSorterProvider)getViewerProvider();
	}

}
