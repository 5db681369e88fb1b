/*
 * A node of the subject tree. parentId links it to its parent, sn orders siblings, and children
 * holds the sub-nodes that BeanUtils.listToTree builds through the Tree interface.
 */
package com.alrania.portal.kh.model;

import com.alrania.base.entity.BaseModel;
import com.alrania.base.model.Tree;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * KhSubject对象 考核科目信息（树）
 *
 */
@Data
@ApiModel(value = "KhSubject对象", description = "考核科目信息")
public class KhSubject extends BaseModel<KhSubject> implements Tree<KhSubject> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键ID")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * When empty, the subject counts as top level in the sibling-name check.
     */
    @ApiModelProperty("上级科目ID")
    @TableField("parent_id_")
    private String parentId;

    @ApiModelProperty("科目名称")
    @TableField("name_")
    private String name;

    /**
     * Sort key for siblings. New values come from getNextSequence, and reordering goes through
     * updateSequence.
     */
    @ApiModelProperty("排序号")
    @TableField("sn_")
    private Integer sn;

    /**
     * Set by insertTree to the current department id.
     */
    @ApiModelProperty("创建单位ID")
    @TableField("create_company_id_")
    private String createCompanyId;

    /**
     * Not stored, and filled only when a list is turned into a tree.
     */
    @ApiModelProperty("下级科目")
    @TableField(exist = false)
    private List<KhSubject> children;
}
