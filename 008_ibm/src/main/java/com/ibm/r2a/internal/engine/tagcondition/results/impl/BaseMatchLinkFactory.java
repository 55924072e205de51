/*
 * Builds a fallback IMatchLink for any non-null data. The link records the resource's full
 * workspace path and local timestamp, and both positions are set to zero, so it points at the
 * resource rather than at a span within it.
 */
package com.ibm.r2a.internal.engine.tagcondition.results.impl;

import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.impl.EngineFactoryImpl;
import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.engine.tagcondition.results.IMatchLinkFactory;

import org.eclipse.core.resources.IResource;

public class BaseMatchLinkFactory implements IMatchLinkFactory {
	public IMatchLink getMatchLink(IResource resource, Object data) {
		 // Null data is rejected with UnsupportedOperationException instead of producing a link.
		 if(data != null) {
			// The engine package is initialized before the model factory creates the link.
			EnginePackageImpl.init();
			EngineFactoryImpl modelFactory = new EngineFactoryImpl();
			IMatchLink link = modelFactory.createIMatchLink();
			link.setResourceName(resource.getFullPath().toString());
			link.setResourceLastModified(new Long(resource.getLocalTimeStamp()));
			link.setEndPosition(0);
			link.setStartPosition(0);
			return link;
		 } else
			 throw new UnsupportedOperationException();
	 }
}
