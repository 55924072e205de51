package com.ibm.rational.test.ct.infrastructure.java.util;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.debug.core.IJavaLineBreakpoint;
import org.eclipse.jdt.debug.core.JDIDebugModel;

/**
 * Helper class for creating, copying, finding and removing Java line breakpoints in a given file.
 */
@SuppressWarnings({"unchecked","restriction","deprecation"})
public class BreakPointHelper {
	   
   // Marker attribute keys written onto every breakpoint this class creates; copyLineBreakPoint
   // reads MEMBER_START and MEMBER_END back from the source breakpoint's marker.
   private final static String HANDLE_ID = "org.eclipse.jdt.debug.ui.JAVA_ELEMENT_HANDLE_ID";
   private final static String MEMBER_START = "org.eclipse.jdt.debug.ui.member_start";
   private final static String MEMBER_END = "org.eclipse.jdt.debug.ui.member_end";
   
   private static BreakPointHelper singleton = null;
   
   /**
    * @return single instance
    */
   public static BreakPointHelper getBreakPointHelper() {
      // Lazy creation with no synchronization, so two threads calling at once could each build an
      // instance; the class holds no per-instance state.
      if(singleton == null) {
         singleton = new BreakPointHelper();
      }
      return singleton;
   }
   
   // Resolves an absolute file-system path to a workspace file. The result can be null when the
   // path lies outside the workspace, and later calls use it without a check.
   private IFile getResourceFile(String fileName) throws CoreException {
      IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();     
      IPath containerLocation = new Path(fileName);
      return wsRoot.getFileForLocation(containerLocation);
   }
   
   /**
    * @param javaFile java file name where breakpoint wants to be added
    * @param typeName name of the type the breakpoint is set in
    * @param lineNo line number where breakpoint is added
    * @param startPos start position of the member which contains this breakpoint
    * @param endPos end position of the member which contains this breakpoint
    * @return IJavaLineBreakpoint
    * @throws CoreException
    */
   public IJavaLineBreakpoint createLineBreakPoint(final String javaFile, final String typeName, final int lineNo, final int startPos, int endPos) throws CoreException {
      
      // Log.throwException is expected to abort here; otherwise a null file name would reach the
      // lookups below.
      if(javaFile==null || lineNo<0) {
         Log.throwException(InfrastructurePlugin.getDefault(), "invalid arguments");
      }
      
      // Only one line breakpoint per file and line is created; a repeated request logs and returns
      // null instead of a breakpoint.
      if(!lineBreakpointExists(javaFile, lineNo)) {                          
         print("Adding a bp in "+javaFile+"at line "+lineNo);

         IFile file= getResourceFile(javaFile);
         Map map= new HashMap();      
         ICompilationUnit cu= JavaCore.createCompilationUnitFrom(file);
         // The element enclosing startPos becomes the breakpoint's owning member; startPos must
         // fall inside a Java element, or the handle lookup below fails.
         IJavaElement javaElement= cu.getElementAt(startPos);
         map.put(MEMBER_START, new Integer(startPos));
         map.put(MEMBER_END, new Integer(endPos));
         map.put(HANDLE_ID, javaElement.getHandleIdentifier());
         JavaCore.addJavaElementMarkerAttributes(map, javaElement);                                 
         // -1 for both character positions marks a whole-line breakpoint, 0 means no hit count,
         // and true registers it with the breakpoint manager.
         return JDIDebugModel.createLineBreakpoint(file, typeName, lineNo, -1, -1, 0, true, map);
      }else
         print("Bp in "+javaFile+"at line "+lineNo+"aleady exists !!!");
      return null;
   }

   /**
    * @param targetJavaFile java file name where breakpoint wants to be added
    * @param bp instance of IJavaLineBreakpoint to be copied
    * @param lineNo line number in targetJavaFile where the copy is added
    * @param startPos start position in targetJavaFile of the member which contains the copy
    * @return instance of IJavaLineBreakpoint added in targetJavaFile
    * @throws CoreException
    */
   public IJavaLineBreakpoint copyLineBreakPoint(final String targetJavaFile, final IJavaLineBreakpoint bp, final int lineNo, final int startPos) throws CoreException {
      // Same argument checks as createLineBreakPoint, plus the breakpoint being copied must be
      // present.
      if(bp==null || targetJavaFile==null || lineNo<0) {
         Log.throwException(InfrastructurePlugin.getDefault(), "invalid arguments");
      }
      
      // The copy keeps the original's type name even though it goes into another file.
      final String typeName = bp.getTypeName();
      final int lineNumber = lineNo;      
      
      if(!lineBreakpointExists(targetJavaFile, lineNumber)) {
         print("Adding a bp in "+targetJavaFile+"at line "+lineNumber);

         IFile file= getResourceFile(targetJavaFile);
         IMarker marker= bp.getMarker();      
         final Map m = marker.getAttributes();
         // Copying into a fresh map keeps the source marker's attributes untouched while the
         // member bounds and handle are overwritten.
         Map map = new HashMap(m.size());
         map.putAll(m);

         ICompilationUnit cu= JavaCore.createCompilationUnitFrom(file);
         IJavaElement javaElement= cu.getElementAt(startPos);
         // Assumes the source breakpoint carries both member attributes, as those made by this
         // class do; a breakpoint lacking them causes a NullPointerException on unboxing.
         final int oldStart = ((Integer)m.get(MEMBER_START)).intValue();
         final int oldEnd = ((Integer)m.get(MEMBER_END)).intValue();
         // keep the member length of the original breakpoint
         final int newEnd = startPos + oldEnd - oldStart;
         // Worked example: original member 100..160 and new startPos 400 give MEMBER_END 460,
         // preserving length 60.
         map.put(MEMBER_START, new Integer(startPos));
         map.put(MEMBER_END, new Integer(newEnd));
         map.put(HANDLE_ID, javaElement.getHandleIdentifier());
         JavaCore.addJavaElementMarkerAttributes(map, javaElement);                                 
         return JDIDebugModel.createLineBreakpoint(file, typeName, lineNumber, -1, -1, 0, true, map);
      }else
         print("Bp in "+targetJavaFile+"at line "+lineNumber+"aleady exists !!!");
      return null;
   }
   
