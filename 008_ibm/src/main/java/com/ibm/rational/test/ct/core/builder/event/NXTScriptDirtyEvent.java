/*
 * Wraps a change in an EMF resource's modified flag as a KIND_SCRIPT_DIRTY_EVENT. The resource is
 * stored as given, and its workspace file is looked up only when getScript() is called.
 */
package com.ibm.rational.test.ct.core.builder.event;

import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;

public class NXTScriptDirtyEvent implements INXTEvent
{
  private Resource notifier;
  private boolean newState;

  public NXTScriptDirtyEvent(Resource notifier, boolean newState)
  {
    super();
    this.notifier = notifier;
    this.newState = newState;
  }

  public int getKind()
  {
    return KIND_SCRIPT_DIRTY_EVENT;
  }

  /**
   * @return Returns the script.
   */
  public IFile getScript()
  {
    // Looks the file up from the stored resource on every call instead of keeping it in the event.
    return EMFResourceUtils.getFile(notifier);
  }

  /**
   * @return Returns the newState.
   */
  public boolean getNewDirtyState()
  {
    return newState;
  }
}
