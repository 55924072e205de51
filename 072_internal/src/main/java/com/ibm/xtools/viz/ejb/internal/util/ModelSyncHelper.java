/*
 * Refreshes a project's visualized UML model against the EJB elements it was built from. sync
 * adapts the project to a UML Model and walks each top-level package, visiting non-relationship
 * members before relationships. For each element, syncModelElement finds a descriptor by viz-ref
 * handler id and adapted EClass, asks the descriptor's verifier whether the source still exists,
 * marks the listed features dirty and recurses into their values. Elements whose source is gone go
 * into a static set and are destroyed only after the walk, while a second static set of visited
 * elements stops cycles; sync clears both sets when it finishes with an existing project.
 * Synchronization is switched off on each container while it is walked and switched back on in
 * finally blocks.
 */
package com.ibm.xtools.viz.ejb.internal.util;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

public class ModelSyncHelper {

   /**
    * Shared UML2 package object that supplies the EClasses and features named in the descriptor
    * table.
    */
   private static UML2Package uml = UML2Package.eINSTANCE;

   /**
    * One table row: elements whose viz ref has this handler id and adapts to this EClass get
    * checked by the verifier and have these features refreshed.
    */
   private static class SyncDescriptor {

      private String vizRefId;

      private EClass vizRefEClass;

      private IExistanceVerifier existanceVerifier;

      /**
       * Features marked dirty and then followed recursively; an empty array, as for
       * "ejbMethodElement", means only the existence check runs.
       */
      private EStructuralFeature[] slotsToSync;

      public SyncDescriptor(String _vizRefId, EClass _vizRefEClass,
         IExistanceVerifier _existanceVerifier, EStructuralFeature[] _slotsToSync) {
         vizRefId = _vizRefId;
         vizRefEClass = _vizRefEClass;
         existanceVerifier = _existanceVerifier;
         slotsToSync = _slotsToSync;
      }

   }

   /**
    * Elements already visited in the current sync. syncModelElement adds each one on entry, so an
    * element reached again through another feature or package member is skipped.
    */
   private static Set synchedModels = new HashSet();

   /**
    * Elements whose source no longer exists, collected during the walk and destroyed in sync only
    * after synchronization on the model is switched back on.
    */
   private static Set modelsToDestroy = new HashSet();

   private static class VizRefBasedDefaultExistanceTester implements IExistanceVerifier {

      /**
       * True when the element's own viz ref resolves to a non-null PSM element.
       */
      public boolean exists(EObject anEObject) {
         return VizRefManager.resolveToPSMElement(((IVizElement) anEObject).getVizRef()) == null ? false
            : true;
      }

   }

   private static class VizRefBasedUsageSupplierClientTester implements IExistanceVerifier {

      /**
       * A usage counts as existing only with exactly one supplier and exactly one client, both
       * resolving through their viz refs. With zero or two suppliers, supplier stays null and the
       * result is false.
       */
      public boolean exists(EObject anEObject) {
         Object supplier = null;
         Object client = null;

         List suppliers = ((Usage) anEObject).getSuppliers();

         if (suppliers.size() == 1) {
            supplier = ((IVizElement) suppliers.get(0)).getVizRef();
            supplier = VizRefManager.resolveToPSMElement((VizRef) supplier);
         }
         List clients = ((Usage) anEObject).getClients();
         if (clients.size() == 1) {
            client = ((IVizElement) clients.get(0)).getVizRef();
            client = VizRefManager.resolveToPSMElement((VizRef) client);
         }
         return (supplier != null && client != null) ? true : false;
      }
   }

