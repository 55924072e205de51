package com.ibm.xtools.reqpro.ui.internal.dialogs;

import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.settings.CreationPolicy;
import com.ibm.xtools.linkage.core.internal.settings.LinkPolicy;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Static helpers shared by the link and creation policy dialogs for localized labels and layout
 * spacing.
 */
public class DialogUtil {

	/*
	 * Creates a localized string representing an element's name and its domain.
	 * 
	 * @param elementKind The element kind.
	 * 
	 * @return The localized string representing an element's name and its domain.
	 */
	static public String getLocalizedNameAndDomain(ILinkableKind elementKind) {

		// The message pattern receives the domain name first and the kind description second.
		return ResourceManager.getMessage("PropertiesDialog.DomainAndKindString.text", new String[] {
			elementKind.getDomain().getName(), elementKind.getDescription()});
	}

	/*
	 * Creates a localized string representing an element's name and its domain.
	 * 
	 * @param policy The link policy.
	 * 
	 * @return The localized string representing an element's name and its domain.
	 */
	static public String getLocalizedNameAndDomain(LinkPolicy policy) {

		return getLocalizedKindAndDomain(policy.getElementKind(), policy.getElementDomain());
	}

	/*
	 * Creates a localized string representing an element's name and its domain.
	 * 
	 * @param policy The creation policy.
	 * 
	 * @return The localized string representing an element's name and its domain.
	 */
	static public String getLocalizedNameAndDomain(CreationPolicy policy) {

		// A creation policy holds kind and domain objects, so their id and provider id are passed
		// to the same lookup used for link policies.
		return getLocalizedKindAndDomain(policy.getElementKind().getId(), policy
			.getElementDomain().getProviderId());
	}

	static private String getLocalizedKindAndDomain(String elementKind, String elementDomain) {

		// A wildcard kind matches every element kind, so it is shown as "*" itself instead of
		// being looked up.
		if (elementKind.equals("*"))
			return "*";

		// try to find a localized string for the specified element kind.
		// First, we will find the corresponding ILinkableKind.
		// Then, we can look up its localized name.
		ILinkableKind kind;
		// The localized name lives on the ILinkableKind, so the matching kind must be found by
		// both its id and its domain's provider id.
		List elementKinds = LinkUtil.getUriTargetKinds();

		for (Iterator i = elementKinds.iterator(); i.hasNext();) {
			kind = (ILinkableKind) i.next();
			if (kind.getId().equals(elementKind)
				&& kind.getDomain().getProviderId().equals(elementDomain)) {
				return getLocalizedNameAndDomain(kind);
			}
		}

		// Callers get null when no registered kind matches the id and provider pair, so the result
		// must be checked before display.
		return null;
	}

	/**
	 * Creates a vertical space of a given height by adding a label to
	 * the specified widget.
	 * 
	 * @param parent The parent Composite of the label.
	 * @param height The amount of vertical space.
	 * @param columnSpan The number of columns this label should span.
	 * @return The Label that was added.
	 */
	static public Label createVerticalSpace(Composite parent, int height, int columnSpan) {
		Label spacer = new Label(parent, SWT.NONE);
		GridData spacerData = new GridData();
		// The column span must not exceed the parent's GridLayout column count, or the layout will
		// not place the spacer as intended.
		spacerData.horizontalSpan = columnSpan;
		spacerData.heightHint = height;
		spacer.setLayoutData(spacerData);
		return spacer;
	}
}
