/*
 * Combines JavaStringArraySerializer and IResourceSerializer. Each resource becomes its full path,
 * and the paths are joined with the array separator. Reading splits the string and resolves each
 * path back to a resource.
 */
package com.ibm.r2a.internal.engine.serializer.impl;

import com.ibm.r2a.internal.engine.serializer.ISerializer;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;

public class ResourceArraySerializer implements ISerializer {

	public Object createFromString(String string) {
		JavaStringArraySerializer stringarraySerializer = new JavaStringArraySerializer();
		IResourceSerializer resourceSerializer = new IResourceSerializer();
		String[] stringarray = (String[])stringarraySerializer.createFromString(string);
		List list = new Vector();
		for(int i = 0; i < stringarray.length; i++) {
			IResource resource = (IResource)resourceSerializer.createFromString(stringarray[i]);
			// Paths that resolve to null are dropped, so the returned array can be shorter than
			// the number of encoded paths.
			if (resource != null)
				list.add(resource);
		}
		return (IResource[])list.toArray(new IResource[]{});
	}

	public String convertToString(Object object) {
		// Two resources with full paths "/p/a.txt" and "/p" become
		// "R2ASEPARATOR/p/a.txtR2ASEPARATOR/pR2ASEPARATOR". Input that is not an IResource[] is
		// rejected.
		if (object instanceof IResource[]) {
			IResource[] resourcearray = (IResource[])object;
			IResourceSerializer resourceSerializer = new IResourceSerializer();
			List list = new Vector();
			for(int i = 0; i < resourcearray.length; i++)
				list.add(resourceSerializer.convertToString(resourcearray[i]));
			JavaStringArraySerializer stringarraySerializer = new JavaStringArraySerializer();
			return stringarraySerializer.convertToString((String[])list.toArray(new String[]{}));
		}
		throw new UnsupportedOperationException();
	}
}
