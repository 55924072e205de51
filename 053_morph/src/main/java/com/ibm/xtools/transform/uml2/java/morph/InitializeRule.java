/*
 * Puts an empty command list under UMLVizMapRule.COMMANDS so UMLVizMapRule can append to it and
 * FinalizeRule can later run it.
 */
package com.ibm.xtools.transform.uml2.java.morph;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;

import java.util.ArrayList;

public class InitializeRule extends AbstractRule {
    public boolean canAccept(ITransformContext context) {
        return MorphUtil.shouldMorph(context);
    }

    protected Object createTarget(ITransformContext context) throws Exception {
        // Any list already stored under this key is replaced.
        context.setPropertyValue(UMLVizMapRule.COMMANDS, new ArrayList());
        return context.getTarget();
    }
}
