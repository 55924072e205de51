package com.ibm.xtools.linkage.ui.internal.decoration;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import com.ibm.xtools.linkage.core.internal.events.LinkableRefObservatory;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;

/**
 * Marks the elements that links refer to: an element is a link target when a
 * link store observing its reference has referencers for it.
 */
public class BaseLinkableTargetDecorator
	implements ILightweightLabelDecorator {

	/** The id of this decorator. */
	public static final String ID = "com.ibm.xtools.linkage.ui.internal.decoration.BaseLinkableTargetDecorator"; //$NON-NLS-1$

	private static final String PLUGIN_ID = "com.ibm.xtools.linkage.ui"; //$NON-NLS-1$

	private static final String OVERLAY = "icons/ovr16/linked_ovr.gif"; //$NON-NLS-1$

	/** The decorator that the workbench made last, notified of updates. */
	private static BaseLinkableTargetDecorator instance;

	private final ListenerList listeners = new ListenerList();

	private ImageDescriptor overlay;

	/**
	 * Creates the decorator; the workbench makes it from its declaration.
	 */
	public BaseLinkableTargetDecorator() {
		super();
		instance = this;
	}

	/**
	 * Asks the viewers to decorate an element again.
	 * 
	 * @param target
	 *            the element, or <code>null</code> for all elements
	 */
	public static void updateDecoration(Object target) {
		BaseLinkableTargetDecorator decorator = instance;
		if (decorator == null) {
			return;
		}
		LabelProviderChangedEvent event = target == null
			? new LabelProviderChangedEvent(decorator)
			: new LabelProviderChangedEvent(decorator, target);
		Object[] current = decorator.listeners.getListeners();
		for (int i = 0; i < current.length; i++) {
			((ILabelProviderListener) current[i]).labelProviderChanged(event);
		}
	}

	/**
	 * Returns whether a link refers to an element.
	 * 
	 * @param element
	 *            the element
	 * @return <code>true</code> if the element is linkable and a link store
	 *         has referencers for its reference
	 */
	public static boolean isLinkTarget(Object element) {
		ILinkable linkable = LinkUtil.wrap(element);
		if (linkable == null) {
			return false;
		}
		LinkableRef ref = linkable.getRef();
		return ref != null && LinkableRefObservatory.isReferenced(ref);
	}

	public void decorate(Object element, IDecoration decoration) {
		if (isLinkTarget(element)) {
			ImageDescriptor descriptor = getOverlay();
			if (descriptor != null) {
				decoration.addOverlay(descriptor, IDecoration.BOTTOM_RIGHT);
			}
		}
	}

	private ImageDescriptor getOverlay() {
		if (overlay == null && Platform.isRunning()) {
			overlay = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, OVERLAY);
		}
		return overlay;
	}

	public void addListener(ILabelProviderListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ILabelProviderListener listener) {
		listeners.remove(listener);
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void dispose() {
		listeners.clear();
		if (instance == this) {
			instance = null;
		}
	}
}
