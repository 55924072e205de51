/*
 * Resolves an alias whose input is a parent alias, a period and a CMR field name, by walking from
 * the parent's holder. The SDO model is the target model of the parent model's field descriptor
 * with that name. The entity is the type entity of the role of the parent entity's CMR field with
 * that name. Both go through the parent's own cached lookups, and a missing parent, parent model,
 * parent entity or field yields null.
 */
package com.ibm.etools.ejb.sbf.handler;

import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;

import java.util.List;
import java.util.Map;

public class RelatedAliasHolder extends AliasHolder {
    private String cmrFieldName;
    private AliasHolder parent;
    private FieldDescriptor field;

    RelatedAliasHolder(String alias, String input,
            BeanClassSDOModel beanModel, Map aliasMap) {
        super(alias, input, beanModel);
        parseInFragment(aliasMap);
    }

    /**
     * Splits on the first period, so "o.lineItems" gives parent alias "o" and field "lineItems".
     * The parent is looked up now, so it must already be in the map; input with no period, or
     * starting with one, leaves parent null.
     */
    private void parseInFragment(Map aliasMap) {
        int i = input.indexOf('.');
        if (i > 0) {
            String parentName = input.substring(0, i);
            cmrFieldName = input.substring(i + 1);
            parent = (AliasHolder) aliasMap.get(parentName);
        }
    }

    protected SDOModel doGetSdoModel() {
        if (parent != null && getField() != null) {
            return getField().getTargetSDOModel();
        }
        return null;
    }

    private FieldDescriptor getField() {
        if (field == null && parent != null) {
            SDOModel parentSDO = parent.getSdoModel();
            if (parentSDO != null) {
                field = parentSDO.getFieldDescriptor(cmrFieldName);
            }
        }
        return field;
    }

    protected ContainerManagedEntity doGetCMP() {
        if (parent != null) {
            ContainerManagedEntity parentCmp = parent.getCMP();
            if (parentCmp != null) {
                return getCMRFieldType(cmrFieldName, parentCmp);
            }
        }
        return null;
    }

    private ContainerManagedEntity getCMRFieldType(String cmrFieldName,
            ContainerManagedEntity parentCmp) {
        List cmps = parentCmp.getCMRFields();
        for (int i = 0; i < cmps.size(); i++) {
            CMRField cmr = (CMRField) cmps.get(i);
            if (cmrFieldName.equals(cmr.getName()))
                return cmr.getRole().getTypeEntity();
        }
        return null;
    }
    
    public String getCmrFieldName() {
        return cmrFieldName;
    }
}
