package com.ibm.xtools.linkage.core.internal.events;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;

/**
 * Observes the element that a reference names, through the
 * {@link LinkableRefObservatory}.
 */
public interface ILinkableObserver {

	/**
	 * @param ref the observed reference
	 * @return whether the observer stores links to the element (and so must
	 *         hear of its changes)
	 */
	boolean isLinkStore(LinkableRef ref);

	/**
	 * @param ref the observed reference
	 * @return the linkables that refer to the element through the observer
	 */
	ILinkable[] getReferencers(LinkableRef ref);

	/**
	 * The element was renamed, moved or deleted.
	 * 
	 * @param notification what changed
	 */
	void linkableChanged(LinkableChangeNotification notification);
}
