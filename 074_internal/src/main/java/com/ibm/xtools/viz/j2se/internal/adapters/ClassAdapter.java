/*
 * Keeps a UML class or interface in a model in step with a Java type from the Eclipse Java model.
 * adapt builds the UML classifier for an IType, places it in its package or enclosing classifier,
 * activates it with a VizRef and caches it; resolve maps a VizRef back, first through the cache
 * and then through adapt. synchronizeFeature refreshes one structural feature: it resolves the
 * IType, reuses or creates a SyncHelper, and dispatches to a routine for that feature. Each
 * routine matches existing model elements against the Java side by ref, method id, field name or
 * nested type name, then creates what is missing and destroys what has no Java counterpart.
 */
package com.ibm.xtools.viz.j2se.internal.adapters;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.sync.SyncHelper;
import com.ibm.xtools.viz.j2se.internal.util.J2SEVizProfileUtil;
import com.ibm.xtools.viz.j2se.internal.util.TraceRelHelper;
import com.ibm.xtools.viz.j2se.internal.util.Util;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.ClassVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.FieldVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.MethodVizRefHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

/**
 * Synchronizes a UML semantic type to a Java semantic type
 */
public class ClassAdapter implements IUMLVisualizationProvider, IVizAdapter {

    /**
     * Fully qualified name that getSuperTypes uses as the implied superclass of a class that
     * declares none, except for the type with this very name.
     */
    static final String JAVA_LANG_OBJECT = "java.lang.Object"; //$NON-NLS-1$

    static final String CLASS_ANNOTATION_VIZ_REF_ID = "jclassannotation"; //$NON-NLS-1$

    // For test purposes.
    public static Runnable syncTestHook = null;

    /**
     * Holds the last ClassAdapter constructed, since every constructor call overwrites it; adapt
     * hands this shared instance, not this, to activate.
     */
    private static ClassAdapter instance;

    /**
     * Constructor
     */
    public ClassAdapter() {
        super();
        // Storing the new object here is what lets getInstance return it later without creating
        // another.
        instance = this;
    }

    /**
     * Gets an instance of the class adapter.
     */
    public static ClassAdapter getInstance() {
        // A new adapter is created only when none has been constructed yet; its constructor stores
        // it, so later calls return that same object.
        if (instance != null) {
            return instance;
        }
        return new ClassAdapter();
    }

    /**
     * Gives the UML2 metamodel package whose EClass and feature singletons are compared by
     * identity throughout this class.
     */
    static UML2Package uml2() {
        return UML2Package.eINSTANCE;
    }

    /**
     * Delegates to ClassVizRefHandler; adapt and canAdapt both use it to reject Java types that
     * cannot be visualized.
     */
    public static boolean isTypeSupported(IType type) {
        return ClassVizRefHandler.isTypeSupported(type);
    }

    /**
     * Builds the ref that identifies a type and stamps it with the UML EClass it adapts to:
     * Interface for a Java interface, Class otherwise. resolve later reads that EClass back to ask
     * adapt for the right kind.
     */
    public static VizRef createVizRef(IType type) {
        try {
            // isInterface is asked before the ref is built, so if the Java model throws here no
            // ref is created; the exception is traced and null is returned.
            EClass langKind = type.isInterface()
                    ? uml2().getInterface()
                    : uml2().getClass_();
            VizRef vr = ClassVizRefHandler.getInstance().createVizRef(type);
            VizCoreUtil.setAdaptedEClass(vr, langKind);
            return vr;

        } catch (JavaModelException e) {
            Trace.catching(J2SEVizPlugin.getDefault(),
                    J2SEVizDebugOptions.EXCEPTIONS_CATCHING, ClassAdapter.class,
                    "createVizRef", e); //$NON-NLS-1$
        }
        return null;
    }

