/*
 * Maps one assessment-plan row to MyBatis-Plus columns and carries the plan's scheme, rating
 * scheme and plan objects alongside it, though those three fields have no column of their own.
 * Lombok @Data generates the accessors, equals, hashCode and toString. Bean Validation groups set
 * the rules per operation: an add must leave id null so MyBatis-Plus can assign one
 * (IdType.ASSIGN_ID), while an update must supply it. Both operations require a non-blank plan
 * name and period. Status, period and the yes/no flags are stored as dictionary code strings, not
 * enums.
 */
package com.alrania.portal.kh.model;

import com.alrania.base.entity.BizDelModel;
import com.alrania.base.valid.AddGroup;
import com.alrania.base.valid.UpdateGroup;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDate;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;

/**
 * KhSchemePlan对象 考核计划信息
 *
 */
@Data
@ApiModel(value = "KhSchemePlan对象", description = "考核计划信息")
public class KhSchemePlan extends BizDelModel<KhSchemePlan> {

    /**
     * Holding this at 1L keeps serialized instances readable after fields change; a different
     * value makes reading earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
	@Null(message = "新增不能指定id", groups = {AddGroup.class})
	@NotNull(message = "修改必须指定id", groups = {UpdateGroup.class})
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 方案ID
     */
    @ApiModelProperty("方案ID")
    @TableField("scheme_id_")
    private String schemeId;

    /**
     * 计划名称
     */
	@NotBlank(message = "请输入计划名称", groups = {AddGroup.class, UpdateGroup.class})
    @ApiModelProperty("计划名称")
    @TableField("plan_name_")
    private String planName;

    /**
     * 考核计划开始时间
     */
    @ApiModelProperty("考核计划开始时间")
    @TableField("start_date_")
    private LocalDate startDate;

    /**
     * 考核计划结束时间
     */
    @ApiModelProperty("考核计划结束时间")
    @TableField("end_date_")
    private LocalDate endDate;

    /**
     * 考核周期【字典】（1：周，2：月，3：季度，4：半年，5：年）
     */
	@NotBlank(message = "请选择考核周期", groups = {AddGroup.class, UpdateGroup.class})
    @ApiModelProperty("考核周期【字典】（1：周，2：月，3：季度，4：半年，5：年）")
    @TableField("period_")
    private String period;

    /**
     * 是否评级【字典】（0：否，1：是）
     */
    @ApiModelProperty("是否评级【字典】（0：否，1：是）")
    @TableField("is_assess_")
    private String isAssess;

    /**
     * 评级方案ID
     */
    @ApiModelProperty("评级方案ID")
    @TableField("assess_id_")
    private String assessId;

    /**
     * 考评人ID
     */
    @ApiModelProperty("考评人ID")
    @TableField("appraiser_id_")
    private String appraiserId;

    /**
     * 考评人姓名
     */
    @ApiModelProperty("考评人姓名")
    @TableField("appraiser_name_")
    private String appraiserName;

    /**
     * 是否复核【字典】（0：否，1：是）
     */
    @ApiModelProperty("是否复核【字典】（0：否，1：是）")
    @TableField("is_review_")
    private String isReview;

    /**
     * 复核人ID
     */
    @ApiModelProperty("复核人ID")
    @TableField("review_id_")
    private String reviewId;

    /**
     * 复核人姓名
     */
    @ApiModelProperty("复核人姓名")
    @TableField("review_name_")
    private String reviewName;

    /**
     * 计划状态【字典】(edit：编辑中，execute：执行中，stop：暂停， end：结束)
     */
    @ApiModelProperty("计划状态【字典】(edit：编辑中，execute：执行中，stop：暂停， end：结束)")
    @TableField("status_")
    private String status;

    /**
     * 租户ID
     */
    @ApiModelProperty("租户ID")
    @TableField("tenant_id_")
    private String tenantId;

    /**
     * 版本号
     */
    @ApiModelProperty("版本号")
    @TableField("version_")
    private Integer version;

    /**
     * 考核对象信息
     */
	@ApiModelProperty("考核对象信息")
    @TableField(exist = false)
    private List<KhPlanObject> planObjectList;

	/**
	 * 考核方案信息
	 */
	@ApiModelProperty("考核方案信息")
	@TableField(exist = false)
	private KhScheme scheme;

	/**
	 * 评级方案信息
	 */
	@ApiModelProperty("评级方案信息")
	@TableField(exist = false)
	private KhAssessScheme assessScheme;

    public KhSchemePlan() {
    }

}
