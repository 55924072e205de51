package com.ibm.xtools.reqpro.dataaccess.internal.api.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpAttrValue;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpFactory;

/**
 * Helpers for requirements: their traces and attribute values.
 */
public class RpRequirementUtil {

	/**
	 * Matches the separator that RpAttrValue.getValue uses between the values of a multiple
	 * selection.
	 */
	private static final String SEPARATOR = ", "; //$NON-NLS-1$

	private RpRequirementUtil() {
		// not instantiated
	}

	/**
	 * @param requirement a requirement
	 * @return the requirements (RpRequirement) that trace to it
	 * @throws RpException when the requirement was deleted
	 */
	public static List getTracesFrom(RpRequirement requirement) throws RpException {
		// A requirement with no project counts as deleted; the trace lists are not read then.
		checkExists(requirement);
		List result = new ArrayList();
		for (Iterator i = requirement.getFromTraces().iterator(); i.hasNext();) {
			// Gives one entry per trace, in trace-list order, so a requirement tracing here twice
			// appears twice.
			result.add(((RpRelationship) i.next()).getFromRequirement());
		}
		return result;
	}

	/**
	 * @param requirement a requirement
	 * @return the requirements (RpRequirement) it traces to
	 * @throws RpException when the requirement was deleted
	 */
	public static List getTracesTo(RpRequirement requirement) throws RpException {
		checkExists(requirement);
		List result = new ArrayList();
		for (Iterator i = requirement.getToTraces().iterator(); i.hasNext();) {
			result.add(((RpRelationship) i.next()).getToRequirement());
		}
		return result;
	}

	/**
	 * @param requirement a requirement
	 * @return whether any requirement traces to it
	 */
	public static boolean hasFromTraces(RpRequirement requirement) {
		// Unlike the getters, this does not check the requirement still exists.
		return !requirement.getFromTraces().isEmpty();
	}

	/**
	 * @param requirement a requirement
	 * @return whether it traces to any requirement
	 */
	public static boolean hasToTraces(RpRequirement requirement) {
		return !requirement.getToTraces().isEmpty();
	}

	/**
	 * Marks a requirement as read again from the tool, which holds its current name and text.
	 *
	 * @param requirement the requirement
	 * @throws RpException when it is no longer in an open project
	 */
	public static void refreshNameAndText(RpRequirement requirement) throws RpException {
		checkExists(requirement);
		// Looks the feature up by its name, "checked", which is feature 6 of a requirement.
		// Renaming it in the model makes the lookup return null.
		requirement.eSet(requirement.eClass().getEStructuralFeature("checked"), Boolean.TRUE); //$NON-NLS-1$
	}

	/**
	 * @param requirement a requirement
	 * @param attrName the name of one of its type's attributes
	 * @return whether the attribute still has its type's default value
	 */
	public static boolean hasDefaultAttrValue(RpRequirement requirement, String attrName) {
		// A value missing from the requirement means the type's default applies. A name that is
		// not an attribute of the type also gives true.
		return find(requirement.getAttrValues(), attrName) == null;
	}

	/**
	 * Gives an attribute of a requirement back its type's default value.
	 *
	 * @param requirement the requirement
	 * @param attrName the attribute's name
	 * @throws RpException when the change cannot be committed
	 */
	public static void resetAttrValue(RpRequirement requirement, String attrName) throws RpException {
		RpAttrValue value = find(requirement.getAttrValues(), attrName);
		if (value != null) {
			// Removing the requirement's own value lets the type's default show again. The project
			// is saved only when something was removed.
			requirement.getAttrValues().remove(value);
			RpApplicationUtil.saveProject(requirement.getProject());
		}
	}

