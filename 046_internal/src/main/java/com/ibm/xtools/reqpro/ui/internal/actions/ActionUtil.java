package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.linkage.core.internal.settings.CreationPolicy;
import com.ibm.xtools.reqpro.core.internal.settings.ProjectSettings;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.Iterator;
import java.util.List;

/**
 * Utility methods for handling proxy objects representing requirements
 */
public class ActionUtil {

	/**
	 * Labels are cut at 35 characters. A 40-character list becomes its first 35 characters
	 * followed by the ellipsis.
	 */
	private static final int MAX_LABEL_LENGTH = 35;

	/**
	 * Create a label from a list of RpRequirements. If the list has exactly
	 * one element, create a label from the text defined by
	 * singularTextResource. Otherwise, create a label from the text defined by
	 * pluralTextResource. If the substituted text exceeds a maximum length,
	 * truncate it and append an ellipsis.
	 * 
	 * @param singularTextResource
	 *            the key for a resource string, with one substitution argument
	 *            (the requirement name or tag, depending on whether the name is
	 *            non-empty).
	 * @param pluralTextResource
	 *            the key for a resource string, with one substitution argument
	 *            (a separated list of the requirement tags).
	 * @param requirements
	 *            a list of RpRequirements
	 * @return a label containing the name or tag of the requirements.
	 */
	public static String createLabelFromRequirements(
			String singularTextResource, String pluralTextResource,
			List requirements) {
		String label = null;

		// Any size other than one uses the plural label, including an empty list, which produces
		// the plural message with an empty name string.
		if (requirements.size() != 1) {
			// use the plural label
			String namesString = ""; //$NON-NLS-1$ 
			String separator = ResourceManager
				.getI18NString("CreateAction.Label.Multiple.Separator.text"); //$NON-NLS-1$
			for (Iterator it = requirements.iterator(); it.hasNext();) {
				RpRequirement elt = (RpRequirement) it.next();
				// The plural form lists requirement tags, never names.
				String name = elt.getTag();

				// A tag that is itself empty leaves the accumulator empty, so the next tag is
				// added without a separator.
				if (namesString.equals("")) { //$NON-NLS-1$
					namesString = namesString + name;

				} else {
					// For example, tags A, B and C with the separator "," give "A, B, C".
					namesString = namesString + separator + " " + name; //$NON-NLS-1$
				}
			}
			label = ResourceManager.getMessage(pluralTextResource,
				truncate(namesString));

		} else {
			// use the singular label
			RpRequirement requirement = (RpRequirement) requirements.get(0);
			label = ResourceManager.getMessage(singularTextResource,
				truncate(getNameOrTag(requirement)));
		}
		return label;
	}

	/**
	 * Create a label from a list of Strings corresponding to model element
	 * names. If the list has exactly one element, create a label from the
	 * text defined by singularTextResource. Otherwise, create a label from the
	 * text defined by pluralTextResource. If the substituted text exceeds a
	 * maximum length, truncate it and append an ellipsis.
	 * 
	 * @param singularTextResource
	 *            the key for a resource string, with one substitution argument
	 *            (the element name).
	 * @param pluralTextResource
	 *            the key for a resource string, with one substitution argument
	 *            (a separated list of the element names).
	 * @param elementNames
	 *            a list of Strings
	 * @return a label containing element names
	 */
	public static String createLabelFromElements(String singularTextResource,
			String pluralTextResource, List elementNames) {
		String label = null;

		if (elementNames.size() != 1) {
			// use the plural label
			String namesString = ""; //$NON-NLS-1$ 
			String separator = ResourceManager
				.getI18NString("CreateAction.Label.Multiple.Separator.text"); //$NON-NLS-1$
			for (Iterator it = elementNames.iterator(); it.hasNext();) {
				String name = (String) it.next();

				// An empty name leaves the accumulator empty, so the next name is added without a
				// separator.
				if (namesString.equals("")) { //$NON-NLS-1$
					namesString = namesString + name;
				} else {
					namesString = namesString + separator + " " + name; //$NON-NLS-1$
				}
			}
			label = ResourceManager.getMessage(pluralTextResource,
				truncate(namesString));

		} else {
			// use the singular label
			label = ResourceManager.getMessage(singularTextResource,
				truncate((String) elementNames.get(0)));
		}
		return label;
	}

	/**
	 * Indicates whether a model element can be created for a single
	 * RpRequirement at the given linkable.
	 * 
	 * @param requirement
	 *            a requirement
	 * @param linkage
	 *            an ILinkable representing the drop point
	 * @return boolean indicating whether the model element can be created
	 */
	public static boolean canCreateElement(RpRequirement requirement,
			ILinkable linkage) {
		CreationPolicy policy = null;
		try {
			ProjectSettings projectSettings = ProjectSettings.getInstance();
			policy = projectSettings.getElementCreationPolicy(requirement
				.getProject(), requirement.getReqType().getReqPrefix(), linkage
				.getDomain());
		} catch (RpException e) {
			// If the creation policy cannot be read, creation is treated as not allowed instead of
			// raising an error.
			return false;
		}

		if (policy != null) {
			ILinkableDomain domain = linkage.getDomain();
			if (domain != null) {
				ILinkableKind targetKind = policy.getElementKind();
				// Creation is allowed only when a policy, a domain and a kind all exist and the
				// kind can supply a create command for the drop target.
				if (targetKind != null
					&& targetKind.getCreateCommand(linkage.getTarget(),
						LinkUtil.wrap(requirement)) != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Indicates whether a model element can be created for at least one of
	 * multiple RpRequirements at the given linkable.
	 * 
	 * @param requirements
	 *            a list of requirements
	 * @param linkage
	 *            an ILinkable representing the drop point
	 * @return boolean indicating whether the model element can be created
	 */
	public static boolean canCreateElement(List requirements,
			ILinkable linkage) {
		// The check stops at the first requirement that can be created. An empty list returns
		// false.
		for (Iterator it = requirements.iterator(); it.hasNext();) {
			RpRequirement element = (RpRequirement) it.next();
			if (canCreateElement(element, linkage)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get the name or, if that is empty, get the tag for the RpRequirement.
	 */
	private static String getNameOrTag(RpRequirement requirement) {

		String result = requirement.getName();
		// Both a null name and an empty name fall back to the tag.
		if (result == null || result.equals("")) { //$NON-NLS-1$
			result = requirement.getTag();
		}
		return result;
	}

	/**
	 * If the text is longer than the maximum label length, truncate it to
	 * that length and append an ellipsis, and then return the string.
	 * 
	 * @param text
	 *            the potentially large string
	 * @return the truncated string
	 */
	private static String truncate(String text) {
		String result = text;

		// This method expects a non-null text.
		if (text.length() > MAX_LABEL_LENGTH) {
			String ellipsis = ResourceManager.getI18NString("CreateAction.Label.Multiple.Ellipsis.text"); //$NON-NLS-1$
			// If the resource string includes a trailing quote, remove it.
			if (ellipsis.endsWith("\"")) { //$NON-NLS-1$
				ellipsis = ellipsis.substring(0, ellipsis.length() - 1);
			}
			result = text.substring(0, MAX_LABEL_LENGTH) + ellipsis;
		}
		return result;
	}
}
