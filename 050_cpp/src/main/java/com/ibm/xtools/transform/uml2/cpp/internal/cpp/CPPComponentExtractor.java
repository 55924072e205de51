package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Usage;

/**
 * CPPComponentExtractor locates the elements targeted by usages of the given component
 * 
 */
public class CPPComponentExtractor
    extends AbstractContentExtractor {

    /**
     * Create a new CPPComponentExtractor
     */
    public CPPComponentExtractor() {
    }

    /**
     * @see com.ibm.xtools.transform.core.IContentExtractor#execute(ITransformContext)
     */
    public Collection execute(
            ITransformContext context) {

        Object source = context.getSource();
        // Non-component sources return null rather than an empty collection.
        if (!(source instanceof Component))
            return null;

        return getElementList((Component) source);
    }

    /*
     * return array list of elements which are targets of usage ClientDependencies on the given
     * classifier
     */
    public static ArrayList getElementList(
            Classifier source) {

        ArrayList result = new ArrayList();

        // go through each client dependency
        List allReferences = source.getClientDependencies();
        Iterator referenceIterator = allReferences.iterator();

        while (referenceIterator.hasNext()) {

            InternalEObject reference = (InternalEObject) referenceIterator.next();
            // References are resolved before the type test, so an unresolved proxy is never
            // treated as a Usage.
            EObject element = ProxyUtil.resolve(reference);

            // Only Usage dependencies contribute targets; other client dependencies are ignored.
            if (element instanceof Usage) {
                // if we found usage, get its targets
                List targets = ((Dependency) element).getTargets();
                Iterator targetIterator = targets.iterator();
                while (targetIterator.hasNext()) {
                    // go through each target
                    InternalEObject target = (InternalEObject) targetIterator.next();
                    EObject targetElement = ProxyUtil.resolve(target);
                    // Targets that resolve to null are skipped, and each remaining target is
                    // passed through substituteNestedSource before it is added.
                    if (targetElement != null) {
                        result.add(CPPTransform.substituteNestedSource(targetElement));
                    }
                }
            }
        }
        return result;
    }
}