	/**
	 * Sets an attribute of a requirement.
	 *
	 * @param requirement the requirement
	 * @param attrName the name of one of its type's attributes
	 * @param value the value as text
	 * @throws RpException when the type has no such attribute or the change cannot be committed
	 */
	public static void setAttrValue(RpRequirement requirement, String attrName, String value) throws RpException {
		RpAttrValue attrValue = find(requirement.getAttrValues(), attrName);
		// The first time an attribute is set, the type's definition is copied, default included,
		// and the copy is then overwritten.
		if (attrValue == null) {
			RpAttrValue definition = requirement.getReqType() == null ? null
				: find(requirement.getReqType().getAttrValues(), attrName);
			if (definition == null) {
				throw new RpException("Requirement " + requirement.getTag() + " has no attribute " + attrName); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// The copy is added to the requirement's values, so the next find returns it.
			attrValue = RpFactory.createAttrValue(requirement, definition);
		}
		attrValue.setValue(value);
		// Saves even when the text equals the old value.
		RpApplicationUtil.saveProject(requirement.getProject());
	}

	/**
	 * Sets a list attribute of a requirement to the chosen values.
	 *
	 * @param requirement the requirement
	 * @param attrName the name of one of its type's attributes
	 * @param values the chosen values (Strings); the entries that are not choices of the
	 *            attribute are dropped
	 * @throws RpException when the type has no such attribute or the change cannot be committed
	 */
	public static void setAttrValue(RpRequirement requirement, String attrName, List values) throws RpException {
		RpAttrValue definition = requirement.getReqType() == null ? null
			: find(requirement.getReqType().getAttrValues(), attrName);
		// An unknown attribute gives no choices, so every value is dropped and the text overload
		// then throws. The list is a fresh copy and is only read here.
		List choices = definition == null ? new ArrayList() : definition.getListValue();
		StringBuffer text = new StringBuffer();
		// The kept values follow the order of the given list, not of the choices, and duplicates
		// are kept. For example, choices [High, Low] and values [Low, X, High] give "Low, High".
		for (Iterator i = values.iterator(); i.hasNext();) {
			Object value = i.next();
			// Entries must equal a choice exactly, by equals.
			if (choices.contains(value)) {
				if (text.length() > 0) {
					text.append(SEPARATOR);
				}
				text.append(value);
			}
		}
		setAttrValue(requirement, attrName, text.toString());
	}

	/**
	 * Moves a proxy requirement into the package that the path names under the proxy package,
	 * creating the packages that are missing. The last segment of the path names the linked
	 * element itself and makes no package.
	 *
	 * @param proxyPackage the package holding the proxies
	 * @param proxyRequirement the proxy requirement
	 * @param path the segments of the linked element's path
	 * @throws RpException when the change cannot be committed
	 */
	public static void organizeProxy(RpPackage proxyPackage, RpRequirement proxyRequirement, String[] path)
		throws RpException {
		RpPackage target = proxyPackage;
		// Stops before the last segment, which names the element itself. A path {"A", "B", "C"}
		// files the proxy under proxyPackage/A/B. A path of zero or one segment leaves the target
		// at proxyPackage.
		for (int i = 0; i < path.length - 1; i++) {
			RpPackage child = RpPackageUtil.getExistingPackage(target, path[i]);
			if (child == null) {
				// The new package is added under target, so later paths with the same segments
				// find it again.
				child = RpFactory.createPackage(proxyRequirement.getProject(), target, path[i]);
			}
			target = child;
		}
		// Compared by identity. When the proxy is already in place, nothing is added or saved.
		if (proxyRequirement.getPackage() != target) {
			target.getRequirements().add(proxyRequirement);
			RpApplicationUtil.saveProject(proxyRequirement.getProject());
		}
	}

	/**
	 * Shows a requirement in the requirements tool.
	 *
	 * @param requirement the requirement
	 * @throws RpException when the tool cannot show it
	 */
	public static void selectInReqPro(RpRequirement requirement) throws RpException {
		// False asks the tool to show the requirement in its own user interface.
		RpApplicationUtil.getTool().show(requirement, false);
	}

	/**
	 * Shows a requirement in the document holding it.
	 *
	 * @param requirement the requirement
	 * @throws RpException when it is in no document or the tool cannot show it
	 */
	public static void selectInWord(RpRequirement requirement) throws RpException {
		// Only document-based requirements can be shown in a document, so the tool is not asked
		// for the others.
		if (!requirement.isDocBased()) {
			throw new RpException("Requirement " + requirement.getTag() + " is in no document"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		RpApplicationUtil.getTool().show(requirement, true);
	}

	private static void checkExists(RpRequirement requirement) throws RpException {
		// RpElementImpl.getProject returns null once no container up the chain is a project. That
		// is what "deleted" means here.
		if (requirement.getProject() == null) {
			throw new RpException("Requirement " + requirement.getTag() + " was deleted"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Skips values without a name, so a null attrName never matches. The first value of a repeated
	 * name wins.
	 */
	static RpAttrValue find(List attrValues, String attrName) {
		for (Iterator i = attrValues.iterator(); i.hasNext();) {
			RpAttrValue value = (RpAttrValue) i.next();
			if (value.getName() != null && value.getName().equals(attrName)) {
				return value;
			}
		}
		return null;
	}
}
