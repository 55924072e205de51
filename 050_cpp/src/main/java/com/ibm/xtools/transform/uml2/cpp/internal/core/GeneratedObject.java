/*
 * Works out where a UML element's generated output goes in the workspace, and creates missing
 * folders for the subclasses that write files and folders. getMappedPath turns one element into a
 * path segment, taken from the mapping model when one applies and otherwise from the default
 * output name. getElementPath walks up the containment tree and joins those segments beneath the
 * plugin's target path. The context set under MappingErrorElements is shared by all calls: once an
 * element's mapped path proves invalid it is added there, and later calls skip its mapping.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;

public class GeneratedObject
{
   /**
    * Shared static handle, resolved once when the class is initialised and used by subclasses to
    * make file and folder handles.
    */
   static protected final IWorkspaceRoot theWorkspaceRoot = uml2cppPlugin.getWorkspace()
                                                            .getRoot();
   // Characters that make a mapped file path invalid
   static private final char[] prohibitedCharacters = new char[]
   {
      '\'', '*', '?', '"', '<', '>', '|',
   };

   protected NamedElement theUMLSource    = null;

   public GeneratedObject(NamedElement element)
   {
      theUMLSource = element;
   }

   /**
    * Elements already in the error set skip mapping entirely. A mapping status worse than a
    * warning is logged and falls back to the default name without joining the set, so it is tried
    * again next time. Only a path that fails validation joins it.
    */
   public static String getMappedPath(NamedElement element, boolean keepExtension,
      ITransformContext context)
   {
      boolean checkMapping = true;
      Set errors = (Set) context
         .getPropertyValue("com.ibm.xtools.transform.uml2.cpp.MappingErrorElements"); //$NON-NLS-1$
      if (errors.contains(element))
      {
         checkMapping = false;
      }
      else
      {
         checkMapping = MappingMode.isUsesMappingMode(context);
      }
      if (checkMapping)
      {
         // On success the status message carries the mapped file path.
         IStatus res = MappingUtil.getFilenameIgnoringParent(element, context);
         boolean isWarning = (res.getSeverity() == IStatus.WARNING);
         if (res.getSeverity() != IStatus.OK && !isWarning)
         {
            Log.log(uml2cppPlugin.getInstance(), res);
         }
         else
         {
            if (isWarning)
            {
               Log.log(uml2cppPlugin.getInstance(), res);
            }
            String stringPath = res.getMessage();
            IPath eclipsePath = new Path(stringPath);
            // An absolute path needs at least a project plus one more segment, and a relative one
            // needs one segment. For example "Foo.h" passes, while "/Foo.h" fails, is logged, and
            // makes the element use its default name from then on.
            boolean bValidPath = eclipsePath.isValidPath(stringPath);
            if (bValidPath)
            {
               if (eclipsePath.isAbsolute())
               {
                  bValidPath = (eclipsePath.segmentCount() >= 2);
               }
               else
               {
                  bValidPath = (eclipsePath.segmentCount() >= 1);
               }
            }
            if (bValidPath)
            {
               bValidPath = !CPPGenUtils.hasChars(stringPath, prohibitedCharacters);
            }
            if (bValidPath)
            {
               // Drops any device, then drops the extension unless it is kept. For example
               // "/Proj/gen/Foo.h" with keepExtension false returns "/Proj/gen/Foo".
               eclipsePath = eclipsePath.setDevice(null);
               if (!keepExtension)
               {
                  eclipsePath = eclipsePath.removeFileExtension();
               }
               return eclipsePath.toString();
            }
            String errorMsg = CPPString.getFormattedString(
               "IncorrectResourcePathFix_ERROR_", //$NON-NLS-1$
               stringPath, element.getQualifiedName());
            Log.error(uml2cppPlugin.getInstance(), 7,
               errorMsg);
            errors.add(element);
         }
      }
      // Reached when mapping is off or skipped for this element, when the status was an error, or
      // when the mapped path was rejected.
      return CPPGenUtils.getOutputName(element);
   }

   /**
    * Return the path of the element
    * 
    * @param element
    *           An element
    * @return A path relative to the workspace or an absolute path outside the workspace
    */
   public static IPath getElementPath(Element element, ITransformContext ruleContext)
   {
      // Segments are collected innermost first with addFirst, so the list ends up ordered from
      // outermost to innermost. The starting element always gives a segment, as a folder name if
      // it is a package and as a file name otherwise. Above it, only packages give segments, and
      // other containers are passed over. For example, class C in package P in a model yields
      // target path, then P's name, then C's name.
      LinkedList segments = new LinkedList();
      boolean bFirst = true;
      while (element != null)
      {
         if (element instanceof Model)
         {
            segments.addFirst(uml2cppPlugin.getInstance().getTargetPath());
            break;
         }
         boolean bPackage = element instanceof org.eclipse.uml2.Package;
         if (bPackage || bFirst)
         {
            String segmentString;
            if (bPackage)
            {
               segmentString = GeneratedFolder.getMappedPath(
                  (NamedElement) element, ruleContext);
            }
            else
            {
               segmentString = GeneratedFiles.getMappedPath((NamedElement) element,
                  ruleContext);
            }
            segments.addFirst(segmentString);
            IPath segmentPath = new Path(segmentString);
            // An absolute mapped segment fixes the location by itself, so outer packages and the
            // target path are not prepended.
            if (segmentPath.isAbsolute())
            {
               break;
            }
            bFirst = false;
         }
         element = (Element) element.eContainer();
      }
      IPath elementPath = null;
      Iterator i = segments.iterator();
      while (i.hasNext())
      {
         String segmentString = (String) i.next();
         if (elementPath == null)
         {
            elementPath = new Path(segmentString);
         }
         else
         {
            elementPath = elementPath.append(segmentString);
         }
      }
      // Only a null starting element leaves no segments; it gets an empty path.
      if (elementPath == null)
      {
         elementPath = new Path(""); //$NON-NLS-1$
      }
      return elementPath;
   }

   /**
    * ContainerGenerator creates each missing container along the path and returns true once the
    * container is obtained. A CoreException is traced and returns false, and it is logged with the
    * source element's name only when showError is set: createFolder sets it, while doCreateFile
    * does not.
    */
   protected boolean createNestedFolders(IPath folderPath, boolean showError)
   {
      ContainerGenerator gen = new ContainerGenerator(folderPath);
      try
      {
         IContainer res = gen.generateContainer(new NullProgressMonitor());
         if (res != null)
         {
            return true;
         }
         return false;
      }
      catch (CoreException e)
      {
         uml2cppPlugin.trace(e);
         if (showError)
         {
            String errorMsg = CPPString.getFormattedString(
               "IncorrectResourcePath_ERROR_", //$NON-NLS-1$
               folderPath.toString(), theUMLSource.getQualifiedName());
            Log.error(uml2cppPlugin.getInstance(), 7,
               errorMsg);
         }
         return false;
      }
   }
}
