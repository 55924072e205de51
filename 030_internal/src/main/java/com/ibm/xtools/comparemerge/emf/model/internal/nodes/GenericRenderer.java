/*
 * Fallback renderer that labels a delta by its type's name, used for both the short name and the
 * description.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.Delta;

class GenericRenderer
	extends AbstractRenderer
{
	public static final GenericRenderer instance = new GenericRenderer();

	// Renderer Implmentation

	public String renderShortName(Delta delta)
	{
		return delta.getType().getName();
	}

	public String renderDescription(Delta delta)
	{
		return renderShortName(delta);
	}

}
