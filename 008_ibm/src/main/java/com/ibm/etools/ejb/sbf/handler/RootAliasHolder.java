/*
 * Resolves an alias whose input is an SDO model name: it looks the model up in the bean class
 * model and takes the entity from that model. It reports itself as root and returns the raw input
 * as its SDO name, even when no model of that name exists.
 */
package com.ibm.etools.ejb.sbf.handler;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;

class RootAliasHolder extends AliasHolder {

    RootAliasHolder(String alias, String input, BeanClassSDOModel beanModel) {
        super(alias, input, beanModel);
    }

    protected ContainerManagedEntity doGetCMP() {
        SDOModel sdo = getSdoModel();
        if (sdo != null)
            return getSdoModel().getContainerManagedEntity();
        return null;
    }
    
    protected SDOModel doGetSdoModel() {
        return getSdoModel(input);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.ejb.sbf.handler.AliasHolder#isRoot()
     */
    public boolean isRoot() {
        return true;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.ejb.sbf.handler.AliasHolder#getSdoName()
     */
    public String getSdoName() {
        return input;
    }
}
