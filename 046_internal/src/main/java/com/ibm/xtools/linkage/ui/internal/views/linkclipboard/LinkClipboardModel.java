package com.ibm.xtools.linkage.ui.internal.views.linkclipboard;

import java.util.ArrayList;
import java.util.List;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;

/**
 * The link clipboard: the linkables remembered as one end of the links to be
 * created later, with the elements selected then as the other end.
 */
public final class LinkClipboardModel {

	private static final LinkClipboardModel instance = new LinkClipboardModel();

	/** The remembered linkables, without nulls or repeated references. */
	private ILinkable[] contents = new ILinkable[0];

	private LinkClipboardModel() {
		super();
	}

	/**
	 * @return the link clipboard
	 */
	public static LinkClipboardModel getInstance() {
		return instance;
	}

	/**
	 * @return a copy of the remembered linkables; empty, never
	 *         <code>null</code>, when nothing is remembered
	 */
	public synchronized ILinkable[] getContents() {
		// A copy is returned, so callers cannot change the remembered array by writing into the
		// result.
		ILinkable[] copy = new ILinkable[contents.length];
		System.arraycopy(contents, 0, copy, 0, contents.length);
		return copy;
	}

	/**
	 * Remembers the given linkables in place of the former contents; nulls
	 * and linkables whose reference is already remembered are left out.
	 * 
	 * @param linkables
	 *            the linkables to remember, or <code>null</code> for none
	 */
	public synchronized void setContents(ILinkable[] linkables) {
		List kept = new ArrayList();
		List refs = new ArrayList();
		// A null array counts as empty, so the contents become empty.
		for (int i = 0; linkables != null && i < linkables.length; i++) {
			ILinkable linkable = linkables[i];
			if (linkable == null) {
				continue;
			}
			LinkableRef ref = linkable.getRef();
			// Only equal non-null references are dropped, and the first linkable with that
			// reference is kept. Every linkable whose reference is null is kept.
			if (ref == null || !refs.contains(ref)) {
				refs.add(ref);
				kept.add(linkable);
			}
		}
		// The field is replaced in one assignment under the lock, so getContents sees either the
		// old or the new contents, never a mix.
		contents = (ILinkable[]) kept.toArray(new ILinkable[kept.size()]);
	}

	/**
	 * Forgets the remembered linkables.
	 */
	public synchronized void clearContents() {
		contents = new ILinkable[0];
	}
}
