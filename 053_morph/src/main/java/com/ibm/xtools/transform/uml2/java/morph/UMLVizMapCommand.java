/*
 * Links a UML model element to the visualization element that stands for the Java code generated
 * from it. The constructor copies the source, the generated DOM node, the sourceRoot and the
 * unitProxy package out of the context, so the command can run after the transform has moved on.
 * map then resolves the DOM node to a Java element and records the pairing through
 * MorphUtil.addToMap. Generalizations and realizations are matched by comparing supplier names
 * against the relationships the visualizer reports after a forced resync.
 */
package com.ibm.xtools.transform.uml2.java.morph;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.map.internal.NameMap;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMPackage;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.UML2Package;

public class UMLVizMapCommand {
    private Element source;

    private IPackageFragmentRoot sourceRoot;

    private IDOMPackage domPackage;

    private IDOMCompilationUnit domUnit;

    /**
     * Generated DOM node; when it is null, map does nothing.
     */
    private IDOMNode target;

    /**
     * domPackage and domUnit stay null when no unitProxy property is set; getJavaElement reads
     * domPackage for compilation unit nodes.
     */
    public UMLVizMapCommand(ITransformContext context) {
        source = (Element) context.getSource();
        target = (IDOMNode) context.getTarget();
        sourceRoot = (IPackageFragmentRoot) context
                .getPropertyValue("sourceRoot");
        CompilationUnitProxy proxy = (CompilationUnitProxy) context
                .getPropertyValue("unitProxy");
        if (proxy != null) {
            domPackage = proxy.getPackage();
            domUnit = (IDOMCompilationUnit) proxy.getType().getParent();
        }
    }

    /**
     * Relationship kinds need a search among the visualized classifier's relationships, while
     * every other kind is adapted directly from the Java element.
     */
    public final void map(ITransformContext context) {
        if (target == null) {
            return;
        }

        UMLVisualizationService visualizer = UMLVisualizationService
                .getInstance();
        IJavaElement javaElement = getJavaElement(target);

        EClass kind = source.eClass();

        // Check the harder ones first.
        if (kind == UML2Package.eINSTANCE.getEnumeration()) {
            // Java only generates interface objects for now.
            kind = UML2Package.eINSTANCE.getInterface();
        } else if (kind == UML2Package.eINSTANCE.getEnumerationLiteral()) {
            // Java only generates property objects for now.
            kind = UML2Package.eINSTANCE.getProperty();
        }

        // Implementation is checked together with Realization and goes through the Realization
        // overload, so the source must be castable to Realization.
        if (kind == UML2Package.eINSTANCE.getGeneralization()) {
            map((Generalization) source, javaElement, context);
        } else if (kind == UML2Package.eINSTANCE.getImplementation()
                || kind == UML2Package.eINSTANCE.getRealization()) {
            map((Realization) source, javaElement, context);
        } else if (visualizer.canAdapt(javaElement, kind)) {
            EObject vizref = visualizer.adapt(javaElement, kind);

            if (vizref != null) {
                MorphUtil.addToMap(context, source, vizref);
            }
        }
    }

    /**
     * Adapts the Java element using the specific classifier's kind, so javaElement must be the
     * type generated for that classifier, then looks for the visualized generalization that points
     * at the same supplier.
     */
    private void map(
            Generalization generalization, IJavaElement javaElement,
            ITransformContext context) {
        UMLVisualizationService visualizer = UMLVisualizationService
                .getInstance();
        Classifier client = generalization.getSpecific();
        EClass clientKind = client.eClass();
        Classifier vizClient = (Classifier) visualizer.adapt(
                javaElement,
                clientKind);
        Classifier supplier = generalization.getGeneral();
        String supplierName = NameMap.getName(supplier, context);

        if (vizClient != null) {
            IVizElement vizClassifier = (IVizElement) vizClient;

            // Marking the generalization feature dirty and synchronizing it rebuilds the
            // visualized list from the current Java code before it is searched.
            vizClassifier.setDirty(
                    UML2Package.eINSTANCE.getClassifier_Generalization(),
                    null);
            vizClassifier.synchronizeFeature(
                    UML2Package.eINSTANCE.getClassifier_Generalization(),
                    null);

            for (Iterator iter = vizClient.getGeneralizations().iterator(); iter
                    .hasNext();) {
                Generalization vizGeneralization = (Generalization) iter.next();
                Classifier vizGeneral = vizGeneralization.getGeneral();
                String vizSupplierName = toJavaName(vizGeneral.qualifiedName());

                // The first generalization whose general has the same Java name wins; if none
                // matches, nothing is mapped.
                if (vizSupplierName.equals(supplierName)) {
                    MorphUtil.addToMap(
                            context,
                            generalization,
                            vizGeneralization);
                    break;
                }
            }
        }
    }

