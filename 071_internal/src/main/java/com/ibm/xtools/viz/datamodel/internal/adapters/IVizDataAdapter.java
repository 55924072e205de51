package com.ibm.xtools.viz.datamodel.internal.adapters;

import com.ibm.xtools.viz.core.internal.IVizAdapter;

/**
 * A visualization adapter of a data element (database, schema, table,
 * column, ...): elements kept up to date by one are data elements, whose
 * properties the data tooling edits.
 */
public interface IVizDataAdapter
		extends IVizAdapter {
	// marks the adapters of data elements
}
