/*
 * Maps an executor row of portal_sys_actuator: a name, an address, a sort number and a validity
 * flag, with Lombok accessors.
 */
package com.alrania.sysConfig.persistence.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 执行器信息
 */
@Data
@TableName("portal_sys_actuator")
@ApiModel(value = "SysActuator对象", description = "执行器信息")
public class SysActuator extends BaseModel<SysActuator> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId("ID_")
    private String id;

    @ApiModelProperty("执行器名称")
    @TableField("NAME_")
    private String name;

    @ApiModelProperty("执行器地址")
    @TableField("ADDRESS_")
    private String address;

    /**
     * Only a sort key. Being an Integer, it may be null on rows that never set it.
     */
    @ApiModelProperty("排序号")
    @TableField("SN_")
    private Integer sn;

    /**
     * The description gives 0 and 1 as the values. Because the type is Integer, callers must also
     * handle null.
     */
    @ApiModelProperty("有效标志（0：无效  1：有效）")
    @TableField("FLAG_")
    private Integer flag;
}
