/*
 * Routes EJB and J2EE model objects, workspace folders and visualization references to one
 * visualization adapter each, then forwards getInfo, resolve, adapt, VizRef creation and PSM
 * resolution to that adapter. Concrete model types are matched by a fixed instanceof chain, while
 * a VizRef is matched by asking each adapter in the shared static registry in array order. Feature
 * synchronization and verification only apply to IVizElement objects and run through small
 * Runnable actions that read the element's VizRef, look up its adapter through the same registry
 * and require one to exist.
 */
package com.ibm.xtools.viz.ejb.internal.common.adapters;

import com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization;
import com.ibm.etools.application.Application;
import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.MessageDriven;
import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.common.SecurityIdentity;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.etools.j2ee.ejb.provider.J2EEJavaClassProviderHelper;
import com.ibm.etools.wsdl.Service;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.AssemblyDescriptorVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.EARVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.EJBExcludeVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.EJBJarVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.EJBManifestationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.EJBMethodVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.EJBPermissionVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.EJBRoleNameVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.EJBRunAsIdentityVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.EJBSecurityRoleVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.ExcludeListEJBMethodItemVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.MethodElementVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.MethodPermissionVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBCMPAttributeVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBCommonRelationshipRoleVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBCommonRelationshipVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBGeneralizationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBImplementationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBPrimaryKeyVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBRealizationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBReferenceVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBRoleLinkVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBRoleNameRefVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBSecurityRoleRefVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EntityBeanVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.FacadeVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.J2EEJavaClassProviderHelperVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.MappingVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.MessageDrivenBeanVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.MultiplicityValueSpecificationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.SessionBeanVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.WebServiceVizAdapter;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;

public class EJBVisualizationAdapterFactory
{

    /**
     * Registry of adapter singletons, filled once when the class initializes. Order matters: both
     * canSupport and the VizRef branch of getAdapter stop at the first adapter that accepts the
     * object, so an earlier entry takes a reference away from any later entry that would also
     * accept it.
     */
    private static IVisualizationAdapter objectAdapters[] = {EntityBeanVizAdapter.getInstance(),
            SessionBeanVizAdapter.getInstance(), MessageDrivenBeanVizAdapter.getInstance(),
            J2EEJavaClassProviderHelperVizAdapter.getInstance(), EJBJarVizAdapter.getInstance(),
            EARVizAdapter.getInstance(), MethodPermissionVizAdapter.getInstance(),
            ExcludeListEJBMethodItemVizAdapter.getInstance(), EJBExcludeVizAdapter.getInstance(),
            EJBRoleNameRefVizAdapter.getInstance(), EJBSecurityRoleRefVizAdapter.getInstance(),
            EJBSecurityRoleVizAdapter.getInstance(), EJBRoleNameVizAdapter.getInstance(),
            EJBRunAsIdentityVizAdapter.getInstance(), EJBRoleLinkVizAdapter.getInstance(),
            EJBPermissionVizAdapter.getInstance(),
            EJBCMPAttributeVizAdapter.getInstance(),
            EJBCommonRelationshipVizAdapter.getInstance(),
            EJBCommonRelationshipRoleVizAdapter.getInstance(),
            EJBGeneralizationVizAdapter.getInstance(), EJBRealizationVizAdapter.getInstance(),
            EJBPrimaryKeyVizAdapter.getInstance(), EJBReferenceVizAdapter.getInstance(),
            EJBProjectVizAdapter.getInstance(), EJBManifestationVizAdapter.getInstance(),
            EJBImplementationVizAdapter.getInstance(), EJBRootPackageVizAdapter.getInstance(),
            AssemblyDescriptorVizAdapter.getInstance(), WebServiceVizAdapter.getInstance(),
            MethodElementVizAdapter.getInstance(), EJBMethodVizAdapter.getInstance(),
            FacadeVizAdapter.getInstance(), MultiplicityValueSpecificationVizAdapter.getInstance(),
            MappingVizAdapter.getInstance()};