   private static class VizRefBasedImplementationContractExistanceTester implements
      IExistanceVerifier {

      /**
       * Resolves the bean from the first supporting viz ref, then checks that it still offers the
       * client view its "ejbImplementationKind" property names. The two local kinds need
       * hasLocalClient and the remote and home kinds need hasRemoteClient; any other kind gives
       * false. Example: kind "HomeInterfaceProviderHelper" on a bean with only a local client
       * yields false.
       */
      public boolean exists(EObject anEObject) {
         VizRef implVizRef = ((IVizElement) anEObject).getVizRef();
         EnterpriseBean enterpriseBean = (EnterpriseBean) VizRefManager.resolveToPSMElement(implVizRef
            .getSupportingVizRefs()[0]);
         boolean result = true;
         if (enterpriseBean == null)
            result = false;
         else {
            String implementationKind = implVizRef.getProperty("ejbImplementationKind");
            if (implementationKind.equals("LocalHomeInterfaceProviderHelper") || implementationKind.equals("LocalInterfaceProviderHelper"))
               result = enterpriseBean.hasLocalClient();
            else if (implementationKind.equals("RemoteInterfaceProviderHelper") || implementationKind.equals("HomeInterfaceProviderHelper"))
               result = enterpriseBean.hasRemoteClient();
            else
               result = false;
         }
         return result;
      }

   }

   private static class VizRefBasedManifestationUtilizedElementExistanceTester implements
      IExistanceVerifier {

      /**
       * Loads the object at the ref's "URI" property from the project given by the first
       * supporting viz ref. The manifestation exists only if that project exists and the loaded
       * object is an EnterpriseBean.
       */
      public boolean exists(EObject anEObject) {
         VizRef artifactVizRef = ((IVizElement) anEObject).getVizRef();
         boolean result = false;
         URI resourceURI = URI.createURI(artifactVizRef.getProperty("URI"));
         IProject p = ((IProject)VizRefManager.resolveToPSMElement(artifactVizRef.getSupportingVizRefs()[0]));
         if(p != null && p.exists()){
            EObject refBean = EJBUtil.getEObject(resourceURI, p);
            if(refBean != null && refBean instanceof EnterpriseBean)
               result = true;
         }
         return result;
      }

   }

   private static class VizRefBasedRealizationRealizingClassifierExistanceTester implements
      IExistanceVerifier {

      /**
       * Same lookup as the manifestation check, but the bean must also have a non-null EJB class
       * for the realization to count as existing.
       */
      public boolean exists(EObject anEObject) {
         VizRef realizationVizRef = ((IVizElement) anEObject).getVizRef();
         boolean result = false;
         URI resourceURI = URI.createURI(realizationVizRef.getProperty("URI"));
         IProject project = ((IProject)VizRefManager.resolveToPSMElement(realizationVizRef.getSupportingVizRefs()[0]));
         if(project != null && project.exists()){
            EObject refBean = EJBUtil.getEObject(resourceURI, project);
            if(refBean != null && refBean instanceof EnterpriseBean)
               result = (((EnterpriseBean)refBean).getEjbClass() != null);
         }
         return result;
      }
   }

