/*
 * One object assessed under a plan, stored as a row linked by planId, with the object's id and
 * name kept side by side.
 */
package com.alrania.portal.kh.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * KhPlanObject对象 考核计划-考核对象
 *
 */
@Data
@ApiModel(value = "KhPlanObject对象", description = "考核计划-考核对象")
public class KhPlanObject extends BaseModel<KhPlanObject> {

    private static final long serialVersionUID = 1L;

    /**
     * KhSchemePlanManagerImpl clears this before insert, and it reads objects back ordered by it.
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Set from the owning plan's id when the plan's objects are saved.
     */
    @ApiModelProperty("计划ID")
    @TableField("plan_id_")
    private String planId;

    @ApiModelProperty("考核对象ID")
    @TableField("object_id_")
    private String objectId;

    /**
     * Stored together with objectId, so the name is shown without a second lookup.
     */
    @ApiModelProperty("考核对象名称")
    @TableField("object_name_")
    private String objectName;
}
