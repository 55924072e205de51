package com.ibm.r2a.saber.internal.engine.cs;

/**
 * A basic block holding one call instruction.
 */
public class JCSBasicBlockSite extends JCSBasicBlock {

	private final CallSite site;

	JCSBasicBlockSite(int startPC, CallSite site) {
		super(startPC);
		this.site = site;
		// Lets callers test for CALL before using getSite(), which may be null.
		this.type = CALL;
	}

	/** Returns the call. */
	public Object getSite() {
		return site;
	}
}
