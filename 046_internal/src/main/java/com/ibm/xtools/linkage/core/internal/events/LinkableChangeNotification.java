package com.ibm.xtools.linkage.core.internal.events;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;

/**
 * Tells the observers of a reference that its element changed.
 */
public class LinkableChangeNotification {

	private final LinkableRef oldRef;

	private final ILinkable linkable;

	private final String newName;

	private final boolean deleted;

	/**
	 * @param oldRef the reference the element had
	 * @param linkable the element as it is now (<code>null</code> if deleted)
	 * @param newName its name now (<code>null</code> if deleted)
	 * @param deleted whether the element was deleted
	 */
	public LinkableChangeNotification(LinkableRef oldRef, ILinkable linkable,
			String newName, boolean deleted) {
		// Nothing ties deleted to the other arguments. Observers should test isDeleted rather than
		// infer deletion from a null linkable or name.
		this.oldRef = oldRef;
		this.linkable = linkable;
		this.newName = newName;
		this.deleted = deleted;
	}

	/**
	 * @return the reference the element had
	 */
	public LinkableRef getOldRef() {
		// Observers are looked up under this old reference, so after a rename or move they are
		// found by what the element was.
		return oldRef;
	}

	/**
	 * @return the element as it is now, or <code>null</code> if deleted
	 */
	public ILinkable getLinkable() {
		return linkable;
	}

	/**
	 * @return the name of the element now
	 */
	public String getNewName() {
		return newName;
	}

	/**
	 * @return whether the element was deleted
	 */
	public boolean isDeleted() {
		return deleted;
	}
}