   /**
    * Scanned in order by findDescriptor. Every handler id here is distinct, so at most one row
    * matches. An element whose id matches a row but whose adapted EClass differs gets no
    * descriptor and is left untouched.
    */
   private static SyncDescriptor[] syncDescTable = new SyncDescriptor[] {
      new SyncDescriptor("ejbRoleNameRef", uml.getActor(), new VizRefBasedDefaultExistanceTester(),
         new EStructuralFeature[] {
            uml.getNamedElement_Name(),
            uml.getNamedElement_ClientDependency()
         }),
      new SyncDescriptor("ejbRoleName", uml.getActor(), new VizRefBasedDefaultExistanceTester(),
         new EStructuralFeature[] {
            uml.getNamedElement_Name()
         }),
      new SyncDescriptor("ejbJar", uml.getArtifact(), new VizRefBasedDefaultExistanceTester(),
         new EStructuralFeature[] {
            uml.getArtifact_Manifestation(),
            uml.getNamedElement_Name(),
            uml.getNamedElement_ClientDependency()
         }),
      new SyncDescriptor("ejbCommonRelationship", uml.getAssociation(),
         new VizRefBasedDefaultExistanceTester(), new EStructuralFeature[] {
            uml.getAssociation_MemberEnd(),
            uml.getNamedElement_Name()
         }),
      new SyncDescriptor("ejbExcludeListEJBMethodItem", uml.getClass_(),
         new VizRefBasedDefaultExistanceTester(), new EStructuralFeature[] {
            uml.getClass_OwnedOperation()
         }),
      new SyncDescriptor("ejbMethodPermission", uml.getClass_(),
         new VizRefBasedDefaultExistanceTester(), new EStructuralFeature[] {
            uml.getNamedElement_Name(),
            uml.getClass_OwnedOperation(),
            uml.getNamedElement_ClientDependency()
         }),
      new SyncDescriptor("ejbEntityBean", uml.getComponent(),
         new VizRefBasedDefaultExistanceTester(), new EStructuralFeature[] {
            uml.getNamedElement_Name(),
            uml.getComponent_Realization(),
            uml.getClassifier_Generalization(),
            uml.getBehavioredClassifier_Implementation(),
            uml.getNamedElement_ClientDependency(),
            uml.getStructuredClassifier_OwnedAttribute()

         }),
      new SyncDescriptor("ejbMessageDrivenBean", uml.getComponent(),
         new VizRefBasedDefaultExistanceTester(), new EStructuralFeature[] {
            uml.getNamedElement_Name(),
            uml.getComponent_Realization(),
            uml.getClassifier_Generalization(),
            uml.getBehavioredClassifier_Implementation(),
            uml.getNamedElement_ClientDependency()
         }),
      new SyncDescriptor("ejbSessionBean", uml.getComponent(),
         new VizRefBasedDefaultExistanceTester(), new EStructuralFeature[] {
            uml.getNamedElement_Name(),
            uml.getComponent_Realization(),
            uml.getClassifier_Generalization(),
            uml.getBehavioredClassifier_Implementation(),
            uml.getNamedElement_ClientDependency()
         }),
      new SyncDescriptor("ejbGeneralization", uml.getGeneralization(),
         new VizRefBasedDefaultExistanceTester(), new EStructuralFeature[] {
            uml.getGeneralization_General()
         }),
      new SyncDescriptor("ejbCMPAttribute", uml.getProperty(),
         new VizRefBasedDefaultExistanceTester(), new EStructuralFeature[] {
            uml.getTypedElement_Type(),
            uml.getNamedElement_Name(),
            uml.getMultiplicityElement_UpperValue(),
            uml.getMultiplicityElement_LowerValue()
         }),
      new SyncDescriptor("ejbCommonRelationshipRole", uml.getProperty(),
         new VizRefBasedDefaultExistanceTester(), new EStructuralFeature[] {
            uml.getTypedElement_Type(),
            uml.getMultiplicityElement_LowerValue(),
            uml.getMultiplicityElement_UpperValue(),
            uml.getNamedElement_Name()
         }),
      new SyncDescriptor("ejbRef", uml.getUsage(), new VizRefBasedDefaultExistanceTester(),
         new EStructuralFeature[] {
            uml.getDependency_Supplier(),
            uml.getNamedElement_Name()
         }),
      new SyncDescriptor("ejbMethodElement", uml.getOperation(),
         new VizRefBasedDefaultExistanceTester(), new EStructuralFeature[] {
         }),
      new SyncDescriptor("ejbRunAsIdentity", uml.getUsage(),
         new VizRefBasedDefaultExistanceTester(), new EStructuralFeature[] {
            uml.getDependency_Supplier()
         }),
      new SyncDescriptor("ejbImplementation", uml.getImplementation(),
         new VizRefBasedImplementationContractExistanceTester(),
         new EStructuralFeature[] {
            uml.getImplementation_Contract()
         }),
      new SyncDescriptor("ejbRealization", uml.getRealization(),
         new VizRefBasedRealizationRealizingClassifierExistanceTester(),
         new EStructuralFeature[] {
            uml.getRealization_RealizingClassifier()
         }),
      new SyncDescriptor("ejbExclude", uml.getUsage(), new VizRefBasedUsageSupplierClientTester(),
         new EStructuralFeature[] {
            uml.getDependency_Supplier()
         }),
      new SyncDescriptor("ejbMethod", uml.getUsage(), new VizRefBasedUsageSupplierClientTester(),
         new EStructuralFeature[] {
            uml.getDependency_Supplier()
         }),
      new SyncDescriptor("ejbPermission", uml.getUsage(),
         new VizRefBasedUsageSupplierClientTester(), new EStructuralFeature[] {
            uml.getDependency_Supplier()
         }),
      new SyncDescriptor("ejbPrimaryKey", uml.getUsage(),
         new VizRefBasedUsageSupplierClientTester(), new EStructuralFeature[] {
            uml.getDependency_Supplier()
         }),
      new SyncDescriptor("ejbRoleLink", uml.getUsage(),
         new VizRefBasedUsageSupplierClientTester(), new EStructuralFeature[] {
            uml.getDependency_Supplier()
         }),
      new SyncDescriptor("ejbSecurityRoleRef", uml.getUsage(),
         new VizRefBasedUsageSupplierClientTester(), new EStructuralFeature[] {
            uml.getDependency_Supplier()
         }),
      new SyncDescriptor("ejbSecurityRole", uml.getUsage(),
         new VizRefBasedUsageSupplierClientTester(), new EStructuralFeature[] {
            uml.getDependency_Supplier()
         }),
      new SyncDescriptor("facade", uml.getUsage(),
         new VizRefBasedUsageSupplierClientTester(), new EStructuralFeature[] {
            uml.getDependency_Supplier()
         }),
      new SyncDescriptor("ejbrdbMapping", uml.getUsage(),
         new VizRefBasedUsageSupplierClientTester(), new EStructuralFeature[] {
            uml.getDependency_Supplier()
         }),
      new SyncDescriptor("ejbManifestation", uml.getManifestation(),
         new VizRefBasedManifestationUtilizedElementExistanceTester(), new EStructuralFeature[] {
            uml.getManifestation_UtilizedElement()
         })
   };

