/*
 * Looks up a message by key and locale from the MessageSource bean, passing no arguments; a
 * missing key throws NoSuchMessageException.
 */
package com.alrania.i18n.util;

import com.alrania.base.util.AppUtil;

import java.util.Locale;

import org.springframework.context.MessageSource;

/**
 * 国际化消息
 */
public class I18nUtil {

    public static String getMessage(String key, Locale locale) {
        return AppUtil.getBean(MessageSource.class).getMessage(key, null, locale);
    }
}
