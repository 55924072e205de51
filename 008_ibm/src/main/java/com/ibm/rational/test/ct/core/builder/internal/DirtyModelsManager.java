package com.ibm.rational.test.ct.core.builder.internal;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.event.INXTListener;
import com.ibm.rational.test.ct.core.builder.event.NXTScriptDirtyEvent;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * API through which clients can register/unregister listeners 
 * in the EMF scope of model, with respect to model dirty changes,
 * and know whether dirty contents exist in the model
 * 
 *
 */
public class DirtyModelsManager
{
  /**
   * Adapter forwarding dirty-state changes of a resource to a listener.
   * 
   */
  private class ResourceAdapter extends AdapterImpl
  {
    /**
     * Each adapter wraps one listener; findResourceAdapter matches adapters to listeners with
     * equals.
     */
    INXTListener listener;

    public ResourceAdapter(INXTListener listener)
    {
      super();
      this.listener = listener;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.emf.common.notify.impl.AdapterImpl#notifyChanged(org.eclipse.emf.common.notify.Notification)
     */
    public void notifyChanged(Notification msg)
    {
      // only react to changes of the resource's modified flag
      if (msg.getFeatureID(Resource.class) == Resource.RESOURCE__IS_MODIFIED)
      {
        // Safe to cast because the feature ID was checked against Resource just above.
        Resource notifier = (Resource) msg.getNotifier();
        boolean newState = msg.getNewBooleanValue();
        NXTScriptDirtyEvent event = new NXTScriptDirtyEvent(notifier, newState);
        // A throwing listener is logged so the exception does not reach EMF's notification loop.
        try
        {
          // fire direct call to listener
          listener.onEvent(event);
        } catch (Throwable t)
        {
          Log.error(NXTCore.getDefault(), 73, "Unhandled exception in listener", t);
        }
      }
    }

    /**
     * @return the listener notified by this adapter
     */
    public INXTListener getListener()
    {
      return listener;
    }
  }

  /**
   * May return null if no resource discovered for that file.
   * 
   * @param script the script or stub file
   * @return null if file has not previously been loaded to an EMF resource.
   */
  public static Resource getResource(IFile script) 
  {
    // Stays null when the file is neither a test script nor a stub, or when loading fails.
    EObject eo = null;
    try
    {
      if (BehaviorUtils.isTestScript(script))
        eo = BehaviorUtils.getTestSuiteBehavior(script);
      else if (ConfigurationUtils.isStub(script))
        eo = ConfigurationUtils.getStubFile(script);
    } catch (ModelException e)
    {
      // The model exception is logged rather than thrown, and the caller gets null.
      Log.error(NXTCore.getDefault(), 69, "Exception in getResource", e); //$NON-NLS-1$
    }
    Resource res = null;
    if (eo!=null)
    {

      // Can still be null if the object is not attached to a resource.
      res = eo.eResource();
    }
    
    return res;
  }

  /**
   * 
   * @param listener
   * @return the adapter matching that of listener, or null if not found
   */
  private ResourceAdapter findResourceAdapter(Resource resource, INXTListener listener)
  {
    // Returns only the first matching adapter, so duplicates need repeated unregister calls.
    for (Iterator iter = resource.eAdapters().iterator(); iter.hasNext();)
    {
      Object myAdpt = iter.next();
      if (myAdpt instanceof ResourceAdapter)
      {
        final ResourceAdapter myResAdpt = ((ResourceAdapter)myAdpt);
        if (myResAdpt.getListener().equals(listener))
          return myResAdpt;
      }
    }
    return null;
  }

  /**
   * Register a file-level listener
   * 
   * @param listener
   *          a non-null listener that will receive all events about the script
   *          passed via the second argument
   * @param file the script or stub file
   */
  public void registerListener(INXTListener listener, IFile file)
  {
    Resource resource = getResource(file);
    if (resource != null)
    {
      // A file with no resource is ignored silently; registering twice attaches two adapters and
      // gives two notifications.
      resource.eAdapters().add(new ResourceAdapter(listener));
    }
  }

  /**
   * Unregister a file-level listener
   * 
   * @param listener
   *          a listener previously registered for the script
   *          passed via the second argument
   * @param file the script or stub file
   */
  public void unregisterListener(INXTListener listener, IFile file)
  {
    // The resource is looked up again here, so it must be the same one used when registering.
    Resource resource = getResource(file);
    if (resource != null)
    {
      ResourceAdapter resAdpt = findResourceAdapter(resource, listener);
      if (resAdpt != null)
        resource.eAdapters().remove(resAdpt);
    }
  }

  /**
   * @return whether the model resource of the script is modified,
   *   false if no resource is found
   */
  public boolean isDirty(IFile script)
  {
    Resource res = getResource(script);
    if (res!=null)
    {
      return res.isModified();
    } 
      
    // A missing resource is reported as not dirty, after logging a warning.
    Log.warning(NXTCore.getDefault(), 70, "No model resource could be found for the specified script");
    return false;
  }

}
