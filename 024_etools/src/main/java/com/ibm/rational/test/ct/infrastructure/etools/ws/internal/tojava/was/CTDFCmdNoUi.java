/*
 * Renames the generated webservices.xml, ibm-webservices-bnd.xmi and ibm-webservices-ext.xmi of
 * one workspace project to sibling files with a -temp suffix. execute selects the project and
 * walks all of its resources once with WSResourceVisitor, which writes the paths it finds into
 * this instance's path fields. It then handles the three files in that fixed order, each through
 * moveIFile. A file that was not found ends the run early with a plain status and leaves the later
 * files alone, while a CoreException during a move ends it with an error status. The path fields
 * are never cleared, so values found in one run remain in later runs.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

/*
  * Copies the generated webservices.xml, ibm-webservices-bnd.xmi and
  * ibm-webservices-ext.xmi files to temporary files
 */
public class CTDFCmdNoUi extends SimpleCommand {
 
 private String WEBSERVICES_XML = "webservices.xml";
 private String IBM_WEBSERVICES_BND_XMI = "ibm-webservices-bnd.xmi";
 private String IBM_WEBSERVICES_EXT_XMI = "ibm-webservices-ext.xmi";
 
 private JavaWSDLParameterBase javaWSDLParam = null;
 
 IPath webServicesXmlPath = null;
 IPath webServicesTempXmlPath = null;
 IPath ibmWebServicesBndXmiPath = null;
 IPath ibmWebServicesBndTempXmiPath = null;
 IPath ibmWebServicesExtXmiPath = null;
 
 IPath ibmWebServicesExtTempXmiPath = null;
 
 private String eJBProjectName; //used to identify EJB project by name
 private IProject serviceProject;
 
 /*
   * (non-Javadoc)
   * 
   * @see com.ibm.env.command.Command#execute(com.ibm.env.common.Environment)
  */
 
 //moves the generated deployment descriptor files to temp. files
 public Status execute(Environment environment) {
  // The parameters supply the server-side value that selects the project, so they are checked
  // first.
  if (javaWSDLParam == null)
   return new SimpleStatus(
     "",
     InfrastructureEtoolsPlugin
       .getString("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"),
     Status.ERROR);
   
  // When getServerSide() returns 2, the project is looked up by the name given to
  // setEJBProjectName; any other value uses the project given to setServiceProject.
  IProject myProject =
   (javaWSDLParam.getServerSide() == 2)
     ? ResourceUtils.getWorkspaceRoot().getProject( eJBProjectName ) //eJBProjectName based override
     : serviceProject;
  if (myProject == null)
   return new SimpleStatus(
     "",
     InfrastructureEtoolsPlugin
       .getString("MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"),
     Status.ERROR);
  
  IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
  // Any exception while visiting returns an empty non-error status, as does a project with no
  // webservices.xml below.
  try {
   
   //find path for webservices.xml file, ibm-webservices-bnd.xmi, and ibm-webservices-ext.xmi
   myProject.accept(new WSResourceVisitor());
  } catch (Exception e) {
   return new SimpleStatus("");
  }
  if (webServicesXmlPath == null) {
   return new SimpleStatus("");
  }
  String tmpStr = webServicesXmlPath.toString();
  // Drops the last four characters, the .xml ending the visitor matched, and appends -temp.xml:
  // /P/WEB-INF/webservices.xml becomes /P/WEB-INF/webservices-temp.xml. A path of four characters
  // or fewer leaves the temp path unchanged.
  if (tmpStr.length() > 4) {
   webServicesTempXmlPath = new Path(tmpStr.substring(0,tmpStr.length()-4) + "-temp.xml");
  }
  
  try {
   moveIFile(root, webServicesXmlPath, webServicesTempXmlPath);
  } catch (CoreException e) {
   return new SimpleStatus(
     "",
     InfrastructureEtoolsPlugin
       .getString("MSG_ERROR_PARSING_WEBSERVICES_XML")
       + ": " + e,
     Status.ERROR,
     e);
  }
  if (ibmWebServicesBndXmiPath == null) {
   return new SimpleStatus("");
  }
  tmpStr = ibmWebServicesBndXmiPath.toString();
  // Same derivation with -temp.xmi: .../ibm-webservices-bnd.xmi becomes
  // .../ibm-webservices-bnd-temp.xmi.
  if (tmpStr.length() > 4) {
   ibmWebServicesBndTempXmiPath = new Path(tmpStr.substring(0,tmpStr.length()-4) + "-temp.xmi");
  }
  
  try {
   moveIFile(root, ibmWebServicesBndXmiPath, ibmWebServicesBndTempXmiPath);
  } catch (CoreException e) {
   return new SimpleStatus(
     "",
     InfrastructureEtoolsPlugin
       .getString("MSG_ERROR_PARSING_WEBSERVICES_XML")
       + ": " + e,
     Status.ERROR,
     e);
  }
  if (ibmWebServicesExtXmiPath == null) {
   return new SimpleStatus("");
  }
  tmpStr = ibmWebServicesExtXmiPath.toString();
  if (tmpStr.length() > 4) {
   ibmWebServicesExtTempXmiPath = new Path(tmpStr.substring(0,tmpStr.length()-4) + "-temp.xmi");
  }
  
  try {
   moveIFile(root, ibmWebServicesExtXmiPath, ibmWebServicesExtTempXmiPath);
  } catch (CoreException e) {
   return new SimpleStatus(
     "",
     InfrastructureEtoolsPlugin
       .getString("MSG_ERROR_PARSING_WEBSERVICES_XML")
       + ": " + e,
     Status.ERROR,
     e);
  }
  return new SimpleStatus("");
 }
 
