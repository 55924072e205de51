package com.ibm.rational.jscrib.tools;

import java.util.List;

/**
 * An ordered list of values offered to report templates.
 */
public interface IDMapVector extends List {
}