    /**
     * Reads only the first client and the first supplier of the relationship.
     */
    private void map(
            Realization realization, IJavaElement javaElement,
            ITransformContext context) {
        UMLVisualizationService visualizer = UMLVisualizationService
                .getInstance();
        Classifier client = (Classifier) realization.getClients().get(0);
        EClass clientKind = client.eClass();
        Classifier vizClient = (Classifier) visualizer.adapt(
                javaElement,
                clientKind);
        Classifier supplier = (Classifier) realization.getSuppliers().get(0);
        String supplierName = NameMap.getName(supplier, context);

        // The implementations list is searched only for an exact UML Class; interfaces and other
        // classifiers are skipped.
        if (vizClient != null
                && vizClient.eClass() == UML2Package.eINSTANCE.getClass_()) {
            IVizElement vizClass = (IVizElement) vizClient;

            vizClass
                    .setDirty(UML2Package.eINSTANCE
                            .getBehavioredClassifier_Implementation(), null);
            vizClass
                    .synchronizeFeature(UML2Package.eINSTANCE
                            .getBehavioredClassifier_Implementation(), null);

            for (Iterator iter = ((org.eclipse.uml2.Class) vizClient).getImplementations().iterator(); iter
                    .hasNext();) {
                Implementation vizImplementation = (Implementation) iter.next();
                Classifier vizSupplier = vizImplementation.getContract();
                String vizSupplierName = toJavaName(vizSupplier.qualifiedName());

                if (vizSupplierName.equals(supplierName)) {
                    MorphUtil.addToMap(
                            context,
                            realization,
                            vizImplementation);
                    break;
                }
            }
        }
    }

    /**
     * Climbs the parents until it reaches a package or compilation unit node, then resolves each
     * child within the element returned for its parent.
     */
    private IJavaElement getJavaElement(IDOMNode node) {
        if (node instanceof IDOMCompilationUnit) {
            // A compilation unit's package name comes from the unit proxy, not from the node
            // itself.
            IPackageFragment pkg = sourceRoot.getPackageFragment(domPackage
                    .getName());
            IDOMCompilationUnit domUnit = (IDOMCompilationUnit) node;

            return domUnit.getJavaElement(pkg);
        } else if (node instanceof IDOMPackage) {
            return sourceRoot.getPackageFragment(node.getName());
        }
        return node.getJavaElement(getJavaElement(node.getParent()));
    }

    /**
     * Turns a UML qualified name into a dotted name for comparison with the NameMap name, e.g.
     * "Model::pkg::Foo" loses its first segment to give "pkg::Foo", then becomes "pkg.Foo".
     */
    private String toJavaName(String qualifiedName) {
        int index = qualifiedName.indexOf("::");

        if (index != -1) {
            qualifiedName = qualifiedName.substring(index + 2);
        }
        // "Model::(default package)::Foo" is left as "(default package)::Foo" after the first
        // strip; skipping the prefix's 19 characters leaves "Foo".
        index = qualifiedName.indexOf("(default package)::");
        if (index != -1) {
            qualifiedName = qualifiedName.substring(index + 19);
        }
        return qualifiedName.replaceAll("::", ".");
    }
    
}
