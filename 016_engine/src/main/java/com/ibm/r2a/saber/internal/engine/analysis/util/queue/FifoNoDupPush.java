package com.ibm.r2a.saber.internal.engine.analysis.util.queue;

/**
 * A first-in first-out queue that takes each element once in its life (pushes of an
 * element seen before are dropped).
 */
public class FifoNoDupPush extends FifoNoDups {
}
