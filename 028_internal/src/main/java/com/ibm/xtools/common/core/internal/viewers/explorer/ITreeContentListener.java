/*
 * Callbacks fired after a tree viewer decorator adds or removes elements.
 */
package com.ibm.xtools.common.core.internal.viewers.explorer;

public interface ITreeContentListener {

	public void elementsAdded(TreeContentEvent event);

	public void elementsRemoved(TreeContentEvent event);

}