    /**
     * Refreshes one feature of a UML classifier from its Java type. Returns false only when the
     * element's ref no longer resolves to an IType; otherwise it returns true, even when slotID
     * matches none of the handled features and nothing changes.
     */
    public boolean synchronizeFeature(final EObject eObj,
            final EStructuralFeature slotID, Object hint) {

        // Used for test purposes.
        if (syncTestHook != null) {
            // The test hook runs before the ref is resolved, on every call, including calls that
            // will return false.
            syncTestHook.run();
        }

        // eObj must be an IVizElement; any other object raises ClassCastException here.
        VizRef vr = ((IVizElement) eObj).getVizRef();
        final IType type = (IType) ClassVizRefHandler.getInstance()
                .resolveToPSMElement(vr);
        if (type == null) {
            return false;
        }
        // A SyncHelper passed in as hint is reused, so a caller can share one helper, with its
        // parsed AST and type lookups, across several feature syncs; otherwise a fresh one is
        // built for this type.
        final SyncHelper helper = hint instanceof SyncHelper
                ? (SyncHelper) hint
                : new SyncHelper(type);
        // True only when the helper was created in this call, so only helpers this method owns get
        // discarded and a caller's helper stays usable afterwards.
        final boolean discardSyncHelper = helper != hint;

        try {
            // All model changes made by the sync routines below run inside
            // OperationUtil.runAsUnchecked.
            OperationUtil.runAsUnchecked(new Runnable() {

                public void run() {

                    // Features are matched by identity against the metamodel singletons; the Class
                    // and Interface variants of each list lead to the same routine, which then
                    // branches on the element's own type.
                    if (slotID == uml2().getStructuredClassifier_OwnedAttribute()
                            || slotID == uml2().getInterface_OwnedAttribute()) {
                        syncAttributes(eObj, type, helper);

                    } else if (slotID == uml2().getClass_OwnedOperation()
                            || slotID == uml2().getInterface_OwnedOperation()) {
                        syncOperations(eObj, type, helper);

                    } else if (slotID == uml2().getClass_NestedClassifier()
                            || slotID == uml2().getInterface_NestedClassifier()) {
                        syncNestedClasses(eObj, type, helper);

                    } else if (slotID == uml2().getClassifier_Generalization()) {
                        // Generalizations apply to any Classifier, so both classes and interfaces
                        // reach this routine.
                        syncGeneralizations((Classifier) eObj, type, helper);

                    } else if (slotID == uml2().getBehavioredClassifier_Implementation()) {
                        // Implementations exist only on a UML Class, so eObj is cast to Class; a
                        // non-Class element with this slot raises ClassCastException.
                        syncImplementations((org.eclipse.uml2.Class) eObj, type,
                                helper);

                    } else if (slotID == uml2().getNamedElement_ClientDependency()) {
                        syncDependencies((Classifier) eObj, type, helper);

                    } else if (slotID == EcorePackage.eINSTANCE
                            .getEModelElement_EAnnotations()) {
                        // The annotations slot is accepted here, but what happens depends on
                        // syncAnnotations, which is empty in this class.
                        syncAnnotations((Classifier) eObj, type);
                    }
                }
            });

        } finally {
            // Runs even if a sync routine throws, and discards only a helper created in this call.
            if (discardSyncHelper && helper != null) {
                helper.discard();
            }
        }

        // Reaching here means the type resolved, whether or not the slot was one of those handled
        // above.
        return true;
    }

    /**
     * Has an empty body, so the annotations feature leaves the model unchanged unless a subclass
     * overrides this protected method.
     */
    protected void syncAnnotations(Classifier clazz, IType type) {

    }

    /**
     * Reconciles the class's client dependencies, which live in its containing package, with the
     * Java source. The first pass handles usage dependencies found by UsageHelper in the parsed
     * AST; the next two handle derived and refine abstractions that TraceRelHelper reads from the
     * source text; the last destroys abstractions whose supplier appears in neither list.
     */
    private void syncDependencies(Classifier clazz, IType type,
            SyncHelper helper) {

        CompilationUnit root = helper.getAST();
        // With no AST the method returns before touching the model, so existing dependencies are
        // kept rather than being removed as unused.
        if (root == null) {
            return;
        }

        // Only the read of owned members happens with the package's synchronization turned off; it
        // is turned back on unconditionally, before any dependency is created or destroyed.
        org.eclipse.uml2.Package umlPackage = Util.getContainerPackage(clazz);
        ((IVizElement) umlPackage).enableSynchronization(false);
        List members = umlPackage.getOwnedMembers();
        ((IVizElement) umlPackage).enableSynchronization(true);

        // UsageHelper walks the AST for the types this class uses and yields their names; null
        // entries are skipped below.
        UsageHelper finder = new UsageHelper(type.getFullyQualifiedName(), root);
        finder.run();
        String[] usageTypes = finder.getDependencies();

        // Map of dependency vizrefs to target IType's
        Map usageMap = new HashMap();

        // Each name that resolves to a type becomes a dependency ref mapped to that type. If two
        // names give equal refs they share one map entry, so at most one usage is created for
        // them.
        for (int i = 0; i < usageTypes.length; i++) {
            if (usageTypes[i] != null) {
                IType depType = helper
                        .findTypeByFullyQualifiedName(usageTypes[i]).type;
                if (depType != null) {
                    VizRef vr = DependencyAdapter.getInstance()
                            .createVizRef(type, depType);
                    usageMap.put(vr, depType);
                }
            }
        }

        // Index of dependencies that currently exist on the model.
        List depList = new ArrayList(4);
        // Only dependencies in the package whose single client is this class are indexed; a
        // dependency with several clients is left alone by every pass below.
        for (Iterator it = members.iterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof Dependency) {
                List clients = ((Dependency) element).getClients();
                if (clients.size() == 1 && clazz.equals(clients.get(0))) {
                    depList.add(element);
                }
            }
        }

