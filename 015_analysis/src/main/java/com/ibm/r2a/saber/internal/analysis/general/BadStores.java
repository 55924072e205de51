/*
 * Runs each rule returned by getRulesBySeverity(minSeverity) in turn and reports code that stores
 * matching objects into matching fields. For each rule, badStoreRule is replaced,
 * getFieldsSatisfyingY collects root nodes of the object reference graph for the rule's fields,
 * and each root is traversed forward. orGraph.expandClosureMap turns those traversal results into
 * a per-root closure set. processPutRefs then collects the put references that store into those
 * fields. It fills two maps that processFieldReporting consumes at the end of the same iteration.
 * getReachableCallSites runs before any processPutRefs call, because processPutRefs keeps only put
 * references whose call site is in reachableSites.
 */
package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.internal.jdt.proxy.IClassProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField;
import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefEdge;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefEdgeForwardIterator;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefGraph;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefNode;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefNodeVisitor;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSTraverse;
import com.ibm.r2a.saber.internal.engine.analysis.util.queue.FifoNoDupPush;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cg.FullPutRef;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeNewArray;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.emf.common.util.EList;

/**
 *
 *This analysis returns information on rules - pulled in from rulebase - in which bad
 *objects are stored in bad fields possibly throwing a NotSerializableException.
 *
 *The analysis start in the following ways:<BR>
 *
 *The user can specify which rules they want to run (by minimum severity). This returned set
 *of rules will then be iterated over. <BR>
 *
 *Each rule has a field and possible field-filter which is used to narrow the field set.
 *<BR><P>
 *
 *@see INeverStoreObjectInField
 */
public class BadStores extends SaberAnalysisObserver {
    private static final String copyright =
        "Copyright (c) 2000-2004 Example Vendor Ltd. Licensed Program Material. All Rights Reserved.";
    /**
     * Name of the method looked up by reflection on every custom filter class. The method must be
     * public, take (Iterator, ObjRefNode) and return an Iterator of FullPutRef.
     */
    private static String filterPutRefsMethodName = "filterPutRefs";
    /**
     * Wrapper for the rule currently being processed, rebuilt on each pass of the rule loop.
     * processPutRefs, includeMethod and getFieldsSatisfyingY all read it, so they depend on the
     * loop having set it first.
     */
    private BadStoreRule badStoreRule;

    //default severity to get by
    public static int minSeverity = 1;

