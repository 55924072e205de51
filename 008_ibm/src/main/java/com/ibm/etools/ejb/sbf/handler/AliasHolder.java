/*
 * Represents one alias of an SBF query and resolves what it names on demand: an SDO model and a
 * container-managed entity. getSdoModel and getCMP compute each value once through the subclass
 * hooks and cache it. A hook that returns null is called again on the next request. Subclasses
 * find SDO models by name through the bean class model.
 */
package com.ibm.etools.ejb.sbf.handler;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;

public abstract class AliasHolder {
    protected String alias;
    protected String input;
    protected BeanClassSDOModel beanModel;
    protected SDOModel sdoModel;
    protected ContainerManagedEntity cmp;

    AliasHolder(String alias, String input, BeanClassSDOModel beanModel) {
        this.alias = alias;
        this.input = input;
        this.beanModel = beanModel;
    }

    public final SDOModel getSdoModel() {
        if (sdoModel == null)
            sdoModel = doGetSdoModel();
        return sdoModel;
    }

    protected abstract SDOModel doGetSdoModel();

    public final ContainerManagedEntity getCMP() {
        if (cmp == null)
            cmp = doGetCMP();
        return cmp;
    }

    protected abstract ContainerManagedEntity doGetCMP();

    /**
     * Returns null when no bean class model was given.
     */
    protected SDOModel getSdoModel(String sdoName) {
        if (beanModel != null)
            return beanModel.getSdoModel(sdoName);
        return null;
    }

    public boolean isRoot() {
        return false;
    }

    public String getSdoName() {
        if (getSdoModel() != null)
            return getSdoModel().getSdoName();
        return null;
    }

    public String getAlias() {
        return alias;
    }
}
