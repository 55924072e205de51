package com.ibm.xtools.uml2.validation.internal.providers;

import com.ibm.xtools.emf.validation.internal.service.ITraversalStrategy;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A model traversal strategy that works over UML models.  It prunes
 * {@link EAnnotation annotations} from the traversal of the
 * hierarchy because they are not Element objects, in the UML sense, anyway.
 */
public class UmlTraversalStrategy implements ITraversalStrategy {
    /** The collection of targets to validate. */
    private Collection roots;
    
    /** The tree iterator that tells us what elements to validate. */
    private TreeIterator iterator;
    
    /** The next element found by <code>hasNext()</code>, if any. */
    private EObject nextElement;
    
    /** The progress monitor to report validation progress with. */
    private IProgressMonitor monitor;
    
    /**
     * Initializes me.
     */
    public UmlTraversalStrategy() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.emf.validation.internal.service.ITraversalStrategy#startTraversal(java.util.Collection, org.eclipse.core.runtime.IProgressMonitor)
     */
    public void startTraversal(Collection traversalRoots, IProgressMonitor progressMonitor) {
        roots = makeTargetsDisjoint(traversalRoots);
        // The task total is the count after pruning, so one worked unit per validated element
        // fills the bar exactly.
        progressMonitor.beginTask("", countElements(roots));
        this.monitor = progressMonitor;
        // Because the roots were made disjoint first, no element is visited twice.
        this.iterator = EcoreUtil.getAllContents(roots);
    }
    
    /*
     * (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        // Annotations are pruned with their whole subtree; the loop goes on until it finds an
        // accepted element or the tree ends.
        while ((nextElement == null) && iterator.hasNext()) {
            EObject candidate = (EObject) iterator.next();
            
            if (reject(candidate)) {
                // prune drops the children of the element just returned, so it must follow next
                // directly.
                iterator.prune();
            } else {
                nextElement = candidate;
            }
        }
        
        return (nextElement != null) ? true : false;
    }
    
    private boolean reject(EObject eObject) {
        return (eObject instanceof EAnnotation);
    }
    
    /*
     * (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public EObject next() {
        // hasNext is called again so that next works even when the caller skipped hasNext.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        
        EObject result = nextElement;
        // Clearing the field lets the following hasNext move forward.
        nextElement = null;
        return result;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.emf.validation.internal.service.ITraversalStrategy#elementValidated(
     *         org.eclipse.emf.ecore.EObject, org.eclipse.core.runtime.IStatus)
     */
    public void elementValidated(EObject element, IStatus status) {
        monitor.worked(1);
    }
    
    /*
     * Counts the elements contained in the specified collection and in the
     * objects in that collection.
     */
    private int countElements(Collection elements) {
        int result = 0;
        // Example: two roots where one is an annotation gives 2 - 1 = 1, plus the first root's
        // descendants. The annotation's own contents are never counted, which matches pruning.
        result = elements.size();
        
        for (Iterator iter = elements.iterator(); iter.hasNext();) {
            EObject next = (EObject) iter.next();
            
            if (reject(next)) {
                result--;
            } else {
                result += countElements(next.eContents());
            }
        }
        
        return result;
    }

    /*
     * Creates a new set containing the objects from an input collection
     * with all descendants of other objects in it removed, so that the
     * hierarchies to be validated are disjoint.  The input collection is
     * not modified.
     */
    private Set makeTargetsDisjoint(Collection objects) {
        Set result = new HashSet();
        
        for (Iterator outer = objects.iterator(); outer.hasNext();) {
            EObject outerNext = (EObject) outer.next();
            
            for (Iterator inner = result.iterator(); inner.hasNext();) {
                EObject innerNext = (EObject) inner.next();
                
                // A target under a kept root is dropped; a kept root under the new target is
                // removed. This leaves only the topmost targets.
                if (EcoreUtil.isAncestor(innerNext, outerNext)) {
                    outerNext = null;
                    break;
                } else if (EcoreUtil.isAncestor(outerNext, innerNext)) {
                    // an earlier target is a descendant of this one
                    inner.remove();
                }
            }
            
            if (outerNext != null) {
                result.add(outerNext);
            }
        }
        
        return result;
    }
}
