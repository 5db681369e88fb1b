package com.alrania.base.util;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具
 */
public class StringUtil extends StringUtils {
}