 /**
   * Move a IFile from a one path to another, filenames can be different
   * 
   * @param root
   *            workspace root of the file
   * @param oldPath
   *            absolte IPath of the source IFile
   * @param newPath
   *            absolte IPath of the destination IFile
   * @throws CoreException
  */
 public static void moveIFile(IWorkspaceRoot root, IPath oldPath, IPath newPath)
   throws CoreException {
  
  // no progress reporting or cancellation
  NullProgressMonitor monitor = new NullProgressMonitor();
  // A source path that resolves to nothing makes the whole call a no-op.
  IResource oldFile = getResourceForLocation(root, oldPath);
  
  if (oldFile != null) {
   IResource newFile = getResourceForLocation(root, newPath);
   // With no resource at the destination, the source is copied there with history kept, and on
   // this branch the source stays in place. When the destination exists and both are files, its
   // contents are overwritten with force and keep-history set, and the source is then deleted. If
   // either one is a folder, nothing changes.
   if (newFile == null) {
    oldFile.copy(newPath, IResource.KEEP_HISTORY, monitor);
   } else {
    // both are not null and are IFiles
    if (oldFile instanceof IFile && newFile instanceof IFile) {
     ((IFile) newFile).setContents(((IFile) oldFile).getContents(),
       true, true, monitor);
     ((IFile) oldFile).delete(IResource.KEEP_HISTORY, monitor);
    }
   }
  }
 }
 
 /**
  * First tries the path as a filesystem location, as a container and then as a file, accepting
  * each only if it exists. Otherwise it treats the path as a workspace path and returns
  * findMember's result, phantoms included, which may be null.
  */
 private static IResource getResourceForLocation(IWorkspaceRoot root,
   IPath path) {
  IResource resource = root.getContainerForLocation(path);
  if (resource != null && resource.exists()){
   return resource;
  } else {
   resource = root.getFileForLocation(path);
   if (resource != null && resource.exists())
    return resource;
   
   return root.findMember(path, true);
  }
 }
 
 //finds the web services deployment descriptor files
 class WSResourceVisitor implements IResourceVisitor {
  
  /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.core.resources.IResourceVisitor#visit(org.eclipse.core.resources.IResource)
   */
  public boolean visit(IResource resource) {
   // Only files are compared, by last segment and ignoring case; if several files share a name,
   // the one visited last wins.
   if (resource.getType() == IResource.FILE) {
    String tmpStr = resource.getFullPath().lastSegment();
    if (tmpStr != null) {
     if (tmpStr.equalsIgnoreCase(WEBSERVICES_XML))
      webServicesXmlPath = resource.getFullPath();
     if (tmpStr.equalsIgnoreCase(IBM_WEBSERVICES_BND_XMI))
      ibmWebServicesBndXmiPath = resource.getFullPath();
     if (tmpStr.equalsIgnoreCase(IBM_WEBSERVICES_EXT_XMI))
      ibmWebServicesExtXmiPath = resource.getFullPath();
    }
   }
   // Returning true lets the walk descend into every folder of the project.
   return true;
  }
 }
 
 public JavaWSDLParameterBase getJavaWSDLParam() {
  return javaWSDLParam;
 }
 
 public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
  this.javaWSDLParam = javaWSDLParam;
 }
 
 public void setEJBProjectName( String eJBProjectName_ ) {
  eJBProjectName = eJBProjectName_; }
 public void setServiceProject (IProject serviceProject_) {
     serviceProject = serviceProject_;
 }

}