   /**
    * Does nothing for a project that no longer exists. Synchronization on the model is off during
    * the walk. The finally block switches it back on, clears the visited set, and destroys the
    * collected elements, each in its own OperationUtil run.
    */
   public static void sync(IProject project) {
      if (project.exists()) {
         Model model = (Model) UMLVisualizationService.getInstance().adapt(
            project, uml.getModel());
         final IVizElement vizModel = (IVizElement) model;
         try {
            vizModel.enableSynchronization(false);

            // Only owned members that are packages are walked from here; any other top-level
            // member is reached only through the features of something visited.
            List members = model.getOwnedMembers();
            int iSize = members.size();
            for (int i = 0; i < iSize; i++) {
               Object child = members.get(i);
               if (child instanceof org.eclipse.uml2.Package) {
                  syncPackageMembers((org.eclipse.uml2.Package) child);
               }
            }
         } finally {
            vizModel.enableSynchronization(true);
            // Cleared so the next sync visits every element again.
            synchedModels.clear();
            try {
               for (Iterator it = modelsToDestroy.iterator(); it.hasNext();) {
                  final EObject anElementToDestroy = (EObject) it.next();
                  // The inner finally empties the set even when a destroy throws, so leftover
                  // entries never carry into the next sync; remaining entries after a throw are
                  // not destroyed.
                  OperationUtil.runWithOptions(new MRunnable() {

                     public Object run() {
                        EObjectUtil.destroy(anElementToDestroy);
                        return null;
                     }

                  }, 14);
               }
            } finally {
               modelsToDestroy.clear();
            }
         }
      }
   }

