/*
 * Maps a palette tool id string to a new GEF creation tool for one sequence diagram element. Each
 * id is a private constant, and createTool compares the requested id against them in turn with
 * exact string equality. Every match builds a fresh tool bound to one UMLType, so each call
 * returns a new instance. Messages use MessageCreationTool, combined fragments and interaction
 * occurrences share RectFragmentCreationTool, and the lifeline, execution occurrence and stop node
 * each get their own tool class. Unknown ids yield null.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.palette;

import com.ibm.xtools.gef.internal.ui.palette.PaletteFactory;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import org.eclipse.gef.Tool;

/**
 * Palette factory for the UML2 Sequence viewer
 * 
 */
public class SequencePaletteFactory
        extends PaletteFactory.Adapter {
    /**
     * Tool ids are compared with String.equals, so the palette contribution must supply each
     * literal exactly as written here, including case.
     */
    private static final String LIFELINE_TOOL = "LifelineTool"; //$NON-NLS-1$

    private static final String SYNCHRONOUS_MESSAGE_TOOL = "SynchronousMessageTool"; //$NON-NLS-1$

    /**
     * This id is matched against its literal exactly as spelled, so changing the string breaks any
     * palette definition that already uses it.
     */
    private static final String ASYNCHRONOUS_MESSAGE_TOOL = "AsynchornousMessageTool"; //$NON-NLS-1$

    private static final String REPLY_TOOL = "ReplyMessageTool"; //$NON-NLS-1$

    private static final String CREATE_MESSAGE_TOOL = "CreateMessageTool"; //$NON-NLS-1$

    private static final String DESTROY_MESSAGE = "DestroyMessageTool"; //$NON-NLS-1$

    private static final String EXECUTION_OCCURRENCE_TOOL = "ExecutionOccurrenceTool"; //$NON-NLS-1$

    private static final String OPT_COMBINED_FRAGMENT_TOOL = "OPTCombinedFragmentTool"; //$NON-NLS-1$

    private static final String ALT_COMBINED_FRAGMENT_TOOL = "ALTCombinedFragmentTool"; //$NON-NLS-1$
    
    private static final String LOOP_COMBINED_FRAGMENT_TOOL = "LoopCombinedFragmentTool"; //$NON-NLS-1$

    private static final String SEQ_COMBINED_FRAGMENT_TOOL = "SeqCombinedFragmentTool"; //$NON-NLS-1$

    private static final String PAR_COMBINED_FRAGMENT_TOOL = "ParCombinedFragmentTool"; //$NON-NLS-1$

    private static final String STRICT_COMBINED_FRAGMENT_TOOL = "StrictCombinedFragmentTool"; //$NON-NLS-1$

    private static final String CRITICAL_REGION_COMBINED_FRAGMENT_TOOL = "CriticalRegionCombinedFragmentTool"; //$NON-NLS-1$

    private static final String NEG_COMBINED_FRAGMENT_TOOL = "NegCombinedFragmentTool"; //$NON-NLS-1$

    private static final String ASSERT_COMBINED_FRAGMENT_TOOL = "AssertCombinedFragmentTool"; //$NON-NLS-1$

    private static final String IGNORE_COMBINED_FRAGMENT_TOOL = "IgnoreCombinedFragmentTool"; //$NON-NLS-1$

    private static final String CONSIDER_COMBINED_FRAGMENT_TOOL = "ConsiderCombinedFragmentTool"; //$NON-NLS-1$

    private static final String BREAK_COMBINED_FRAGMENT_TOOL = "BreakCombinedFragmentTool"; //$NON-NLS-1$

    private static final String INTERACTION_OCCURRENCE_TOOL = "InteractionOccurrenceTool"; //$NON-NLS-1$

    private static final String STOP_NODE = "StopNodeTool"; //$NON-NLS-1$
    
    /**
     * Each branch returns at once, so the order of tests only affects how many comparisons run. A
     * null toolId throws NullPointerException at the first equals call. For example,
     * "LoopCombinedFragmentTool" fails the first seven tests and then returns a
     * RectFragmentCreationTool for LOOP_COMBINED_FRAGMENT.
     */
    public Tool createTool(String toolId) {
        if (toolId.equals(SequencePaletteFactory.LIFELINE_TOOL)) {
            return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.LifelineCreationTool(
                    UMLType.LIFELINE_2_0);
        } else if (toolId.equals(SequencePaletteFactory.SYNCHRONOUS_MESSAGE_TOOL)) {
            return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.MessageCreationTool(
                    UMLType.MESSAGE);
        } else if (toolId.equals(SequencePaletteFactory.ASYNCHRONOUS_MESSAGE_TOOL)) {
            return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.MessageCreationTool(
                    UMLType.ASYNCHRONOUS_MESSAGE);
        } else if (toolId.equals(SequencePaletteFactory.REPLY_TOOL)) {
            // Builds the same tool class and element type as the synchronous message id; only the
            // id differs.
            return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.MessageCreationTool(
                    UMLType.MESSAGE);
        } else if (toolId.equals(SequencePaletteFactory.CREATE_MESSAGE_TOOL)) {
            return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.MessageCreationTool(
                    UMLType.CREATE_MESSAGE);
        } else if (toolId.equals(SequencePaletteFactory.EXECUTION_OCCURRENCE_TOOL)) {
            // Execution occurrences get a tool class of their own rather than one of the shared
            // message or fragment tools.
            return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.ExecutionOccurrenceCTool(
                    UMLType.EXECUTION_OCCURRENCE);
        } else if (toolId.equals(SequencePaletteFactory.OPT_COMBINED_FRAGMENT_TOOL)) {
        	// From here through the interaction occurrence, every branch builds the same
        	// RectFragmentCreationTool class and differs only in the UMLType passed. A new
        	// combined-fragment kind therefore needs a constant, a branch here and a matching id
        	// in the palette definition.
        	return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
        			UMLType.OPT_COMBINED_FRAGMENT);
        } else if (toolId.equals(SequencePaletteFactory.LOOP_COMBINED_FRAGMENT_TOOL)) {
			return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
			        UMLType.LOOP_COMBINED_FRAGMENT);
		} else if (toolId.equals(SequencePaletteFactory.ALT_COMBINED_FRAGMENT_TOOL)) {
			return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
			        UMLType.ALT_COMBINED_FRAGMENT);
		} else if (toolId.equals(SequencePaletteFactory.SEQ_COMBINED_FRAGMENT_TOOL)) {
			return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
			        UMLType.SEQ_COMBINED_FRAGMENT);
		} else if (toolId.equals(SequencePaletteFactory.PAR_COMBINED_FRAGMENT_TOOL)) {
			return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
			        UMLType.PAR_COMBINED_FRAGMENT);
		} else if (toolId.equals(SequencePaletteFactory.STRICT_COMBINED_FRAGMENT_TOOL)) {
			return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
			        UMLType.STRICT_COMBINED_FRAGMENT);
		} else if (toolId.equals(SequencePaletteFactory.CRITICAL_REGION_COMBINED_FRAGMENT_TOOL)) {
			return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
			        UMLType.CRITICAL_REGION_COMBINED_FRAGMENT);
		} else if (toolId.equals(SequencePaletteFactory.NEG_COMBINED_FRAGMENT_TOOL)) {
			return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
			        UMLType.NEG_COMBINED_FRAGMENT);
		} else if (toolId.equals(SequencePaletteFactory.ASSERT_COMBINED_FRAGMENT_TOOL)) {
			return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
			        UMLType.ASSERT_COMBINED_FRAGMENT);
		} else if (toolId.equals(SequencePaletteFactory.IGNORE_COMBINED_FRAGMENT_TOOL)) {
			return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
			        UMLType.IGNORE_COMBINED_FRAGMENT);
		} else if (toolId.equals(SequencePaletteFactory.CONSIDER_COMBINED_FRAGMENT_TOOL)) {
			return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
			        UMLType.CONSIDER_COMBINED_FRAGMENT);
		} else if (toolId.equals(SequencePaletteFactory.BREAK_COMBINED_FRAGMENT_TOOL)) {
			return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
			        UMLType.BREAK_COMBINED_FRAGMENT);
		} else if (toolId.equals(SequencePaletteFactory.INTERACTION_OCCURRENCE_TOOL)) {
        	return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.RectFragmentCreationTool(
        			UMLType.INTERACTION_OCCURRENCE);
        } else if (toolId.equals(SequencePaletteFactory.DESTROY_MESSAGE)){
        	// The destroy message is tested after the fragments, yet it still yields a
        	// MessageCreationTool like the other messages.
        	return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.MessageCreationTool(
        			UMLType.DESTROY_MESSAGE);
        } else if (toolId.equals(STOP_NODE)){
        	// The stop node is the only id mapped to FragmentCreationTool rather than the
        	// rectangular fragment tool.
        	return new com.ibm.xtools.uml.diagrams.sequence.internal.tools.FragmentCreationTool(
        			UMLType.STOP_NODE);
        }
        // Reached only when no constant matched, so callers must treat null as meaning there is no
        // tool for this id.
        return null;
    }
}
