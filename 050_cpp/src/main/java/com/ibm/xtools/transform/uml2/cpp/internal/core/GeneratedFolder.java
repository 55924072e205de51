/*
 * Represents the workspace folder generated for a UML package. The constructor resolves the folder
 * handle from getElementPath and adds its project once to the context's refresh list. createFolder
 * then makes the folder and any missing parents on demand.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.transform.core.ITransformContext;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.uml2.NamedElement;

public class GeneratedFolder
      extends GeneratedObject
{
   private IFolder theFolder               = null;

   public IFolder getFolder()
   {
      return theFolder;
   }

   public GeneratedFolder(NamedElement source, ITransformContext ruleContext)
   {
      super(source);
      IPath eclipsePath = getElementPath(source, ruleContext);
      theFolder = theWorkspaceRoot.getFolder(eclipsePath);
      if (theFolder != null)
      {
         IProject fileProject = theFolder.getProject();
         List forRefresh = (List) ruleContext
            .getPropertyValue("com.ibm.xtools.transform.uml2.cpp.RefreshEclipse"); //$NON-NLS-1$
         if (!forRefresh.contains(fileProject))
         {
            forRefresh.add(fileProject);
         }
      }
   }

   /**
    * Keeps the extension, so a mapped folder name such as "lib.v2" stays "lib.v2" rather than
    * being cut to "lib".
    */
   public static String getMappedPath(NamedElement source, ITransformContext ruleContext)
   {
      return GeneratedObject.getMappedPath(source, true, ruleContext);
   }

   /**
    * Returns null only when no handle was resolved. A creation failure is logged but still returns
    * the handle, so callers cannot assume the folder exists afterwards.
    */
   public IFolder createFolder()
   {
      if (theFolder == null)
      {
         return null;
      }
      if (!theFolder.exists())
      {
         createNestedFolders(theFolder.getFullPath(), true);
      }
      return theFolder;
   }
}
