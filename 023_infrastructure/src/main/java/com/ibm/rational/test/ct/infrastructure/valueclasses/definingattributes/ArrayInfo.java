/*
 * Generates Java source lines that build an array value held as a list of Attribute elements.
 * getCode declares a temporary array sized to the list, emits one assignment per element that has
 * a value, and then assigns the temporary to the target name. String values are pasted in as
 * source text, and defining-attributes values are handed to their manager's code factory. Nested
 * ArrayInfo values recurse, with the element access expression as the new target. When
 * CodeFactoryHelper asks for logging, runtime calls prefixed by
 * RegisteredConverters.getRootGeneration() are interleaved with the element lines.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import java.util.ArrayList;
import java.util.Vector;

public class ArrayInfo extends Vector implements IArrayCodeFactory {
    public ArrayInfo()
    {}

    public String[] getCode(String sDataType, int iArrayDim, String sAttName, boolean bDeclare)
    {
        String arrayCode = null;
        Attribute arrayAtt = null;
        ArrayList codeLines = new ArrayList();
        String sPrepender = RegisteredConverters.getRootGeneration();
        // The temp name is the text after the last '.' with brackets replaced by underscores, plus
        // "_temp". So "obj.values" gives "values_temp", and a nested target "values_temp[0]" gives
        // "values_temp_0__temp", which keeps each recursion level's name distinct.
        String sTempVarName = sAttName.substring(sAttName.lastIndexOf(46) + 1).trim().replace('[', '_').replace(']', '_') + "_temp";
        String sTempVarDecl = "";
        sTempVarDecl = sDataType;
        for (int i = 0; i < iArrayDim; i++)
            sTempVarDecl = (new StringBuffer()).append(sTempVarDecl).append("[]").toString();

        sTempVarDecl = (new StringBuffer()).append(sTempVarDecl).append(" ").toString();
        // With sDataType "int", iArrayDim 2 and three elements, this builds "int[][] values_temp =
        // new int[3]". The next loop adds "[]" once for the remaining dimension, giving "int[][]
        // values_temp = new int[3][];".
        sTempVarDecl = (new StringBuffer()).append(sTempVarDecl).append(sTempVarName).append(" = new ").append(sDataType).append("[").append(size()).append("]").toString();
        for (int i = 1; i < iArrayDim; i++)
            sTempVarDecl = (new StringBuffer()).append(sTempVarDecl).append("[]").toString();

        sTempVarDecl = (new StringBuffer()).append(sTempVarDecl).append(";").toString();
        codeLines.add(sTempVarDecl);
        // Elements whose value is null or an empty string emit nothing, so their array slot keeps
        // its default.
        for (int i = 0; i < size(); i++)
        {
            arrayAtt = (Attribute)get(i);
            Object oVal = arrayAtt.getValue();
            if (oVal == null)
                continue;
            String sTempValAccess = (new StringBuffer()).append(sTempVarName).append("[").append(Integer.toString(i)).append("]").toString();
            if (oVal instanceof String)
            {
                String strVal = (String)oVal;
                if (strVal.length() != 0)
                {
                    String sTempVarInit = (new StringBuffer()).append(sTempValAccess).append(" = ").append(strVal).append(";").toString();
                    codeLines.add(sTempVarInit);
                    if (CodeFactoryHelper.getLogCallsGeneration())
                        codeLines.add((new StringBuffer()).append(sPrepender).append("runtime.logInit(").append(sTempValAccess).append(",null);").toString());
                }
            } else
            if (oVal instanceof IDefiningAttributes)
            {
                IDefiningAttributes dobj = (IDefiningAttributes)oVal;
                // The defining object's manager is cast to a code factory and receives the element
                // access as its target, plus this array's element type.
                IDefiningAttributesCodeFactory idaGen = (IDefiningAttributesCodeFactory)dobj.getManager();
                String aCodeLines[] = idaGen.getCode(dobj, sTempValAccess, sDataType);
                if (CodeFactoryHelper.getLogCallsGeneration())
                    codeLines.add((new StringBuffer()).append(sPrepender).append("runtime.beginVcInit();").toString());
                for (int j = 0; j < aCodeLines.length; j++)
                    codeLines.add(aCodeLines[j]);

                if (CodeFactoryHelper.getLogCallsGeneration())
                    codeLines.add((new StringBuffer()).append(sPrepender).append("runtime.endVcInit(").append(sTempValAccess).append(");").toString());
            } else
            if (oVal instanceof ArrayInfo)
            {
                ArrayInfo arrayValue = (ArrayInfo)oVal;
                // Recursion uses the element Attribute's own data type and dimension, and passes
                // false for bDeclare because the slot already exists and only needs assigning.
                String aCodeLines[] = arrayValue.getCode(arrayAtt.getDataType(), arrayAtt.getArrayDimension(), sTempValAccess, false);
                if (CodeFactoryHelper.getLogCallsGeneration())
                    codeLines.add((new StringBuffer()).append(sPrepender).append("runtime.beginVcInit();").toString());
                for (int j = 0; j < aCodeLines.length; j++)
                    codeLines.add(aCodeLines[j]);

                if (CodeFactoryHelper.getLogCallsGeneration())
                    codeLines.add((new StringBuffer()).append(sPrepender).append("runtime.endVcInit(").append(sTempValAccess).append(");").toString());
            }
        }

        String sDec = "";
        // The final assignment gets a type prefix only when bDeclare is true: "int[][] values =
        // values_temp;" versus "values = values_temp;".
        if (bDeclare)
        {
            sDec = sDataType;
            for (int i = 0; i < iArrayDim; i++)
                sDec = (new StringBuffer()).append(sDec).append("[]").toString();

            sDec = (new StringBuffer()).append(sDec).append(" ").toString();
        }
        arrayCode = (new StringBuffer()).append(sDec).append(sAttName).append(" = ").append(sTempVarName).append(";").toString();
        codeLines.add(arrayCode);
        String aResult[] = new String[codeLines.size()];
        for (int i = 0; i < aResult.length; i++)
            aResult[i] = (String)codeLines.get(i);

        return aResult;
    }
}