    /**
     * A null call graph raises SaberException before any rule runs. An empty rule set returns
     * early, so logAnalysisEnd is not reached in that case.
     */
    public void visitCallGraphAnalysis(CallGraph callgraph, RootGeneratorBase rootGen,
                                       Properties roots_config, String msgtag) {

        logAnalysisStart("Bad Stores");
        if(callgraph == null) {
            throw new SaberException(SaberValidatorPlugin.getPlugin().getString(
                MessageConstants.class, "BadStores.0"));
        }
        Set rules = getRulesBySeverity(minSeverity);
        if(rules.size()==0) {
            JCSSys.out("BadStore.visitCallGraphAnalysis(xx)no rules found.");
            return;
        }
        Iterator it = rules.iterator();
        while(it.hasNext())
        {
            // Called at the start of every rule, so the reporting at the end of this iteration
            // starts from a cleared state.
            clearFieldProblemReports();
            INeverStoreObjectInField rule = (INeverStoreObjectInField)it.next();
            badStoreRule = new BadStoreRule(rule);
            if(JCSSys.isTracing())
                JCSSys.out("\n\nBadStores:");
            getReachableCallSites();
            //get the field(s) of interest.
            Set roots = new HashSet();

            //This will populate roots with graphs that contain a field which
            //is of the field union filter set..
            ObjRefGraph orGraph = getFieldsSatisfyingY(callgraph, roots);

            //First gather up all of the nodes in *every* object graph
            //reachable from any of the field initialization edges
            //in order to call expandClosureMap().
            ObjRefNodeVisitor ornv;
            // The same map is handed to every visitor and then filled with each root's result. A
            // root maps to the Set of nodes reached from it, which the second pass reads back as
            // entangledObjects.
            Map visitResults = new HashMap();
            for(Iterator nodeIt = roots.iterator(); nodeIt.hasNext();) {
                ObjRefNode root = (ObjRefNode)nodeIt.next();
                ornv = new ObjRefNodeVisitor(visitResults, badStoreRule);
                JCSTraverse.traverse(root, new FifoNoDupPush(), new ObjRefEdgeForwardIterator(), ornv);
                visitResults.put(root, ornv.getResult());
            }
            // The closure map is also keyed by root, and each value is a Set of ObjRefNode. Both
            // branches below read their candidate field nodes from it.
            Map closures = orGraph.expandClosureMap(visitResults);

            Iterator itr_roots = roots.iterator();

            HashMap NonSerializablesMap = new HashMap();
            HashMap BadPutRefsMap = new HashMap();

            while(itr_roots.hasNext()) {
                ObjRefNode otf = (ObjRefNode)itr_roots.next();
                // A root without a field is only logged and skipped, so it contributes nothing to
                // either map.
                if(otf.getField()== null) {
                    JCSSys.out("DontStore: Error -- Field is null in closure map");
                } else {
                    // With object properties, a node counts only when its type is a TypeFunctTypes
                    // that the rule's object matcher accepts. Each predecessor of such a node that
                    // also lies in this root's closure is processed with that type, which later
                    // restricts put references to ones storing it. Without object properties,
                    // every node in the closure is processed with a null type and no type check.
                    if(badStoreRule.objectPropertiesSpecified()) {
                        Set entangledObjects = (Set) visitResults.get(otf);
                        Set predsSet_clone = (Set) closures.get(otf);
                        for(Iterator eoi = entangledObjects.iterator(); eoi.hasNext();) {
                            ObjRefNode oNode = (ObjRefNode)eoi.next();
                            TypeFunct paramType = oNode.getType();
                            if(paramType instanceof TypeFunctTypes) {
                                if(badStoreRule.matchObject((TypeFunctTypes) paramType)) {
                                    if(JCSSys.isTracing())
                                        JCSSys.out("Got a node that has a nonserializable in it! "+oNode);

                                    for(Iterator eid = oNode.getPreds().iterator(); eid.hasNext();) {
                                        ObjRefNode frmNode = (ObjRefNode) ((ObjRefEdge)eid.next()).getFromNode();
                                        // Predecessors outside this root's closure are ignored, so
                                        // a matching object reached through another root's field
                                        // is not charged to this one.
                                        if(predsSet_clone.contains(frmNode)) {
                                            processPutRefs(frmNode, otf, paramType,
                                                NonSerializablesMap, BadPutRefsMap);
                                        }
                                    }
                                }
                            }
                        } 
                    } else {
                        for(Iterator txitr = ((Set) closures.get(otf)).iterator(); txitr.hasNext();) {
                            ObjRefNode txfNode =  (ObjRefNode)txitr.next();
                            processPutRefs(txfNode, otf, null, NonSerializablesMap, BadPutRefsMap);
                        }
                    }
                }
            }
            // Each rule is reported separately with its own pair of maps; the maps are created
            // afresh for every rule.
            processFieldReporting(rule, NonSerializablesMap, BadPutRefsMap, closures, badStoreRule);
        }//end while.. go through all the rules         
        logAnalysisEnd("BadStores");
    }

