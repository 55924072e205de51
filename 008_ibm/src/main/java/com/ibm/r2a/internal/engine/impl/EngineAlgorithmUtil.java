/*
 * Static helpers over engine algorithms. One uses ArrayUtils.append to combine a category's
 * metrics and rules into a single IEngineAlgorithm array. The other passes the old path, the new
 * path and an algorithm's category path to PathUtil.changePath. The private constructor prevents
 * instances.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.util.ArrayUtils;

final class EngineAlgorithmUtil
{
    private EngineAlgorithmUtil()
    {
    }
    
    public static IEngineAlgorithm[] getAllEngineAlgorithm(ICategory category)
    {
        return (IEngineAlgorithm[]) ArrayUtils.append(
                EngineUtils.getAllMetrics(category),
                EngineUtils.getAllRules(category),
                IEngineAlgorithm.class);
    }
    
    public static void updateCategoryPath(String oldPath, String newPath, IEngineAlgorithm engineAlgorithm)
    {
        PathUtil.changePath(oldPath, newPath, engineAlgorithm.getCategoryPath());
    }
}
