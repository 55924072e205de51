/*
 * Writes the generated C++ text for one UML element into a header file and, optionally, a body
 * file. The constructor resolves the element's extension-less workspace path, and subclasses
 * supply the two extensions that getFile appends to it. createFiles opens the writers after the
 * overwrite checks and folder creation, addHeader and addBody append text, and close flushes and
 * releases both writers. The add methods drop text while their writer is null, so createFiles must
 * run before them. Every file handle requested also puts its project once into the list stored
 * under the context's RefreshEclipse property.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.TransformException;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.NamedElement;

public abstract class GeneratedFiles
      extends GeneratedObject
{
   /**
    * Path from getElementPath without any extension; getFile appends the header or body extension
    * to it.
    */
   IPath           eclipsePath;

   private ITransformContext ruleContext;

   /**
    * Null before createFiles, after close, or when opening failed; a null writer makes addHeader a
    * no-op.
    */
   private PrintWriter header;

   /**
    * Stays null when createFiles was asked for the header only, so addBody then writes nothing.
    */
   private PrintWriter body;

   public abstract String GetHeaderExtension();

   public abstract String GetBodyExtension();

   public IFile getHeaderFile()
   {
      return getFile(true);
   }

   public IFile getBodyFile()
   {
      return getFile(false);
   }

   /**
    * Only builds a handle, so the file need not exist yet. The contains check keeps each project
    * at most once in the shared refresh list, however many files of that project are requested.
    */
   private IFile getFile(boolean isHeaderFile)
   {
      String extension = isHeaderFile ? GetHeaderExtension() : GetBodyExtension();
      IPath filePath = eclipsePath.addFileExtension(extension);
      IFile theFile = theWorkspaceRoot.getFile(filePath);
      IProject fileProject = theFile.getProject();
      List forRefresh = (List) ruleContext
         .getPropertyValue("com.ibm.xtools.transform.uml2.cpp.RefreshEclipse"); //$NON-NLS-1$
      if (!forRefresh.contains(fileProject))
      {
         forRefresh.add(fileProject);
      }
      return theFile;
   }

   public GeneratedFiles(NamedElement element, ITransformContext context)
   {
      super(element);
      // Uses the context argument directly because ruleContext is assigned on the next line;
      // getFile reads ruleContext, so file handles work only after construction.
      eclipsePath = getElementPath(theUMLSource, context);
      ruleContext = context;
   }

   /**
    * Passes keepExtension false, so a mapped name such as "/Proj/gen/Foo.h" becomes
    * "/Proj/gen/Foo" and the subclass extensions can be appended cleanly.
    */
   public static String getMappedPath(NamedElement element, ITransformContext context)
   {
      return GeneratedObject.getMappedPath(element, false, context);

   }

   public void createFiles(boolean headerOnly)
   {
      header = doCreateFile(getHeaderFile());
      if (!headerOnly)
      {
         body = doCreateFile(getBodyFile());
      }
   }

   /**
    * Returns null, and the matching add method then drops text, when the handle is null, checkFile
    * refuses, the file has no local location, or opening throws IOException. Files registered for
    * appending skip checkFile and keep their existing content.
    */
   private PrintWriter doCreateFile(IFile theFile)
   {
      Set confirmedFiles = (Set) ruleContext
         .getPropertyValue("com.ibm.xtools.transform.uml2.cpp.confirmedOverwrite"); //$NON-NLS-1$
      if (theFile == null)
      {
         return null;
      }
      String fullName = theFile.getFullPath().toString();
      boolean bAppend = uml2cppPlugin.isAppendFile(fullName);
      boolean bWrite = bAppend ? true : checkFile(theFile, confirmedFiles);

      if (bWrite)
      {
         try
         {
            IPath fullPath = theFile.getFullPath();
            // A path of one segment names only a project, so there is no parent folder to create;
            // otherwise the parent chain is created silently before FileWriter needs it.
            if (fullPath.segmentCount() >= 2)
            {
               createNestedFolders(fullPath.removeLastSegments(1), false);
            }

            // getLocation returns null when no local file system location can be determined for
            // the resource.
            IPath location = theFile.getLocation();
            if (location == null)
            {
               String errorMsg = CPPString.getFormattedString(
                  "IncorrectResourcePath_ERROR_", //$NON-NLS-1$
                  fullPath.toString(), theUMLSource.getQualifiedName());
               Log.error(uml2cppPlugin.getInstance(), 7,
                  errorMsg);
               return null;
            }
            // Writes through java.io, outside the workspace API; the second FileWriter argument
            // selects append mode.
            PrintWriter newWriter = new PrintWriter(new BufferedWriter(new FileWriter(
               location.toFile(), bAppend)));
            if (bAppend)
            {
               // Separates appended output from the text already in the file.
               newWriter.println();
            }
            uml2cppPlugin.addGenFile(fullName);
            return newWriter;
         }
         catch (IOException e)
         {
            uml2cppPlugin.trace(e);
            String msg = CPPString.getFormattedString("File.CantWrite.Log_WARN_", e //$NON-NLS-1$
               .getLocalizedMessage());
            Log.error(uml2cppPlugin.getInstance(),
               4, msg);
         }
      }
      return null;
   }

   /**
    * Files that do not exist yet are always writable. For an existing file the preference decides:
    * 1 writes only files already in confirmedFiles, 2 always writes, 3 never writes, and any other
    * value leaves the default of writing. Every refusal is logged as a warning and returns false.
    */
   public static boolean checkFile(IFile file, Set confirmedFiles)
   {
      int fileChoice = uml2cppPlugin.getFilePreference();
      String location = file.getFullPath().toString();
      if (file.exists())
      {
         boolean shouldWrite = true;
         switch (fileChoice)
         {
            case 1 :
               shouldWrite = confirmedFiles.contains(file);
               break;
            case 3 :
               shouldWrite = false;
               break;
            case 2 :
               shouldWrite = true;
               break;
         }
         // A read-only file is never written. On the UI thread the user may choose to skip it and
         // go on; declining, or running off the UI thread, aborts the whole transformation.
         if (shouldWrite && file.isReadOnly())
         {
            shouldWrite = false;
            if (!promptContinue(location))
            {
               String msg = CPPString.getFormattedString("File.CantWrite.Aborted", //$NON-NLS-1$
                  location);
               Log.error(uml2cppPlugin.getInstance(),
                  4, msg);
               // Thrown without a throws clause, so it propagates unchecked through doCreateFile
               // and createFiles.
               TransformException exception = new TransformException(msg, new Throwable(),
                  null);
               throw exception;
            }
         }
         if (!shouldWrite)
         {
            String msg = CPPString.getFormattedString("File.CantWrite.Log_WARN_",//$NON-NLS-1$
               location);
            Log.warning(uml2cppPlugin.getInstance(), 0, msg);
         }
         return shouldWrite;
      }
      return true;
   }

   public void addHeader(String theString)
   {
      if (header != null)
      {
         // println adds the platform line separator after the converted text.
         header.println(CPPGenUtils.convertToSystemEOL(theString));
      }
   }

   public void addBody(String theString)
   {
      if (body != null)
      {
         body.println(CPPGenUtils.convertToSystemEOL(theString));
      }
   }

   /**
    * Closing flushes the buffered writers. Nulling both fields makes later add calls no-ops, lets
    * close run again safely, and lets createFiles open fresh writers.
    */
   public void close()
   {
      if (body != null)
      {
         body.close();
      }
      if (header != null)
      {
         header.close();
      }
      header = null;
      body = null;
   }

   /**
    * SWT dialogs may only be opened on the display thread; any other thread gets false without a
    * prompt, which checkFile turns into an abort. openQuestion returns true for Yes.
    */
   private static boolean promptContinue(String location)
   {
      Display display = Display.getDefault();
      if (display.getThread() == Thread.currentThread())
      {
         Shell parent = uml2cppPlugin.getActiveWorkbenchWindow().getShell();

         return MessageDialog.openQuestion(parent, CPPString
            .getIString("CommonDialog.Title"), //$NON-NLS-1$
            CPPString.getFormattedString("File.CantWrite.Question", location)); //$NON-NLS-1$
      }
      else
      {
         return false;
      }
   }
}
