package com.ibm.r2a.internal.engine.converter;

import com.ibm.r2a.internal.util.converter.IObjectConverter;
import com.ibm.r2a.internal.util.filter.FilterFactory;
import com.ibm.r2a.internal.util.filter.ResourceFilter;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class ResourceFilterResourceConverter implements IObjectConverter {
	public static IObjectConverter INSTANCE = new ResourceFilterResourceConverter();
	private ResourceFilterResourceConverter(){
		super();
	}
	
	/**
	 * @see com.ibm.r2a.internal.util.converter.IObjectConverter#convert(java.lang.Object)
	 */
	public Object convert(Object object) {
		Object result = null;
		
		if(object instanceof IResource) {
			// object is an IResource so convert into a ResourceFilter
			IResource res = (IResource) object;
			ResourceFilter filter = FilterFactory.eINSTANCE.createResourceFilter();
			// Stores the workspace-relative full path as a string, for example "/project/folder".
			filter.setResource(res.getFullPath().toString());
			result = filter;
		}
		else {
			// object is a ResourceFilter so convert into a IResource
			ResourceFilter resourceFilter = (ResourceFilter)object;
			// The stored string is a workspace path, matching the getFullPath() stored by the other direction.
			IResource found = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(resourceFilter.getResource()));
			if( found == null )
				return null;
			return found;
		}
		return result;
	}
}