    /**
     * Starts from the full put references into txfNode's field for txfNode's type and passes them
     * through every custom filter in turn. It then keeps only those that are not infrastructure
     * defects, that store paramType when paramType is given, and whose call site is reachable.
     * Kept references go into BadPutRefsMap (reference to the set of txf nodes). They are also
     * merged into SNodesMap under oNode, or under an ancestor node when oNode is an array node.
     */
    private void processPutRefs(ObjRefNode txfNode, ObjRefNode oNode, TypeFunct paramType,
                                Map SNodesMap, Map BadPutRefsMap)
    {
        //get the full putRefs into the field
        JCSField field = txfNode.getField();

        Iterator putrefsIt = field.getTxfFullPutRefs(txfNode.getType());
        Set filterSet = badStoreRule.getCustomFilters();
        if(!filterSet.isEmpty()) {
            for(Iterator it = filterSet.iterator(); it.hasNext();) {
                IClassProxy customFilter = (IClassProxy)it.next();
                String filterClassName = customFilter.getFullName();
                Class filterClass = null;
                Object filterObject = null;
                try {
                    // Failing to load the filter class is wrapped with its cause and aborts the
                    // whole analysis, not just this filter.
                    filterClass = Class.forName(filterClassName);
                } catch(Exception e) {
                    throw new SaberException(SaberValidatorPlugin.getPlugin().getString(
                                                             MessageConstants.class, "BadStores.1",
                                                             new Object[]{filterClassName}),e);
                }
                try {
                    // A new filter instance is created on every call through its no-argument
                    // constructor. Any failure while creating, casting, finding or invoking it is
                    // rethrown as SaberException naming the class.
                    filterObject = (ICustomFilter) filterClass.newInstance();
                    Class[] cl = new Class[]{Iterator.class, ObjRefNode.class};
                    Method m = filterClass.getMethod(filterPutRefsMethodName, cl);

                    // The filter's returned iterator replaces the current one, so filters chain.
                    // With filters A then B, B receives what A returned.
                    Object result = m.invoke(filterObject, new Object[] {putrefsIt, oNode});
                    putrefsIt = (Iterator) result;
                } catch(Exception e) {
                    throw new SaberException(SaberValidatorPlugin.getPlugin().getString(
                                                                                        MessageConstants.class,
                                                                                        "BadStores.2", new Object[]{filterClassName}));
                }
            }
        }
        Set gpset = new HashSet();
        while(putrefsIt.hasNext()) {
            FullPutRef fpr = (FullPutRef) putrefsIt.next();
            CGCallSite callsite = fpr.getCGCallSite();
            // Infrastructure defects are dropped before the type and reachability checks.
            if(isInfrastructureDefect(oNode, fpr))
                continue;
            // For example, a put reference is skipped when its call site's put values for that
            // reference hold only other types and not paramType.
            if(paramType != null) {  //only when object properties are specified
                //check the object type and see if it filters with the cs.
                Set types_in_cs = callsite.getPutValues(fpr.getPutReference());
                if(!types_in_cs.contains(paramType))
                    continue;
            }
            //look at the call site: if its not in the reachable call sites, dont
            //generate a problem report for it.
            if(reachableSites.contains(fpr.getCGCallSite())) {
                // gpset holds every reference kept for this txfNode and oNode pair. The reverse
                // map below can gather several txf nodes for one reference across calls.
                gpset.add(fpr);
                // hashMap to store the inverse values
                // between the fulPutRefs and the bad nodes
                Set oNodes = (Set) BadPutRefsMap.get(fpr);
                // The set is created on the first sighting of a reference and put back each time.
                // Later calls for the same reference add to the same set.
                if(oNodes == null)
                    oNodes = new HashSet();
                oNodes.add(txfNode);
                BadPutRefsMap.put(fpr, oNodes);

                if(JCSSys.isTracing()) {
                    JCSSys.out("Adding Ref: "+fpr.getPutReference().getReferencingMethod().getLongSig());
                    JCSSys.out("in processPutRefs: oNode = "+oNode+" txfNode = "+txfNode);
                }
            }
        }
        // For an array node, the key moves two predecessor hops back: from the array node to the
        // first from-node, and then to that node's first from-node. This relies on both nodes
        // having at least one predecessor edge.
        ObjRefNode keyObjRefNode = oNode;
        //if field is walking an array, make the key the component type beyond the array itself..
        if(keyObjRefNode.getType() instanceof TypeNewArray)
            keyObjRefNode = (ObjRefNode) ((ObjRefEdge) ((ObjRefNode) ((ObjRefEdge)keyObjRefNode.getPreds().iterator().next()).getFromNode()).getPreds().iterator().next()).getFromNode();

        // An empty result leaves SNodesMap untouched. The first non-empty result is stored as the
        // map value itself, and later results for the same key are added into that stored set.
        if(!gpset.isEmpty()) {
            Set existingValue = (Set) SNodesMap.get(keyObjRefNode);
            if(existingValue == null) {
                SNodesMap.put(keyObjRefNode, gpset);
            } else {
                Set diff = new HashSet(gpset);
                existingValue.addAll(diff);
            }
        }
    }
    /**
     * No enabled root methods (null or empty list) means every method is included. Otherwise the
     * match is on the simple method name only, so every overload and every same-named method in
     * any class is included.
     */
    public boolean includeMethod(JCSMethod method) {
        //No roots enabled is the same as all roots enabled
        String methodName = method.getName();

        EList roots = (badStoreRule.getRule()).getEnabledRootMethods();

        if(roots != null && !roots.isEmpty()) {
            for(Iterator i = roots.iterator(); i.hasNext();) {
                IMethodProxy proxy = (IMethodProxy)i.next();
                if(methodName.equals(proxy.getName())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Fills y with the root nodes for the current rule and returns the graph for the call graph. A
     * rule naming one field takes the early branch. Otherwise every field node of the selected
     * classes is tested with matchField.
     */
    private ObjRefGraph getFieldsSatisfyingY(CallGraph callgraph, Set y) {
        ObjRefGraph orgGraph = ObjRefGraph.getORG(callgraph);
        Map STFMap = orgGraph.getClassToSTFMap();
        Map TMap = orgGraph.getClassToTMap();
        Set rclasses = null;
        JCSField specificField = badStoreRule.getField();
        if(specificField != null)
        {
            rclasses = badStoreRule.getClasses();
            Iterator it = rclasses.iterator();
            while(it.hasNext())
            {
                JCSClass clce = (JCSClass) it.next();
                Set ocs = null;
                // Static fields are looked up in the class-to-static-field map and instance fields
                // in the other map, matching the field's own kind.
                if(specificField.isStatic())
                    ocs = (Set) STFMap.get(clce);
                else
                    ocs = (Set) TMap.get(clce);

                Iterator itr = ocs.iterator();
                while(itr.hasNext()){
                    ObjRefNode oNode = (ObjRefNode)itr.next();
                    // The field is compared by identity, not by equals.
                    if(oNode.getField() == specificField){
                        if(oNode.getType() instanceof TypeNewArray)
                        {
                            String fname = specificField.getTypeName();
                            // If the field's type name is "T", the node searched for has the long
                            // name "T.+Component+". When no such node is found, the array node
                            // itself becomes the root.
                            String lname = fname+".+Component+";
                            ObjRefNode arrayComponentNode = findArrayTxF(lname, oNode);
                            if(arrayComponentNode == null)
                                y.add(oNode);
                            else{
                                y.add(arrayComponentNode);
                            }
                        }
                        else
                            y.add(oNode);
                        // Only the first matching node per class is taken.
                        break;
                    }
                }
            }
            return orgGraph;
        }

        rclasses = badStoreRule.getClasses();
        if(rclasses == null) {
            rclasses = new HashSet();
        }
        // A null or empty class set from the rule means every class that has an entry in either
        // map.
        if(rclasses.isEmpty()) {
            rclasses.addAll(STFMap.keySet());
            rclasses.addAll(TMap.keySet());
        }

        for(Iterator it = rclasses.iterator(); it.hasNext();) {
            JCSClass clce = (JCSClass) it.next();
            // Static field nodes are checked first and instance field nodes second for the same
            // class. A class missing from one map simply skips that map.
            Set ocs = (Set) STFMap.get(clce);
            if(ocs != null) {
                Iterator itr = ocs.iterator();
                while(itr.hasNext()){
                    ObjRefNode oNode = (ObjRefNode)itr.next();
                    // Every node in these maps is expected to carry a field; a node without one
                    // aborts the analysis.
                    if(oNode.getField() == null) {
                        throw new SaberException(SaberValidatorPlugin.getPlugin().getString(
                                                                 MessageConstants.class, "BadStores.3"));
                    }
                    //check whether the field matches the rule
                    if(badStoreRule.matchField(oNode, clce)) {
                        y.add(oNode);
                    }
                }
            }
            ocs = (Set) TMap.get(clce);
            if(ocs == null)
                continue;
            Iterator itr = ocs.iterator();
            while(itr.hasNext()){
                ObjRefNode oNode = (ObjRefNode)itr.next();
                if(oNode.getField() == null) {
                    throw new SaberException(SaberValidatorPlugin.getPlugin().getString(
                                                             MessageConstants.class, "BadStores.3"));
                }
                if(badStoreRule.matchField(oNode, clce)) {
                    y.add(oNode);
                }
            }
        }
        if(JCSSys.isTracing()) {
            JCSSys.out("number or root nodes: "+y.size());
        }
        return orgGraph;
    }

    /**
     * Follows only the first successor edge at each level, returning the first node whose field
     * long name equals field_name. For a chain A to B to C where only C matches, it checks A and B
     * and returns C. Branches other than the first are never searched, and a node with no
     * successors ends the search with null.
     */
    private ObjRefNode findArrayTxF (String field_name, ObjRefNode root) {
        JCSField field = root.getField();
        if(field != null && field.getLongName().equals(field_name))
            return root;
        Set children = root.getSuccs();
        if(children == null)
            return null;
        Iterator itr = children.iterator();

        if (itr.hasNext())
            return findArrayTxF(field_name, (ObjRefNode)(((ObjRefEdge) itr.next()).getToNode()));
        return null;
    }

    /**
     * The first branch applies when the observer's class is this class or one of its supertypes. A
     * SaberException there is reported through ReporterHelper with the EXC_TERM_AO message for the
     * observer id. Every other case, including a SaberException from an unrelated observer, is
     * logged through the plugin's error method with the same message.
     */
    public void visitUncaughtException(Exception e , AnalysisObserver observer)
    {
        if(observer.getClass().isAssignableFrom(getClass())) 
        {
            if(e instanceof SaberException)
            {
                ReporterHelper.reportErrors(
                    (SaberException)e,
                     SaberValidatorPlugin.getPlugin().getString(
                                      MessageConstants.class,
                                      "EXC_TERM_AO",
                                      new String[]{observer.getId()}));
                return;
            }
        }

        //all other exceptions
        SaberValidatorPlugin.getPlugin().error(
                     SaberValidatorPlugin.getPlugin().getString(
                                      MessageConstants.class,
                                      "EXC_TERM_AO",
                                      new String[]{observer.getId()}),e);                                                          
    }
}
