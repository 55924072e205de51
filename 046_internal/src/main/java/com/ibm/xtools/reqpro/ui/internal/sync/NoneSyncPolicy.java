package com.ibm.xtools.reqpro.ui.internal.sync;

/**
 * Synchronizes nothing.
 */
public class NoneSyncPolicy
	extends BaseSyncPolicy {
}
