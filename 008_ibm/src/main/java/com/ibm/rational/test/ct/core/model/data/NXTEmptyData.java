package com.ibm.rational.test.ct.core.model.data;

/**
 * A data that holds no value.
 */
public interface NXTEmptyData extends NXTData {
}
