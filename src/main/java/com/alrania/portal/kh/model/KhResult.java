/*
 * Header of one assessment result: the plan it belongs to, a name, a date range and a status. The
 * per-object scores sit in KhResultDetails.
 */
package com.alrania.portal.kh.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDate;
import java.util.List;

/**
 * KhResult对象 考核结果信息
 *
 */
@Data
@ApiModel(value = "KhResult对象", description = "考核结果信息")
public class KhResult extends BaseModel<KhResult> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键ID")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Id of the assessment plan this result was produced from.
     */
    @ApiModelProperty("计划ID")
    @TableField("plan_id_")
    private String planId;

    @ApiModelProperty("考核名称")
    @TableField("name_")
    private String name;

    /**
     * Start and end dates of the assessment, as dates without a time of day.
     */
    @ApiModelProperty("开始时间")
    @TableField("start_date_")
    private LocalDate startDate;

    @ApiModelProperty("结束时间")
    @TableField("end_date_")
    private LocalDate endDate;

    /**
     * Uses the string values "execute" and "draft".
     */
    @ApiModelProperty("状态（execute：执行中，draft：草稿）")
    @TableField("status_")
    private String status;

    /**
     * Not a table column, so it must be filled separately from KhResultDetails rows that carry
     * this id as resultId.
     */
    @ApiModelProperty("结果明细")
    @TableField(exist = false)
    private List<KhResultDetails> details;
}
