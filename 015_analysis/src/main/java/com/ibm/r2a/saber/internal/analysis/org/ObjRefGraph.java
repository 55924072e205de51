/*
 * Builds and keeps, once per call graph, a graph over interned ObjRefNode objects. A node keyed by
 * a type function alone is a T node, one keyed by a type function plus a field is a TxF node, and
 * one keyed by the TypeNull singleton plus a field is a static field node. The constructor runs
 * four passes in a fixed order: static-field nodes for each loaded class, then instance-field
 * nodes for selected type functions, then edges from each receiver T node to its field node and
 * from each field node to the T nodes of its value set, and finally grouping of instance-field
 * nodes by class. Nodes and their edges live in ObjRefNode's static cache, so every graph built
 * sees nodes created by earlier ones. closure walks successor edges with ObjRefNodeVisitor, while
 * stats and expandClosureMap report over the finished maps.
 */
package com.ibm.r2a.saber.internal.analysis.org;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSTraverse;
import com.ibm.r2a.saber.internal.engine.analysis.util.queue.FifoNoDupPush;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cg.CallGraphBase;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeNull;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ObjRefGraph {

    /**
     * Maps a JCSClass to the set of instance-field nodes whose receiver type function names that
     * class; it is filled only by the last constructor pass and counted by stats.
     */
    HashMap classToTMap = new HashMap();
    
    /**
     * Maps a JCSClass to its static-field nodes; an entry is created only when the class has at
     * least one static field with a non-empty value set, so no stored set is empty.
     */
    HashMap classToSTFMap = new HashMap();
    
    /**
     * Keyed by field node, holding that node's closure set; closure returns a hit directly, and
     * the same map is handed to every ObjRefNodeVisitor, which uses hits in place of expanding a
     * node.
     */
    HashMap closureCache = new HashMap();
    
    /**
     * Created on first use; holds every node debugORGSubset has printed, so cycles end and a node
     * printed in one call is skipped in every later call.
     */
    HashSet debugSet = null;
    
    /**
     * One graph per CallGraph, looked up with the call graph's own equals and hashCode; after
     * cleanUp this field is null, so getORG must not be called again.
     */
    static HashMap cgToORGMap = new HashMap();
    
    /**
     * Returns the registered graph for cg, building and registering one on the first request for
     * that call graph.
     */
    public static ObjRefGraph getORG(CallGraph cg) {
        ObjRefGraph graph = (ObjRefGraph) cgToORGMap.get(cg);
        if (graph == null) {
            graph = new ObjRefGraph(cg);
            cgToORGMap.put(cg, graph);
        }
        return graph;
    }

    private ObjRefGraph(CallGraph cg) {
        // Pass one covers the static fields declared by each class that CallGraphBase reports as
        // loaded.
        Iterator cci = CallGraphBase.getCGLoadedClassIter();
        while (cci.hasNext()) {
            JCSClass j = (JCSClass) cci.next();
            HashSet classStaticFields = null;
            Iterator dfi = j.getDeclaredFields();
            while (dfi.hasNext()) {
                JCSField f = (JCSField) dfi.next();
                
                if (!f.isStatic()) {
                    continue;
                }
                
                // Static fields are keyed with the TypeNull singleton as receiver type, which is
                // also how toString and expandClosureMap recognise them later.
                TypeNull receiverType = TypeNull.getTypeNull();
                TypeFunctSet receiverSTF = f.getTxfValueSet(receiverType);
                // A static field gets a node only when its value set is non-empty, and the class's
                // set is created at that moment.
                if (receiverSTF.size() > 0) {
                    if (classStaticFields == null) {
                        classStaticFields = new HashSet();
                        classToSTFMap.put(j, classStaticFields);
                    }
                    ObjRefNode orn = ObjRefNode.get(receiverType, f);
                    if (JCSSys.isTracing()) {
                        JCSSys.out("Created a static object ref node:" + orn);
                        JCSSys.out("receiverT for this node:" + receiverType);
                    }
                    classStaticFields.add(orn);

                    // Registers a T node for each value type here so that the edge pass finds it
                    // already cached.
                    Iterator valueSetIterator = receiverSTF.iterator();
                    while (valueSetIterator.hasNext()) {
                        TypeFunct valueT = (TypeFunct) valueSetIterator.next();
                        ObjRefNode valueORN = ObjRefNode.get(valueT, null);
                    }
                }
            }
        }

        // Pass two covers instance fields, reached through every type function that TypeFunct
        // knows of.
        Iterator i = TypeFunct.getAllTypeFuncts();
        
        while (i.hasNext()) {
            TypeFunct typeFunct = (TypeFunct) i.next();
            int typeOrder = typeFunct.typeOrder();
            // Only type functions whose typeOrder is one of these ten values go on; the instanceof
            // check that follows also requires a TypeFunctTypes, so that getTypeClass can be
            // called.
            if (typeOrder != 3 &&
                    typeOrder != 4 &&
                    typeOrder != 5 &&
                    typeOrder != 6 &&
                    typeOrder != 2 &&
                    typeOrder != 1 &&
                    typeOrder != 7 &&
                    typeOrder != 12 &&
                    typeOrder != 14 &&
                    typeOrder != 13) {
                continue;
            } 
            
            if (!(typeFunct instanceof TypeFunctTypes)) {
                continue;
            }
            
            JCSClass cl = ((TypeFunctTypes) typeFunct).getTypeClass();
            HashSet fieldSet = (HashSet) classToTMap.get(cl);
            Iterator clFields = cl.getAllFields();
            // the T node for this type is created once, on its first populated field
            boolean typeNodeForT = false;
            
            while (clFields.hasNext()) {
                JCSField f = (JCSField) clFields.next();
                
                if (f.isStatic()) {
                    continue;
                }
                
                // An instance field whose value set under this receiver type is empty gets no
                // node.
                TypeFunctSet valueSet = f.getTxfValueSet(typeFunct);
                if (valueSet.size() <= 0) {
                    continue;
                }
                if (!typeNodeForT) {
                    typeNodeForT = true;
                    ObjRefNode.get(typeFunct, null);
                }
                // Creates the TxF node for this receiver and field, then a T node for each value
                // type, so pass three can link them without creating nodes.
                ObjRefNode oo = ObjRefNode.get(typeFunct, f);
                
                TypeFunctSet typeFuncts = f.getTxfValueSet(typeFunct);
                
                Iterator j = typeFuncts.iterator();
                while (j.hasNext()) {
                    TypeFunct t = (TypeFunct) j.next();
                    ObjRefNode.get(t, null);
                }
            }
        }

        TypeNull nullT = TypeNull.getTypeNull();

        // Pass three iterates the key set of ObjRefNode's cache while calling get, so it relies on
        // passes one and two having already created every node requested here; inserting a new key
        // during the iteration would make the HashMap iterator throw
        // ConcurrentModificationException.
        Iterator all = ObjRefNode.getAllNodes();
        
        while (all.hasNext()) {
            ObjRefNode orn = (ObjRefNode) all.next();
            
            TypeFunct typeFunct = orn.getType();
            JCSField jcsf = orn.getField();
            
            // Only field nodes start edges; T nodes get their successors when their fields are
            // visited.
            if (jcsf == null) {
                continue;
            }
            
            ObjRefNode txfORN = orn;
            
            // If the type of the receiver is not 'nullT' then 'orn' is 
            // non-static and there should be a T node for this.
            if (typeFunct != nullT) {
                ObjRefNode rcvrORN = ObjRefNode.get(typeFunct, null);
                if (JCSSys.isTracing()) {
                    JCSSys.out("Called get for receiver with:" + rcvrORN);
                    JCSSys.out("Receiver's field: " + jcsf.getLongName());
                }
                // Edge from the receiver's T node to its TxF node.
                addEdge(rcvrORN, txfORN);
            }
            
            // One edge from the field node to the T node of each value type; for example, a field
            // whose value set holds two type functions gains two successor edges.
            TypeFunctSet typeFuncts = jcsf.getTxfValueSet(typeFunct);
            Iterator j = typeFuncts.iterator();
            
            while (j.hasNext()) {
                TypeFunct t = (TypeFunct) j.next();
                ObjRefNode valueORN = ObjRefNode.get(t, null);
                if (JCSSys.isTracing()) {
                    JCSSys.out("Called get for value with: "+valueORN);
                }
                addEdge(txfORN, valueORN);
            }
        }
        
        // Pass four groups instance-field nodes by the class of their receiver type; static and T
        // nodes are skipped.
        all = ObjRefNode.getAllNodes();
        while (all.hasNext()) {
            ObjRefNode orn = (ObjRefNode) all.next();
            
            TypeFunct typeFunct = orn.getType();
            JCSField jcsf = orn.getField();
            
            if (jcsf != null && jcsf.isStatic()) {
                continue;
            }
            if (jcsf == null) {
                continue;
            }
            if (typeFunct instanceof TypeFunctTypes) {
                JCSClass cl = ((TypeFunctTypes) typeFunct).getTypeClass();
                Set classNodes = (Set) classToTMap.get(cl);
                if (classNodes == null) {
                    classNodes = new HashSet();
                    classToTMap.put(cl, classNodes);
                }
                classNodes.add(orn);
            }
        }
        
        }
    
    /**
     * Records the edge on both ends so that preds and succs mirror each other; each node creates
     * its edge set on first use.
     */
    private void addEdge(ObjRefNode rcvrORN, ObjRefNode txfORN) {
        rcvrORN.addSucc(txfORN);
        txfORN.addPred(rcvrORN);
    }
    
    /**
     * Recursively prints each node reachable from orn, depth first, one stack frame per node on
     * the current path.
     */
    public void debugORGSubset(ObjRefNode orn) {
        if (debugSet == null) {
            debugSet = new HashSet();
        }
        
        if (debugSet.contains(orn)) {
            return;
        } else {
            debugSet.add(orn);
        }
        
        JCSField field = orn.getField();
        String fieldName = (field != null) ? field.getLongName() : null;
        
        TypeFunct typeFunct = orn.getType();
        String typeName = (typeFunct instanceof TypeFunctTypes) ?
                ((TypeFunctTypes) typeFunct).getTypeName() : null;
        JCSSys.out("Visiting Node with field:" + fieldName +
        		" Type:" + typeName);
        
        HashSet succs = orn.getSuccs();
        if (succs == null || succs.isEmpty()) {
            return;
        }
        
        Iterator i = succs.iterator();
        while (i.hasNext()) {
            ObjRefEdge edge = (ObjRefEdge) i.next();
            debugORGSubset((ObjRefNode) edge.getToNode());
        }
    }

    /**
     * Returns a set from closureCache when one exists for start; otherwise it traverses forward
     * from start with a FIFO queue that pushes no duplicates, and a filter that keeps every node,
     * and returns the set the visitor collected.
     */
    public Set closure(ObjRefNode start) {
        
        // check the cache...
        Set cachedResult = (Set) closureCache.get(start);
        if (cachedResult != null) {
            return cachedResult;
        }
        
        ObjRefNodeVisitor pi = new ObjRefNodeVisitor(closureCache, 
                new SimpleObjRefNodeFilter());
        
        JCSTraverse.traverse(start, new FifoNoDupPush(), 
                new ObjRefEdgeForwardIterator(), pi);

        return (Set) pi.getResult();
    }

    /**
     * Prints counts from both class maps and from every cached node; for example, a classToTMap of
     * {A: {n1, n2}, B: {n3}} prints 2 instantiated classes and 3 instantiations.
     */
    public void stats() {
        int instClasses = 0;
        int instances = 0;
        
        Iterator cit = classToTMap.values().iterator();
        while (cit.hasNext()) {
            HashSet set = (HashSet) cit.next();
            int setSize = set.size();
            if (setSize > 0) {
                instClasses++;
                instances += setSize;
            }
        }
        
        JCSSys.out("Number of instantiated classes: " + instClasses);
        JCSSys.out("Number of instantiations:       " + instances);
        
        int classesWithSFields = 0;
        int sfields = 0;
        cit = classToSTFMap.values().iterator();
        while (cit.hasNext()) {
            HashSet set = (HashSet) cit.next();
            int setSize = set.size();
            if (setSize > 0) {
                classesWithSFields++;
                sfields += setSize;
            }
        }
        
        JCSSys.out("Number of classes with mutated static fields: " + 
                classesWithSFields);
        JCSSys.out("Number of mutated static fields:              " + sfields);
        

        int tNodes = 0;
        int txfNodes = 0;
        int numOfPreds = 0;
        int numOfSuccs = 0;

        Iterator all = ObjRefNode.getAllNodes();
        while (all.hasNext()) {
            ObjRefNode orn = (ObjRefNode) all.next();
            
            TypeFunct typeFunct = orn.getType();
            JCSField jcsf = orn.getField();
            
            HashSet preds = orn.getPreds();
            HashSet succs = orn.getSuccs();

            // T nodes are counted but their edges are left out of the totals, so the pred and succ
            // figures cover field nodes only.
            if (jcsf == null) {
                tNodes++;
                continue;
            }
            
            txfNodes++;
            // static field nodes have no receiver, so their preds may be null
            numOfPreds += (preds == null) ? 0 : preds.size();
            numOfSuccs += (succs == null) ? 0 : succs.size();
        }
        
        JCSSys.out("Number of Number of T-type ORNodes:   " + tNodes);
        JCSSys.out("Number of Number of TxF-type ORNodes: " + txfNodes);
        JCSSys.out("Number of Predecessors:               " + numOfPreds);
        JCSSys.out("Number of Successors:                 " + numOfSuccs);
    }

    public HashMap getClassToSTFMap() {
        return classToSTFMap;
    }

    public HashMap getClassToTMap() {
        return classToTMap;
    }

    /**
     * For each field-node key, builds a new set holding the key plus the direct successors of
     * every non-static node in its old closure; keys that are T nodes are reported and dropped.
     * For example, key K with old closure {T1}, where T1 has successors K1 and K2, maps to {K, K1,
     * K2}. The printed counters are the sums of the old set sizes and of the new set sizes.
     */
    public Map expandClosureMap(Map oldClosureMap) {
        
        Map result = new HashMap();
        
        int oldT=0;
        int newTxf = 0;
        
        Set entries = oldClosureMap.entrySet();
        Iterator i = entries.iterator();
        
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            ObjRefNode key = (ObjRefNode) entry.getKey();
            JCSField f = key.getField();
            if (f == null) {
                JCSSys.out("Got an T node in the closure cache " +
                		"set of keys: " + key);
                continue;
            }
            Iterator closureIterator = ((Set) entry.getValue()).iterator();
            oldT = oldT + ((Set) entry.getValue()).size();
            Set newClosureSet = new HashSet();
            newClosureSet.add(key);
            while (closureIterator.hasNext()) {
                ObjRefNode orn = (ObjRefNode) closureIterator.next();
                TypeFunct t = orn.getType();
                // Static field nodes, whose type is TypeNull, add no successors.
                if (t == TypeNull.getTypeNull()) {
                    continue;
                }
                Set neighbors = orn.getSuccs();
                if (neighbors != null) {
                    Iterator neighborsIt = neighbors.iterator();
                    while (neighborsIt.hasNext()) {
                        ObjRefEdge edge = (ObjRefEdge) neighborsIt.next();
                        ObjRefNode toNode = (ObjRefNode) edge.getToNode();
                        newClosureSet.add(toNode);
                    }
                }
            }
            result.put(entry.getKey(), newClosureSet);
            newTxf = newTxf + newClosureSet.size();
        }
        
        JCSSys.out("Num of T Nodes: " + oldT);
        JCSSys.out("Num of TXF nodes: " + newTxf);
        return result;
    }
    
    /**
     * Clears and nulls the graph registry; the nodes in ObjRefNode's static cache are left in
     * place.
     */
    public static void cleanUp() {
        if (cgToORGMap != null) {
            cgToORGMap.clear();
        }
        cgToORGMap = null;
    }
}
