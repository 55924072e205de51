/*
 * Caches one read-access EJB edit model per project and one validate-edit listener per edit model,
 * creating each on its first request through a single shared instance. The manager registers
 * itself as a listener on every edit model it caches. Change events with code 3 or 7 resynchronize
 * the project's visual model through ModelSyncHelper on the UI thread. Code 5 drops the project's
 * cached model and releases this manager's access to it. Both maps are created lazily on first
 * use.
 */
package com.ibm.xtools.viz.ejb.internal.util;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.emf.workbench.ui.listeners.AnnotationsValidateEditListener;
import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.wtp.emf.workbench.edit.EditModelEvent;
import com.ibm.wtp.emf.workbench.edit.EditModelListener;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;

public class EJBVizEditModelManager implements EditModelListener {
   static private EJBVizEditModelManager INSTANCE = null;

   private EJBVizEditModelManager() {
      super();
   }

   /**
    * Creates the shared instance on the first call; every later call returns that same object.
    */
   static public EJBVizEditModelManager getInstance() {
      if (INSTANCE == null)
         INSTANCE = new EJBVizEditModelManager();
      return INSTANCE;
   }

   /**
    * Maps each IProject to the EJBEditModel obtained for it; disposeCache removes entries, and
    * getEditModelForProject refills them on the next request.
    */
   private Map projectEditModels = null;

   /**
    * Maps each EJBEditModel to the listener created for it; nothing in this class removes entries.
    */
   private Map validateEditListenerEditModels = null;

   /* 
    * @see
    * com.ibm.wtp.emf.workbench.edit.EditModelListener#editModelChanged(com
    * .ibm.wtp.emf.workbench.edit.EditModelEvent)
    */
   public void editModelChanged(EditModelEvent aEvent) {
      final IProject affectedProject = aEvent.getEditModel().getProject();
      // Codes 3 and 7 trigger a resync and code 5 empties the project's cache entry; every other
      // code is ignored.
      switch (aEvent.getEventCode()) {
         case 3:
         case 7: {
            // Display.getCurrent() is non-null only on a UI thread, so the sync runs inline there.
            // Otherwise it is queued on the default display's UI thread, and this method returns
            // before the sync has run.
            if (Display.getCurrent() != null) {
               ModelSyncHelper.sync(affectedProject);
            } else {
               Display.getDefault().asyncExec(new Runnable() {

                  public void run() {
                     ModelSyncHelper.sync(affectedProject);
                  }

               });
            }
            break;
         }
         case 5:
            disposeCache(affectedProject);
      }
   }

   /**
    * On a cache miss, gets a read model with this manager as accessor and registers as its
    * listener so its events reach editModelChanged. A null model is not cached, so the next call
    * tries again.
    */
   public EJBEditModel getEditModelForProject(IProject aProject) {
      EJBEditModel result = (EJBEditModel) getProjectEditModels().get(aProject);
      if (result == null) {
         result = EJBUtil.getEJBEditModelForRead(aProject, this);
         if (result != null) {
            result.addListener(this);
            addProjectEditModelsMapping(aProject, result);
         }
      }
      return result;
   }

   protected void addProjectEditModelsMapping(IProject aProject, EJBEditModel anEditModel) {
      getProjectEditModels().put(aProject, anEditModel);
   }

   protected void addValidateEditListenerEditModelsMapping(EJBEditModel anEditModel,
      IValidateEditListener anIValidateEditListener) {
      getValidateEditListenerEditModels().put(anEditModel, anIValidateEditListener);
   }

   protected Map getValidateEditListenerEditModels() {
      if (null == validateEditListenerEditModels)
         validateEditListenerEditModels = new HashMap();
      return validateEditListenerEditModels;
   }

   protected Map getProjectEditModels() {
      if (null == projectEditModels)
         projectEditModels = new HashMap();
      return projectEditModels;
   }

   /**
    * Removing the entry first makes the next getEditModelForProject fetch a fresh model;
    * releaseAccess gives back the access taken there under this manager.
    */
   synchronized protected void disposeCache(IProject aProjectToSaveOrClose) {
      EJBEditModel em = (EJBEditModel) (getProjectEditModels()).remove(aProjectToSaveOrClose);
      if (null != em) {
         em.releaseAccess(this);
      }
   }

   /**
    * The part is used only when the listener is first created, so a later call with another part
    * gets the listener built for the first one.
    */
   public IValidateEditListener getValidateEditListenerForEditModel(IWorkbenchPart aPart,
      EJBEditModel anEditModel) {
      IValidateEditListener result = (IValidateEditListener) getValidateEditListenerEditModels()
         .get(anEditModel);
      if (result == null) {
         result = new AnnotationsValidateEditListener(aPart, anEditModel);
         if (result != null) {
            addValidateEditListenerEditModelsMapping(anEditModel, result);
         }
      }
      return result;
   }

}