        // Create missing usage dependencies.
        for (Iterator it = usageMap.entrySet().iterator(); it.hasNext();) {
            // A usage found in the code counts as present when some indexed dependency carries an
            // equal ref.
            Map.Entry entry = (Map.Entry) it.next();
            VizRef vr = (VizRef) entry.getKey();
            IType depType = (IType) entry.getValue();
            boolean found = false;
            for (Iterator iter = depList.iterator(); iter.hasNext();) {
                IVizElement el = (IVizElement) iter.next();
                if (vr.equals(el.getVizRef())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // The new dependency is owned by the package. It is not added to depList, so the
                // removal and abstraction passes below see only the dependencies that existed
                // before this call.
                DependencyAdapter.getInstance().createDependency(umlPackage,
                        type, depType);
            }
        }

        // Remove dependencies that don't exist in the java code.
        IVizElement[] membersArray = Util.toVizElementArray(depList);
        // Iterates membersArray while removing entries from depList, so usages dropped here are
        // also absent from the abstraction passes that follow.
        for (int i = 0; i < membersArray.length; i++) {
            IVizElement el = membersArray[i];
            // Only Usage dependencies are removed in this pass; abstractions, which are also
            // dependencies, are handled by the passes below.
            if (el instanceof Usage) {
                VizRef vr = el.getVizRef();
                // A usage whose ref is not a key of usageMap no longer matches any type the code
                // uses, so it is taken out of depList and destroyed.
                if (usageMap.get(vr) == null) {
                    depList.remove(el);
                    DependencyAdapter.getInstance().destroyDependency(
                            (Usage) el);
                }
            }
        }

        // Derived abstractions
        // ---------------------------------------------------------

        Classifier[] derivedSuppliers = TraceRelHelper
                .getDerivedAbstractionTargets(type, helper.getTextBuffer());

        // A derived target counts as present when depList holds an Abstraction whose ref is a
        // derived-abstraction ref and whose first supplier equals the target; otherwise a new
        // derived abstraction is created in the package.
        for (int i = 0; i < derivedSuppliers.length; i++) {
            boolean found = false;
            for (Iterator it = depList.iterator(); it.hasNext();) {
                IVizElement el = (IVizElement) it.next();
                if (!(el instanceof Abstraction)) {
                    continue;
                }
                VizRef vr = el.getVizRef();
                if (!TraceRelAdapter.isDerivedAbstractionVizRef(vr)) {
                    continue;
                }
                Abstraction abstraction = (Abstraction) el;
                // get(0) assumes the abstraction has at least one supplier; an abstraction with
                // none makes this call throw.
                Classifier supplier = (Classifier) abstraction.getSuppliers()
                        .get(0);
                if (supplier.equals(derivedSuppliers[i])) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                TraceRelAdapter.getInstance().createDerivedAbstraction(
                        umlPackage, type, derivedSuppliers[i]);
            }
        }

        // Refine abstractions
        // ---------------------------------------------------------

        Classifier[] refineSuppliers = TraceRelHelper
                .getRefineAbstractionTargets(type, helper.getTextBuffer());

        // Unlike the derived pass, a matching abstraction is activated again rather than just
        // detected, and an abstraction with a null ref is also a candidate.
        for (int i = 0; i < refineSuppliers.length; i++) {
            Abstraction abstraction = null;
            Classifier supplier = null;
            for (Iterator it = depList.iterator(); it.hasNext();) {
                IVizElement el = (IVizElement) it.next();
                if (!(el instanceof Abstraction)) {
                    continue;
                }
                VizRef vr = el.getVizRef();
                // A null ref does not skip the element, so an abstraction not yet tied to a ref
                // can still be matched by supplier and then activated below.
                if (vr != null && !TraceRelAdapter.isRefineAbstractionVizRef(vr)) {
                    continue;
                }
                abstraction = (Abstraction) el;
                // Abstractions with other than exactly one supplier are skipped, which also makes
                // get(0) below safe.
                if (abstraction.getSuppliers().size() != 1) {
                    continue;
                }
                supplier = (Classifier) abstraction.getSuppliers().get(0);
                if (supplier.equals(refineSuppliers[i])) {
                    break;
                }
                // Clearing abstraction on a mismatch means it is non-null after the loop only when
                // the break was taken, and supplier is then the matching one.
                abstraction = null;
            }
            // A matched abstraction is activated with its supplier; when none matched, a new
            // refine abstraction is created in the package for this target.
            if (abstraction != null) {
                TraceRelAdapter.getInstance().activateRefineAbstraction(
                        abstraction, type, supplier);
            } else {
                TraceRelAdapter.getInstance().createRefineAbstraction(
                        umlPackage, type, refineSuppliers[i]);
            }
        }

        // Re-evaluate the list of abstractions in the model.
        membersArray = Util.toVizElementArray(depList);

        // Each abstraction left in depList whose first supplier is in neither target array is
        // destroyed. The kind is not compared: a derived abstraction whose supplier is a refine
        // target is kept. Abstractions with a null ref are skipped and kept, and ones created in
        // this call are not in depList.
        for (int i = 0; i < membersArray.length; i++) {
            IVizElement el = membersArray[i];
            if (el instanceof Abstraction) {
                VizRef vr = el.getVizRef();
                Abstraction abstraction = (Abstraction) el;
                if ((abstraction) instanceof IVizElement
                        && ((IVizElement) abstraction).getVizRef() == null) {
                    continue;
                }
                Classifier supplier = (Classifier) abstraction.getSuppliers()
                        .get(0);
                boolean found = false;
                for (int j = 0; j < derivedSuppliers.length; j++) {
                    if (supplier.equals(derivedSuppliers[j])) {
                        found = true;
                        break;
                    }
                }
                for (int j = 0; j < refineSuppliers.length; j++) {
                    if (supplier.equals(refineSuppliers[j])) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    TraceRelAdapter.getInstance().destroy(abstraction);
                }
            }

        }

    }

