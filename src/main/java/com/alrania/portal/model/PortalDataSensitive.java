/*
 * Holds one desensitization rule from portal_data_sensitive: the data source alias and table it
 * applies to, the rule text and a remark. Each field carries a MyBatis-Plus column mapping, a JAXB
 * attribute name and a Swagger description. The table-name setter lowercases its input, and
 * toString reports every field except the remark.
 */
package com.alrania.portal.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <pre>
 * 说明：表字段脱敏处理
 * </pre>
 */
@TableName("portal_data_sensitive")
@ApiModel(value = "PortalDataSensitive", description = "表字段脱敏处理")
public class PortalDataSensitive extends BaseModel<PortalDataSensitive> {


    private static final long serialVersionUID = 1L;

    @XmlTransient
    @TableId(value = "ID_")
    @ApiModelProperty(value = "主键")
    protected String id;

    @XmlAttribute(name = "dataSourceAlias")
    @TableField(value = "DATA_SOURCE_ALIAS_")
    @ApiModelProperty(value = "数据源别名")
    protected String dataSourceAlias;

    @XmlAttribute(name = "tableName")
    @TableField(value = "TABLE_NAME_")
    @ApiModelProperty(value = "表名")
    protected String tableName;

    @XmlAttribute(name = "desensitizationRules")
    @TableField(value = "DESENSITIZATION_RULES_")
    @ApiModelProperty(value = "脱敏规则")
    protected String desensitizationRules;

    /**
     * The field, its accessors, the XML attribute and the REULES_REMARK_ column all share this
     * spelling and must stay in step.
     */
    @XmlAttribute(name = "reulesRemark")
    @TableField(value = "REULES_REMARK_")
    @ApiModelProperty(value = "脱敏规则说明")
    protected String reulesRemark;


    /**
     * No-argument constructor, which JAXB needs to create instances.
     */
    public PortalDataSensitive() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDataSourceAlias(String dataSourceAlias) {
        this.dataSourceAlias = dataSourceAlias;
    }

    public String getDataSourceAlias() {
        return dataSourceAlias;
    }

    public void setTableName(String tableName) {
        // Lowercases on each set, so setTableName("USER_INFO") stores "user_info"; a null argument
        // throws NullPointerException here.
        this.tableName = tableName.toLowerCase();
    }

    public String getTableName() {
        return tableName;
    }

    public void setDesensitizationRules(String desensitizationRules) {
        this.desensitizationRules = desensitizationRules;
    }

    public String getDesensitizationRules() {
        return desensitizationRules;
    }

    public String getReulesRemark() {
        return reulesRemark;
    }

    public void setReulesRemark(String reulesRemark) {
        this.reulesRemark = reulesRemark;
    }

    @Override
    public String toString() {
        // Uses the default ToStringBuilder style; reulesRemark is not appended, so it never
        // appears in the output.
        return new ToStringBuilder(this)
                .append("id", id)
                .append("dataSourceAlias", dataSourceAlias)
                .append("tableName", tableName)
                .append("desensitizationRules", desensitizationRules)
                .toString();
    }

}
