/*
 * Watches the workspace after each build and reacts to the resource delta it produces. The
 * constructor registers the instance for POST_BUILD events only, so resourceChanged receives those
 * events and passes the delta to visit, which decides for each resource whether to act and whether
 * to descend into its children. When a .newxt file directly under a project is added or changed, a
 * test-scope event is broadcast; when files are removed, registered model resources and their
 * stubs are cleaned up. Marker changes on test scripts and stubs are forwarded as marker events,
 * and files scheduled through preventFileGeneration are deleted as soon as they appear.
 */
package com.ibm.rational.test.ct.core.builder.internal;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.event.NXTEventBroker;
import com.ibm.rational.test.ct.core.builder.event.NXTScriptMarkersEvent;
import com.ibm.rational.test.ct.core.builder.event.NXTTestScopeEvent;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;

public class NXTResourceMonitor implements IResourceChangeListener, IResourceDeltaVisitor 
{
   /**
    * Files scheduled through preventFileGeneration; each entry leaves the list once it has been
    * seen added and a delete has been attempted.
    */
   private List autoDeleteFiles=new LinkedList();

  /**
   * Called when the workspace changed.
   * This method is to be called only by the Eclipse platform.
   */
  public void resourceChanged(IResourceChangeEvent event) 
  {
    // Registration is for POST_BUILD only, so this check is a guard that ignores any other event
    // type.
    if(event.getType()==IResourceChangeEvent.POST_BUILD)
    {
      IResourceDelta delta = event.getDelta();
      try
      {
        // accept walks the delta tree and calls visit for each node; a false return skips that
        // node's children.
        delta.accept(this);
      }
      catch (CoreException e)
      {
        e.printStackTrace();
      }
    }      
  }
  
  /**
   * Called when a resource changed.
   * This method is to be called only by the Eclipse platform.
   */
  public boolean visit(IResourceDelta delta) 
  {
    switch(delta.getKind())
    {
      case IResourceDelta.ADDED:
        // Actions that are going to be done after the file has been added
        switch(delta.getResource().getType())
        {
          case IResource.FILE:
              IFile resource=(IFile)delta.getResource();
              // Only a .newxt file sitting directly in a project counts; one inside a folder is
              // ignored.
              if (".newxt".equals(resource.getName()) && resource.getParent() instanceof IProject) 
              {
                try
                {
                  // If loading the project model throws, the error is logged and no event is sent.
                  NXTTestScopeEvent event = new NXTTestScopeEvent(ProjectUtils.getNXTProject(resource.getProject()));
                  NXTCore.getDefault().getEventBroker().sendEvent(event);
                }
                catch (ModelException e)
                {
                  Log.error(NXTCore.getDefault(), -1, "Exception caught when loading Test Project descriptor file", e);
                }
              }              
          // This break leaves only the inner switch, so the auto-delete check below runs for added
          // resources of every type.
          break;
        } 
        if(autoDeleteFiles.contains(delta.getResource()))
        {
          try
          {
            IResource toDelete=delta.getResource();
            // If the scheduled file is its parent's only member, the parent is deleted instead,
            // which removes the file with it. A folder holding just the file disappears, but a
            // folder with two members loses only the file.
            if(toDelete.getParent().members().length==1)
              toDelete=toDelete.getParent();
            // force=true deletes the resource even when it is out of sync with the file system.
            toDelete.delete(true,new NullProgressMonitor());
          }
          catch (CoreException e)
          {
            Log.warning(NXTCore.getDefault(), 99, "Could not delete scheduled auto-delete file", e);
          }
          // The entry is dropped even if the delete failed, so each scheduled file is acted on
          // only once.
          autoDeleteFiles.remove(delta.getResource());
        }
      break;

      case IResourceDelta.REMOVED:
        // Actions that are going to be done after the file has been removed
        switch(delta.getResource().getType())
        {
          case IResource.FILE:
            IFile resource=(IFile)delta.getResource();
            if(".newxt".equals(resource.getName()))
            {
              final IContainer parent = resource.getParent();
              // Project cleanup runs only when the parent project itself no longer exists, meaning
              // the whole project was deleted and not just its descriptor file.
              if (parent.getType() == IResource.PROJECT && !parent.exists())
                nextProjectDeleted((IProject) parent, new NullProgressMonitor());
            }

            if(NXTCore.getDefault().getDefaultModelPersister().isRegistered(resource))
            {
              // Destroy the stub unless the file was moved elsewhere
              if((delta.getFlags()&IResourceDelta.MOVED_TO)==0 
                  && "testcomponent".equals(resource.getFileExtension())
              )
              {
                               
                try
                {
                  // Any Throwable from loading or destroying the stub is only logged, so
                  // unregistering below still runs.
                  IStubHandle stub=StubFacade.getStubFactory().loadStub(resource);
                  if(stub!=null)
                    stub.destroy(new NullProgressMonitor());
                }
                catch (Throwable e)
                {
                  Log.warning(NXTCore.getDefault(), 78, "Unable to complete stub cleanup as the object was not loaded before deletion", e);
                }
              }
              NXTCore.getDefault().getDefaultModelPersister().unregisterResource(resource);
            }
          break;
          default:
            // Removed folders and projects return true, so each removed file beneath them is
            // visited and cleaned up.
            return true;
        }
      
        // A removed file has no children to visit.
        return false;
        
      case IResourceDelta.CHANGED:
        switch(delta.getResource().getType())
        {
          case IResource.FILE:
            IFile resource=(IFile)delta.getResource();
            int flags=delta.getFlags();
            
            // Content, open or replace changes take precedence, so if the same delta also changes
            // markers, no marker events are sent.
            if((flags&IResourceDelta.CONTENT)!=0 || 
               (flags&IResourceDelta.OPEN)!=0 ||
               (flags&IResourceDelta.REPLACED)!=0
            )
            {
              // The file has changed
              NXTCore.getDefault().getDefaultModelPersister().updateRegisteredResource(resource);
              if(".newxt".equals(resource.getName()) && resource.getParent() instanceof IProject) 
              {
                try
                {
                  NXTTestScopeEvent event = new NXTTestScopeEvent(ProjectUtils.getNXTProject(resource.getProject()));
                  NXTCore.getDefault().getEventBroker().sendEvent(event);
                }
                catch (ModelException e)
                {
                  Log.error(NXTCore.getDefault(), -1, "Exception caught when loading Test Project descriptor file", e);
                }
              }
            }
            // NXT markers changed
            else if((flags&IResourceDelta.MARKERS)!=0 && getNXTMarkerDeltas(delta.getMarkerDeltas()).length>0)
            {
              EObject model=null;
              try
              {
                // A file that is neither a test script nor a stub leaves model null, and then no
                // events are sent.
                if(BehaviorUtils.isTestScript(resource))
                  model=BehaviorUtils.getTestSuiteBehavior(resource);
                else if(ConfigurationUtils.isStub(resource))
                  model=ConfigurationUtils.getStubFile(resource);
              }
              catch (Throwable e)
              {
                Log.error(NXTCore.getDefault(), 79, "Unable to load model associated to file in markers change event", e);
              }
              if(model!=null)
              {
                NXTEventBroker broker=NXTCore.getDefault().getEventBroker();
                IMarkerDelta[] markerDeltas=delta.getMarkerDeltas();
                for (int i = 0; i < markerDeltas.length; i++) 
                {
                  // Every event built in this loop carries the same model, paired with one marker
                  // delta.
                  NXTScriptMarkersEvent event=new NXTScriptMarkersEvent(markerDeltas[i],model);
                  broker.sendEvent(event);
                }
              }
            }
          return false;
          case IResource.PROJECT:
            IProject project = (IProject)delta.getResource();
            // Projects that are not NXT projects are skipped entirely, children included.
            if (!ProjectUtils.isNeXTProject(project))
              return false;
            
            // The OPEN flag together with a now-closed project means it was just closed; a project
            // that was just opened falls through, and its children are visited.
            if ((delta.getFlags() & IResourceDelta.OPEN) != 0 && !project.isOpen())
            {
              nextProjectClosed(project);
              return false;
            }
          break;
        }
      
      break;
    }
    // Folders and other delta kinds reach here, so their children are still visited.
    return true;
  }
  
