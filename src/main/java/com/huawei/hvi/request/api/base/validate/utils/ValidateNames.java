package com.huawei.hvi.request.api.base.validate.utils;

import com.huawei.hvi.ability.util.StringUtils;

/**
 * <验证异常信息所用的字段描述信息> <br/>
 *
 *     name: 字段名称 <br/>
 *     alias: 字段别名 <br/>
 *     label: 验证异常时的友好提示信息 <br/>
 *     hint: 描述错误具体意义的提示信息 <br/>
 *
 */
public class ValidateNames {
    /** 字段名称 */
    private String name;
    /** 字段别名，用于说明该字段在项目中的意义 */
    private String alias;
    /** 验证异常时的友好信息，如中文提示等 */
    private String label;
    /** 提示信息，描述错误的具体意义 */
    private String hint;


    public void setName(String name) {
        this.name = name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * 判断该标签内的字段是否都为空
     *
     * @return 全部为空返回true
     */
    public boolean isEmpty() {
        // True only when all four values are null or empty; a single non-empty value makes it
        // false.
        return StringUtils.isEmpty(this.alias) && StringUtils.isEmpty(this.label) && StringUtils.isEmpty(this.name) && StringUtils.isEmpty(this.hint);
    }
}
