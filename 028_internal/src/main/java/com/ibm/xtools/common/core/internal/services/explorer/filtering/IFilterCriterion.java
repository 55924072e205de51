package com.ibm.xtools.common.core.internal.services.explorer.filtering;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElementAttribute;

/**
 * IViewerService returned filter criterion for a particular viewer element. A filter criterion
 * describes the viewer element it applies to and whether the filter criterion "selects" the element
 * (ie. includes it in viewer content)
 * <p>
 * By default, viewer service implementations provide their base criterion in terms of "select"
 * (accept) criterion. Hence, to indicate that an element should be filtered, a criterion select()
 * method would return false.
 */
public interface IFilterCriterion
        extends IViewerElementAttribute {

    /**
     * @returns true, if this criteria selects the element (ie. should not be filtered out)
     */
    boolean select();

}
