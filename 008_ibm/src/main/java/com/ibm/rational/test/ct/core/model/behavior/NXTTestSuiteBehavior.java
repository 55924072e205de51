package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo;

import org.eclipse.emf.common.util.EList;

/**
 * Root object of a behavior model file. The ancestor is what BehaviorUtils falls back to when a
 * test case is not found here, so ancestor chains must not form a cycle.
 */
public interface NXTTestSuiteBehavior extends NXTDefinitionElement {

    public abstract EList getTestCaseBehaviors();

    public abstract NXTTestSuiteBehavior getAncestor();

    public abstract void setAncestor(NXTTestSuiteBehavior value);
    
    public abstract NXTGenerationInfo getNXTGenerationInfo();

    public abstract void setNXTGenerationInfo(NXTGenerationInfo value);

    /*
     * List of resources used to this behaviour model. It may includes some
     * other test scripts, driver plugins...
     */
    public abstract EList getDependentResources();
    
    /**
     * Test cases removed from the suite but still kept in the model.
     */
    public abstract EList getTrashedTestCaseBehaviors();
    
    public abstract void purgeOrphans();

}
