/*
 * Turns XML into an array of FilteredSolution objects, each pairing a solution functor with the
 * solutions it guards. The create method collects the requested elements, and loadSolutions
 * chooses one of two layouts for each of them. Functors and solutions are instantiated by class
 * name through the stored class loader, and a solution takes its name from a single
 * "refactoringname" child when one is present. No step catches errors for a single element, so one
 * bad class or missing attribute discards the whole result: it is logged and an empty array is
 * returned.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.extension.xml.ICreator;
import com.ibm.r2a.internal.engine.solution.ISolutionFunctor;
import com.ibm.r2a.internal.engine.solution.impl.FilteredSolution;
import com.ibm.r2a.internal.refactoring.caches.ICpUnitCache;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instance creator
 */
class CreatorArrayFilteredSolution implements ICreator {
    private ClassLoader loader;

    /**
     * Constructor
     */
    public CreatorArrayFilteredSolution(ClassLoader loader) {
        super();
        this.loader = loader;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.ibm.r2a.internal.engine.extension.xml.ICreator#create(java.lang.String, org.w3c.dom.Document)
    */
    public Object create(String pathNameChild, Document doc) {
        Element elt = doc.getDocumentElement();
        // Element.getElementsByTagName searches only descendants of the root, so a root element
        // carrying this tag is not itself matched.
        NodeList filteredSolutionList = elt.getElementsByTagName(pathNameChild);
        try {
            return loadSolutions(filteredSolutionList, loader);
        } catch (Throwable e) {
            R2ARuleEnginePlugin.getDefault().error(e);
            return new FilteredSolution[0];
        }
    }

    private FilteredSolution[] loadSolutions(NodeList filteredSolutionList, ClassLoader loader) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        List result = new Vector();
        for (int i = 0; i < filteredSolutionList.getLength(); i++) {
            NodeList filterSolutionNodes = getFilterSolutionNode(filteredSolutionList.item(i));
            // Filtered layout, for example <x><refactoringfilter class="F"><refactoring
            // class="S1"/><refactoring class="S2"/></refactoringfilter></x>. This gives one
            // FilteredSolution holding functor F and solutions S1 and S2. Once any
            // refactoringfilter is present, refactoring elements outside the filters are not
            // loaded.
            if (filterSolutionNodes.getLength() != 0) {
                //this is that case of "<refactoringfilter  class="classname">"
                for (int j = 0; j < filterSolutionNodes.getLength(); j++) {
                    result.add(loadFilteredSolution(filterSolutionNodes.item(j), loader));
                }
            } else {
                //this is that case of "<refactoring  class="classname">"
                //they are no specified solution functor,
                //in this case the solution functor must always return true => one create an empty solution functor
                NodeList simpleSolutionNodes = getSimpleSolutionNode(filteredSolutionList.item(i));
                for (int j = 0; j < simpleSolutionNodes.getLength(); j++) {
                    result.add(new FilteredSolution(ALWAYSTRUESOLUTIONFUNCTOR, loadSolution(simpleSolutionNodes.item(j), loader)));
                }
            }
        }
        return (FilteredSolution[]) result.toArray(new FilteredSolution[] {});
    }

    /**
     * the sub element name is "refactoringfilter"
     */
    private NodeList getFilterSolutionNode(Node node) {
        Element elt = (Element) node;
        return elt.getElementsByTagName("refactoringfilter");
    }

    /**
     * the sub element name is "refactoring"
     */
    private NodeList getSimpleSolutionNode(Node node) {
        Element elt = (Element) node;
        return elt.getElementsByTagName("refactoring");
    }

    /**
     * load the solution that corrects the problem
     */
    private ISolution loadSolution(Node solutionNode, ClassLoader loader) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // If the "class" attribute is missing, getNamedItem returns null. The resulting
        // NullPointerException propagates and aborts the whole load.
        ISolution sol = (ISolution) loader.loadClass(solutionNode.getAttributes().getNamedItem("class").getNodeValue()).newInstance();
        setNameSolution(sol, solutionNode);
        return sol;
    }

    /**
     * load the filtered solution
     */
    private FilteredSolution loadFilteredSolution(Node node, ClassLoader loader) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        ISolutionFunctor solutionFunctor = loadFunctor(node, loader);
        // Refactorings are searched at any depth under the filter and kept in document order. A
        // filter with none of them gets an empty solution array.
        NodeList refactoringNodes = ((Element) node).getElementsByTagName("refactoring");
        List l = new Vector();
        for (int i = 0; i < refactoringNodes.getLength(); i++) {
            l.add(loadSolution(refactoringNodes.item(i), loader));
        }
        return new FilteredSolution(solutionFunctor, (ISolution[]) l.toArray(new ISolution[] {}));
    }

    /**
     * instanciates the functor solution
     */
    private ISolutionFunctor loadFunctor(Node node, ClassLoader loader) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return (ISolutionFunctor) loader.loadClass(node.getAttributes().getNamedItem("class").getNodeValue()).newInstance();
    }

    /**
     * set the name of the solution
     */
    private void setNameSolution(ISolution sol, Node solutionNode) {
        Element eltSol = (Element) solutionNode;
        // The name is set only when there is exactly one "refactoringname" element; with none or
        // several, the name is left as it was. An empty refactoringname element has no first child
        // and throws NullPointerException, which aborts the load.
        if (eltSol.getElementsByTagName("refactoringname").getLength() == 1) {
            sol.setName(eltSol.getElementsByTagName("refactoringname").item(0).getFirstChild().getNodeValue());
        }
    }

    /**
     * always true solution functor
     */
    private static ISolutionFunctor ALWAYSTRUESOLUTIONFUNCTOR = new ISolutionFunctor() {
        /*
         * (non-Javadoc)
         *
         * @see com.ibm.r2a.internal.engine.solution.ISolutionFunctor#hasSolutions(com.ibm.r2a.internal.engine.IMatch, com.ibm.r2a.internal.refactoring.caches.ICpUnitCache)
         */
        public boolean hasSolutions(IMatch match, ICpUnitCache cache) {
            // Ignores both the match and the cache, so solutions from the plain layout always
            // apply.
            return true;
        }
    };
}