    /**
     * True as soon as any registered adapter accepts obj, false if none does. It scans the
     * registry for every kind of object, while getAdapter uses the registry only for a VizRef, so
     * a true result here does not guarantee that getAdapter returns non-null for a non-VizRef
     * object whose type is missing from the instanceof chain.
     */
    public static boolean canSupport(Object obj)
    {
        boolean result = false;
        // The length is read once into n; the array is never reassigned, so the bound stays valid
        // for the whole loop.
        for (int i = 0, n = objectAdapters.length; i < n; i++)
        {
            IVisualizationAdapter adapter = objectAdapters[i];
            if (adapter.canSupport(obj))
            {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Branches are tested top to bottom and the first match wins, so an object matching more than
     * one listed type gets the adapter of the earlier branch. A null argument fails every
     * instanceof test and yields null.
     */
    public static IVisualizationAdapter getAdapter(Object obj)
    {
        IVisualizationAdapter result = null;
        if (obj instanceof EJBJar)
        {
            result = EJBJarVizAdapter.getInstance();
        }
        else if (obj instanceof Application)
        {
            result = EARVizAdapter.getInstance();
        }
        else if (obj instanceof SecurityIdentity)
        {
            result = EJBRunAsIdentityVizAdapter.getInstance();
        }
        else if (obj instanceof J2EEJavaClassProviderHelper)
        {
            result = J2EEJavaClassProviderHelperVizAdapter.getInstance();
        }
        else if (obj instanceof Entity)
        {
            result = EntityBeanVizAdapter.getInstance();
        }
        else if (obj instanceof Session)
        {
            result = SessionBeanVizAdapter.getInstance();
        }
        else if (obj instanceof MessageDriven)
        {
            result = MessageDrivenBeanVizAdapter.getInstance();
        }
        else if (obj instanceof MethodPermission)
        {
            result = MethodPermissionVizAdapter.getInstance();
        }
        else if (obj instanceof SecurityRoleRef)
        {
            result = EJBRoleNameRefVizAdapter.getInstance();
        }
        else if (obj instanceof EjbGeneralization)
        {
            result = EJBGeneralizationVizAdapter.getInstance();
        }
        else if (obj instanceof CommonRelationship)
        {
            result = EJBCommonRelationshipVizAdapter.getInstance();
        }
        else if (obj instanceof Service)
        {
            result = WebServiceVizAdapter.getInstance();
        }
        else if (obj instanceof EjbRef)
        {
            result = EJBReferenceVizAdapter.getInstance();
        }
        else if (obj instanceof IFolder)
        {
            // A workspace folder is treated as a root package and goes to the root package
            // adapter.
            result = EJBRootPackageVizAdapter.getInstance();
        }
        else if (obj instanceof CMPAttribute)
        {
            result = EJBCMPAttributeVizAdapter.getInstance();
        }
        else if (obj instanceof SecurityRole)
        {
            result = EJBRoleNameVizAdapter.getInstance();
        }
        else if (obj instanceof AbstractMethodsContentProvider.EJBMethodItem)
        {
            // Method items from the methods content provider go to the exclude-list method item
            // adapter.
            result = ExcludeListEJBMethodItemVizAdapter.getInstance();
        }
        else if (obj instanceof VizRef)
        {
            // first registered adapter that supports the reference wins
            for (int i = 0, n = objectAdapters.length; i < n; i++)
            {
                IVisualizationAdapter adapter = objectAdapters[i];
                if (adapter.canSupport(obj))
                {
                    result = adapter;
                    break;
                }
            }
        }
        // Null when obj matched no branch, or when it is a VizRef that no registered adapter
        // accepts.
        return result;
    }

    /**
     * Returns the registry array itself rather than a copy, so a caller receives the same array
     * the lookups scan.
     */
    public static IVisualizationAdapter[] getAdapters()
    {
        return objectAdapters;
    }

    /**
     * Retrieves the info specified by the info name for the given VizRef.
     */
    public static Object getInfo(VizRef vr, String infoName)
    {
        try
        {
            // Because vr is a VizRef, this lookup always goes through the registry scan, or yields
            // null when vr is null. A null result from this method can mean no adapter, an adapter
            // that returned null, or a caught exception.
            IVisualizationAdapter adapter = getAdapter(vr);
            if (adapter != null)
                return adapter.getInfo(vr, infoName);
            else
                Trace.trace(
                    UMLEJBPlugin.getDefault(),
                    "EJBVisualizationAdapterFactory::getInfo(VizRef vr, String infoName)  Couldn't find EJB Visualization adapter for the object."); //$NON-NLS-1$
        }
        catch (Exception ex)
        {
            Trace.catching(
                UMLEJBPlugin.getDefault(),
                UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
                com.ibm.xtools.viz.ejb.internal.common.adapters.EJBVisualizationAdapterFactory.class, "getInfo", ex); //$NON-NLS-1$
        }
        // Reached when no adapter was found or when the adapter threw; the exception has already
        // been traced and is not rethrown.
        return null;
    }

    /**
     * Resolves the element for the given visualization reference.
     * 
     * @param vr
     *            the visualization reference
     * @return the resolved element, or null if no adapter is found or resolving fails
     */
    public static EObject resolve(VizRef vr)
    {
        try
        {
            // Same lookup-and-forward pattern as getInfo: the registry scan picks the adapter, and
            // a missing adapter or any exception becomes a traced null.
            IVisualizationAdapter adapter = getAdapter(vr);
            if (adapter != null)
                return adapter.resolve(vr);
            else
                Trace
                    .trace(
                        UMLEJBPlugin.getDefault(),
                        "EJBVisualizationAdapterFactory::resolve(VizRef vr)   Couldn't find EJB Visualization adapter for the object."); //$NON-NLS-1$

        }
        catch (Exception ex)
        {
            Trace.catching(
                UMLEJBPlugin.getDefault(),
                UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
                com.ibm.xtools.viz.ejb.internal.common.adapters.EJBVisualizationAdapterFactory.class, "resolve", ex); //$NON-NLS-1$

        }
        return null;

    }

    /**
     * Unlike getInfo and resolve, obj can be any object, so the full instanceof chain applies
     * before the registry scan. The requested type goes to the adapter unchanged.
     */
    public static EObject adapt(Object obj, EClass type)
    {
        try
        {
            IVisualizationAdapter adapter = getAdapter(obj);
            if (adapter != null)
                return adapter.adapt(obj, type);
            else
                Trace.trace(
                    UMLEJBPlugin.getDefault(),
                    "Couldn't find Visualization adapter for the object."); //$NON-NLS-1$
        }
        catch (Exception ex)
        {
            Trace.catching(
                UMLEJBPlugin.getDefault(),
                UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
                com.ibm.xtools.viz.ejb.internal.common.adapters.EJBVisualizationAdapterFactory.class, "adapt", ex); //$NON-NLS-1$
        }
        return null;
    }

    /**
     * Only IVizElement instances are handled; anything else returns false untouched. The action
     * runs synchronously on the calling thread, and true only means it ran, since the adapter's
     * own boolean result is not passed back.
     */
    public static boolean synchronizeFeature(EObject obj, EStructuralFeature f, Object value)
    {
        if (obj instanceof IVizElement)
        {
            new SynchronizeAction(obj, f, value).run();
            return true;
        }
        return false;
    }

    /**
     * Objects that are not IVizElement are skipped without any trace; for an IVizElement the check
     * runs synchronously on the calling thread.
     */
    public static void verifyFeature(EObject obj, EStructuralFeature f, Object value)
    {
        if (obj instanceof IVizElement)
        {
            new VerifyAction(obj, f, value).run();
        }
    }

    /**
     * Creates a VizRef for the given visualization project element.
     * 
     * @param obj
     *            the element to reference
     * @return the VizRef, or null if no adapter supports the element
     */
    public static VizRef createVizRef(Object obj)
    {
        // Uses the one-argument createVizRef, so the chosen adapter decides the viz type; obj goes
        // through the instanceof chain, so a type missing from it gives null.
        IVisualizationAdapter adp = getAdapter(obj);
        return (adp == null) ? null : adp.createVizRef(obj);
    }

    /**
     * Resolves the platform-specific element for the given VizRef.
     * 
     * @param vr
     *            the visualization reference
     * @return the resolved element, or null if no adapter supports the reference
     */
    public static Object resolveToPSMElement(VizRef vr)
    {
        // Passes null as the PSM element type, leaving the target type to the adapter. No
        // try/catch here, so an adapter exception reaches the caller, unlike resolve, which traces
        // it and returns null.
        IVisualizationAdapter adp = getAdapter(vr);
        return (adp == null) ? null : adp.resolveToPSMElement(vr, null);
    }

    /*
     * Verifies a feature through the adapter of the element's VizRef
     */
    private static class VerifyAction implements Runnable
    {

        /**
         * Element whose VizRef selects the adapter; the constructor's caller must pass an
         * IVizElement, since run casts it.
         */
        private final EObject eObject;

        private final EStructuralFeature sf;

        /**
         * Passed to the adapter as its affectedEObject argument.
         */
        private final Object hint;

        public VerifyAction(EObject eObject, EStructuralFeature sf, Object hint)
        {
            this.eObject = eObject;
            this.sf = sf;
            this.hint = hint;
        }

        public void run()
        {
            // The cast holds because verifyFeature only builds this action after its instanceof
            // IVizElement check.
            VizRef vr = ((IVizElement) eObject).getVizRef();
            IVisualizationAdapter adp = EJBVisualizationAdapterFactory.getAdapter(vr);
            // Eclipse Assert throws when adp is null, so a VizRef no registered adapter supports
            // fails here instead of being traced as getInfo and resolve do.
            Assert
                .isNotNull(
                    adp,
                    "Couldn't find EJB Visualization adapter for the object."); //$NON-NLS-1$
            // The VizRef is passed as the adapter's vizObj and the element as its eClassObj.
            adp.verifyFeature(vr, eObject, sf, hint);
        }
    }

    /*
     * Synchronizes a feature through the adapter of the element's VizRef
     */
    private static class SynchronizeAction implements Runnable
    {

        /**
         * Element whose VizRef selects the adapter; run casts it, so only an IVizElement may be
         * passed, which synchronizeFeature ensures.
         */
        private final EObject eObject;

        private final EStructuralFeature sf;

        /**
         * Passed to the adapter as its affectedEObject argument.
         */
        private final Object hint;

        public SynchronizeAction(EObject eObject, EStructuralFeature sf, Object hint)
        {
            this.eObject = eObject;
            this.sf = sf;
            this.hint = hint;
        }

        public void run()
        {
            // The VizRef, not the element itself, drives the lookup, so the registry scan in
            // getAdapter chooses the adapter.
            VizRef vr = ((IVizElement) eObject).getVizRef();
            IVisualizationAdapter adp = EJBVisualizationAdapterFactory.getAdapter(vr);
            // Throws through Eclipse Assert when no adapter supports the VizRef; the exception
            // reaches the synchronizeFeature caller.
            Assert
                .isNotNull(
                    adp,
                    "Couldn't find EJB Visualization adapter for the object."); //$NON-NLS-1$
            // The boolean the adapter returns is dropped here, because run has no return value.
            adp.synchronizeFeature(vr, eObject, sf, hint);
        }
    }

}
