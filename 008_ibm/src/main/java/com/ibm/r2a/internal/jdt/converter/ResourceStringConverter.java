package com.ibm.r2a.internal.jdt.converter;

import com.ibm.r2a.internal.util.converter.StringConverter;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class ResourceStringConverter extends StringConverter
{
	private boolean bValidate = false;
	/** Construction is prevented
	 * Currently there is no reason to have more than one instance 
	 */
	public static final StringConverter INSTANCE = new ResourceStringConverter();
	
	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#toString(java.lang.Object)
	 */
	public String toString(Object object) throws IllegalArgumentException
	{
		String string;
		if (object instanceof IResource)
		{
			// Resources are written as full workspace paths, and any other object through
			// String.valueOf, so null gives "null".
			string = ((IResource)object).getFullPath().toString();
		}
		else
		{
			string = String.valueOf(object);
		}
		return string;
	}

	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#fromString(java.lang.String)
	 */
	public Object fromString(String string) throws UnsupportedOperationException, IllegalArgumentException
	{
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The string is read as a workspace path first, as written by toString. If no member
		// matches, it is treated as a filesystem location, and when several containers match,
		// the first one is taken.
		IResource res = root.findMember(new Path(string));
		if (res == null)
		{
			IContainer[] containers = root.findContainersForLocation(new Path(string));
			if (containers != null && containers.length != 0)
			{
				res = containers[0];
			}
		}
		// With validation on, a resource that doesn't exist gives null. Null is also returned
		// whenever nothing matches.
		if (bValidate && res != null && !res.exists())
		{
			res = null;
		}
		return res;
	}
	
	public void setValidate(boolean validate)
	{
		bValidate = validate;
	}

	// we are enforcing singleton status and therefore no one can instantiate
	// outside of the cofined of this class
	private ResourceStringConverter()
	{
		super();	
	}
}
