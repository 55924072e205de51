package com.ibm.rational.test.ct.core.builder.event;

import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;

import org.eclipse.emf.ecore.EObject;

/**
 * Sent before and after a merge; the root is either a test suite behavior or a stub file.
 */
public class NXTScriptMergeEvent implements INXTEvent
{
  public static final int STEP_PRE_MERGE  = 0;
  public static final int STEP_POST_MERGE = 1;
  
  public static final int STATUS_MERGE_COMPLETED = 0;
  public static final int STATUS_MERGE_FAILED = 1;
  
  private int step;
  
  /**
   * NXTStubFile or NXTTestSuiteBehavior 
   */
  private EObject rootElement;

  /**
   * Stays 0, which equals STATUS_MERGE_COMPLETED, when the two-argument constructor is used.
   */
  private int mergeStatus;
  
  public NXTScriptMergeEvent(int step, EObject rootElement)
  {
    this.step = step;
    this.rootElement = rootElement;
  }

  /**
   * @param status the merge status, one of STATUS_xxx
   * 
   */
  public NXTScriptMergeEvent(int step, int status, EObject rootElement)
  {
    // Chains to the shorter constructor so step and root are set in one place.
    this(step,rootElement);
    this.mergeStatus = status;
  }

  
  public int getKind()
  {
    return KIND_SCRIPT_MERGE_EVENT;
  }

  /**
   * Returns whether the notification is pre- or post- merge
   * (for pre-merge and post-merge steps, respectively).
   */
  public int getStep()
  {
    return step;
  }

  /**
   * For post-merge, result returned by getMergeStatus() indicates if merging
   * was completed successfully or not.
   * 
   * @return One of STATUS_xxx
   * @throws IllegalStateException if being invoked when getStep()!=STEP_POST_MERGE   
   */
  public int getMergeStatus()
  {
    // Guards against reading a status that is only meaningful after the merge.
    if (step != STEP_POST_MERGE)
      throw new IllegalStateException("getMergeStatus() may be invoked when getStep()==STEP_POST_MERGE only");
    else
      return mergeStatus;
  }
  
  /**
   * 
   * @return NXTTestSuiteBehavior, or null if belongs to different root's element
   */
  public NXTTestSuiteBehavior getTestSuiteBehavior()
  {
    // Exactly one of these two typed getters returns non-null for a root of either type; both
    // return null for any other root.
    return (rootElement instanceof NXTTestSuiteBehavior) ?
        (NXTTestSuiteBehavior)rootElement : null;
  }
  
  /**
   * @return NXTStubFile, or null if belongs to different root's element
   */
  public NXTStubFile getStubFile()
  {
    return (rootElement instanceof NXTStubFile) ?
        (NXTStubFile)rootElement : null;
  }
  
  public EObject getRootElement()
  {
    return rootElement;
  }
}