    /**
     * Reconciles the UML class's implementations with the interfaces the Java type declares. Each
     * declared name is resolved and passed through confirmSuperType with the interface flag true
     * and its index; a missing implementation is created, and an implementation whose sole client
     * is this class but whose ref matches no confirmed interface is destroyed. A
     * JavaModelException is traced and ends the pass, possibly after some changes.
     */
    private void syncImplementations(org.eclipse.uml2.Class clazz,
            IType type, SyncHelper helper) {

        try {
            List members = clazz.getImplementations();
            // These are names as written in the source, so each must be resolved through the
            // helper before a ref can be built.
            String[] interfaces = type.getSuperInterfaceNames();

            // Check for missing implementations.
            for (int i = 0; i < interfaces.length; i++) {
                if (interfaces[i] != null) {
                    IType interf = helper.findType(interfaces[i]).type;
                    if (interf != null) {
                        // confirmSuperType may return null, and the interface is then skipped; it
                        // is called with true here, whereas syncGeneralizations calls it with
                        // false.
                        interf = helper.confirmSuperType(type, interf, true, i);
                        if (interf != null) {
                            VizRef vr = ImplementationAdapter.createVizRef(type,
                                    interf);
                            boolean found = false;
                            for (int j = 0; j < members.size(); j++) {
                                IVizElement el = (IVizElement) members.get(j);

                                if (vr.equals(el.getVizRef())) {
                                    found = true;
                                    break;
                                }
                            }
                            // The new implementation is created on the class for the type and the
                            // confirmed interface, so its ref equals the one compared above.
                            if (!found) {
                                ImplementationAdapter.getInstance()
                                        .createImplementation(clazz, type,
                                                interf);
                            }
                        }
                    }
                }
            }

            // Check for extraneous implementations.
            IVizElement[] membersArray = Util.toVizElementArray(members);
            // For each realization the expected refs are rebuilt from the interface list, so the
            // work grows with realizations times interfaces.
            for (int i = 0; i < membersArray.length; i++) {
                IVizElement el = membersArray[i];
                if (el instanceof Realization) {
                    List refs = ((Realization) el).getClients();
                    // Only a realization whose single client is this class is considered; others
                    // in the list are never destroyed here.
                    if (refs.size() == 1 && clazz.equals(refs.get(0))) {
                        VizRef vr = el.getVizRef();
                        boolean found = false;
                        for (int j = 0; j < interfaces.length; j++) {
                            IType interf = helper.findType(interfaces[j]).type;
                            if (interf != null) {
                                interf = helper.confirmSuperType(type, interf,
                                        true, j);
                                if (interf != null) {
                                    if (vr.equals(ImplementationAdapter
                                            .createVizRef(type, interf))) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!found) {
                            ImplementationAdapter.getInstance()
                                    .destroyImplementation((Implementation) el);
                        }
                    }
                }
            }

        } catch (JavaModelException e) {
            Trace.catching(J2SEVizPlugin.getDefault(),
                    J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                    "syncImplementations", e); //$NON-NLS-1$
        }
    }

    /**
     * Returns the declared super type names. For a class it is a one-element array holding the
     * superclass, defaulting to java.lang.Object when none is declared: class A with no extends
     * gives {"java.lang.Object"}, while java.lang.Object itself gives {null}. For an interface it
     * is its super interface names. Returns null if isClass throws; if a later call throws, the
     * partly filled array is returned.
     */
    public String[] getSuperTypes(IType type) {

        String[] superNames = null;
        try {
            if (type.isClass()) {
                superNames = new String[1];
                superNames[0] = type.getSuperclassName();
                if (superNames[0] == null
                        && !JAVA_LANG_OBJECT.equals(type.getFullyQualifiedName())) {
                    superNames[0] = JAVA_LANG_OBJECT;
                }
            } else {
                superNames = type.getSuperInterfaceNames();
            }
        } catch (JavaModelException e) {
            Trace.catching(J2SEVizPlugin.getDefault(),
                    J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                    "getSuperTypes", e); //$NON-NLS-1$
        }
        return superNames;
    }

    /**
     * Uses the same create-then-prune pattern as the implementations pass, with confirmSuperType
     * called with false. Unlike that pass, every generalization is checked for removal whatever
     * its client, and removal goes through EObjectUtil.destroy.
     */
    private void syncGeneralizations(Classifier clazz, IType type,
            SyncHelper helper) {

        List gens = clazz.getGeneralizations();
        String[] superNames = getSuperTypes(type);
        // Null means the super types could not be read, so the method returns before the prune
        // step and existing generalizations are kept.
        if (superNames == null) {
            return;
        }

        // Check for missing generalizations.
        for (int i = 0; i < superNames.length; i++) {
            // A null entry, such as the {null} given for java.lang.Object itself, creates nothing.
            if (superNames[i] != null) {
                IType superType = helper.findType(superNames[i]).type;
                if (superType != null) {
                    superType = helper
                            .confirmSuperType(type, superType, false, i);
                    if (superType != null) {
                        VizRef vr = GeneralizationAdapter.createVizRef(type,
                                superType);
                        boolean found = false;
                        for (int j = 0; j < gens.size(); j++) {
                            IVizElement el = (IVizElement) gens.get(j);
                            if (vr.equals(el.getVizRef())) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            GeneralizationAdapter.getInstance()
                                    .createGeneralization(clazz, type, superType);
                        }
                    }
                }
            }
        }

        // Check for extraneous generalizations.
        IVizElement[] gensArray = Util.toVizElementArray(gens);
        // Each generalization is kept only if its ref equals the ref built from some confirmed
        // super type; for a class that is at most the single superclass.
        for (int i = 0; i < gensArray.length; i++) {
            IVizElement el = gensArray[i];
            VizRef vr = el.getVizRef();
            boolean found = false;
            for (int j = 0; j < superNames.length; j++) {
                IType superType = helper.findType(superNames[j]).type;
                if (superType != null) {
                    superType = helper.confirmSuperType(type, superType, false,
                            j);
                    if (superType != null) {
                        if (vr.equals(GeneralizationAdapter.createVizRef(type,
                                superType))) {
                            found = true;
                            break;
                        }
                    }
                }
            }
            if (!found) {
                EObjectUtil.destroy(el);
            }
        }
    }

    /**
     * Only removes: a nested classifier whose name matches no member type of the Java type is
     * destroyed, and nothing is created here for member types missing from the model.
     */
    private void syncNestedClasses(EObject clazz, IType type,
            SyncHelper helper) {

        try {
            List nestedClasses = null;
            if (clazz instanceof org.eclipse.uml2.Class) {
                nestedClasses = ((org.eclipse.uml2.Class) clazz)
                        .getNestedClassifiers();
            } else if (clazz instanceof org.eclipse.uml2.Interface) {
                nestedClasses = ((org.eclipse.uml2.Interface) clazz)
                        .getNestedClassifiers();
            } else {
                // Elements that are neither a UML Class nor an Interface have no nested
                // classifiers to reconcile.
                return;
            }

            IType[] types = type.getTypes();
            IVizElement[] nestedClassesArray = Util
                    .toVizElementArray(nestedClasses);
            for (int i = 0; i < nestedClassesArray.length; i++) {
                IVizElement nestedClass = nestedClassesArray[i];

                String name = ((Classifier) nestedClass).getName();
                boolean found = false;
                for (int j = 0; j < types.length; j++) {
                    // Matching is by simple name only: a nested UML classifier named Inner
                    // survives as long as the type declares any member type named Inner.
                    if (name.equals(types[j].getElementName())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    EObjectUtil.destroy(nestedClass);
                }
            }

        } catch (JavaModelException e) {
            Trace.catching(J2SEVizPlugin.getDefault(),
                    J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                    "syncAttributes", e); //$NON-NLS-1$
        }
    }

    /**
     * Reconciles owned operations with the type's methods, keyed by the id MethodVizRefHandler
     * derives from a method and from a ref. A matched operation has its properties and parameter
     * names refreshed, an unmatched method is adapted into the list, and an operation that matches
     * no method is destroyed.
     */
    private void syncOperations(EObject clazz, IType type, SyncHelper helper) {

        try {
            List opers = null;
            if (clazz instanceof org.eclipse.uml2.Class) {
                opers = ((org.eclipse.uml2.Class) clazz).getOwnedOperations();
            } else if (clazz instanceof Interface) {
                opers = ((Interface) clazz).getOwnedOperations();
            } else {
                return;
            }

            // Methods that no longer exist are dropped first, so that no operation is created for
            // them and no existing operation is kept because of them.
            IMethod[] methods = type.getMethods();

            // Filter out methods that may not exist.
            List temp = new ArrayList(methods.length);
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].exists()) {
                    temp.add(methods[i]);
                }
            }
            methods = (IMethod[]) temp.toArray(new IMethod[temp.size()]);

            // Check for missing operations.
            for (int i = 0; i < methods.length; i++) {
                String id = MethodVizRefHandler.getInstance().getMethodId(
                        methods[i]);
                boolean found = false;
                for (int j = 0; j < opers.size(); j++) {
                    Operation oper = (Operation) opers.get(j);
                    VizRef vr = ((IVizElement) oper).getVizRef();
                    // getMethodId(vr) must return non-null for every operation in the list, since
                    // equals is called on its result.
                    if (MethodVizRefHandler.getInstance().getMethodId(vr)
                            .equals(id)) {
                        found = true;
                        MethodAdapter.getInstance().syncProperties(methods[i],
                                oper, helper);
                        MethodAdapter.getInstance().syncParameterNames(
                                methods[i], oper, helper);
                        break;
                    }
                }
                if (!found) {
                    // The index i passed with the list comes from the filtered array, not from
                    // getMethods.
                    MethodAdapter.getInstance().adapt(methods[i], opers, i,
                            helper);
                }
            }

            // Check for extraneous operations.
            IVizElement[] membersArray = Util.toVizElementArray(opers);
            // An operation is destroyed when its id equals the id of none of the existing methods,
            // including operations just adapted in this call if their ids match no method.
            for (int i = 0; i < membersArray.length; i++) {
                IVizElement oper = membersArray[i];
                VizRef vr = oper.getVizRef();
                String id = MethodVizRefHandler.getInstance()
                        .getMethodId(vr);

                boolean found = false;
                for (int j = 0; j < methods.length; j++) {
                    if (MethodVizRefHandler.getInstance()
                            .getMethodId(methods[j]).equals(id)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    EObjectUtil.destroy(oper);
                }
            }

        } catch (JavaModelException e) {
            Trace.catching(J2SEVizPlugin.getDefault(),
                    J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                    "syncAttributes", e); //$NON-NLS-1$
        }
    }

    /**
     * Follows the same pattern as syncOperations, for fields keyed by simple name. A matched
     * property is refreshed only when FieldAdapter can work out the field's type info, and removal
     * uses the same test, so a property is kept only when a same-named field exists and yields
     * non-null type info.
     */
    public void syncAttributes(EObject clazz, IType type, SyncHelper helper) {

        try {
            List props = null;
            if (clazz instanceof org.eclipse.uml2.Class) {
                props = ((org.eclipse.uml2.Class) clazz).getOwnedAttributes();
            } else if (clazz instanceof Interface) {
                props = ((Interface) clazz).getOwnedAttributes();
            } else {
                return;
            }

            IField[] fields = type.getFields();

            // Filter out fields that may not exist.
            List temp = new ArrayList(fields.length);
            // Fields that no longer exist are dropped so they neither create nor keep a property.
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].exists()) {
                    temp.add(fields[i]);
                }
            }
            fields = (IField[]) temp.toArray(new IField[temp.size()]);

