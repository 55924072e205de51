/*
 * Adds overlay icons to requirement labels in JFace viewers, showing whether a requirement is
 * linked directly, linked indirectly, has a broken link or links to an unknown target.
 * decorateImage turns the link state into a bit set and maps the bits to corner overlays. It
 * composes those overlays over the base image with DecoratorImageDescriptor and caches each result
 * in ResourceManager. The static updateDecoration sends label-changed events to the last
 * constructed instance's listeners, so it does nothing until a decorator exists and has a
 * listener.
 */
package com.ibm.xtools.reqpro.ui.internal.decorators;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.graphics.Image;

/**
 * This decorator supplies linkage decoration on requirements which are directly or indirectly linked, and
 * marks broken and unknown links.
 */
public class RequirementDecorator
		implements ILabelDecorator
{
	public static final String ID = "com.ibm.xtools.reqpro.ui.internal.decorators.RequirementDecorator"; //$NON-NLS-1$

	// decoration options
	private static final int OPTION_NONE = 0x0;
	/**
	 * Bit flags ORed together by getDecorationOptions. Direct, unknown and broken exclude one
	 * another, while indirect can join any of them.
	 */
	private static final int OPTION_BROKEN = 0x1;
	private static final int OPTION_DIRECT = 0x2;
	private static final int OPTION_INDIRECT = 0x4;
	private static final int OPTION_UNKNOWN = 0x8;
	/**
	 * Set by every constructor call, so it holds the most recently built decorator.
	 */
	private static RequirementDecorator instance;

	/**
	 * Viewers notified by updateDecoration; addListener keeps duplicates out.
	 */
	private ArrayList listeners = new ArrayList();

	/**
	 * Method Constructor for RequirementDecorator.
	 */
	public RequirementDecorator()
	{
		super();
		instance = this;
	}

	public Image decorateImage(Image baseImage, Object element)
	{
		// Every element passed to this decorator must be an RpRequirement, or the cast throws
		// ClassCastException.
		RpRequirement requirement = (RpRequirement) element;
		int options = getDecorationOptions(requirement);
		// Returning null tells the viewer to keep the base image unchanged.
		if (options == OPTION_NONE)
			return null;
		String baseImageKey = String.valueOf(baseImage.hashCode());
		String optionsKey = String.valueOf(options);
		// The cache key joins the base image's hash code and the options value as decimal strings.
		// For example, a base hash of 12345 with direct and indirect links (2 | 4 = 6) gives
		// 123456.
		String key = new StringBuffer(baseImageKey).append(optionsKey)
				.toString();
		Image decoratedImage = null;
		if (ResourceManager.getInstance().containsCachedImage(key))
		{
			decoratedImage = ResourceManager.getI18NImage(key);
		}
		// The image is composed only on a cache miss. It is then stored under the key, so later
		// calls with the same base image and options reuse it.
		if (decoratedImage == null)
		{
			ImageDescriptor[] overlays = getOverlays(options);
			DecoratorImageDescriptor descriptor = new DecoratorImageDescriptor(
					baseImage, overlays);
			decoratedImage = descriptor.createImage();
			ResourceManager.putImage(key, decoratedImage);
			if (ReqProIntegrationUiPlugin.OPTION_DECORATORS.isEnabled())
			{
				ReqProIntegrationUiPlugin.OPTION_DECORATORS
						.trace("Created decorated image for requirement: " + requirement.getTag()); //$NON-NLS-1$
			}
		}
		return decoratedImage;
	}

	public String decorateText(String text, Object element)
	{
		return null;
	}

	/**
	 * A directly linked requirement is marked broken when its linkage is null or its target is
	 * missing, unknown when its target is unknown, and direct otherwise. Indirect is added
	 * independently, so a requirement linked both directly and indirectly yields 0x6, and a broken
	 * one that is also indirect yields 0x5.
	 */
	private int getDecorationOptions(RpRequirement requirement)
	{
		int options = OPTION_NONE;
		// Decorate if requirement is directly linked
		if (RequirementUtil.isRequirementDirectlyLinked(requirement))
		{
			ILinkable linkable = RequirementUtil
					.getRequirementLinkage(requirement);
			if (linkable == null)
			{
				options |= OPTION_BROKEN;
			} else
			{
				if (linkable.isTargetMissing())
				{
					options |= OPTION_BROKEN;
					traceDecoration(requirement, "broken link"); //$NON-NLS-1$
				} else if (linkable.isTargetUnknown())
				{
					options |= OPTION_UNKNOWN;
					traceDecoration(requirement, "unknown link"); //$NON-NLS-1$
				} else
				{
					options |= OPTION_DIRECT;
					traceDecoration(requirement, "direct link"); //$NON-NLS-1$
				}
			}
		}
		// Decorate if the requirement is indirectly linked
		if (RequirementUtil.isRequirementIndirectlyLinked(requirement))
		{
			options |= OPTION_INDIRECT;
			traceDecoration(requirement, "indirect link"); //$NON-NLS-1$
		}
		if (options == OPTION_NONE)
		{
			traceDecoration(requirement, "no decoration"); //$NON-NLS-1$
		}
		return options;
	}

	private ImageDescriptor[] getOverlays(int options)
	{
		// Slot order follows DecoratorImageDescriptor's corner constants; the bottom-right slot is
		// never filled.
		ImageDescriptor[] overlays = new ImageDescriptor[4];
		// Broken and unknown share the bottom-left corner; if both bits were set, broken would
		// win.
		if ((options & OPTION_BROKEN) > 0)
		{
			overlays[DecoratorImageDescriptor.BOTTOM_LEFT] = ResourceManager
					.getInstance().getImageDescriptor(
							"ovr16/ReqProBrokenLinkDecoration.gif"); //$NON-NLS-1$
		} else if ((options & OPTION_UNKNOWN) > 0)
		{
			overlays[DecoratorImageDescriptor.BOTTOM_LEFT] = ResourceManager
					.getInstance().getImageDescriptor(
							"ovr16/ReqProUnknownLinkDecoration.gif"); //$NON-NLS-1$
		}
		if ((options & OPTION_DIRECT) > 0)
		{
			overlays[DecoratorImageDescriptor.TOP_RIGHT] = ResourceManager
					.getInstance().getImageDescriptor(
							"ovr16/ReqProDirectLinkDecoration.gif"); //$NON-NLS-1$
		}
		if ((options & OPTION_INDIRECT) > 0)
		{
			overlays[DecoratorImageDescriptor.TOP_LEFT] = ResourceManager
					.getInstance().getImageDescriptor(
							"ovr16/ReqProIndirectLinkDecoration.gif"); //$NON-NLS-1$
		}
		return overlays;
	}

	/**
	 * Method addListener.
	 * 
	 * @param listener
	 */
	public void addListener(ILabelProviderListener listener)
	{
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
			ReqProIntegrationUiPlugin.OPTION_DECORATORS
					.trace("RequirementDecorator: added listener"); //$NON-NLS-1$
		}
	}

	/**
	 * Method dispose.
	 */
	public void dispose()
	{
		// do nothing
	}

	/**
	 * Method isLabelProperty.
	 * 
	 * @param element
	 * @param property
	 * @return boolean
	 */
	public boolean isLabelProperty(Object element, String property)
	{
		// Every property change marks the label stale, so viewers redo the decoration on each
		// update.
		return true;
	}

	/**
	 * Method removeListener.
	 * 
	 * @param listener
	 */
	public void removeListener(ILabelProviderListener listener)
	{
		listeners.remove(listener);
		ReqProIntegrationUiPlugin.OPTION_DECORATORS
				.trace("LinkedElementDecorator: removed listener"); //$NON-NLS-1$
	}

	/**
	 * Checks that tracing is enabled before building the message, so the string concatenation is
	 * skipped when tracing is off.
	 */
	private void traceDecoration(RpRequirement requirement, String label)
	{
		if (ReqProIntegrationUiPlugin.OPTION_DECORATORS.isEnabled())
		{
			ReqProIntegrationUiPlugin.OPTION_DECORATORS
					.trace("Decorated requirement " + requirement.getTag() + ": " + label); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Forces the decoration for this requirement to be updated.
	 * 
	 * @param requirement
	 *            The requirement for which the decoration should be updated, or null if all decorations
	 *            should be updated
	 */
	public static void updateDecoration(RpRequirement requirement)
	{
		// Returns silently before any decorator has been built, or while no viewer is listening.
		if (instance == null)
		{
			// can't do it yet
			return;
		}
		if (instance.listeners.size() == 0)
		{
			// can't do it
			return;
		}
		LabelProviderChangedEvent event = null;
		if (requirement != null)
		{
			event = new LabelProviderChangedEvent(instance, requirement);
			if (ReqProIntegrationUiPlugin.OPTION_DECORATORS.isEnabled())
			{
				ReqProIntegrationUiPlugin.OPTION_DECORATORS
						.trace("RequirementDecorator " + "updating decoration for " + requirement.getTag()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else
		{
			// An event with no element asks listeners to refresh every requirement label.
			event = new LabelProviderChangedEvent(instance);
			if (ReqProIntegrationUiPlugin.OPTION_DECORATORS.isEnabled())
			{
				ReqProIntegrationUiPlugin.OPTION_DECORATORS
						.trace("RequirementDecorator updating all decorations"); //$NON-NLS-1$
			}
		}
		// Listeners are called one after another on the calling thread.
		for (Iterator j = instance.listeners.iterator(); j.hasNext();)
		{
			ILabelProviderListener listener = (ILabelProviderListener) j.next();
			listener.labelProviderChanged(event);
		}
	}
}