  /**
   * Filters the marker deltas to report only those related to NXT
   */
  private IMarkerDelta[] getNXTMarkerDeltas(IMarkerDelta[] markerDeltas) 
  {
    // Capacity is sized for every delta; the result is empty when none have the NXT marker type.
    List nextMarkers=new ArrayList(markerDeltas.length);
    for(int i=0;i<markerDeltas.length;i++)
      if("com.ibm.rational.test.ct.core.svmarker".equals(markerDeltas[i].getType()))
        nextMarkers.add(markerDeltas[i]);
          
    return (IMarkerDelta[])nextMarkers.toArray(new IMarkerDelta[nextMarkers.size()]);
  }  
  
  /**
   * Performs the operations that are to be done when a NXT project is destroyed.
   * @param echoProgress the progress monitor.
   */
  private void nextProjectDeleted(IProject project, IProgressMonitor echoProgress) 
  {
    try
    {
      // Steps run in order; if destroyNXTProject throws a CoreException, resources under the
      // project stay registered.
      NXTCore.getDefault().getDependencyRegistry().discardTestProjectDependencyRegistry(project);
      ProjectUtils.destroyNXTProject(project, echoProgress);
      NXTCore.getDefault().getDefaultModelPersister().unregisterAllResourcesUnder(project);
    }
    catch (CoreException e)
    {
      Log.error(NXTCore.getDefault(), 77, "NextBuilder: Failed to destroy model associated to deleted Test Project", e);
    }
  }
  
  private void nextProjectClosed(IProject project)
  {
    // Unlike deletion, closing does not destroy the project model; it only drops registrations and
    // the dependency registry.
    NXTCore.getDefault().getDefaultModelPersister().unregisterAllResourcesUnder(project);
    NXTCore.getDefault().getDependencyRegistry().discardTestProjectDependencyRegistry(project);
  }
  
  public NXTResourceMonitor()
  {
    // Registering in the constructor means each new instance starts receiving POST_BUILD events
    // immediately.
    ResourcesPlugin.getWorkspace().addResourceChangeListener(this,IResourceChangeEvent.POST_BUILD);
  }
  
  
  public void preventFileGeneration(IFile resource)
  {
    // Duplicates are kept, and visit removes one occurrence per deletion, so a file scheduled
    // twice stays scheduled after its first deletion.
    autoDeleteFiles.add(resource);
  }
}
