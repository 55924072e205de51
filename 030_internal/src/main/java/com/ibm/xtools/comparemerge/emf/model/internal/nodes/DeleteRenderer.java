/*
 * Builds the text shown for a deletion. The deleted object is looked up by its matching id in the
 * base resource. The short-name message depends on the source location. A root location gives a
 * deleted-from-resource message naming only the object. A non-containment reference gives a
 * deleted-reference message, and any other location a plain deleted message. Both of those also
 * name the location in the base resource. The description is one fixed localized string.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.locations.LocationImpl;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;

import java.text.MessageFormat;

class DeleteRenderer
	extends AbstractRenderer
{
	public static final DeleteRenderer instance = new DeleteRenderer();

	// Renderer Implmentation

	public String renderShortName(Delta delta)
	{
		String format = null;

		// Cast assumes the delta's source location is a LocationImpl; any other kind throws
		// ClassCastException, which DefaultDifferenceRenderer turns into the displayed text.
		LocationImpl loc = (LocationImpl)delta.getSourceLocation();

		String deletedobjstr = getObjectStr(
			findMatchingObjectInFeature(
				delta.getAffectedObjectMatchingId(),
				_mergeManager.getBaseResource(),
				delta.getSourceLocation(),
				delta.getAffectedObject()));

		// Root deletions name only the object; no location string is computed for them.
		if (LocationUtil.isRoot(loc)) {
			format = ResourceManager.getI18NString("DifferenceRenderer.deletedFromResource"); //$NON-NLS-1$

			Object[] args = {
				deletedobjstr
			};

			return MessageFormat.format(format, args);
		}

		// A reference location that is also containment takes the plain deleted message, not the
		// reference one.
		if (LocationUtil.isReference(loc) && !LocationUtil.isContainment(loc)) {
			format = ResourceManager.getI18NString("DifferenceRenderer.deletedReference"); //$NON-NLS-1$
		}
		else {
			format = ResourceManager.getI18NString("DifferenceRenderer.deleted"); //$NON-NLS-1$
		}

		// Argument order matches the placeholders in the chosen format: deleted object first, then
		// location.
		Object[] args = {
			deletedobjstr, getLocationStr(
				_mergeManager.getBaseResource(),
				delta.getContributor(),
				loc,
				true,
				false)
		};

		return MessageFormat.format(format, args);
	}

	public String renderDescription(Delta delta)
	{
		return ResourceManager.getI18NString("DifferenceRenderer.deleteDescription"); //$NON-NLS-1$
	}

}
