/*
 * Builds and caches trees of viewer elements that show the inheritance around one input model
 * element. setInput clears the old state and climbs the generalizations to find the topmost
 * ancestors. It then builds a tree down from those ancestors that follows only the paths to the
 * input, and under the input it adds every subtype, including implementing classifiers. A second
 * node for the input holds its supertypes and implementation contracts. All model queries run
 * inside OperationUtil.runAsRead read actions and throw IllegalStateException when a
 * generalization cycle is found. Three maps link model elements to the nodes built for them, and
 * FilterOutHierarchy, called after setInput, marks nodes whose subtree holds no member matching
 * the selected members.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.ui.views.internal.ModelerUIViewsPlugin;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Feature;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;

/**
 * Keeps all built nodes and lookup maps between calls; every public query reads or extends this
 * state rather than rebuilding it.
 */
public class InheritanceHierarchyBuilder
    implements IInheritanceHierarchyBuilder
{

    /**
     * The three maps are created here, and rootViewerElements in its field initializer;
     * selectedMembers stays null until dispose or FilterOutHierarchy sets it.
     */
    public InheritanceHierarchyBuilder()
    {
        input = null;
        subTypeInputViewerElement = null;
        superTypeInputViewerElement = null;
        modelElementToViewerElementMap = new HashMap();
        memberElementToViewerElementMap = new HashMap();
        selectedMemberElementToViewerElementMap = new HashMap();
    }

    /**
     * Calls dispose first so nodes and map entries from the previous input are gone; a null input
     * leaves the builder empty. The super-type node is mapped before buildHierarchy runs, so
     * getCorrespondingViewerElementsFor(input) lists it ahead of the input's node or nodes in the
     * root tree. The declared IllegalStateException comes from the cycle checks in the hierarchy
     * queries.
     */
    public void setInput(EObject input)
        throws IllegalStateException
    {
        dispose();
        this.input = input;
        if(input != null)
        {
            // The model URI is set only for an input held in a resource; otherwise it stays null
            // from dispose.
            setInputGUID(EObjectUtil.getID(getInput()));
            if(getInput().eResource() != null)
                setModelURI(getInput().eResource().getURI());
            superTypeInputViewerElement = new IEViewerElement(input);
            addViewerElementToElementMap(input, superTypeInputViewerElement);
            // Fills rootViewerElements and sets subTypeInputViewerElement when the input is
            // reached in the downward walk.
            buildHierarchy(input);
            // Uses the extended queries, so implementation contracts appear in the super-type tree
            // as well as general classifiers.
            recursivelyBuildParentHierarchy(superTypeInputViewerElement);
        }
    }

    public EObject getInput()
    {
        return input;
    }

    public String getInputGUID()
    {
        return inputGUID;
    }

    private void setInputGUID(String inputGUID)
    {
        this.inputGUID = inputGUID;
    }

    public URI getModelURI()
    {
        return modelURI;
    }

    private void setModelURI(URI modelURI)
    {
        this.modelURI = modelURI;
    }

    /**
     * Returns a fresh array on each call, so changing it does not alter the stored roots.
     */
    public IViewerElement[] getRoots()
    {
        return (IViewerElement[])rootViewerElements.toArray(new IViewerElement[rootViewerElements.size()]);
    }

    public IViewerElement getSubTypeInput()
    {
        return subTypeInputViewerElement;
    }

    public IViewerElement getSuperTypeInput()
    {
        return superTypeInputViewerElement;
    }

    /**
     * Disposes the two input nodes, every root and every selected member, then puts in new empty
     * lists and clears the three maps. The null and empty checks let it run on a builder that was
     * never given input or is already disposed.
     */
    public void dispose()
    {
        if(subTypeInputViewerElement != null)
            subTypeInputViewerElement.dispose();
        if(superTypeInputViewerElement != null)
            superTypeInputViewerElement.dispose();
        subTypeInputViewerElement = null;
        superTypeInputViewerElement = null;
        if(!rootViewerElements.isEmpty())
        {
            Iterator i = rootViewerElements.iterator();
            do
            {
                if(!i.hasNext())
                    break;
                IViewerElement root = (IViewerElement)i.next();
                root.dispose();
            } while(true);
        }
        rootViewerElements = new ArrayList(1);
        if(selectedMembers != null && !selectedMembers.isEmpty())
        {
            Iterator i = selectedMembers.iterator();
            do
            {
                if(!i.hasNext())
                    break;
                IViewerElement member = (IViewerElement)i.next();
                member.dispose();
            } while(true);
        }
        // Leaves selectedMembers as an empty list, so getFilteredContatinedMembers returns an
        // empty result until FilterOutHierarchy supplies a list.
        selectedMembers = new ArrayList(1);
        modelElementToViewerElementMap.clear();
        memberElementToViewerElementMap.clear();
        selectedMemberElementToViewerElementMap.clear();
        setInputGUID(null);
        setModelURI(null);
    }

    /**
     * Returns a node for each Feature owned by parent and, when getAllInheritedMembers is true,
     * for each Feature of every transitively extended supertype. Features are gathered in a
     * HashSet, so a feature reached by two paths appears once, and the result follows set
     * iteration order, not model order. With cacheInMembersMap true the member map is cleared
     * first and then refilled. With false the nodes go into the selected-member map, which is not
     * cleared here. A parent that is not a MODELING Classifier gives an empty array, and an
     * abandoned read action is traced, logged and also gives an empty array.
     */
    public IViewerElement[] getContainedElements(Object parent, final boolean getAllInheritedMembers, boolean cacheInMembersMap)
    {
        if(cacheInMembersMap)
            clearViewerElementToMemberElementMap();
        if((parent instanceof Classifier) && 
            EObjectUtil.getType((Classifier)parent) == MObjectType.MODELING)
        {
            final Classifier inputElement = (Classifier)parent;
            try
            {
                final Set elements = new HashSet();
                OperationUtil.runAsRead(new Runnable() {

                    public void run()
                    {
                        getOwnedElements(inputElement, elements);
                        if(getAllInheritedMembers)
                        {
                            // Supertypes come from the extended query, so classifiers reached
                            // through Implementation contracts also give their features; only
                            // MODELING classifiers among them are read.
                            EObject superElements[] = getAllExtentedSuperElementsFor(inputElement);
                            for(int i = 0; i < superElements.length; i++)
                                if((superElements[i] instanceof Classifier) && 
                                    EObjectUtil.getType(superElements[i]) == MObjectType.MODELING)
                                    getOwnedElements((Classifier)superElements[i], elements);

                            return;
                        } else
                        {
                            return;
                        }
                    }

                    private void getOwnedElements(Classifier containingElement, Set ownedElements)
                    {
                        // The features are copied into a list and each is resolved before the
                        // instanceof test, so the Feature check is made on the object
                        // ProxyUtil.resolve returns.
                        List refs = new ArrayList(containingElement.getFeatures());
                        EObject allOwnedElements[] = new EObject[refs.size()];
                        for(int i = 0; i < refs.size(); i++)
                        {
                            allOwnedElements[i] = ProxyUtil.resolve((InternalEObject)refs.get(i));
                            if(allOwnedElements[i] instanceof Feature)
                                ownedElements.add(allOwnedElements[i]);
                        }

                    }
                });
                EObject members[] = new EObject[elements.size()];
                elements.toArray(members);
                // Each call makes new IEViewerElement objects, so the same feature gets a new
                // node, and a new map entry, every time.
                return convertToIViewerElements(members, cacheInMembersMap);
            }
            catch(MSLActionAbandonedException e)
            {
                Trace.catching(ModelerUIViewsPlugin.getDefault(), ModelerDebugOptions.EXCEPTIONS_CATCHING, getClass(), "getContainedElements", e);
                Log.warning(ModelerUIViewsPlugin.getDefault(), 10, e.getMessage(), e);
            }
        }
        return new IViewerElement[0];
    }

    /**
     * Returns the members of parent's element that match some selected member by name and
     * metaclass; parent must be an IEViewerElement. The getContainedElements call with false,
     * false adds entries to selectedMemberElementToViewerElementMap on every call. Either branch
     * loops over the shorter list and searches the longer one linearly. Example: 2 contained and 5
     * selected use the first branch, and the result keeps contained order with each member at most
     * once. Otherwise the result follows selected order, and a contained member matching two
     * selected members is added twice.
     */
    public ArrayList getFilteredContatinedMembers(Object parent)
    {
        ArrayList filteredContatinedElems = new ArrayList();
        if(selectedMembers == null || selectedMembers.size() < 1)
            return filteredContatinedElems;
        ArrayList contatinedElems = new ArrayList(Arrays.asList(getContainedElements(((IEViewerElement)parent).getElement(), false, false)));
        if(contatinedElems.size() < selectedMembers.size())
        {
            for(Iterator i = contatinedElems.iterator(); i.hasNext();)
            {
                Object next = i.next();
                if(next instanceof IEViewerElement)
                {
                    // members are matched by name and metaclass rather than by identity
                    IEViewerElement o = new IEViewerElement(((IEViewerElement)next).getElement()) {

                        // Makes the wrapper compare by name and metaclass through areEqual instead
                        // of by identity.
                        public boolean equals(Object obj)
                        {
                            if(obj instanceof IEViewerElement)
                                return areEqual(this, (IEViewerElement)obj);
                            else
                                return false;
                        }

                        // List.contains and indexOf use only equals, so this hashCode is not
                        // consulted by the lookups below; it agrees with areEqual through getHash.
                        public int hashCode()
                        {
                            return getElement() != null ? getHash(this) : -1;
                        }

                    };
                    // List.contains calls o.equals on each selected element, so the
                    // name-and-metaclass test applies even though the selected elements are plain
                    // IEViewerElements; the original contained node, not the wrapper, is added.
                    if(selectedMembers.contains(o))
                        filteredContatinedElems.add(next);
                }
            }

        } else
        {
            for(Iterator i = selectedMembers.iterator(); i.hasNext();)
            {
                Object next = i.next();
                if(next instanceof IEViewerElement)
                {
                    IEViewerElement o = new IEViewerElement(((IEViewerElement)next).getElement()) {

                        public boolean equals(Object obj)
                        {
                            if(obj instanceof IEViewerElement)
                                return areEqual(this, (IEViewerElement)obj);
                            else
                                return false;
                        }

                        public int hashCode()
                        {
                            return getElement() != null ? getHash(this) : -1;
                        }

                    };
                    int index;
                    // indexOf stops at the first matching contained node, and that node, not the
                    // wrapper, goes into the result.
                    if((index = contatinedElems.indexOf(o)) >= 0)
                        filteredContatinedElems.add(contatinedElems.get(index));
                }
            }

        }
        return filteredContatinedElems;
    }

    /**
     * True for the same wrapper object; otherwise both elements must be non-null, have equal names
     * by EObjectUtil.getName and have the same eClass. Example: an operation named "size" in class
     * A matches an operation "size" in class B, but not a property "size". Two wrappers with null
     * elements match only if they are the same object.
     */
    final boolean areEqual(IEViewerElement A, IEViewerElement B)
    {
        boolean result = false;
        if(A == B)
            return true;
        if(B.getElement() != null && A.getElement() != null)
        {
            String objName = EObjectUtil.getName((EObject)B.getElement());
            String myName = EObjectUtil.getName((EObject)A.getElement());
            result = myName.equals(objName);
            result = result && ((Element)A.getElement()).eClass().equals(((Element)B.getElement()).eClass());
        }
        return result;
    }

    /**
     * Example: name hash n and eClass hash c give 3n + 17c, so two wrappers that areEqual accepts
     * (same name, same eClass) always get the same value. The assertion requires the wrapped
     * element to be an EObject.
     */
    final int getHash(IEViewerElement eViewerElement)
    {
        Assert.isTrue(eViewerElement.getElement() instanceof EObject);
        EObject eObj = (EObject)eViewerElement.getElement();
        EClass eClass = eObj.eClass();
        return 3 * EObjectUtil.getName(eObj).hashCode() + 17 * (eClass != null ? eClass.hashCode() : 1);
    }

    /**
     * Both branches build the node the same way and differ only in the map that records it; map
     * lists are appended to, so a key can gather nodes from several calls.
     */
    private IViewerElement[] convertToIViewerElements(EObject elements[], boolean cacheInMembersMap)
    {
        IViewerElement viewerElements[] = new IViewerElement[elements.length];
        for(int i = 0; i < elements.length; i++)
            if(cacheInMembersMap)
            {
                viewerElements[i] = new IEViewerElement(elements[i]);
                addViewerElementToMemberElementMap(elements[i], viewerElements[i]);
            } else
            {
                viewerElements[i] = new IEViewerElement(elements[i]);
                addViewerElementToSelectedMemberElementMap(elements[i], viewerElements[i]);
            }

        return viewerElements;
    }

    /**
     * Returns the direct subtypes of element: the specific classifier of each Generalization among
     * its relationships and, with extended, the implementing classifier of each Implementation.
     * Relationships whose other end resolves to null or to element itself are skipped, and
     * duplicates are kept. Each subtype is checked for a generalization cycle, and a cycle raises
     * IllegalStateException listing the cycle's generalizations. A non-Element input returns null
     * rather than an empty array.
     */
    private EObject[] getSubElements(final EObject element, final boolean extended)
    {
        if(element instanceof Element)
        {
            // A one-slot array lets the anonymous Runnable replace the list, since a captured
            // local variable must be final.
            final ArrayList subtypesList[] = new ArrayList[1];
            subtypesList[0] = new ArrayList();
            try
            {
                OperationUtil.runAsRead(new Runnable() {

                    public void run()
                    {
                        subtypesList[0] = new ArrayList();
                        Collection relations = ElementOperations.queryRelationships((Element)element, new NullProgressMonitor());
                        for(Iterator i = relations.iterator(); i.hasNext();)
                        {
                            EObject relation = (EObject)i.next();
                            // Generalizations are always kept and Implementations only when
                            // extended is true. Example: an Implementation with extended false
                            // gives true && true, so it is skipped; with extended true the right
                            // side is false, so it is kept; any other relation with extended true
                            // is skipped.
                            if(!(relation instanceof Generalization) && (!extended || !(relation instanceof Implementation)))
                                continue;
                            InternalEObject subtypeRef;
                            if(relation instanceof Generalization)
                            {
                                Generalization generalization = (Generalization)relation;
                                subtypeRef = (InternalEObject)generalization.getSpecific();
                            } else
                            {
                                Implementation implementation = (Implementation)relation;
                                subtypeRef = (InternalEObject)implementation.getImplementingClassifier();
                            }
                            Assert.isNotNull(subtypeRef);
                            EObject subtype = ProxyUtil.resolve(subtypeRef);
                            if(subtype == null || subtype == element)
                                continue;
                            ArrayList results = new ArrayList();
                            // validateGeneralizationCycle fills results with the elements it
                            // passed, which getGeneralizations turns into the generalizations used
                            // in the error message.
                            if(!InheritanceExplorerUtil.validateGeneralizationCycle((Classifier)subtype, results))
                                throw new IllegalStateException(getCyclicErrorMsg(InheritanceExplorerUtil.getGeneralizations(results)));
                            subtypesList[0].add(subtype);
                        }

                    }
                });
            }
            catch(MSLActionAbandonedException e)
            {
                e.printStackTrace();
            }
            // If the read action is abandoned before its body runs, the array slot still holds
            // the empty list here.
            return (EObject[])subtypesList[0].toArray(new EObject[subtypesList[0].size()]);
        } else
        {
            return null;
        }
    }

    public EObject[] getSubElementsFor(EObject parentElement)
    {
        return getSubElements(parentElement, false);
    }

    public EObject[] getExtentedSubElementsFor(EObject parentElement)
    {
        return getSubElements(parentElement, true);
    }

    /**
     * Collects all descendants depth-first, each direct subtype followed at once by its own
     * descendants. Example: A with subtypes B and C, where B has D, gives [B, D, C]. A type
     * reached by two paths is listed twice, and the recursion ends only because getSubElements
     * throws on a cycle.
     */
    private EObject[] getAllSubElements(EObject element, boolean extended)
    {
        EObject subElems[] = getSubElements(element, extended);
        if(subElems.length == 0)
            return subElems;
        ArrayList subElemsList = new ArrayList();
        for(int i = 0; i < subElems.length; i++)
        {
            subElemsList.add(subElems[i]);
            subElemsList.addAll(Arrays.asList(getAllSubElements(subElems[i], extended)));
        }

        return (EObject[])subElemsList.toArray(new EObject[subElemsList.size()]);
    }

    public EObject[] getAllSubElementsFor(EObject element)
    {
        return getAllSubElements(element, false);
    }

    public EObject[] getAllExtentedSubElementsFor(EObject element)
    {
        return getAllSubElements(element, true);
    }

    /**
     * Mirrors getSubElements in the upward direction: it reads ElementOperations.getRelationships
     * and takes each Generalization's general classifier and, with extended, each Implementation's
     * contract. An element that is not of MODELING type yields an empty array.
     */
    private EObject[] getSuperElements(final EObject element, final boolean extended)
    {
        if(element instanceof Element)
        {
            final ArrayList supertypesList[] = new ArrayList[1];
            supertypesList[0] = new ArrayList();
            try
            {
                OperationUtil.runAsRead(new Runnable() {

                    public void run()
                    {
                        supertypesList[0] = new ArrayList();
                        if(EObjectUtil.getType(element) != MObjectType.MODELING)
                            return;
                        Collection relations = ElementOperations.getRelationships((Element)element);
                        for(Iterator i = relations.iterator(); i.hasNext();)
                        {
                            EObject relation = (EObject)i.next();
                            if(!(relation instanceof Generalization) && (!extended || !(relation instanceof Implementation)))
                                continue;
                            InternalEObject supertypeRef;
                            if(relation instanceof Generalization)
                            {
                                Generalization generalization = (Generalization)relation;
                                supertypeRef = (InternalEObject)generalization.getGeneral();
                            } else
                            {
                                Implementation implementation = (Implementation)relation;
                                supertypeRef = (InternalEObject)implementation.getContract();
                            }
                            Assert.isNotNull(supertypeRef);
                            EObject supertype = ProxyUtil.resolve(supertypeRef);
                            if(supertype == null || supertype == element)
                                continue;
                            ArrayList results = new ArrayList();
                            if(!InheritanceExplorerUtil.validateGeneralizationCycle((Classifier)supertype, results))
                                throw new IllegalStateException(getCyclicErrorMsg(InheritanceExplorerUtil.getGeneralizations(results)));
                            supertypesList[0].add(supertype);
                        }

                    }
                });
            }
            catch(MSLActionAbandonedException e)
            {
                e.printStackTrace();
            }
            return (EObject[])supertypesList[0].toArray(new EObject[supertypesList[0].size()]);
        } else
        {
            return null;
        }
    }

    public EObject[] getSuperElementsFor(EObject parentElement)
    {
        return getSuperElements(parentElement, false);
    }

    public EObject[] getExtentedSuperElementsFor(EObject parentElement)
    {
        return getSuperElements(parentElement, true);
    }

    /**
     * Same depth-first order as getAllSubElements: each direct supertype is followed by its own
     * ancestors, and shared ancestors are repeated.
     */
    private EObject[] getAllSuperElements(EObject element, boolean extended)
    {
        EObject superElems[] = getSuperElements(element, extended);
        if(superElems.length == 0)
            return superElems;
        ArrayList superElemsList = new ArrayList();
        for(int i = 0; i < superElems.length; i++)
        {
            superElemsList.add(superElems[i]);
            superElemsList.addAll(Arrays.asList(getAllSuperElements(superElems[i], extended)));
        }

        return (EObject[])superElemsList.toArray(new EObject[superElemsList.size()]);
    }

    public EObject[] getAllSuperElementsFor(EObject element)
    {
        return getAllSuperElements(element, false);
    }

    public EObject[] getAllExtentedSuperElementsFor(EObject element)
    {
        return getAllSuperElements(element, true);
    }

    /**
     * Builds one "specific -> general" line of qualified names per Generalization, and prepends
     * each new line. Example: generalizations A->B then B->A give "\nB -> A\nA -> B\n", so the
     * lines come out in reverse order. Entries whose ends do not resolve to Classifiers are
     * skipped, and an empty collection gives just "\n".
     */
    private String getCyclicErrorMsg(Collection cyclicGeneralizations)
    {
        Iterator i = cyclicGeneralizations.iterator();
        String errMsg = "\n";
        do
        {
            if(!i.hasNext())
                break;
            Object next = i.next();
            if(next instanceof Generalization)
            {
                InternalEObject specificRef = (InternalEObject)((Generalization)next).getSpecific();
                EObject specific = ProxyUtil.resolve(specificRef);
                InternalEObject generalRef = (InternalEObject)((Generalization)next).getGeneral();
                EObject general = ProxyUtil.resolve(generalRef);
                if((specific instanceof Classifier) && (general instanceof Classifier))
                    errMsg = (new StringBuffer("\n")).append(((Classifier)specific).getQualifiedName()).append(" -> ").append(((Classifier)general).getQualifiedName()).append(errMsg).toString();
            }
        } while(true);
        return errMsg;
    }

    /**
     * Climbs the plain generalizations (no Implementations) from the input to gather every
     * ancestor into allparents and the topmost ones into roots. The input is then added to
     * allparents so that the downward walk from the roots can reach it.
     */
    private void buildHierarchy(EObject inputElement)
    {
        ArrayList allparents = new ArrayList(5);
        ArrayList roots = new ArrayList(1);
        ArrayList newparents = new ArrayList(1);
        if(!getRootsAndParents(inputElement, false, roots, allparents, newparents))
            recursivelyBuildParentsAndRoots(roots, allparents, newparents);
        allparents.add(inputElement);
        // When the input has supertypes it is never added to roots, so this branch is taken. The
        // else branch runs only when the input is its own single root, for example when it has no
        // generalizations or is not an Element.
        if(roots.size() != 1 || roots.get(0) != inputElement)
        {
            IEViewerElement root;
            // The loop's update clause runs recursivelyBuildHierarchy after each body, so each
            // root is created, mapped and listed before its subtree is built.
            for(Iterator i = roots.iterator(); i.hasNext(); recursivelyBuildHierarchy(root, allparents))
            {
                root = new IEViewerElement(i.next());
                addViewerElementToElementMap((EObject)root.getElement(), root);
                rootViewerElements.add(root);
            }

        } else
        {
            IEViewerElement inputViewerElem = new IEViewerElement(inputElement);
            addViewerElementToElementMap(inputElement, inputViewerElem);
            rootViewerElements.add(inputViewerElem);
            // The input is the root here, so its node is also the sub-type input, and its full
            // extended subtree is built under it.
            if(subTypeInputViewerElement == null)
                subTypeInputViewerElement = inputViewerElem;
            recursivelyBuildChildHierarchy(inputViewerElem);
        }
    }

    /**
     * Appends element's direct general classifiers to both parents and newparents and returns true
     * when it has none. A root is added to roots unless it is already there. A non-Element is
     * added to roots at once, even if already present. An element that is not of MODELING type, or
     * a read action abandoned before its body runs, leaves isRoot true, so the element counts as a
     * root.
     */
    private boolean getRootsAndParents(final EObject element, final boolean extended, final ArrayList roots, final ArrayList parents, final ArrayList newparents)
    {
        // XOR with true negates the test, so this branch handles a non-Element.
        if((element instanceof Element) ^ true)
        {
            roots.add(element);
            return true;
        }
        final Collection supertypesList[] = new Collection[1];
        supertypesList[0] = new ArrayList(1);
        final boolean isRoot[] = {
            true
        };
        try
        {
            OperationUtil.runAsRead(new Runnable() {

                public void run()
                {
                    supertypesList[0] = new ArrayList();
                    if(EObjectUtil.getType(element) != MObjectType.MODELING)
                        return;
                    Collection relations = ElementOperations.getRelationships((Element)element);
                    for(Iterator i = relations.iterator(); i.hasNext();)
                    {
                        EObject relation = (EObject)i.next();
                        if(!(relation instanceof Generalization) && (!extended || !(relation instanceof Implementation)))
                            continue;
                        InternalEObject supertypeRef = null;
                        if(relation instanceof Generalization)
                        {
                            Generalization generalization = (Generalization)relation;
                            supertypeRef = (InternalEObject)generalization.getGeneral();
                        } else
                        {
                            Implementation implementation = (Implementation)relation;
                            supertypeRef = (InternalEObject)implementation.getContract();
                        }
                        Assert.isNotNull(supertypeRef);
                        EObject supertype = ProxyUtil.resolve(supertypeRef);
                        if(supertype == null || supertype == element)
                            continue;
                        ArrayList elems = new ArrayList();
                        if(!InheritanceExplorerUtil.validateGeneralizationCycle((Classifier)supertype, elems))
                            throw new IllegalStateException(getCyclicErrorMsg(InheritanceExplorerUtil.getGeneralizations(elems)));
                        isRoot[0] = false;
                        supertypesList[0].add(supertype);
                    }

                }
            });
        }
        catch(MSLActionAbandonedException e)
        {
            e.printStackTrace();
        }
        // parents can gather duplicates when two paths share an ancestor; newparents holds only
        // this level's results for the caller to climb next.
        parents.addAll(supertypesList[0]);
        newparents.addAll(supertypesList[0]);
        if(isRoot[0] && !roots.contains(element))
            roots.add(element);
        return isRoot[0];
    }

    /**
     * Climbs from each newly found parent until the roots are reached, giving each parent its own
     * newparents list. Shared ancestors are visited once per path, and roots.contains in
     * getRootsAndParents keeps an Element root from being listed twice.
     */
    private void recursivelyBuildParentsAndRoots(ArrayList roots, ArrayList allparents, ArrayList newparents)
    {
        Iterator i = newparents.iterator();
        do
        {
            if(!i.hasNext())
                break;
            Object parent = i.next();
            if(parent instanceof EObject)
            {
                // Reassigning the parameter does not change the iterator, which still walks the
                // list passed in.
                newparents = new ArrayList(1);
                if(!getRootsAndParents((EObject)parent, false, roots, allparents, newparents))
                    recursivelyBuildParentsAndRoots(roots, allparents, newparents);
            }
        } while(true);
    }

    /**
     * Adds only children that are ancestors of the input or the input itself, so side branches are
     * left out. Example: D extends B, B and C extend A, input D: allparents is [B, A, D], so A
     * gets B but not C, B gets D, and D gets its full subtree. If the input is reached by two
     * paths it appears under each, and the first one becomes subTypeInputViewerElement.
     */
    private void recursivelyBuildHierarchy(IViewerElement parent, ArrayList elements)
    {
        EObject parentElement = (EObject)parent.getElement();
        ArrayList children = getChildrenInList(parentElement, elements);
        Iterator i = children.iterator();
        do
        {
            if(!i.hasNext())
                break;
            EObject childElement = (EObject)i.next();
            IEViewerElement child = new IEViewerElement(childElement);
            addViewerElementToElementMap(childElement, child);
            parent.addChild(child);
            if(child.getElement() == getInput())
            {
                recursivelyBuildChildHierarchy(child);
                if(subTypeInputViewerElement == null)
                    subTypeInputViewerElement = child;
            } else
            {
                recursivelyBuildHierarchy(child, elements);
            }
        } while(true);
    }

    /**
     * Uses only Generalization subtypes, in the order getSubElementsFor returns them, keeping
     * those present in elements.
     */
    private ArrayList getChildrenInList(EObject parentElement, ArrayList elements)
    {
        ArrayList childrenInList = new ArrayList(1);
        EObject children[] = getSubElementsFor(parentElement);
        for(int i = 0; i < children.length; i++)
            if(elements.contains(children[i]))
                childrenInList.add(children[i]);

        return childrenInList;
    }

    /**
     * Adds every extended subtype recursively and maps each new node; the recursion ends only
     * because the subtype query throws on a cycle.
     */
    private void recursivelyBuildChildHierarchy(IViewerElement parent)
    {
        EObject parentElement = (EObject)parent.getElement();
        EObject children[] = getExtentedSubElementsFor(parentElement);
        if(children != null)
        {
            for(int i = 0; i < children.length; i++)
            {
                IEViewerElement child = new IEViewerElement(children[i]);
                addViewerElementToElementMap(children[i], child);
                parent.addChild(child);
                recursivelyBuildChildHierarchy(child);
            }

        }
    }

    /**
     * In the super-type tree the supertypes are added as children, so the tree shows the input at
     * the top with its ancestors below. The null check covers a non-Element, for which
     * getSuperElements returns null.
     */
    private void recursivelyBuildParentHierarchy(IViewerElement child)
    {
        EObject childElement = (EObject)child.getElement();
        EObject parents[] = getExtentedSuperElementsFor(childElement);
        if(parents != null)
        {
            for(int i = 0; i < parents.length; i++)
            {
                IEViewerElement parent = new IEViewerElement(parents[i]);
                addViewerElementToElementMap(parents[i], parent);
                child.addChild(parent);
                recursivelyBuildParentHierarchy(parent);
            }

        }
    }

    /**
     * Keeps the caller's list itself and clears the selected-member map, since
     * getFilteredContatinedMembers refills it for each node visited. The roots are marked first;
     * the sub-type input node also sits inside the root tree and is marked again by
     * FilterOutSubHierarchy from the same children.
     */
    public void FilterOutHierarchy(ArrayList selectedMembrs)
    {
        selectedMemberElementToViewerElementMap.clear();
        selectedMembers = selectedMembrs;
        FilterOutRootHierarchy();
        FilterOutSuperHierarchy();
        FilterOutSubHierarchy();
    }

    private void FilterOutSubHierarchy()
    {
        if(getSubTypeInput() instanceof IEViewerElement)
            ((IEViewerElement)getSubTypeInput()).setFilteredOut(FilterOutChildren(getSubTypeInput()));
    }

    private void FilterOutSuperHierarchy()
    {
        if(getSuperTypeInput() instanceof IEViewerElement)
            ((IEViewerElement)getSuperTypeInput()).setFilteredOut(FilterOutChildren(getSuperTypeInput()));
    }

    private void FilterOutRootHierarchy()
    {
        IViewerElement roots[] = getRoots();
        for(int i = 0; i < roots.length; i++)
            if(roots[i] instanceof IEViewerElement)
                ((IEViewerElement)roots[i]).setFilteredOut(FilterOutChildren(roots[i]));

    }

    /**
     * Post-order walk that sets each child's filtered flag to the child's own result and returns
     * false, meaning keep, when this element's own members match the selection or any child is
     * kept. A leaf with no match returns true. Example: root A with child B whose member matches:
     * B gives false, so A also gives false and stays shown even though A has no match itself.
     * Callers set the flag on the top node, and every node must be an IEViewerElement.
     */
    private boolean FilterOutChildren(IViewerElement element)
    {
        boolean endresult = true;
        boolean result = true;
        IViewerElement childs[] = element.getChildren();
        for(int i = 0; i < childs.length; i++)
        {
            result = FilterOutChildren(childs[i]);
            if(!result)
                endresult = false;
            ((IEViewerElement)childs[i]).setFilteredOut(result);
        }

        // The own-member test comes after the loop, so the children's flags are set even when this
        // element itself matches.
        if(getFilteredContatinedMembers(element).size() > 0)
            return false;
        if(childs.length == 0)
            return true;
        else
            return endresult;
    }

    private void clearViewerElementToMemberElementMap()
    {
        memberElementToViewerElementMap.clear();
    }

    /**
     * Converts the selection to model elements through getIElements and looks each one up in the
     * member map; entries that are not EObjects or have no nodes add nothing. Only members cached
     * by the latest getContainedElements call with cacheInMembersMap true can be found.
     */
    public IViewerElement[] getCorrespondingMembersViewerElementsFor(List members)
    {
        ArrayList viewerElems = new ArrayList(members.size());
        List elems = InheritanceExplorerUtil.getIElements(new StructuredSelection(members));
        for(int i = 0; i < elems.size(); i++)
        {
            Object next = elems.get(i);
            if(next instanceof EObject)
                viewerElems.addAll(Arrays.asList(getMembersViewerElements((EObject)next)));
        }

        return (IViewerElement[])viewerElems.toArray(new IViewerElement[viewerElems.size()]);
    }

    private IViewerElement[] getMembersViewerElements(EObject element)
    {
        ArrayList viewerElemList = (ArrayList)memberElementToViewerElementMap.get(element);
        if(viewerElemList != null)
            return (IViewerElement[])viewerElemList.toArray(new IViewerElement[0]);
        else
            return new IViewerElement[0];
    }

    private void addViewerElementToMemberElementMap(EObject key, IViewerElement element)
    {
        ArrayList elems = (ArrayList)memberElementToViewerElementMap.get(key);
        if(elems == null)
            memberElementToViewerElementMap.put(key, elems = new ArrayList());
        elems.add(element);
    }

    /**
     * Same lookup against the selected-member map, which getContainedElements fills with
     * cacheInMembersMap false, as during filtering.
     */
    public IViewerElement[] getCorrespondingSelectedMembersViewerElementsFor(List selectedMembrs)
    {
        ArrayList viewerElems = new ArrayList(selectedMembrs.size());
        List elems = InheritanceExplorerUtil.getIElements(new StructuredSelection(selectedMembrs));
        for(int i = 0; i < elems.size(); i++)
        {
            Object next = elems.get(i);
            if(next instanceof EObject)
                viewerElems.addAll(Arrays.asList(getSelectedMembersViewerElements((EObject)next)));
        }

        return (IViewerElement[])viewerElems.toArray(new IViewerElement[viewerElems.size()]);
    }

    private IViewerElement[] getSelectedMembersViewerElements(EObject element)
    {
        ArrayList viewerElemList = (ArrayList)selectedMemberElementToViewerElementMap.get(element);
        if(viewerElemList != null)
            return (IViewerElement[])viewerElemList.toArray(new IViewerElement[0]);
        else
            return new IViewerElement[0];
    }

    private void addViewerElementToSelectedMemberElementMap(EObject key, IViewerElement element)
    {
        ArrayList elems = (ArrayList)selectedMemberElementToViewerElementMap.get(key);
        if(elems == null)
            selectedMemberElementToViewerElementMap.put(key, elems = new ArrayList());
        elems.add(element);
    }

    /**
     * For the input element the result holds the super-type node first and then its node or nodes
     * in the root tree.
     */
    public IViewerElement[] getCorrespondingViewerElementsFor(List elements)
    {
        ArrayList viewerElems = new ArrayList(elements.size());
        List elems = InheritanceExplorerUtil.getIElements(new StructuredSelection(elements));
        for(int i = 0; i < elems.size(); i++)
        {
            Object next = elems.get(i);
            if(next instanceof EObject)
                viewerElems.addAll(Arrays.asList(getCorrespondingViewerElementsFor((EObject)next)));
        }

        return (IViewerElement[])viewerElems.toArray(new IViewerElement[viewerElems.size()]);
    }

    /**
     * Model elements reached by several paths return every node built for them, in the order they
     * were built.
     */
    public IViewerElement[] getCorrespondingViewerElementsFor(EObject element)
    {
        ArrayList viewerElemList = (ArrayList)modelElementToViewerElementMap.get(element);
        if(viewerElemList != null)
            return (IViewerElement[])viewerElemList.toArray(new IViewerElement[0]);
        else
            return new IViewerElement[0];
    }

    /**
     * Appends rather than replaces, so an element placed in the tree by several paths maps to all
     * of its nodes.
     */
    private void addViewerElementToElementMap(EObject key, IViewerElement element)
    {
        ArrayList elems = (ArrayList)modelElementToViewerElementMap.get(key);
        if(elems == null)
            modelElementToViewerElementMap.put(key, elems = new ArrayList());
        elems.add(element);
    }

    /**
     * The input's node inside the root tree, whose children are its full extended subtree; null
     * until buildHierarchy reaches the input.
     */
    private IViewerElement subTypeInputViewerElement;
    /**
     * A separate node for the input whose children are its supertypes and contracts, built by
     * recursivelyBuildParentHierarchy.
     */
    private IViewerElement superTypeInputViewerElement;
    private EObject input;
    private String inputGUID;
    private URI modelURI;
    /**
     * Top-level nodes of the downward tree: the topmost ancestors, or the input itself when it has
     * none.
     */
    private ArrayList rootViewerElements = new ArrayList(1);
    /**
     * Members set by FilterOutHierarchy and held by reference; dispose disposes each entry before
     * replacing the list.
     */
    private ArrayList selectedMembers;
    /**
     * Model element to every node built for it in either hierarchy tree.
     */
    private HashMap modelElementToViewerElementMap;
    /**
     * Member element to nodes made by getContainedElements with cacheInMembersMap true; cleared at
     * the start of each such call.
     */
    private HashMap memberElementToViewerElementMap;
    /**
     * Member element to nodes made by getContainedElements with cacheInMembersMap false; cleared
     * at the start of each FilterOutHierarchy call.
     */
    private HashMap selectedMemberElementToViewerElementMap;

}
