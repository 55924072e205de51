package com.ibm.xtools.viz.j2se.ui.internal.util;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.util.Util;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.ISetSelectionTarget;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIStatusCodes;

/**
 * 
 * This is the utility class for calling various helper methods throughout the
 * model.
 * 
 */
public class J2SEUtil {

  /**
   * Return the shell of the active workbench window
   * 
   * @return Shell
   */
  public static Shell getShell() {
    // The shell of the active workbench window is used as the parent for dialogs and as the UI
    // context for validateEdit.
    return JavaPlugin.getActiveWorkbenchWindow().getShell();
  }

  /**
   * Checks if the origin diagram element's file is open and dirty. Them it
   * saves the file
   * 
   * @param editPartElement
   * @param confirm
   *          is the user confirmation needed?
   * @return boolean True, if the file has been saved, false if the file is not
   *         open or dirty
   */
  public static boolean saveEditPartFileEditorIfOpenAndDirty(
      EObject editPartElement, boolean confirm) {

    // Only visualized elements carry a VizRef. Any other EObject, or one without a VizRef, returns
    // false without saving.
    if (editPartElement instanceof IVizElement) {
      VizRef vr = ((IVizElement) editPartElement).getVizRef();
      if (vr != null) {
        // The resolved element is cast to IType, so this path assumes the VizRef points at a Java
        // type.
        IType iType = (IType) VizRefManager.resolveToPSMElement(vr);
        return saveEditPartFileEditorIfOpenAndDirty(iType, confirm);
      }
    }
    return false;
  }

  public static boolean saveEditPartFileEditorIfOpenAndDirty(IType iType,
      boolean confirm) {
    return Util.saveEditPartFileEditorIfOpenAndDirty(iType, confirm);
  }

  /**
   * returns the diagram File
   * 
   * @param element
   * @return the diagram File
   */
  public static IFile getDiagramFile(EObject element) {
    if (element == null) {
      return null;
    }
    // The resource's file path is a file-system location, which is why it is mapped through
    // getFileForLocation below.
    String pathStr = ResourceUtil.getFilePath(element.eResource());

    IPath path = new Path(pathStr);
    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    // Returns null when the location is not inside the workspace.
    return workspaceRoot.getFileForLocation(path);
  }

  /**
   * returns the diagram's Project object
   * 
   * @param element
   * @return the diagram Project
   */
  public static IProject getCurrentProject(EObject element) {
    IFile file = getDiagramFile(element);
    if (file != null) {
      return file.getProject();
    }
    return null;
  }

  /**
   * Asks the workspace to make the file editable if it is read-only
   */
  public static void checkoutIfReadOnlyFile(IFile readOnlyFile) {
    // validateEdit lets the workspace or a team provider make the file writable, possibly by
    // prompting the user with this shell. Its returned status is not checked here.
    if (readOnlyFile.isReadOnly()) {
      ResourcesPlugin.getWorkspace().validateEdit(new IFile[] {readOnlyFile},
          getShell());
    }
  }

  /**
   * logs a warning to the log file
   * 
   * @param message
   *          message that needs to be logged
   */

  public static void logWarning(String message) {
    Log.warning(UMLJDTUIPlugin.getDefault(), UMLJDTUIStatusCodes.OK, message);
  }

  /**
   * logs an error (execption) to the log file
   * 
   * @param message
   *          message that needs to be logged
   */

  public static void logError(String message) {
    Log.error(UMLJDTUIPlugin.getDefault(), UMLJDTUIStatusCodes.OK, message);
  }

  /**
   * logs an message to the log file
   * 
   * @param message
   *          message that needs to be logged
   */

  public static void logInfo(String message) {
    Log.info(UMLJDTUIPlugin.getDefault(), UMLJDTUIStatusCodes.OK, message);
  }

  /**
   * Logs the exception's status and shows it in an error dialog
   * 
   * @param e
   * 
   */
  public static void reportException(CoreException e) {
    // The status is declared final so the runnable below can read it after this method returns.
    final IStatus status = e.getStatus();

    logError(status.getMessage());
    Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
    // The dialog is queued asynchronously, so this method may be called from a non-UI thread and
    // does not block. The error is logged first, before the dialog is shown.
    display.asyncExec(new Runnable() {
      public void run() {
        // With a null parent, title and message, the dialog falls back to the status for its
        // content.
        ErrorDialog.openError(null, null, null, status);
      }
    });
  }

