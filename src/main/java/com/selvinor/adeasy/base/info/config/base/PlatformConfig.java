/*
 * Holds one ad platform's group name, weight and ad units in the order they were added; subclasses
 * name their handler class, and parameterValues gives callers either all units or those of one
 * type.
 */
package com.selvinor.adeasy.base.info.config.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台配置基类：平台分组、权重与广告位
 */
public abstract class PlatformConfig {

    private String group = "";

    // 平台权重，putAppConfig 时与广告位权重相乘
    private int weight = 1;

    private final List<AdParameter> parameters = new ArrayList<>();

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public abstract String getClassName();

    /**
     * Empty when the platform has no native handler.
     */
    public String getNativeClassName() {
        return "";
    }

    /**
     * The unit takes this config's group, so set the group before adding units.
     */
    protected void addInnerParameter(String code, String type) {
        AdParameter parameter = new AdParameter();
        parameter.setCode(code);
        parameter.setType(type);
        parameter.setGroup(group);
        addParameter(parameter);
    }

    public void addParameter(AdParameter parameter) {
        parameters.add(parameter);
    }

    /**
     * Returns the list itself, so units added through it land in this config.
     */
    public List<AdParameter> parameterValues() {
        return parameters;
    }

    /**
     * Builds a new list on each call, holding units whose type string equals the argument exactly;
     * no match gives an empty list.
     */
    public List<AdParameter> parameterValues(String type) {
        List<AdParameter> list = new ArrayList<>();
        for (AdParameter parameter : parameters) {
            if (parameter.getType().equals(type)) {
                list.add(parameter);
            }
        }
        return list;
    }
}
