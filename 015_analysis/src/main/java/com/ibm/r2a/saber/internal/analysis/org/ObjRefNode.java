/*
 * Interned graph nodes, each identified by a pair of type function and field: a null field marks a
 * T node, TypeNull with a field marks a static field node, and any other pair marks a TxF node.
 * get is the only way to obtain nodes and returns one cached node per pair, so callers may compare
 * nodes by identity. preds and succs stay null until the first edge is added, then hold ObjRefEdge
 * objects.
 */
package com.ibm.r2a.saber.internal.analysis.org;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSNode;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeNull;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ObjRefNode implements Comparable, JCSNode {
    /**
     * Maps each node to itself; nothing in this class removes entries.
     */
    private static HashMap cache = new HashMap();
    /**
     * A reusable lookup key that get overwrites on every call, so that a lookup allocates no node.
     */
    private static ObjRefNode probe = new ObjRefNode(null, null);
    
    private TypeFunct type;
    private JCSField field;
    private HashSet preds;
    private HashSet succs;
    
    /**
     * XOR of the type and field hash codes; get must compute the probe's hash the same way, or an
     * equal pair would miss its cached node.
     */
    private int hashValue;

    private static int nodeCount = 0;
    /**
     * Sequence number used only in toString.
     */
    private int index = nodeCount++;

    private ObjRefNode(TypeFunct type, JCSField field) {
        this.type = type;
        this.field = field;
        
        hashValue = 0;
        if (type != null) {
            hashValue ^= type.hashCode();
        } 
        if (field != null) {
            hashValue ^= field.hashCode();
        }
    }
    
    /**
     * Returns the cached node for the pair, creating it on first request; a pair with both parts
     * null is rejected with a SaberException carrying the plugin's message for key ObjRefNode.0.
     */
    public static ObjRefNode get(TypeFunct type, JCSField field) {
        if (type == null && field == null) {
            String msg = SaberValidatorPlugin.getPlugin().getString(
                messageConstantsClass == null ?
                    (messageConstantsClass = classForName("com.ibm.r2a."
                        + "saber.internal.plugin.MessageConstants")) :
                        messageConstantsClass, "ObjRefNode.0");
                        
                    // This node has a null type and a null field
                    throw new SaberException(msg);
        }
        
        // put the key values of the probe
        probe.type = type;
        probe.field = field;
        
        // The same XOR as in the constructor, so the probe hashes equal to any cached node with
        // the same pair.
        probe.hashValue = 0;
        if (type != null) {
            probe.hashValue ^= type.hashCode();
        } 
        if (field != null) {
            probe.hashValue ^= field.hashCode();
        }
        
        // The lookup matches by hashValue and then equals, which compares type and field by
        // identity.
        ObjRefNode orn = (ObjRefNode) cache.get(probe);
        if (orn == null) {
            // A fresh node is stored, never the probe, because the probe is overwritten on the
            // next call.
            orn = new ObjRefNode(type, field);
            if (JCSSys.isTracing()) {
                JCSSys.out("ORN -- CREATING: "+orn);
            }
            cache.put(orn, orn);
        }
        return orn;
    }
    
    public static Iterator getAllNodes() {
        return cache.keySet().iterator();
    }
    
    public TypeFunct getType() {
        return type;
    }
    
    public JCSField getField() {
        return field;
    }
    
    public HashSet getPreds() {
        return preds;
    }
    
    public HashSet getSuccs() {
        return succs;
    }
    
    public int hashCode() {
        return hashValue;
    }

    /**
     * Returns false when an equal edge is already recorded.
     */
    boolean addPred(ObjRefNode pred) {
        if (preds == null) {
            preds = new HashSet();
        }
        ObjRefEdge edge = ObjRefEdge.get(pred, this);
        return preds.add(edge);
    }
    
    boolean addSucc(ObjRefNode succ) {
        if (succs == null) {
            succs = new HashSet();
        }
        ObjRefEdge edge = ObjRefEdge.get(this, succ);
        return succs.add(edge);
    }
    
    /**
     * Orders by type function first, then puts the T node before field nodes of the same type,
     * then orders by field.
     */
    public int compareTo(Object o) {
        if (this == o) {
            return 0;
        }
        
        ObjRefNode other = (ObjRefNode) o;
        
        int t = type.compareTo(other.type);
        if (t != 0) {
            return t;
        }
        if (field == other.field) {
            return 0;
        } else if (field == null) {
            return -1;
        } else if (other.field == null) {
            return 1;
        } else {
            return field.compareTo(other.field);
        }
    }
    
    /**
     * Identity comparison of both parts, which is sound because get interns nodes; an argument
     * that is not an ObjRefNode throws ClassCastException.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        ObjRefNode other = (ObjRefNode) o;
        
        return type    == other.type     &&
               field   == other.field;
    }
    
    /**
     * Prints one of three forms, chosen by whether the node is a T node, a static field node or a
     * TxF node.
     */
    public String toString() {
        String typeString = (type instanceof TypeFunctTypes) ?
                ((TypeFunctTypes) type).getTypeName() : null;
        if (field == null) {
            return " [ " + index +
                   " TYPE T: " + 
                   typeString + " ] ";
        } else if (type == TypeNull.getTypeNull()) {
            return " [ " + index +
                   " STATIC F" + field.getIndex() + " " +
                   field.getName("l") + " ] ";
        } else {
            return " [ " + index +
                   " TxF T:" + 
                   typeString + " ||" + 
                   " F" + field.getIndex() + " " +
                   field.getName("l") + " ] ";
        }
    }
    
    /**
     * Loaded on the first rejected call to get; classForName turns ClassNotFoundException into
     * NoClassDefFoundError.
     */
    static Class messageConstantsClass;
    
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
