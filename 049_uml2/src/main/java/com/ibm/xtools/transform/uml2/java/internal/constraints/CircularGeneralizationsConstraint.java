/*
 * Finds cycles in classifier generalization by walking each target's generals depth first. Two
 * sets live in the context's per-constraint data, so they persist across validate calls for
 * different targets: visitedSet holds classifiers already explored, and previousCycles holds
 * cycles recorded but not yet reported. A cycle is reported when a target that belongs to it is
 * validated, either in the call that found it or in a later one. Reporting removes the cycle and
 * makes the context skip this constraint for each member, so one cycle gives one failure.
 */
package com.ibm.xtools.transform.uml2.java.internal.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.Classifier;

public class CircularGeneralizationsConstraint
    extends AbstractModelConstraint
{

    /**
     * visitedList is the current walk path and storageSet collects nodes explored in this call;
     * both are rebuilt on each validate call.
     */
    private List visitedList;
    private HashSet visitedSet;
    private HashSet storageSet;
    private HashSet previousCycles;
    /**
     * Kept in a field because trim, checkCurrentResult and createFailure all need the context of
     * the current call.
     */
    private IValidationContext ctx;

    public CircularGeneralizationsConstraint()
    {
        visitedList = null;
        visitedSet = null;
        storageSet = null;
        previousCycles = null;
        ctx = null;
    }

    public IStatus validate(IValidationContext inCtx)
    {
        if(inCtx.getTarget() instanceof Classifier)
        {
            ctx = inCtx;
            visitedList = new ArrayList();
            storageSet = new HashSet();
            Classifier classifier = (Classifier)ctx.getTarget();
            HashMap data = (HashMap)ctx.getCurrentConstraintData();
            if(data == null)
            {
                data = new HashMap();
                data.put("visitedSet", new HashSet());
                data.put("previousCycles", new HashSet());
                ctx.putCurrentConstraintData(data);
            }
            visitedSet = (HashSet)data.get("visitedSet");
            previousCycles = (HashSet)data.get("previousCycles");
            // This check must come before the visitedSet shortcut below. A member of a cycle found
            // during an earlier target's walk is usually already in visitedSet, and its failure is
            // reported here.
            IStatus result = checkCurrentResult(classifier);
            if(!result.isOK())
                return result;
            if(visitedSet.contains(classifier))
                return ctx.createSuccessStatus();
            visitedList.add(classifier);
            visit(classifier);
            // Marks this call's explored nodes so that later targets do not walk them again.
            visitedSet.addAll(storageSet);
            return checkCurrentResult(classifier);
        } else
        {
            return ctx.createSuccessStatus();
        }
    }

    /**
     * Each general that is not on the current path is pushed, walked recursively, then popped. A
     * general already on the path closes a cycle, which trim records. Generals of a node already
     * in visitedSet from an earlier call are not walked.
     */
    protected void visit(Classifier node)
    {
        for(Iterator i = node.getGenerals().iterator(); i.hasNext();)
        {
            Classifier child = (Classifier)i.next();
            if(visitedSet.contains(node))
                continue;
            if(visitedList.contains(child))
            {
                trim(child);
                continue;
            }
            visitedList.add(child);
            visit(child);
            visitedList.remove(child);
            storageSet.add(node);
        }

    }

    // Records the part of the current path from the given node onward as a cycle.
    protected void trim(Object node)
    {
        // The cycle is the path from the repeated node to the end: with path [A, B, C] and C's
        // general B, trim(B) records {B, C}.
        HashSet cycle = new HashSet();
        Iterator i = visitedList.iterator();
        for(boolean startFilling = false; i.hasNext();)
        {
            Object next = i.next();
            if(next == node)
                startFilling = true;
            if(startFilling)
                cycle.add(next);
        }

        if(!cycle.isEmpty())
            previousCycles.add(cycle);
    }

    /**
     * The cycle members are added to the context's results, and the collection is also the message
     * argument.
     */
    protected IStatus createFailure(Collection c)
    {
        if(c != null)
            ctx.addResults(c);
        Object args[] = {
            c
        };
        return ctx.createFailureStatus(args);
    }

    /**
     * Returns right after removing the first cycle that holds the classifier, so iteration never
     * continues over the changed set.
     */
    protected IStatus checkCurrentResult(Classifier classifier)
    {
        for(Iterator cycles = previousCycles.iterator(); cycles.hasNext();)
        {
            HashSet cycle = (HashSet)cycles.next();
            if(cycle.contains(classifier))
            {
                previousCycles.remove(cycle);
                Iterator i = cycle.iterator();
                while(i.hasNext()) 
                    ctx.skipCurrentConstraintFor((Classifier)i.next());
                return createFailure(cycle);
            }
        }

        return ctx.createSuccessStatus();
    }
}
