/*
 * Supplies save options and the resource link chosen for a requested class.
 */
package com.ibm.r2a.internal.engine.extension.persist;

import java.util.Map;

public abstract interface IIOConfiguration {
	public abstract Map getSaveOptions();

	public abstract IResourceLink getResourceLink(Class req_class);
}
