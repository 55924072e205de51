package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.locations.LocationImpl;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;

import java.text.MessageFormat;

class AddRenderer
	extends AbstractRenderer
{
	public static final AddRenderer instance = new AddRenderer();

	public String renderShortName(Delta delta) {
		String format=null;
		LocationImpl loc = (LocationImpl) delta.getDestinationLocation();
		String addedobjstr = getObjectStr(findMatchingObjectInFeature(
				delta.getAffectedObjectMatchingId(),
				delta.getContributor(),
				delta.getDestinationLocation(),
				delta.getAffectedObject()));

		// Adds to the resource root have no parent location, so a one-argument pattern is used.
		if (LocationUtil.isRoot(loc)) {
			// This is an add to the resource root. The
			// format string must take one argument - the added object.
			format = ResourceManager
					.getI18NString("DifferenceRenderer.addedToResource"); //$NON-NLS-1$
			Object[] args = { addedobjstr };
			return MessageFormat.format(format, args);
		}
		// Non-containment references get their own wording, because the object is referenced
		// rather than owned at the new place.
		if (LocationUtil.isReference(loc)
				&& ! LocationUtil.isContainment(loc)) {
			format = ResourceManager
					.getI18NString("DifferenceRenderer.addedReference"); //$NON-NLS-1$
		}else {
			format = ResourceManager
					.getI18NString("DifferenceRenderer.added"); //$NON-NLS-1$
		}
		// the location identifies the new parent and the feature
		Object[] args = { 
				addedobjstr,
				getLocationStr(_mergeManager.getBaseResource(), delta
						.getContributor(), loc, _FROM_LOCATION_, _IS_ADD_) };
		// The location is rendered as a from location with isAdd set, so an annotation parent is
		// resolved through the contributor and mapped back into the base.
		return MessageFormat.format(format, args);

	}

	public String renderDescription(Delta delta) {
		// just the fact that this is an addition is enough.
		return ResourceManager
				.getI18NString("DifferenceRenderer.addDescription"); //$NON-NLS-1$
	}

}
