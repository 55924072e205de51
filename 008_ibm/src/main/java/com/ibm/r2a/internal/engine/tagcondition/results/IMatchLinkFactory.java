/*
 * Contract for turning a resource plus arbitrary match data into an IMatchLink, with
 * implementations required to be Serializable.
 */
package com.ibm.r2a.internal.engine.tagcondition.results;

import com.ibm.r2a.internal.engine.IMatchLink;

import java.io.Serializable;

import org.eclipse.core.resources.IResource;

public interface IMatchLinkFactory extends Serializable {
	public IMatchLink getMatchLink(IResource resource, Object data);
}
