/*
 * Renders a change delta as one localized sentence with three arguments: the changed object and
 * feature, then the old and new values. The description is a fixed localized string.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.ChangeDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.locations.LocationImpl;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;

import java.text.MessageFormat;

class ChangeRenderer extends AbstractRenderer {
	public static final ChangeRenderer instance = new ChangeRenderer();

	public String renderShortName(Delta delta) {
		String formatchange = ResourceManager
				.getI18NString("DifferenceRenderer.changed"); //$NON-NLS-1$
		Object[] args = new Object[3];
		ChangeDelta changeDelta = (ChangeDelta) delta;
		LocationImpl location = (LocationImpl)changeDelta
		.getChangeLocation();
		// The changed object is looked up in the base resource by the change location's matching
		// id. An unresolved id yields an empty label, leaving only the separator and the feature
		// name.
		String changedobjstr = getEObjectStrInResource(_mergeManager.getBaseResource(),
				location.getObjectMatchingId());
		args[0] = new StringBuffer(changedobjstr)
				.append(containerFeatureSeparator)
				.append(getEObjectStr(location.getFeature()))
				.toString();

		// Old and new values go through interpretChangedValue, so strings are quoted and
		// collections become comma lists.
		args[1] = interpretChangedValue(changeDelta.getOldValue());
		args[2] = interpretChangedValue(changeDelta.getNewValue());
		return MessageFormat.format(formatchange, args);
	}

	public String renderDescription(Delta delta) {
		return ResourceManager
				.getI18NString("DifferenceRenderer.changeDescription"); //$NON-NLS-1$
	}

}