            // Check for missing attributes.
            for (int i = 0; i < fields.length; i++) {
                String name = fields[i].getElementName();
                boolean found = false;
                for (int j = 0; j < props.size(); j++) {
                    Property prop = (Property) props.get(j);
                    if (name.equals(FieldVizRefHandler.getInstance()
                            .getFieldName(((IVizElement) prop).getVizRef()))) {
                        found = true;
                        FieldAdapter.FieldTypeInfo fieldType = FieldAdapter.getFieldTypeInfo(
                                fields[i], helper);
                        // Null type info skips the refresh but still counts the property as found,
                        // so the field is not adapted a second time.
                        if (fieldType != null) {
                            FieldAdapter.getInstance().syncProperties(
                                    fields[i], prop, fieldType);
                        }
                        break;
                    }
                }
                if (!found) {
                    // The index i passed with the list comes from the filtered array, not from
                    // getFields.
                    FieldAdapter.getInstance().adapt(fields[i], props, i,
                            helper);
                }
            }

            // Check for extraneous attributes.
            IVizElement[] propsArray = Util.toVizElementArray(props);
            for (int i = 0; i < propsArray.length; i++) {
                IVizElement prop = propsArray[i];
                boolean found = false;
                for (int j = 0; j < fields.length; j++) {
                    if (fields[j].getElementName().equals(
                            FieldVizRefHandler.getInstance().getFieldName(
                                    prop.getVizRef()))) {
                        FieldAdapter.FieldTypeInfo fieldType = FieldAdapter.getFieldTypeInfo(
                                fields[j], helper);
                        // A field with the right name but no type info does not count as found, so
                        // its property is destroyed below although the field still exists.
                        if (fieldType != null) {
                            found = true;
                        }
                        // Stops at the first field with the name, so only that field's type info
                        // decides.
                        break;
                    }
                }
                if (!found) {
                    EObjectUtil.destroy(prop);
                }
            }

        } catch (JavaModelException e) {
            Trace.catching(J2SEVizPlugin.getDefault(),
                    J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                    "syncAttributes", e); //$NON-NLS-1$
        }
    }

    /**
     * Returns the UML classifier for a Java IType, building and caching it on first request. A
     * null or Classifier langKind means the kind the type calls for; any other kind must equal it
     * or null is returned, so an interface asked for as Class gives null. Any exception is traced
     * and yields null.
     */
    public EObject adapt(Object object, EClass langKind) {

        if (object == null) {
            // Illegal argument.
            return null;
        }

        try {
            // A non-IType argument raises ClassCastException here, which the catch below turns
            // into a null result.
            IType type = (IType) object;
            if (!isTypeSupported(type)) {
                // Illegal java type to set-up for adaption.
                return null;
            }

            EClass realKind = type.isInterface()
                    ? uml2().getInterface()
                    : uml2().getClass_();

            if (langKind == null || langKind == uml2().getClassifier()) {
                langKind = realKind;
            }
            if (langKind != realKind) {
                // Parameter type does not match real type.
                return null;
            }

            // Lookup the semantic cache.
            VizRef vr = createVizRef(type);
            // A cached element for the same ref is returned as it is, so repeated calls give one
            // classifier per type.
            EObject classElement = SemanticCache
                    .getCachedElement(new VizRefSemanticKey(vr));
            if (classElement != null) {
                return classElement;
            }

            IJavaElement container = type.getParent();
            // A type whose parent is a compilation unit or class file is top level and is created
            // as an owned member of its package's element.
            if (container instanceof ICompilationUnit
                    || container instanceof IClassFile) {

                // Create top-level class
                IPackageFragment pack = type.getPackageFragment();
                // The package element is adapted first; if that fails the class cannot be placed
                // and null is returned.
                EObject packElement = PackageAdapter.getInstance()
                        .adapt(pack, null);
                if (packElement == null) {
                    return null;
                }

                // Disable synchronization of the package while the new
                // owned member is created.
                IVizElement packVizElement = (IVizElement) packElement;
                // Synchronization is off only while the new member is created and is turned back
                // on unconditionally afterwards.
                packVizElement.enableSynchronization(false);
                classElement = ((org.eclipse.uml2.Package) packElement)
                        .createOwnedMember(langKind);
                packVizElement.enableSynchronization(true);

            } else if (container instanceof IType) {

                // Create nested class
                IType containerType = (IType) container;
                // Nested types recurse on their enclosing type, so every enclosing level is
                // adapted and cached first; if the container cannot be adapted, neither can the
                // nested type.
                EObject containerClassElement = adapt(containerType, null);
                if (containerClassElement == null) {
                    return null;
                }
                // If the container element is neither a Class nor an Interface, classElement stays
                // null and the setName call below throws, which the catch turns into a null
                // result.
                if (containerClassElement instanceof org.eclipse.uml2.Class) {
                    classElement = ((org.eclipse.uml2.Class) containerClassElement)
                            .createNestedClassifier(langKind);
                } else if (containerClassElement instanceof org.eclipse.uml2.Interface) {
                    classElement = ((org.eclipse.uml2.Interface) containerClassElement)
                            .createNestedClassifier(langKind);
                }
            } else {
                // Any other parent kind fails this assertion, and the resulting exception is
                // traced by the catch below, which returns null.
                Assert.isTrue(false);
            }

            ((Classifier) classElement).setName(type.getElementName());
            if (classElement instanceof org.eclipse.uml2.Class) {
                J2SEVizProfileUtil
                        .setStereotype((org.eclipse.uml2.Class) classElement);
            }
            if (classElement instanceof org.eclipse.uml2.Interface) {
                J2SEVizProfileUtil
                        .setStereotype((org.eclipse.uml2.Interface) classElement);
            }
            // Interfaces are always marked abstract; a class only when its flags carry the
            // abstract modifier.
            boolean isAbstract = type.isInterface()
                    || Flags.isAbstract(type.getFlags());
            ((Classifier) classElement).setIsAbstract(isAbstract);
            ((NamedElement) classElement).setVisibility(Util
                    .getVisibility(type.getFlags()));

            IVizElement vizElement = (IVizElement) classElement;
            // The name, abstract flag and visibility just filled from the Java type are marked
            // clean, together with the nested-classifier list for the element's kind; no other
            // features are marked.
            vizElement.setClean(uml2().getNamedElement_Name());
            vizElement.setClean(uml2().getClassifier_IsAbstract());
            vizElement.setClean(uml2().getNamedElement_Visibility());
            if (classElement instanceof org.eclipse.uml2.Class) {
                vizElement.setClean(uml2().getClass_NestedClassifier());
            }
            if (classElement instanceof org.eclipse.uml2.Interface) {
                vizElement.setClean(uml2().getInterface_NestedClassifier());
            }
            // The element is activated with the shared adapter and its ref and only then cached,
            // and later adapt and resolve calls check that cache first.
            vizElement.activate(instance, vr);
            SemanticCache.cache(classElement);
            return classElement;

        } catch (Exception e) {
            Trace.catching(J2SEVizPlugin.getDefault(),
                    J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                    "adapt", e); //$NON-NLS-1$
        }

        return null;
    }

    /**
     * Checks the cache first; on a miss it resolves the ref to its IType and adapts it with the
     * EClass that createVizRef recorded in the ref. If the ref no longer resolves, adapt receives
     * null and returns null.
     */
    public EObject resolve(VizRef vr) {

        EObject eObj = SemanticCache
                .getCachedElement(new VizRefSemanticKey(vr));
        if (eObj != null) {
            return eObj;
        }

        IType type = (IType) ClassVizRefHandler.getInstance()
                .resolveToPSMElement(vr);
        return adapt(type, VizCoreUtil.getAdaptedEClass(vr));
    }

    /**
     * No listeners are kept, so adding one has no effect and provider changes are never announced.
     */
    public void addProviderChangeListener(IProviderChangeListener listener) {

    }

    /**
     * Claims every operation it is asked about, without inspecting it.
     */
    public boolean provides(IOperation operation) {
        return true;
    }

    /**
     * Nothing is removed because addProviderChangeListener keeps nothing.
     */
    public void removeProviderChangeListener(IProviderChangeListener listener) {

    }

    /**
     * Applies the same checks as adapt without building anything: the type must exist, be
     * supported and match the requested kind, where null or Classifier means any kind.
     */
    public boolean canAdapt(Object object, EClass langKind) {

        if (object == null) {
            // Illegal argument.  Return false.
            return false;
        }

        // A non-IType argument raises ClassCastException here, and this method does not catch it.
        IType type = (IType) object;
        EClass realKind = uml2().getClassifier();
        // If isInterface throws, realKind stays Classifier, so only a request with null or
        // Classifier as langKind can still pass.
        try {
            realKind = type.isInterface()
                    ? uml2().getInterface()
                    : uml2().getClass_();
        } catch (JavaModelException e) {
            Trace.catching(J2SEVizPlugin.getDefault(),
                    J2SEVizDebugOptions.EXCEPTIONS_CATCHING, ClassAdapter.class,
                    "canAdapt", e); //$NON-NLS-1$
        }
        if (langKind == null || langKind == uml2().getClassifier()) {
            langKind = realKind;
        }
        if (type.exists() && langKind == realKind && isTypeSupported(type)) {
            return true;
        }

        return false;
    }

    /**
     * True when the ref resolves to an IType that exists; unlike resolve, nothing is adapted,
     * created or cached.
     */
    public boolean canResolve(VizRef vr) {

        if (vr == null) {
            return false;
        }

        IType type = (IType) ClassVizRefHandler.getInstance()
                .resolveToPSMElement(vr);
        if (type != null && type.exists()) {
            return true;
        }

        return false;
    }

    /**
     * Does nothing, so feature contents are never checked by this adapter.
     */
    public void verifyFeatureContents(EObject eObj,
            EStructuralFeature sf, Object hint) {

    }
}
