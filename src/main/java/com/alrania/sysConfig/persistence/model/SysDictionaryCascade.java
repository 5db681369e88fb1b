/*
 * Maps a row of portal_sys_dictionary_cascade, which links an item of an upper dictionary to a
 * lower dictionary and one of that dictionary's items. The tests add such links for several lower
 * items at once and remove them one item at a time.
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
 * SysDictionaryCascade对象 字典项的下级级联：上级字典项下关联的下级字典及其字典项
 *
 */
@Data
@TableName("portal_sys_dictionary_cascade")
@ApiModel(value = "SysDictionaryCascade对象", description = "字典项级联关系")
public class SysDictionaryCascade extends BaseModel<SysDictionaryCascade> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId("ID_")
    private String id;

    /**
     * Holds the id of a SysDictionaryDetail in the upper dictionary, and it is the key that links
     * are grouped under.
     */
    @ApiModelProperty("上级字典项ID")
    @TableField("UPPER_DETAIL_ID_")
    private String upperDetailId;

    @ApiModelProperty("下级字典ID")
    @TableField("LOWER_DICT_ID_")
    private String lowerDictId;

    /**
     * Both the lower dictionary id and the lower item id are stored, so a query can filter by
     * either one.
     */
    @ApiModelProperty("下级字典项ID")
    @TableField("LOWER_DETAIL_ID_")
    private String lowerDetailId;
}