   /**
    * The member list is copied with toArray, so the loop iterates a snapshot. Non-relationships
    * are synced first, so each is visited as its own member before any relationship in the package
    * can reach it through a feature.
    */
   private static void syncPackageMembers(org.eclipse.uml2.Package aPackage) {
      IVizElement vizElement = (IVizElement) aPackage;
      try {
         vizElement.enableSynchronization(false);
         Object[] pkgMembers = aPackage.getOwnedMembers().toArray();
         for (int i = 0; i < pkgMembers.length; i++) {
            // run through the non-relationship objects first..
            if (!(pkgMembers[i] instanceof Relationship)) {
               syncModelElement((EObject) pkgMembers[i]);
            }
         }
         // Copied again after the first pass, so the second loop sees the member list as it stands
         // after the non-relationships were synced.
         Object[] pkgMembersR = aPackage.getOwnedMembers().toArray();
         for (int i = 0; i < pkgMembersR.length; i++) {
            // then run through the relationship objects..
            if (pkgMembersR[i] instanceof Relationship) {
               syncModelElement((EObject) pkgMembersR[i]);
            }
         }
      } finally {
         vizElement.enableSynchronization(true);
      }
   }

   /**
    * Marks the element visited before any check, so elements that are skipped as non-viz, inactive
    * or without a descriptor are also not examined again in this sync.
    */
   private static void syncModelElement(EObject eObject) {
      // guard against infinite loops...
      if (synchedModels.contains(eObject))
         return;
      synchedModels.add(eObject);

      if (!(eObject instanceof IVizElement)) {
         return;
      }
      IVizElement vizElement = (IVizElement) eObject;

      if (!vizElement.isActivated()) {
         // Only sync activated objects.
         return;
      }
      SyncDescriptor syncDesc = findDescriptor(vizElement.getVizRef());

      if (syncDesc == null) {
         // We are not interested in synchronizing this object.
         return;
      }

      // With no verifier the element is assumed to exist. A failed check queues the element for
      // destruction and returns before its features are followed, so its children are not visited
      // through it.
      if (syncDesc.existanceVerifier != null) {
         if (!syncDesc.existanceVerifier.exists(eObject)) {
            // the PSM element that this object was based on no longer exists.
            modelsToDestroy.add(eObject);
            return;
         }
      }
      // mark slots to sync as dirty
      for (int i = 0; i < syncDesc.slotsToSync.length; i++) {
         vizElement.setDirty(syncDesc.slotsToSync[i], null);
      }
      try {
         vizElement.enableSynchronization(false);
         for (int i = 0; i < syncDesc.slotsToSync.length; i++) {
            // A single EObject value is visited once and a list value is visited entry by entry,
            // with each entry cast to EObject. A null value or any other type is ignored.
            Object slot = eObject.eGet(syncDesc.slotsToSync[i]);
            if (slot instanceof EObject) {
               syncModelElement((EObject) slot);
            } else if (slot instanceof EList) {
               List slotList = (List) slot;
               int iSize = slotList.size();
               for (int count = 0; count < iSize; count++) {
                  syncModelElement((EObject) slotList.get(count));
               }
            }
         }
      } finally {
         vizElement.enableSynchronization(true);
      }
   }

   /**
    * Matches on both handler id and adapted EClass. It returns null when the EClass cannot be
    * determined or no row matches, and syncModelElement then leaves the element as it is.
    */
   private static SyncDescriptor findDescriptor(VizRef vizRef) {
      String vizRefId = vizRef.getHandlerId();
      EClass vizRefEClass = VizCoreUtil.getAdaptedEClass(vizRef);
      if (vizRefEClass == null)
         return null;
      for (int i = 0; i < syncDescTable.length; i++) {
         if (vizRefId.equals(syncDescTable[i].vizRefId) && vizRefEClass.equals(syncDescTable[i].vizRefEClass)) {
            return syncDescTable[i];
         }
      }
      return null;
   }
}
