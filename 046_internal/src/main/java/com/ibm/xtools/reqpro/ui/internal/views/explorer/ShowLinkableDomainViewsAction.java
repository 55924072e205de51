/*
 * A menu action for one linkable domain, labelled with that domain's name and image, that asks the
 * domain to show its views when run.
 */
package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class ShowLinkableDomainViewsAction
	extends Action
{

	private ILinkableDomain _domain;

	ShowLinkableDomainViewsAction(ILinkableDomain domain) {
		super();
		_domain = domain;
		setText(domain.getName());
		ImageDescriptor desc = domain.getImageDescriptor();
		// Without an image, the action shows text only.
		if (desc != null) {
			setImageDescriptor(desc);
		}
	}

	public void run() {
		_domain.showViews();
	}
}
