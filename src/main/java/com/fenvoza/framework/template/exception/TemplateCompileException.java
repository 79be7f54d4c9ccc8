/*
 * Template compile error whose message is either used as given or prefixed with the file name and
 * a localized line-number text from Lang.
 */
package com.fenvoza.framework.template.exception;

import com.fenvoza.framework.i18n.Lang;

public class TemplateCompileException extends TemplateException {
    private static final long serialVersionUID = 1L;

    public TemplateCompileException(String msg) {
        super(msg);
    }

    public TemplateCompileException(String msg, int startLineNo, String urlFile) {
        super(urlFile + " " + Lang.get("Staticize.ErrorOnLine", startLineNo) + " " + msg);
    }


}