  /**
   * Selects and reveals the object in every open view and editor of the
   * window's active page that supports it
   * 
   * @param selectedObject
   * @param window
   */
  public static void selectAndReveal(Object selectedObject,
      IWorkbenchWindow window) {
    if (window == null || selectedObject == null) {
      // A null window or object makes this method do nothing.
      return; // noop

    }

    IWorkbenchPage page = window.getActivePage();
    if (page == null) {
      return;
    }
    List parts = new ArrayList();
    IViewReference viewRefs[] = page.getViewReferences();
    for (int i = 0; i < viewRefs.length; i++) {
      // getPart(false) returns only parts that are already created. Parts that were never restored
      // are skipped rather than instantiated.
      IWorkbenchPart part = viewRefs[i].getPart(false);
      if (part != null) {
        parts.add(part);
      }
    }
    IEditorReference editorRefs[] = page.getEditorReferences();
    for (int i = 0; i < editorRefs.length; i++) {
      IWorkbenchPart part = editorRefs[i].getPart(false);
      if (part != null) {
        parts.add(part);
      }
    }

    final ISelection selection = new StructuredSelection(selectedObject);

    for (Iterator iter = parts.iterator(); iter.hasNext();) {
      IWorkbenchPart part = (IWorkbenchPart) iter.next();
      ISetSelectionTarget target = null;
      if (part instanceof ISetSelectionTarget) {
        target = (ISetSelectionTarget) part;
      } else {
        // A part that does not implement ISetSelectionTarget may still offer it through an
        // adapter. Parts with neither are skipped.
        target = (ISetSelectionTarget) part.getAdapter(ISetSelectionTarget.class);
      }
      if (target != null) {
        // A final copy is needed for the anonymous runnable to capture it.
        final ISetSelectionTarget finalTarget = target;
        // Each reveal runs later on the UI thread, after this method has returned.
        getShell().getDisplay().asyncExec(new Runnable() {
          public void run() {
            finalTarget.selectReveal(selection);
          }
        });
      }
    }

  }

  /**
   * Return the corresponding file for the java element
   * 
   * @param element
   *          java element
   * @return IFile
   */
  public static IFile getFile(IJavaElement element) {
    IFile file = null;
    if (element != null) {
      IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
      // The file is derived from the element's workspace path. It is a handle and may not exist on
      // disk. A null element gives null.
      file = workspaceRoot.getFile(element.getPath());
    }
    return file;
  }

  /**
   * Returns fully qualified name for a simple name
   * 
   * @param containerType
   *          container of simplename
   * @param simpleName
   *          simple name used inside the container
   * @return fully qualified name
   */

  public static String getFullyQualifiedName(IType containerType,
      String simpleName) {
    StringBuffer fQName = new StringBuffer();
    String[][] fQNames = null;
    try {
      // resolveType returns null when the name cannot be resolved and several entries when it is
      // ambiguous. Only a single match is used; any other result gives an empty string.
      fQNames = containerType.resolveType(simpleName);

      if (fQNames != null && fQNames.length == 1) {
        for (int i = 0; i < fQNames[0].length; i++) {
          // An empty segment, such as the default package, is skipped. {"java.util", "List"} gives
          // "java.util.List", and {"", "Foo"} gives "Foo".
          if (fQNames[0][i].length() != 0) {
            fQName.append(fQNames[0][i]);
            if (i + 1 < fQNames[0].length) {
              fQName.append(IAMUIConstants.PERIOD);
            }
          }
        }
      }

    } catch (JavaModelException e) {
      // The exception is only traced, not rethrown, so the caller sees an empty name.
      Trace.catching(UMLJDTUIPlugin.getDefault(),
          UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, J2SEUtil.class,
          "getFullyQualifiedName", e); //$NON-NLS-1$
    }
    // The result is empty, never null, when the name cannot be resolved.
    return fQName.toString();
  }

}
