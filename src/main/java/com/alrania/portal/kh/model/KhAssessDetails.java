/*
 * One grade band of a rating scheme: a grade label with the score range it covers, linked to its
 * scheme through assessId.
 */
package com.alrania.portal.kh.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;

/**
 * KhAssessDetails对象 考核评级方案-等级信息
 *
 */
@Data
@ApiModel(value = "KhAssessDetails对象", description = "考核评级方案-等级信息")
public class KhAssessDetails extends BaseModel<KhAssessDetails> {

    private static final long serialVersionUID = 1L;

    /**
     * Generated on insert when left null.
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Id of the KhAssessScheme this grade belongs to.
     */
    @ApiModelProperty("评级方案ID")
    @TableField("assess_id_")
    private String assessId;

    @ApiModelProperty("等级")
    @TableField("grade_")
    private String grade;

    /**
     * Lower and upper score of the band, kept as BigDecimal to avoid rounding.
     */
    @ApiModelProperty("最低分")
    @TableField("min_score_")
    private BigDecimal minScore;

    @ApiModelProperty("最高分")
    @TableField("max_score_")
    private BigDecimal maxScore;
}