   /**
    * Remove breakpoint from given line in given file
    * @param fileName  name of java file
    * @param lineNo the line number where to look for bp removal
    * @throws CoreException
    */
   public void removeBreakPoint(String fileName, int lineNo) throws CoreException, IOException {
      // Deletes only the first matching line breakpoint; a missing one is a silent no-op.
      IJavaLineBreakpoint bp = getLineBreakpoint(fileName, lineNo);
      if(bp!=null)
         bp.delete();         
   }
   
   /**
    * Remove breakpoints from given file
    * @param fileName  name of java file
    * @return array of line numbers from where bps are removed
    * @throws CoreException
    */
   public int [] removeAllBreakPoints(String fileName) throws CoreException, IOException {
      // Only breakpoints from the JDI debug model are considered; breakpoints from other debug
      // models are ignored.
      IBreakpoint [] bps = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints(JDIDebugModel.getPluginIdentifier());
      List list = new ArrayList();
      int [] lines = null;
      for(int i = 0; i<bps.length; i++)  {
         IBreakpoint bp = bps[i];
         // File names are compared as exact OS-specific path strings, so the caller must pass the
         // same absolute form the workspace reports.
         if (bp.getMarker().getResource().getLocation().toOSString().equals(fileName)) {
            if (bp instanceof IJavaLineBreakpoint) {
               IJavaLineBreakpoint jbp = (IJavaLineBreakpoint)bp;
               // Line numbers are recorded before deletion, in breakpoint-manager order;
               // duplicates appear if several breakpoints share a line.
               list.add(new Integer(jbp.getLineNumber()));
               print("Removing bp in "+fileName+"at line "+jbp.getLineNumber());
               jbp.delete();
            }
         }   
      }
      // Returns an empty array, never null, when nothing matched.
      lines = new int[list.size()];
      for(int i=0; i<list.size(); i++)
         lines[i] = ((Integer)list.get(i)).intValue();
      return lines;
   }
   
   /**
    * @param fileName name of java file
    * @param lineNo the line number where to look for bp existence
    * @return IJavaLineBreakpoint
    * @throws CoreException
    */
   public IJavaLineBreakpoint getLineBreakpoint(String fileName, int lineNo) throws CoreException {
      //get all the breakpoints      
      IBreakpoint [] bps = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints(JDIDebugModel.getPluginIdentifier());

      for(int i = 0; i<bps.length; i++)  {
         IBreakpoint bp = bps[i];
         print(fileName);
         print(bp.getMarker().getResource().getLocation().toOSString());
         // Returns the first match, so if two breakpoints share a line only one is found.
         if (bp.getMarker().getResource().getLocation().toOSString().equals(fileName)) {
            if (bp instanceof IJavaLineBreakpoint) {
               IJavaLineBreakpoint jbp = (IJavaLineBreakpoint)bp;
               if(jbp.getLineNumber()==lineNo){
                  return jbp;
               }
            }
         }            
      }
      return null;
   }
   
   
   /**
    * @param fileName name of java file
    * @return List containing bps
    * @throws CoreException
    */
   public List getLineBreakpoints(String fileName) throws CoreException {
      //get all the breakpoints      
      IBreakpoint [] bps = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints(JDIDebugModel.getPluginIdentifier());
      // Despite the name, the list holds the IJavaLineBreakpoint objects themselves, not line
      // numbers.
      List lines = new ArrayList();
      for(int i = 0; i<bps.length; i++)  {
         IBreakpoint bp = bps[i];
         print(fileName);
         print(bp.getMarker().getResource().getLocation().toOSString());
         if (bp.getMarker().getResource().getLocation().toOSString().equals(fileName)) {
            if (bp instanceof IJavaLineBreakpoint) {
               lines.add(bp);
            }
         }            
      }
      return lines;
   }

   /**
    * @param fileName name of java file
    * @param lineNo the line number where to look for bp existence
    * @return true if bp exists in fileName at lineNo
    * @throws CoreException
    */
   private boolean lineBreakpointExists(String fileName, int lineNo) throws CoreException {
      IJavaLineBreakpoint bp = getLineBreakpoint(fileName, lineNo);
      if(bp!=null)
         return true;
      return false;
   }
   
   // Intentionally empty, so all trace calls in this class produce no output.
   private static void print(String inString) {
   }
}
